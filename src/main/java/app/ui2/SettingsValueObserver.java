/*
 * Connects the device options screen to its view model, with kind picking which setting a change
 * belongs to. Kinds 0, 2, 3 and 5 and the default branch render an observed value into a binding
 * view, while kinds 1 and 4 turn a checked radio button id into the mode string "OFF", "ALL_DAY"
 * or "TIMED" and store it in the view model. Any kind outside 0 to 5 shows the snooze time.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import app.ui3.TimeUtils;

import hu.selronia.quatedex.R;

public final class SettingsValueObserver implements Observer {
    // Selects which setting of the host this observer reacts to.
    public final int kind;
    public final DeviceOptionsFragment host;

    public SettingsValueObserver(DeviceOptionsFragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                DeviceOptionsFragment deviceOptionsFragment = this.host;
                // Looks the stored value up in snooze_objects_values and shows the entry at the
                // same index of snooze_objects, so the two arrays must stay parallel; for example
                // a match at index 2 shows the third display label.
                String[] stringArray = deviceOptionsFragment.getResources().getStringArray(R.array.snooze_objects_values);
                int match = -1;
                int index = 0;
                while (index < stringArray.length) {
                    if (stringArray[index].equals(str)) {
                        match = index;
                        break;
                    }
                    index++;
                }
                // No match, including a null value since equals(null) is false, leaves the text as
                // it was.
                if (match > -1) {
                    deviceOptionsFragment.binding.typeView.setText(deviceOptionsFragment.getResources().getStringArray(R.array.snooze_objects)[match]);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                DeviceOptionsFragment deviceOptionsFragment2 = this.host;
                // Throws NullPointerException here if the host is null.
                deviceOptionsFragment2.getClass();
                // Ids other than the three mode buttons leave the mode unchanged.
                if (num.intValue() == R.id.alarmModeOff) {
                    deviceOptionsFragment2.viewModel.alarmMode.setValue("OFF");
                    return;
                } else if (num.intValue() == R.id.alarmModeScheduled) {
                    deviceOptionsFragment2.viewModel.alarmMode.setValue("ALL_DAY");
                    return;
                } else if (num.intValue() == R.id.alarmModeTimed) {
                    deviceOptionsFragment2.viewModel.alarmMode.setValue("TIMED");
                    return;
                } else {
                    return;
                }
            case 2:
                // The observed value is unboxed from Long, so a null value throws
                // NullPointerException before anything is shown.
                this.host.binding.startTimeView.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
            case 3:
                this.host.binding.endTimeView.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
            case 4:
                Integer num2 = (Integer) obj;
                DeviceOptionsFragment deviceOptionsFragment3 = this.host;
                deviceOptionsFragment3.getClass();
                // Same id-to-string mapping as kind 1, written to the reminder mode instead.
                if (num2.intValue() == R.id.reminderModeOff) {
                    deviceOptionsFragment3.viewModel.reminderMode.setValue("OFF");
                    return;
                } else if (num2.intValue() == R.id.reminderModeScheduled) {
                    deviceOptionsFragment3.viewModel.reminderMode.setValue("ALL_DAY");
                    return;
                } else if (num2.intValue() == R.id.reminderModeTimed) {
                    deviceOptionsFragment3.viewModel.reminderMode.setValue("TIMED");
                    return;
                } else {
                    return;
                }
            case 5:
                this.host.binding.alarmTimeView.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
            default:
                this.host.binding.snoozeTimeView.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
        }
    }
}
