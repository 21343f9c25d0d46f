/*
 * Lists the features a tracking screen can show, each with a title resource and a default
 * visibility. The title is resolved through a Context, and countDefaultVisible tallies the
 * features that start out visible.
 */
package app.ui2;

import android.content.Context;

import hu.selronia.quatedex.R;

public enum TrackingFeature {
    TRACKING(1, R.string.feature_tracking_label, true),
    BATTERY(2, R.string.feature_battery_label, true),
    CONNECTION(3, R.string.feature_connection_label, true),
    ALARM(4, R.string.feature_alarm_label, true),
    REMINDER(5, R.string.feature_reminder_label, false),
    DND(6, R.string.feature_dnd_label, false),
    CONTROL(7, R.string.feature_control_label, true),
    STEP(8, R.string.feature_step_label, false),
    PULSE(9, R.string.feature_heart_rate_label, false),
    WORKOUT(10, R.string.feature_workout_label, false),
    SLEEP(11, R.string.feature_sleep_label, false),
    WEATHER(12, R.string.feature_weather_label, false);
    
    private final int id;
    private final boolean defaultVisible;
    private final int uiResTitle;

    private TrackingFeature(int i, int i2, boolean z) {
        this.id = ordinal();
        this.uiResTitle = i2;
        this.defaultVisible = z;
    }

    /**
     * Walks every constant and counts those whose default flag is set. With the flags declared
     * above, the result is 5: TRACKING, BATTERY, CONNECTION, ALARM and CONTROL.
     */
    public static int countDefaultVisible() {
        int i = 0;
        for (TrackingFeature trackingFeature : values()) {
            if (trackingFeature.defaultVisible) {
                i++;
            }
        }
        return i;
    }

    /**
     * Resolves the title from the constant's string resource through the given Context, so the
     * text follows that Context's resources.
     */
    public final String getTitle(Context context) {
        return context.getString(this.uiResTitle);
    }

    public final boolean isDefaultVisible() {
        return this.defaultVisible;
    }
}
