/*
 * Binds a ChartStepData to a monthly step card with one icon and five texts. The period label goes
 * to primaryText, and sumTitle, activityTitle, activityLabel and sumLabel fill the other four.
 * executeBindings copies the dirty bits under the lock and reads the fields when 0x1 or 0x2 is
 * pending. If data exists, it marks bit 0x8 so the icon drawable is resolved from stepGoal. With
 * data null, every text and the icon are cleared.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartStepData;
import hu.selronia.quatedex.ui.step.StepMonthlyChartsView;
import resources.DrawableResolver;

public final class StepMonthlyBinding
    extends StepMonthlyBindingBase {

    /**
     * Static table filled at class load with eight key-to-index pairs, with indices from 7 to 14.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(2131363286, 7);
        VIEW_INDICES.put(2131363245, 8);
        VIEW_INDICES.put(2131363446, 9);
        VIEW_INDICES.put(2131363448, 10);
        VIEW_INDICES.put(2131363450, 11);
        VIEW_INDICES.put(2131363441, 12);
        VIEW_INDICES.put(2131362148, 13);
        VIEW_INDICES.put(2131363249, 14);
    }

    /**
     * Pending bits, accessed under synchronized(this). The derived bits 0x4 and 0x8 live only on
     * executeBindings' local copy.
     */
    public long dirtyFlags;

    public StepMonthlyBinding(DataBindingComponent dataBindingComponent,
        View root,
        StepMonthlyChartsView chartView, AppCompatImageView iconView, MaterialTextView primaryText, MaterialCardView card, MaterialTextView secondaryText, MaterialTextView tertiaryText, MaterialTextView quaternaryText, MaterialTextView footerText) {
        super(dataBindingComponent, root, chartView, iconView, primaryText, card, secondaryText, tertiaryText, quaternaryText, footerText                    );
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces whatever was pending and falls inside the 0x3 mask tested in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base registers 0 local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and the field reset atomically, so an invalidateAll during this pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A single read of the field ensures all five texts and the icon describe the same object.
        ChartStepData data = this.data;
        Drawable androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoal = null;
        String stringValueLabel = null;
        Drawable androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoalOpdataLabelDrawableValue =
            null;

        boolean dataNotNull = false;
        CharSequence dataSumLabel = null;
        CharSequence dataActivityLabel = null;
        CharSequence dataSumTitle = null;
        CharSequence dataActivityTitle = null;
        // If neither 0x1 nor 0x2 is pending, no view is written.
        if ((dirtyFlags & 0x3L) != 0) {
            dataNotNull = (data != null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataNotNull) {
                    if (data != null) {
                        // The chart view needs the period as its model; the title is then that period's dates.
                        stringValueLabel = data.period instanceof watchface.PeriodModel
                            ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) data.period).timeStart, ((watchface.PeriodModel) data.period).timeEnd)
                            : (String) data.period;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The four labels come from data, or are null when data is missing, which blanks their
            // views.
            dataSumTitle = (dataNotNull) ? data.sumTitle : null;
            dataActivityLabel = (dataNotNull) ? data.activityLabel : null;
            dataActivityTitle = (dataNotNull) ? data.activityTitle : null;
            dataSumLabel = (dataNotNull) ? data.sumLabel : null;

            // 0x8 requests the icon, which needs data
            if ((dirtyFlags & 0x3L) != 0) {
                // For example, a pending 0x2 with data becomes 0xA, so the icon block runs.
                // Without data it becomes 0x6, which skips that block.
                if (dataNotNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Only reached through bit 0x8. The null guard gives 0 if the bit was already in the field
        // while data is null.
        if ((dirtyFlags & 0x8L) != 0) {
            int dataStepGoal = (data != null) ? data.stepGoal : 0;

            // Resolved with the root view's context and the stepGoal value.
            androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoal =
                DrawableResolver.getDrawable(getRoot().getContext(), dataStepGoal);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Null when data is null, so the icon is cleared instead of keeping a previous
            // drawable.
            androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoalOpdataLabelDrawableValue =
                (dataNotNull)
                    ? androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoal
                    : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is set directly every pass, while the texts go through
            // ChartUtils.setTextIfChanged.
            this.iconView.setImageDrawable(androidxAppcompatResourcesAppCompatDrawableResourceManagerGetIntegerDataStepGoalOpdataLabelDrawableValue);
            ChartUtils.setTextIfChanged(this.primaryText, stringValueLabel);
            ChartUtils.setTextIfChanged(this.secondaryText, dataSumTitle);
            ChartUtils.setTextIfChanged(this.tertiaryText, dataActivityTitle);
            ChartUtils.setTextIfChanged(this.quaternaryText, dataActivityLabel);
            ChartUtils.setTextIfChanged(this.footerText, dataSumLabel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so data reaches this binding only through the field.
        return false;
    }
}
