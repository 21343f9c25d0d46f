/*
 * Reacts to companion device pairing events from the platform manager. After an association is
 * created on Android 12 or newer, presence observation is narrowed to the address held in shared
 * settings. When a device is found, the supplied intent sender is launched from the still-alive
 * activity, and that activity's pending handler work and progress indicator are stopped. On
 * failure, the activity finishes with a false result. Both the found and failure handlers clear
 * the weak reference after acting, so later callbacks leave the activity alone.
 */
package app.companion;

import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.core2.SharedHolder;
import app.viewmodel.CompanionDeviceHelper;

import hu.selronia.quatedex.ui.companion_device.CompanionDeviceActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class CompanionDeviceCallback extends CompanionDeviceManager.Callback
{
    /**
     * Weak, so a finished activity can be collected while the manager still holds this callback.
     */
    public final WeakReference activityRef;
    public final CompanionDeviceHelper helper;

    public CompanionDeviceCallback(final CompanionDeviceHelper helper, final WeakReference activityRef)
    {
        this.helper = helper;
        this.activityRef = activityRef;
    }

    @Override
    public final void onAssociationCreated(final AssociationInfo associationInfo)
    {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.S)
        {
            final String macAddress = SharedHolder.getSettings().settings.macAddress;
            if (macAddress != null && sdk >= Build.VERSION_CODES.S)
            {
                final CompanionDeviceManager manager = (CompanionDeviceManager) SharedHolder.getContext().getSystemService("companiondevice");
                // Only the stored device stays observed
                for (String association : manager.getAssociations())
                {
                    final Locale locale = Locale.ENGLISH;
                    // Both addresses are upper-cased in the English locale, so letter case in
                    // either one does not affect the match.
                    if (!association.toUpperCase(locale).equals(macAddress.toUpperCase(locale)))
                    {
                        manager.stopObservingDevicePresence(association);
                    }
                }
                manager.startObservingDevicePresence(macAddress);
            }
        }
    }

    @Override
    public final void onDeviceFound(final IntentSender intentSender)
    {
        try
        {
            // The activity is read anew from the reference each time; a finishing or destroyed
            // activity gets no launch.
            if (activityRef.get() != null && !((CompanionDeviceActivity) activityRef.get()).isFinishing() && !((CompanionDeviceActivity) activityRef.get()).isDestroyed())
            {
                //noinspection deprecation
                ((CompanionDeviceActivity) activityRef.get()).startIntentSenderForResult(intentSender, 111, null, 0, 0, 0);
                final CompanionDeviceActivity activity = (CompanionDeviceActivity) activityRef.get();
                final Handler handler = activity.handler;
                if (handler != null)
                {
                    // A null token removes every callback and message queued on this handler.
                    handler.removeCallbacksAndMessages(null);
                    activity.handler = null;
                    final CircularProgressIndicator progress = (CircularProgressIndicator) activity.findViewById(2131362410);
                    if (progress != null) progress.hide();
                }
                // Cleared so that a second found or failure callback cannot touch this activity
                // again.
                activityRef.clear();
            }
        }
        catch (Exception e)
        {
            // Launch errors are logged together with the intent sender instead of propagating out
            // of the manager callback.
            Log.e("QuateDex", "CompanionDeviceHelper.onDeviceFound() " + intentSender, e);
        }
    }

    @Override
    public final void onFailure(CharSequence charSequence)
    {
        if (activityRef.get() != null)
        {
            ((CompanionDeviceActivity) activityRef.get()).finishWithResult(false);
            activityRef.clear();
        }

        // Logged whether or not an activity was still attached.
        Log.w("QuateDex", "CompanionDeviceHelper.onFailure() " + charSequence);
    }
}
