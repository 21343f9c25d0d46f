/*
 * Runs one feedback action chosen by an integer code, so the action can be posted wherever a
 * Runnable is accepted. Codes 0 to 2 restart one of three services by sending it a restart action.
 * Codes 3 and 6 show a long toast, and codes 4 and 5 play a one-second vibration. Any other code
 * shows the combined error toast through the application context.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.widget.Toast;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.R;

public final class FeedbackActionTask implements Runnable {
    public final int actionType;
    public final Context context;

    /**
     * The action code is fixed at construction. The stored context is used to start services, read
     * strings and get the vibrator.
     */
    public FeedbackActionTask(Context context, int i) {
        this.actionType = i;
        this.context = context;
    }

    @Override
    public final void run() {
        Intent intent;
        Context context = this.context;
        // The restart cases return at once and the others break. Nothing follows the switch, so
        // both ways end the run.
        switch (actionType) {
            case 0:
                intent = new Intent(context, AndroidNotificationListenerService.class);
                intent.setAction("hu.selronia.quatedex.action.SERVICE_RESTART");
                // This start helper takes an extra false flag that the other two service helpers
                // do not take.
                AndroidNotificationListenerService.startServiceOrStartForegroundService(context, intent, false);
                return;
            case 1:
                intent = new Intent(context, DeviceIntentService.class);
                intent.setAction("com.example.watchapp.action.SERVICE_RESTART");
                DeviceIntentService.startServiceOrStartForegroundService(context, intent);
                return;
            case 2:
                intent = new Intent(context, MiBandIntentService.class);
                intent.setAction("com.example.quatedex.action.SERVICE_RESTART");
                MiBandIntentService.startServiceOrStartForegroundService(context, intent);
                return;
            case 3:
                // The text joins the generic error string and the muted-toggle message with a
                // dash, giving "error - message".
                String toastText = context.getString(R.string.feedback_error) + " - " + context.getString(R.string.feedback_general_error_toast_muted_toggle);
                Toast toast = Toast.makeText(context, toastText, Toast.LENGTH_LONG);
                toast.show();
                break;
            case 4:
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 31 the default vibrator comes from VibratorManager; older releases
                // fetch the Vibrator service directly.
                Vibrator v = sdkInt >= 31
                    ? ((VibratorManager) context.getSystemService("vibrator_manager")).getDefaultVibrator()
                    : (Vibrator) context.getSystemService("vibrator");
                // A device without a vibrator gets no feedback and no error.
                if (v.hasVibrator()) {
                    // The pattern waits 1 ms and then vibrates for 1000 ms; a repeat index of -1
                    // plays it once.
                    long[] pattern = new long[]{1, 1000};
                    // Below API 26 VibrationEffect does not exist, so the long-array overload is
                    // used.
                    if (sdkInt < 26) {
                        // Stops any vibration still running so that this pattern does not overlap
                        // it.
                        v.cancel();
                        v.vibrate(pattern, -1);
                    } else {
                        v.cancel();
                        try {
                            // setUsage(4) is AudioAttributes.USAGE_ALARM, which tags the vibration
                            // as an alarm.
                            v.vibrate(android.os.VibrationEffect.createWaveform(pattern, -1),
                                new AudioAttributes.Builder().setUsage(4).build());
                        } catch (Exception e2) {
                            // If the effect-based call throws, the same pattern is replayed
                            // through the older overload and the exception is logged under a tag
                            // naming the touch action.
                            v.vibrate(pattern, -1);
                            Exception e3 = e2;
                            AppComponent app = (AppComponent) SharedHolder.getServices();
                            String tag = "DeviceIntentService.onHandleIntent() ACTION_DEVICE_TOUCH_RECOGNISED_MUTE_TOGGLE";
                            app.logException(tag, e3);
                        }
                    }
                }
                break;
            case 5:
                // Same vibration as case 4; only the log tag differs.
                Context ctx2 = this.context;
                int sdkInt2 = Build.VERSION.SDK_INT;
                Vibrator v2 = sdkInt2 >= 31
                    ? ((VibratorManager) ctx2.getSystemService("vibrator_manager")).getDefaultVibrator()
                    : (Vibrator) ctx2.getSystemService("vibrator");
                if (v2.hasVibrator()) {
                    long[] pattern = new long[]{1, 1000};
                    if (sdkInt2 < 26) {
                        v2.cancel();
                        v2.vibrate(pattern, -1);
                    } else {
                        v2.cancel();
                        try {
                            v2.vibrate(android.os.VibrationEffect.createWaveform(pattern, -1),
                                new AudioAttributes.Builder().setUsage(4).build());
                        } catch (Exception e4) {
                            v2.vibrate(pattern, -1);
                            Exception e5 = e4;
                            AppComponent app2 = (AppComponent) SharedHolder.getServices();
                            String tag2 = "DeviceIntentService.onHandleIntent() ACTION_MI_BAND_TOUCH_RECOGNISED_CALL_MUTE_TOGGLE_FUNCTION";
                            app2.logException(tag2, e5);
                        }
                    }
                }
                break;
            case 6:
                String toastText2 = context.getString(R.string.feedback_general_error_toast_muted_toggle);
                Toast toast2 = Toast.makeText(context, toastText2, Toast.LENGTH_LONG);
                toast2.show();
                break;
            default:
                // Unlike cases 3 and 6, this toast is built on the application context, while its
                // strings still come from the task's own context.
                Context ctx = this.context.getApplicationContext();
                String name = context.getString(R.string.feedback_error) + " - "
                    + context.getString(R.string.feedback_general_error_toast_muted_toggle);
                int duration = Toast.LENGTH_LONG;
                Toast toasth = Toast.makeText(ctx, name, duration);
                toasth.show();
        }
    }
}
