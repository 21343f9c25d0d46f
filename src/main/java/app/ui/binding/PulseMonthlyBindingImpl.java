package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import hu.selronia.quatedex.ui.pulse.PulseMonthlyChartsView;

/**
 * Fills the four labels of the monthly pulse card from the bound data.
 */
public final class PulseMonthlyBindingImpl extends PulseMonthlyBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags;

  static {
    VIEW_IDS.put(2131363286, 5);
    VIEW_IDS.put(2131363245, 6);
    VIEW_IDS.put(2131363248, 7);
    VIEW_IDS.put(2131363252, 8);
    VIEW_IDS.put(2131363255, 9);
    VIEW_IDS.put(2131363231, 10);
    VIEW_IDS.put(2131362148, 11);
    VIEW_IDS.put(2131363249, 12);
  }

  public PulseMonthlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root,
                                 PulseMonthlyChartsView chartView,
                                 MaterialTextView labelOne,
                                 MaterialTextView labelTwo, MaterialTextView labelThree, MaterialTextView labelFour, MaterialCardView card) {
    super(bindingComponent, root, chartView, labelOne, labelTwo, labelThree, labelFour, card);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    // Bit 2 lies inside mask 3, so the next pass rewrites all four labels.
    synchronized (this) { dirtyFlags = 2L; }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so every change notification is ignored. The labels are refreshed only
    // when dirty bits are set in other ways, such as through invalidateAll.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirty;
    // Reading and clearing happen in one locked step, so a request that arrives during this pass
    // is kept for the next one.
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    String chartsMax = null;
    String chartsAvg = null;
    String chartsMin = null;
    String chartsTitle = null;
    chart.data.ChartPulseData vm = viewModel;

    if ((dirty & 3L) != 0) {
      // With no data bound, null is passed to each of the four labels.
      if (vm != null) {
        // The chart view needs the period as its month model; the title is then that month's dates.
        chartsTitle = vm.period instanceof watchface.PeriodModel
            ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) vm.period).timeStart, ((watchface.PeriodModel) vm.period).timeEnd)
            : (String) vm.period;
        chartsMin = vm.minTitle;
        chartsAvg = vm.avgTitle;
        chartsMax = vm.maxTitle;
      }
    }

    if ((dirty & 3L) != 0) {
      // Label order does not follow the field names: labelOne shows the average, labelTwo the
      // maximum, labelThree the minimum and labelFour the title.
      ChartUtils.setTextIfChanged(labelOne, chartsAvg);
      ChartUtils.setTextIfChanged(labelTwo, chartsMax);
      ChartUtils.setTextIfChanged(labelThree, chartsMin);
      ChartUtils.setTextIfChanged(labelFour, chartsTitle);
    }
  }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
