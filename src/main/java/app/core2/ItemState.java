package app.core2;

import android.content.Context;

import hu.selronia.quatedex.R;

/**
 * A function that a watch can offer in its shortcut list. The constant's name is what the
 * shortcut preference stores; each watch lists the ones it supports.
 */
public enum ItemState {
    STEP(R.string.feature_step_label),
    PULSE(R.string.feature_heart_rate_label),
    SLEEP(R.string.feature_sleep_label),
    WORKOUT(R.string.feature_workout_label),
    BLOOD_OXYGEN(R.string.blood_oxygen),
    BLOOD_PRESSURE(R.string.blood_pressure),
    WEATHER(R.string.feature_weather_label),
    ALARM(R.string.feature_alarm_label),
    REMINDER(R.string.feature_reminder_label),
    DND(R.string.feature_dnd_label);

    private final int label;

    ItemState(int label) {
        this.label = label;
    }

    /** The shortcut's name as the settings list shows it. */
    public String getStateLabel(Context context) {
        return context.getString(label);
    }
}
