/*
 * Copies a ChartBloodOxygenData view model into the text views of a blood oxygen details layout.
 * The public constructor has the data binding runtime map the root's view tree into a 20-slot
 * array. The private constructor hands those views to the superclass, clears their tags and calls
 * invalidateAll to schedule the first pass. executeBindings then takes and clears the dirty bits
 * under the object's lock and writes the model's average, max and min titles and its period text.
 * mDirtyFlags is the state shared between requesting a rebind and running it, and each method here
 * reads or writes it inside synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDailyAndDetailsChartsView;

public final class BloodOxygenDailyDetailsBinding extends BloodOxygenDetailsBinding {

    /**
     * Maps view ids to binding slots 5 to 19. Slots 0 to 4 are absent from this table; they hold
     * the five views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362007, 5);
        sViewsWithIds.put(2131363551, 6);
        sViewsWithIds.put(2131363285, 7);
        sViewsWithIds.put(2131363272, 8);
        sViewsWithIds.put(2131363245, 9);
        sViewsWithIds.put(2131363248, 10);
        sViewsWithIds.put(2131363252, 11);
        sViewsWithIds.put(2131363255, 12);
        sViewsWithIds.put(2131363231, 13);
        sViewsWithIds.put(2131363251, 14);
        sViewsWithIds.put(2131362149, 15);
        sViewsWithIds.put(2131363269, 16);
        sViewsWithIds.put(2131362148, 17);
        sViewsWithIds.put(2131363249, 18);
        sViewsWithIds.put(2131363274, 19);
    }

    /**
     * Starts with every bit set so nothing counts as clean before the constructor runs. invalidateAll
     * then narrows it to 2.
     */
    public long mDirtyFlags = -1L;

    public BloodOxygenDailyDetailsBinding(View root) {
        // The slot count of 20 must cover the highest slot index used, 19, which is in the id
        // table and is the RecyclerView cast in the private constructor.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    private BloodOxygenDailyDetailsBinding(View root, Object[] bindings) {
        // Each slot index must match the superclass parameter order, so both chart views come from
        // the id table (slots 17 and 15) and the text views from slots 1 to 4.
        super(null, root, (BloodOxygenDailyAndDetailsChartsView) bindings[17], (BloodOxygenDailyAndDetailsChartsView) bindings[15], (CoordinatorLayout) bindings[0], (MaterialTextView) bindings[4], (LinearLayoutCompat) bindings[9], (MaterialButton) bindings[14], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[1], (HorizontalScrollView) bindings[16], (RecyclerView) bindings[19]);
        // Clearing the tags on the coordinator and text views leaves the layout's binding tags off
        // the live views once mapping is done.
        this.coordinator.setTag(null);
        this.header.setTag(null);
        this.headerRange.setTag(null);
        this.headerUnit.setTag(null);
        this.note.setTag(null);
        setRootTag(root);
        // The first rebind is requested here, so the text is filled on the next pass and not left
        // blank.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 replaces any pending bits, which is harmless because executeBindings
            // tests only mask 0x3 and 2 lies inside it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a rebind requested
            // mid-pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChartBloodOxygenData viewModel = this.viewModel;
        java.lang.String summaryTitle = null;
        java.lang.CharSequence headerTitle = null;
        java.lang.CharSequence headerRangeTitle = null;
        java.lang.CharSequence headerUnitTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null viewModel all four titles stay null, so each text view is handed null.
            if (viewModel != null) {
                // read viewModel.period
                // The chart view needs the period as its model; the title is then that period's dates.
                summaryTitle = viewModel.period instanceof watchface.PeriodModel
                    ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) viewModel.period).timeStart, ((watchface.PeriodModel) viewModel.period).timeEnd)
                    : (java.lang.String) viewModel.period;
                // read viewModel.avgTitle
                headerTitle = viewModel.avgTitle;
                // read viewModel.maxTitle
                headerRangeTitle = viewModel.maxTitle;
                // read viewModel.minTitle
                headerUnitTitle = viewModel.minTitle;
            }
        }
        // Mask 0x3 covers bit 0x1 and the full-refresh bit 0x2 set by invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            ChartUtils.setTextIfChanged(this.header, headerTitle);
            ChartUtils.setTextIfChanged(this.headerRange, headerRangeTitle);
            ChartUtils.setTextIfChanged(this.headerUnit, headerUnitTitle);
            ChartUtils.setTextIfChanged(this.note, summaryTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false rejects every variable id; viewModel is read straight from the field in
        // executeBindings.
        return false;
    }
}
