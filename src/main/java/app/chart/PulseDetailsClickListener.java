/*
 * Click listener that toggles the chart legend of a PulseDetailsFragment.
 */
package app.chart;

import android.view.View;

import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;

public final class PulseDetailsClickListener implements View.OnClickListener {

    public final int mode;
    public final PulseDetailsFragment fragment;

    public PulseDetailsClickListener(PulseDetailsFragment fragment, int type) {
        mode = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The mode is stored, but both branches call the same toggle, so any mode value behaves
        // alike.
        switch (mode) {
            default:
                fragment.toggleChartLegend();
                break;
            case 0:
                fragment.toggleChartLegend();
                break;
        }
    }

}
