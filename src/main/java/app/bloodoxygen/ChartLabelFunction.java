/*
 * IntFunction over a yearly chart view's state, with mode picking the result. Mode 0 reports
 * whether the view's data holds an oxygen entry for the given index; any other mode returns an
 * axis label with its suffix.
 */
package app.bloodoxygen;

import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenYearlyChartsView;

import app.ui3.UnitFormatter;

import chart.data.ChartModel;

import java.util.function.IntFunction;

public final class ChartLabelFunction implements IntFunction {
  public final int mode;
  public final BloodOxygenYearlyChartsView view;

  public ChartLabelFunction(BloodOxygenYearlyChartsView view, int mode) {
    this.mode = mode;
    this.view = view;
  }

  @Override
  public final Object apply(int index) {
    BloodOxygenYearlyChartsView view = this.view;
    switch (mode) {
      case 0:
        // Returns a boxed Boolean keyed by the index itself; for example, index 12 is true only if
        // oxygenByDay has key 12.
        return view.data.oxygenByDay.containsKey(index);
      // The label counts down from maxValue. With maxValue 100 and stepValue 5, index 2 formats
      // 100 - 2 * 5 = 90.
      default: {
        int initMarker = BloodOxygenYearlyChartsView.DEFAULT_INDEX;
        // Axis label for the given grid line, followed by its suffix.
        return new String[]{UnitFormatter.formatNumber(view.maxValue - index * view.stepValue), ChartModel.LABEL_SUFFIX};
      }
    }
  }
}
