/*
 * Writes four titles from a ChartPulseData model into the text views of a layout that holds a
 * PulseDailyAndDetailsChartsView. invalidateAll sets a bit inside the mask that executeBindings
 * tests. executeBindings copies and clears the dirty flags under the lock, reads the period and
 * three titles from the model, and passes each one to ChartUtils.setTextIfChanged. No field is
 * observed and no variable is accepted here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartPulseData;
import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;

public final class PulseChartBinding extends PulseDailyBinding {
    
    public long dirtyFlags;
    
    public PulseChartBinding(final @Nullable androidx.databinding.DataBindingComponent component, final @NonNull View root,
            final PulseDailyAndDetailsChartsView chartsView, final MaterialTextView textView, final MaterialButton button,
            final MaterialTextView textView1, final MaterialTextView textView2, final MaterialTextView textView3,
            final MaterialCardView cardView) {
        // The constructor neither clears tags nor calls invalidateAll, so dirtyFlags starts at 0
        // and nothing is pending until invalidateAll runs.
        super(component, root, chartsView, textView, button, textView1, textView2, textView3, cardView);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2L lies inside the 0x3 mask tested by executeBindings, so a full invalidate rewrites all
            // four texts on the next pass. It replaces any bits already pending instead of adding
            // to them.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return !(dirtyFlags == 0L);
        }
    }
    
    public static final SparseIntArray indexByViewId;

    static {
        indexByViewId = new SparseIntArray();
        // Slots 5 to 13 are listed; slots 0 to 4 have no id entry.
        PulseChartBinding.indexByViewId.put(2131363286, 5);
        PulseChartBinding.indexByViewId.put(2131363245, 6);
        PulseChartBinding.indexByViewId.put(2131363248, 7);
        PulseChartBinding.indexByViewId.put(2131363252, 8);
        PulseChartBinding.indexByViewId.put(2131363255, 9);
        PulseChartBinding.indexByViewId.put(2131363231, 10);
        PulseChartBinding.indexByViewId.put(2131363233, 11);
        PulseChartBinding.indexByViewId.put(2131362148, 12);
        PulseChartBinding.indexByViewId.put(2131363249, 13);
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No field is observed, so change callbacks never mark this binding dirty.
        return false;
    }
    
    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock lets a change that arrives during the pass set new
        // bits for the next pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChartPulseData viewModel = this.viewModel;
        String noteTitle = null;
        String minTitle = null;
        String avgTitle = null;
        String maxTitle = null;
        // With a null model the four strings stay null, and null is still passed for each text
        // below.
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            // The chart view needs the period as its model; the title is then that period's dates.
            noteTitle = viewModel.period instanceof watchface.PeriodModel
                ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) viewModel.period).timeStart, ((watchface.PeriodModel) viewModel.period).timeEnd)
                : (String) viewModel.period;
            minTitle = viewModel.minTitle;
            avgTitle = viewModel.avgTitle;
            maxTitle = viewModel.maxTitle;
        }
        // titleText takes avgTitle, valueText takes maxTitle, unitText takes minTitle and noteText
        // takes the period title.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            ChartUtils.setTextIfChanged(this.titleText, avgTitle);
            ChartUtils.setTextIfChanged(this.valueText, maxTitle);
            ChartUtils.setTextIfChanged(this.unitText, minTitle);
            ChartUtils.setTextIfChanged(this.noteText, noteTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
