/*
 * Click listener that toggles the chart view of a workout details fragment.
 */
package app.workout.chart;

import android.view.View;

import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;

/**
 * Both kind values call toggleChartView, so kind does not change what a click does.
 */
public final class WorkoutDetailsClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Fragment whose chart view a click toggles; the listener holds this reference for as long as
     * it exists.
     */
    public final WorkoutDetailsFragment fragment;

    public WorkoutDetailsClickListener(WorkoutDetailsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.toggleChartView();
                return;
            default:
                this.fragment.toggleChartView();
                return;
        }
    }
}
