package app.quatedex.observers;

import android.view.View;

import hu.selronia.quatedex.ui.step.StepDetailsFragment;

/**
 * Clicks of the step details screen: the action button (kind 0) and the day chart (kind 1) both
 * switch the chart view (the day chart's legend and the details chart).
 */
public final class StepDetailsClickListener implements View.OnClickListener {
    public final StepDetailsFragment fragment;
    public final int kind;

    public StepDetailsClickListener(StepDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleChartView();
    }
}
