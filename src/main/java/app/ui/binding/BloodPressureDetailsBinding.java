/*
 * Binds seven text views to the string fields of the ChartBloodPressureData kept in the inherited
 * viewModel field. The constructor takes the views from the mapped array, clears their tags and
 * calls invalidateAll, which sets the full-rebind bit and schedules a pass. Each executeBindings
 * takes and clears the dirty bits under the object's lock, reads the seven strings and writes them
 * to the views. Nothing is observed, so the text changes only when the bindings are invalidated
 * again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chart.data.ChartBloodPressureData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDailyAndDetailsChartsView;

/**
 * Binds seven text views from ChartBloodPressureData. onFieldChange never reports a change, so edits
 * inside the data reach the views only through a rebind. Bit 0x2 is the full rebind.
 */
public final class BloodPressureDetailsBinding extends BloodPressureDetailsBinding2 {
    /**
     * Maps layout view ids to slots 8 to 27 of the array that mapBindings fills. Slots 0 to 7 are
     * not in this table; the constructor takes the root and the seven text views from them.
     */
    public static final SparseIntArray viewIds;
    /**
     * Pending-update bits. Every method after the constructor reads and writes them under this
     * object's lock, and any nonzero value makes hasPendingBindings true.
     */
    public long dirtyFlags;
    
    static {
        (viewIds = new SparseIntArray()).put(2131362007, 8);
        BloodPressureDetailsBinding.viewIds.put(2131363551, 9);
        BloodPressureDetailsBinding.viewIds.put(2131363285, 10);
        BloodPressureDetailsBinding.viewIds.put(2131363272, 11);
        BloodPressureDetailsBinding.viewIds.put(2131363245, 12);
        BloodPressureDetailsBinding.viewIds.put(2131363248, 13);
        BloodPressureDetailsBinding.viewIds.put(2131363265, 14);
        BloodPressureDetailsBinding.viewIds.put(2131363242, 15);
        BloodPressureDetailsBinding.viewIds.put(2131363261, 16);
        BloodPressureDetailsBinding.viewIds.put(2131363238, 17);
        BloodPressureDetailsBinding.viewIds.put(2131363263, 18);
        BloodPressureDetailsBinding.viewIds.put(2131363240, 19);
        BloodPressureDetailsBinding.viewIds.put(2131363259, 20);
        BloodPressureDetailsBinding.viewIds.put(2131363236, 21);
        BloodPressureDetailsBinding.viewIds.put(2131363251, 22);
        BloodPressureDetailsBinding.viewIds.put(2131362149, 23);
        BloodPressureDetailsBinding.viewIds.put(2131363269, 24);
        BloodPressureDetailsBinding.viewIds.put(2131362148, 25);
        BloodPressureDetailsBinding.viewIds.put(2131363249, 26);
        BloodPressureDetailsBinding.viewIds.put(2131363274, 27);
    }
    
    public BloodPressureDetailsBinding(final View view) {
        // mapBindings walks the view tree into a 28-slot array, with no DataBindingComponent and
        // no included layouts.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 28, null, (SparseIntArray)BloodPressureDetailsBinding.viewIds));
    }
    
    private BloodPressureDetailsBinding(final View view, final Object[] array) {
        // The superclass takes its parameters in its own order, not in slot order: the first text
        // view passed is slot 7 and the next is slot 3.
        super(null, view, (BloodPressureDailyAndDetailsChartsView)array[25], (BloodPressureDailyAndDetailsChartsView)array[23], (CoordinatorLayout)array[0], (MaterialTextView)array[7], (MaterialTextView)array[3], (MaterialTextView)array[5], (LinearLayoutCompat)array[12], (MaterialButton)array[22], (MaterialTextView)array[6], (MaterialTextView)array[2], (MaterialTextView)array[4], (MaterialTextView)array[1], (HorizontalScrollView)array[24], (RecyclerView)array[27]);
        // Marks every bit dirty until invalidateAll, below, narrows the flags to the full-rebind
        // bit.
        this.dirtyFlags = -1L;
        // Each cast checks the view type found in that slot and throws ClassCastException on a
        // mismatch. None of these locals is kept after the constructor.
        final AppBarLayout appBar = (AppBarLayout)array[8];
        final AppCompatImageView autoMeasure = (AppCompatImageView)array[21];
        final AppCompatImageView todayButton = (AppCompatImageView)array[17];
        final AppCompatImageView classifyBloodPressureButton = (AppCompatImageView)array[19];
        final MaterialTextView markAsAnomalyButton = (MaterialTextView)array[15];
        final AppCompatImageView deleteBloodPressureButton = (AppCompatImageView)array[13];
        final AppCompatImageView overrideQuantityUnitLabel = (AppCompatImageView)array[26];
        final AppCompatImageView autoWidth = (AppCompatImageView)array[20];
        final AppCompatImageView fileName = (AppCompatImageView)array[16];
        final AppCompatImageView fabFlipAnimator = (AppCompatImageView)array[18];
        final MaterialTextView toggleSelectionMode = (MaterialTextView)array[14];
        final MaterialCardView editBloodPressureButton = (MaterialCardView)array[10];
        final RelativeLayout lastTimePeriod = (RelativeLayout)array[11];
        final MaterialToolbar container = (MaterialToolbar)array[9];
        // Clears the tags that were used to find these views. This has to follow mapBindings,
        // which reads those tags.
        this.coordinator.setTag((Object)null);
        this.headerText.setTag((Object)null);
        this.systolicText.setTag((Object)null);
        this.diastolicText.setTag((Object)null);
        this.pulseText.setTag((Object)null);
        this.weightText.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.summaryText.setTag((Object)null);
        this.setRootTag(view);
        // Sets the flags to 2 and schedules the first executeBindings, so the views get their text
        // without a caller invalidating first.
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a bit set while the views are
            // being written is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ChartBloodPressureData viewModel = this.viewModel;
        // Either bit 0x1 or bit 0x2 causes the texts to be written. Example: after invalidateAll
        // the flags are 2, and 2 & 3 = 2, so the fields are read. A pass with no bits set leaves
        // the views untouched.
        final long changed = dirtyFlags & 0x3L;
        String minTitle;
        String detailText;
        String maxTitle;
        String rangeTitle;
        String summaryTitle;
        String avgTitle;
        String unitLabel;
        if (changed != 0x0L && viewModel != null) {
            minTitle = viewModel.minTitle;
            detailText = (String)viewModel.chartTitle;
            maxTitle = viewModel.maxTitle;
            rangeTitle = viewModel.rangeTitle;
            summaryTitle = viewModel.summaryTitle;
            avgTitle = viewModel.avgTitle;
            unitLabel = viewModel.unitLabel;
        }
        else {
            // Reached when nothing is dirty or when there is no view model. In the second case the
            // writes below set all seven views to null text.
            minTitle = null;
            detailText = null;
            maxTitle = null;
            unitLabel = null;
            rangeTitle = null;
            summaryTitle = null;
            avgTitle = null;
        }
        if (changed != 0x0L) {
            // The pairs follow the fields, not the view names. headerText shows unitLabel and
            // summaryText shows chartTitle. The other five views show the summary, range, avg, max
            // and min titles, in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, unitLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.systolicText, summaryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.diastolicText, rangeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pulseText, avgTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, maxTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, minTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, detailText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so no variable is accepted through this method.
        return false;
    }
}
