/*
 * Forwards a click on the battery details screen to the fragment's toggleChart; every mode value,
 * 0 or otherwise, ends up calling it.
 */
package app.ui2;

import android.view.View;

import hu.selronia.quatedex.ui.main.BatteryDetailsFragment;

public final class BatteryDetailsClickListener implements View.OnClickListener {
    /**
     * Chosen at construction and read on each click.
     */
    public final int mode;
    public final BatteryDetailsFragment fragment;

    public BatteryDetailsClickListener(BatteryDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            default:
                this.fragment.toggleChart();
                return;
            case 0:
                this.fragment.toggleChart();
                return;
        }
    }
}
