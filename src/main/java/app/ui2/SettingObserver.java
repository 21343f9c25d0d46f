/*
 * Reacts to a device setting value pushed from LiveData in one of two modes: mode 0 handles the
 * lift-wrist setting and any other mode handles the sedentary reminder. The shared lastValue
 * reference holds the previously seen value. The first emission is only recorded, and a value
 * equal to the last one is ignored. Only a real change is written to preferences and passed on to
 * the device side.
 */
package app.ui2;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import hu.selronia.quatedex.MiBandIntentService;

import java.util.concurrent.atomic.AtomicReference;

public final class SettingObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final AtomicReference lastValue;
    public final DeviceOptionsFragment fragment;

    public SettingObserver(DeviceOptionsFragment deviceOptionsFragment, AtomicReference atomicReference, int i) {
        this.mode = i;
        this.fragment = deviceOptionsFragment;
        this.lastValue = atomicReference;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        AtomicReference atomicReference = this.lastValue;
        DeviceOptionsFragment deviceOptionsFragment = this.fragment;
        String str = (String) obj;
        switch (i) {
            case 0:
                switch (str) {
                    case "ALL_DAY":
                        // The exact-alarm notice is changed only after its stub has been inflated.
                        // ALL_DAY and OFF hide it, since 8 is View.GONE.
                        if (deviceOptionsFragment.binding.exactAlarmNotice.isInflated()) {
                            deviceOptionsFragment.binding.exactAlarmNotice.getRoot().setVisibility(8);
                        }
                        break;
                    case "OFF":
                        if (deviceOptionsFragment.binding.exactAlarmNotice.isInflated()) {
                            deviceOptionsFragment.binding.exactAlarmNotice.getRoot().setVisibility(8);
                        }
                        break;
                    case "TIMED":
                        if (deviceOptionsFragment.binding.exactAlarmNotice.isInflated()) {
                            Context context = deviceOptionsFragment.getContext();
                            // Exact alarms need a separate permission from Android 12 on.
                            if (Build.VERSION.SDK_INT >= 31 && !((AlarmManager) context.getSystemService("alarm")).canScheduleExactAlarms()) {
                                // 0 is View.VISIBLE, so the notice shows only for TIMED on API 31
                                // or later when exact alarms cannot be scheduled; in every other
                                // case it is hidden.
                                deviceOptionsFragment.binding.exactAlarmNotice.getRoot().setVisibility(0);
                            } else {
                                deviceOptionsFragment.binding.exactAlarmNotice.getRoot().setVisibility(8);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Example: null followed by OFF just stores OFF. OFF followed by TIMED saves TIMED
                // and enqueues the SET_LIFT_WRIST intent. TIMED arriving again does nothing.
                if (atomicReference.get() != null && !str.equals(atomicReference.get())) {
                    deviceOptionsFragment.getPreferences().setString("pref_device_lift_wrist", str);
                    Context applicationContext = deviceOptionsFragment.getContext().getApplicationContext();
                    Intent intent = androidx.fragment.app.com7_2.default__2(applicationContext, MiBandIntentService.class, "com.example.quatedex.action.SET_LIFT_WRIST");
                    // setPackage limits the intent to this app's own package.
                    intent.setPackage(applicationContext.getPackageName());
                    MiBandIntentService.enqueue(applicationContext, intent);
                }
                // The value is stored after the check in every case, so the next emission is
                // compared against this one.
                atomicReference.set(str);
                break;
            default:
                if (atomicReference.get() != null && !str.equals(atomicReference.get())) {
                    // The value saved here is read from the view model's reminderMode rather than
                    // taken from str.
                    deviceOptionsFragment.getPreferences().setString("pref_device_sedentary", (String) deviceOptionsFragment.viewModel.reminderMode.getValue());
                    deviceOptionsFragment.sendSedentarySetting();
                }
                atomicReference.set(str);
                break;
        }
    }
}
