/*
 * Builds itself from an inflated root view: mapBindings fills a 20-slot view array using the id
 * map, the typed views go to the superclass, and the constructor ends with invalidateAll so that
 * the first pass fills the labels. executeBindings reads the current pulseModel and writes four
 * labels whenever bit 0x1 or 0x2 is pending. hasPendingBindings and invalidateAll share dirtyFlags
 * with it under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartPulseData;
import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;

/**
 * Copies the text fields of a ChartPulseData into four labels. It observes no fields, so onFieldChange
 * never marks it dirty.
 */
public final class PulseChartsBinding extends PulseDetailsBinding3 {

    /**
     * Maps view ids to slots 5 to 19; slots 0 to 4 are not in this map.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * This starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362007, 5);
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

    public PulseChartsBinding(View root) {
        // 20 is the size of the slot array the views are placed in, one more than the highest
        // slot, 19.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 20, null, sViewsWithIds));
    }

    private PulseChartsBinding(View root, Object[] views) {
        super(null, root, (PulseDailyAndDetailsChartsView) views[17], (PulseDailyAndDetailsChartsView) views[15], (CoordinatorLayout) views[0], (MaterialTextView) views[4], (LinearLayoutCompat) views[9], (MaterialButton) views[14], (MaterialTextView) views[2], (MaterialTextView) views[3], (MaterialTextView) views[1], (HorizontalScrollView) views[16], (RecyclerView) views[19]);
        AppBarLayout appBarLayout = (AppBarLayout) views[5];
        AppCompatImageView appCompatImageView = (AppCompatImageView) views[13];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) views[10];
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) views[18];
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) views[11];
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) views[12];
        RelativeLayout relativeLayout = (RelativeLayout) views[8];
        MaterialCardView materialCardView = (MaterialCardView) views[7];
        MaterialToolbar materialToolbar = (MaterialToolbar) views[6];
        // Clears the tags of the five views at slots 0 to 4 before the root is tagged;
        // invalidateAll comes last, so the first pass sees every field in place.
        this.rootLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.dayLabel.setTag(null);
        this.weekLabel.setTag(null);
        this.monthLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under the lock lets a change arriving during the pass
            // set bits for the next one.
            this.dirtyFlags = 0;
        }
        ChartPulseData item = this.pulseModel;
        String str4 = null, str5 = null, str6 = null, str7 = null;

        // With a null model the four strings stay null, so each label is cleared.
        if (((0x3 & dirtyFlags) != 0) && item != null) {
            // The period is a row's label, or on the details screen the day's model: then its dates.
            str4 = item.period instanceof watchface.PeriodModel
                ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) item.period).timeStart, ((watchface.PeriodModel) item.period).timeEnd)
                : (String) item.period;
            str5 = item.avgTitle;
            str6 = item.minTitle;
            str7 = item.maxTitle;
        }
        // Example: right after construction the bits are 0x2, and 0x2 & 0x3 is non-zero, so all
        // four labels are written even if pulseModel is still null.
        if ((dirtyFlags & 3) != 0) {
            // avgTitle goes to titleLabel, maxTitle to dayLabel, minTitle to weekLabel and the
            // period text to monthLabel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, str5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayLabel, str7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekLabel, str6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthLabel, str4);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even one outside the 0x3 mask that executeBindings
            // acts on.
            if ((this.dirtyFlags == 0)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment drops any other pending bit, but 0x2 alone lies in the 0x3 mask, so the
            // next pass rewrites every label.
            this.dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through the generic setter; every id is reported as unknown.
        return false;
    }
}
