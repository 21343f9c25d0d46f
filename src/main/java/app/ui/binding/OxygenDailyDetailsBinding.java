/*
 * Binds a ChartBloodOxygenData to a card of text views. On each rebind it puts the average,
 * maximum and minimum titles into primaryText, secondaryText and tertiaryText, and a period label
 * into footerText. A caller first assigns the inherited data field, then calls invalidateAll or
 * the public requestRebind. executeBindings later takes all pending dirty bits under the instance
 * lock and applies them in one pass. Only bits inside mask 0x3 lead to a view update, and
 * invalidateAll sets 0x2, which falls inside that mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDailyAndDetailsChartsView;

public final class OxygenDailyDetailsBinding
    extends OxygenDailyDetailsBindingBase {

    /**
     * Static table filled once when the class loads. It pairs each int key with an ascending index
     * from 5 to 13.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(2131363286, 5);
        VIEW_INDICES.put(2131363245, 6);
        VIEW_INDICES.put(2131363248, 7);
        VIEW_INDICES.put(2131363252, 8);
        VIEW_INDICES.put(2131363255, 9);
        VIEW_INDICES.put(2131363231, 10);
        VIEW_INDICES.put(2131363233, 11);
        VIEW_INDICES.put(2131362148, 12);
        VIEW_INDICES.put(2131363249, 13);
    }

    /**
     * Pending-change bits, where 0 means nothing is left to bind. This class reads and writes it
     * only inside synchronized(this), so hasPendingBindings, invalidateAll and executeBindings all
     * see a consistent value.
     */
    public long dirtyFlags;

    public OxygenDailyDetailsBinding(DataBindingComponent dataBindingComponent,
        View root,
                                     BloodOxygenDailyAndDetailsChartsView chartView, MaterialTextView primaryText, MaterialButton actionButton, MaterialTextView secondaryText, MaterialTextView tertiaryText, MaterialTextView footerText, MaterialCardView card) {
        super(dataBindingComponent, root, chartView, primaryText, actionButton, secondaryText, tertiaryText, footerText, card                    );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the next executeBindings clears the field.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so it replaces any bits already pending. 0x2 on
            // its own is enough, because executeBindings tests the mask 0x3.
            dirtyFlags = 0x2L;
        }
        // Runs after the bits are stored, so the rebind it schedules finds them set.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base constructor passes 0 as the local field count, so no
        // observable fields are tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        // The field is copied into a local and cleared under the lock. A change made while the
        // views are updating then sets fresh bits and gets its own later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every text in this pass comes from the same object even if
        // the field is reassigned meanwhile.
        ChartBloodOxygenData data = this.data;
        String truncateSafeTimeAMPM = null;
        CharSequence bndDatafooterBDataMinTitle = null;

        boolean bDataNotNull = false;
        CharSequence truncateSafeTimeAMPMBndDataAvgTitle = null;
        CharSequence truncateSafeTimeAMPMBndDataMaxTitle = null;
        // With data null, every text below stays null, so all four views are cleared rather than
        // keeping old values.
        if ((dirtyFlags & 0x3L) != 0) {
            bDataNotNull = (data != null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (bDataNotNull) {
                    // period must be a watchface.PeriodModel or a String. A PeriodModel is
                    // formatted from timeStart to timeEnd with flag 524304. A null period fails
                    // instanceof and casts to null, which blanks the footer. Any other type throws
                    // ClassCastException.
                    if (data != null) {
                        // The chart view needs the period as its model; the footer is then that period's dates.
                        truncateSafeTimeAMPM = data.period instanceof watchface.PeriodModel
                            ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) data.period).timeStart, ((watchface.PeriodModel) data.period).timeEnd)
                            : (String) data.period;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // avgTitle goes to primaryText, maxTitle to secondaryText and minTitle to
            // tertiaryText, as applied in the block below.
            truncateSafeTimeAMPMBndDataMaxTitle = (bDataNotNull) ? data.maxTitle : null;
            truncateSafeTimeAMPMBndDataAvgTitle = (bDataNotNull) ? data.avgTitle : null;
            bndDatafooterBDataMinTitle = (bDataNotNull) ? data.minTitle : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ChartUtils.setTextIfChanged(this.primaryText, truncateSafeTimeAMPMBndDataAvgTitle);
            ChartUtils.setTextIfChanged(this.secondaryText, truncateSafeTimeAMPMBndDataMaxTitle);
            ChartUtils.setTextIfChanged(this.tertiaryText, bndDatafooterBDataMinTitle);
            ChartUtils.setTextIfChanged(this.footerText, truncateSafeTimeAMPM);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so data can only be supplied through the data
        // field.
        return false;
    }

    /** Public, for the adapter that sets the data field and asks for a rebind itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
