/*
 * Click handler tied to a blood oxygen details fragment and a mode number; the switch calls the
 * fragment's toggleLegend for mode 0 and for every other value alike.
 */
package app.bloodoxygen;

import android.view.View;

import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;

public final class BloodOxygenClickListener implements View.OnClickListener {

    public final int mode;
    public final BloodOxygenDetailsFragment fragment;

    public BloodOxygenClickListener(BloodOxygenDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.toggleLegend();
                break;
            default:
                fragment.toggleLegend();
                break;
        }
    }
}
