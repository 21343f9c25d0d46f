/*
 * Binds a sleep summary card: when the details view model or its sleepSummary LiveData changes,
 * the card shows the four stage titles from SleepChartData and is hidden when the entry list is
 * null or empty. Change sources set bits in dirtyFlags: onFieldChange sets 1 for a LiveData
 * update, setDetails sets 4 and invalidateAll sets 8. executeBindings takes and clears these bits
 * under the lock, rereads the data and writes the views only when a bit in 0xd (1|4|8) was set.
 * setVariable accepts no variable ids, so setDetails is the only way to supply the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.chart.util.ChartUtils;
import app.ui2.DetailsViewModel;

import chart.data.SleepChartData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;

import java.util.List;

public final class SleepDetailsBinding2 extends SleepDailyDetailsBinding {
    /**
     * Maps each view id in the layout to its index, 5 through 12, in the binding's view array.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.rootCard, 5);
        sparseIntArray.put(R.id.sleepDailyImageFourth, 6);
        sparseIntArray.put(R.id.sleepDailyLabelFourth, 7);
        sparseIntArray.put(R.id.sleepDailyImageSecond, 8);
        sparseIntArray.put(R.id.sleepDailyLabelSecond, 9);
        sparseIntArray.put(R.id.sleepDailyImageThird, 10);
        sparseIntArray.put(R.id.sleepDailyImageFirst, 11);
        sparseIntArray.put(R.id.sleepDailyLabelFirst, 12);
    }

    /**
     * Bits 1, 4 and 8 mark pending work; bits 16, 32, 64 and 128 only record branch choices inside
     * executeBindings. Every read and write of this field outside executeBindings' local copy
     * holds the lock on this.
     */
    public long dirtyFlags;

    public SleepDetailsBinding2(androidx.databinding.DataBindingComponent component, View root, SleepDailyAndDetailsChartsView sleepDaily, MaterialCardView rootCard, AppCompatImageView sleepDailyImageFirst, MaterialTextView sleepDailyLabelFirst, AppCompatImageView sleepDailyImageSecond, MaterialTextView sleepDailyLabelSecond, AppCompatImageView sleepDailyImageThird, MaterialTextView sleepDailyLabelThird, AppCompatImageView sleepDailyImageFourth, MaterialTextView sleepDailyLabelFourth) {
        super(component, root, sleepDaily, rootCard, sleepDailyImageFirst, sleepDailyLabelFirst, sleepDailyImageSecond, sleepDailyLabelSecond, sleepDailyImageThird, sleepDailyLabelThird, sleepDailyImageFourth, sleepDailyLabelFourth);
        // The labels go into this class's own fields, which executeBindings writes to.
        this.sleepDailyLabelFirst = sleepDailyLabelFirst;
        this.sleepDailyLabelSecond = sleepDailyLabelSecond;
        this.sleepDailyLabelThird = sleepDailyLabelThird;
        this.sleepDailyLabelFourth = sleepDailyLabelFourth;
    }

    /** The row's four stage labels under this binding's names. */
    public final MaterialTextView sleepDailyLabelFirst;
    public final MaterialTextView sleepDailyLabelSecond;
    public final MaterialTextView sleepDailyLabelThird;
    public final MaterialTextView sleepDailyLabelFourth;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing in one locked step means a change that arrives during binding
            // sets fresh bits and schedules another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetailsViewModel detailsViewModel = this.details;
        // A non-zero mask means the data must be reread: the LiveData value changed, a new model
        // was set, or everything was invalidated.
        long dataFlags = flags & 0xdL;
        List entries = null;
        int visibility = 0;
        String firstLabel;
        String secondLabel;
        String thirdLabel;
        String fourthLabel;
        boolean hasEntries;
        if (dataFlags != 0L) {
            androidx.lifecycle.MutableLiveData chartData = detailsViewModel != null ? detailsViewModel.sleepSummary : null; // the night PeriodDataTask loads
            // Registers chartData under local field id 0, the same id onFieldChange accepts.
            updateLiveDataRegistration(0, chartData);
            SleepChartData sleepChartData = chartData != null ? (SleepChartData) chartData.getValue() : null;
            // With no model or no LiveData value, all four titles and the entry list stay null, so
            // the card ends up hidden.
            if (sleepChartData != null) {
                thirdLabel = sleepChartData.remTitle;
                fourthLabel = sleepChartData.awakeTitle;
                entries = sleepChartData.entities;
                secondLabel = sleepChartData.lightTitle;
                firstLabel = sleepChartData.deepTitle;
            } else {
                thirdLabel = null;
                secondLabel = null;
                firstLabel = null;
                fourthLabel = null;
            }
            hasEntries = entries != null;
            if (dataFlags != 0L) {
                // 128 marks that entries exist and 64 that they do not; only 128 leads to the
                // isEmpty check below.
                flags |= hasEntries ? 128L : 64L;
            }
        } else {
            thirdLabel = null;
            secondLabel = null;
            firstLabel = null;
            fourthLabel = null;
            hasEntries = false;
        }
        boolean showCard;
        if ((flags & 128L) != 0L) {
            // For example, a list of 3 entries gives showCard true and an empty list gives false;
            // a null list never gets here because bit 128 is not set.
            showCard = !(entries != null ? entries.isEmpty() : false);
        } else {
            showCard = false;
        }
        long bindFlags = flags & 0xdL;
        if (bindFlags != 0L) {
            // Repeats the null guard, so a null entry list hides the card whatever the earlier
            // branch decided.
            if (!hasEntries) {
                showCard = false;
            }
            if (bindFlags != 0L) {
                // Records the branch taken as 32 or 16; nothing later in this method reads these
                // bits.
                flags |= showCard ? 32L : 16L;
            }
            if (!showCard) {
                // View.GONE when there are no entries
                visibility = 8;
            }
        }
        // When showCard is true, visibility keeps its starting value of 0, which is View.VISIBLE.
        // A pass with none of these bits set leaves text and visibility untouched.
        if ((flags & 0xdL) != 0L) {
            this.rootCard.setVisibility(visibility);
            ChartUtils.setTextIfChanged(this.sleepDailyLabelFirst, firstLabel);
            ChartUtils.setTextIfChanged(this.sleepDailyLabelSecond, secondLabel);
            ChartUtils.setTextIfChanged(this.sleepDailyLabelThird, thirdLabel);
            ChartUtils.setTextIfChanged(this.sleepDailyLabelFourth, fourthLabel);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including branch bits, counts as pending work.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces all other pending bits with 8, which is inside 0xd, so the
            // next pass rereads everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the sleepSummary LiveData registered in executeBindings. Any other
        // field or field id returns false, so no rebind is requested.
        if (localFieldId == 0) {
            androidx.lifecycle.MutableLiveData chartData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setDetails(DetailsViewModel details) {
        this.details = details;
        synchronized (this) {
            // Bit 4 makes the next pass register the new model's LiveData and reread its value.
            // Listeners on this binding are told that property id 25 changed.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, including the details variable.
        return false;
    }
}
