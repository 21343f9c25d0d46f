/*
 * Click listener that toggles chart mode on the blood pressure details fragment.
 */
package app.bloodpressure;

import android.view.View;

import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;

public final class DetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final BloodPressureDetailsFragment fragment;

    public DetailsClickListener(BloodPressureDetailsFragment bloodPressureDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = bloodPressureDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 and every other kind both call toggleChartMode, so kind does not change what a
        // click does.
        switch (kind) {
            case 0:
                this.fragment.toggleChartMode();
                return;
            default:
                this.fragment.toggleChartMode();
        }
    }
}
