/*
 * Static helpers that format a millisecond duration as a zero-padded minutes:seconds label, set a
 * view's system UI visibility flags by SDK level, and turn byte counts into a progress percentage
 * clamped to 0..100.
 */
package util;

import android.os.Build;
import android.view.View;

public abstract class PlayerUtils {
    /**
     * Read once when the class loads and used by setImmersive to pick flags.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public static String formatTime(long duration){
        StringBuilder time = new StringBuilder();
        // Minutes are not wrapped into hours, so 754000 ms gives "12:34" and 3600000 ms gives
        // "60:00".
        long minute = duration / 1000 / 60;
        long second = duration / 1000 % 60;
        if (minute >= 10){
            time.append(minute);
        }else if (minute > 0){
            time.append(0).append(minute);
        }else {
            time.append("00");
        }
        time.append(":");
        if (second >= 10){
            time.append(second);
        }else if (second > 0){
            time.append(0).append(second);
        }else {
            time.append("00");
        }
        return time.toString();
    }


    public static void setImmersive(View focusChangedView, boolean immersive) {
        if (focusChangedView == null) {
            return;
        }
        // Turning immersive off clears all flags; otherwise newer SDK levels are checked first, so
        // the highest matching branch wins.
        if (!immersive) {
            focusChangedView.setSystemUiVisibility(0);
        } else if (sdkVersion >= 19) {
            focusChangedView.setSystemUiVisibility(3846);
        } else if (sdkVersion >= 16) {
            focusChangedView.setSystemUiVisibility(5);
        } else {
            focusChangedView.setSystemUiVisibility(1);
        }
    }

    public static int percentage(long loadedBytes, long baseBytes) {
        // A base of zero or below returns 0 instead of dividing; for example 50 of 200 bytes gives
        // 25.
        int percent = baseBytes > 0 ? (int) ((((double) loadedBytes) / ((double) baseBytes)) * 100.0d) : 0;
        // Clamping keeps loaded bytes above the base at 100 and negative input at 0.
        return Math.min(Math.max(0, percent), 100);
    }

}
