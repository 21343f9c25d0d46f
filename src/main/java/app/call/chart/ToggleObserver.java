/*
 * Observes a Boolean LiveData of the call settings screen and shows or hides the warning stub to
 * match it. False hides the stub. True shows it only when NotificationHelper reports notifications
 * not enabled and the relevant switch is on. Mode 0 also needs the enable switch checked and the
 * option switch visible, while other modes look only at the option switch. Neither path inflates
 * the stub, so nothing changes until it has been inflated elsewhere.
 */
package app.call.chart;

import android.content.Context;

import androidx.lifecycle.Observer;

import notification.NotificationHelper;

public final class ToggleObserver implements Observer {

    public final int mode;

    public final CallSettingsFragment owner;

    public ToggleObserver(CallSettingsFragment source, int method) {
        this.mode = method;
        this.owner = source;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.mode) {
            case 0:
                CallSettingsFragment fragment = this.owner;
                Boolean bool = (Boolean) data;
                if (!bool.booleanValue()) {
                    if (fragment.binding.warningStub.isInflated()) {
                        // 8 is View.GONE.
                        fragment.binding.warningStub.getRoot().setVisibility(8);
                    }
                } else if (fragment.binding.warningStub.isInflated()) {
                    Context context = fragment.requireContext();
                    NotificationHelper noti = new NotificationHelper(context);
                    if (!noti.isEnabled() && fragment.binding.enableSwitch.isChecked()
                            && fragment.binding.optionSwitch.getVisibility() == 0) {
                        // 0 is View.VISIBLE. The true branch only ever shows the stub and never
                        // hides it, so a warning that is already visible stays until a false
                        // arrives.
                        fragment.binding.warningStub.getRoot().setVisibility(0);
                    }
                }
                return;
            default:
                CallSettingsFragment fragment2 = this.owner;
                Boolean bool2 = (Boolean) data;
                if (!bool2.booleanValue()) {
                    if (fragment2.binding.warningStub.isInflated()) {
                        fragment2.binding.warningStub.getRoot().setVisibility(8);
                    }
                } else if (fragment2.binding.warningStub.isInflated()) {
                    Context context2 = fragment2.requireContext();
                    NotificationHelper noti2 = new NotificationHelper(context2);
                    if (!noti2.isEnabled() && fragment2.binding.optionSwitch.isChecked()) {
                        fragment2.binding.warningStub.getRoot().setVisibility(0);
                    }
                }
                return;
        }
    }
}
