package mainscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import app.core2.WatchCallback;
import compat.PermissionChecker;
import app.core2.DataType;

/**
 * Receives a result broadcast for the main screen and hands it to the screen, which it holds only
 * weakly. Made with a data type, it registers itself and asks the watch service to fetch that type;
 * the fetch's result calls the screen's onResult with the type.
 */
public final class AuthResultReceiver extends BroadcastReceiver {
    public static final String ACTION_FETCH = "com.example.quatedex.action.FETCH";
    public static final String ACTION_FETCH_RESULT = "com.example.quatedex.action.FETCH_RESULT";
    public static final String EXTRA_DATA_TYPE = "data_type";

    public WeakReference<WatchCallback> reference;
    public final int mode;
    public final DataType dataType;

    public AuthResultReceiver(int mode) {
        this.mode = mode;
        this.dataType = null;
    }

    public AuthResultReceiver(WatchCallback callback) {
        this(0);
        reference = new WeakReference<>(callback);
    }

    public AuthResultReceiver(WatchCallback callback, DataType dataType) {
        this.mode = 1;
        this.dataType = dataType;
        reference = new WeakReference<>(callback);
        Context context = ((Fragment) callback).requireContext().getApplicationContext();
        PermissionChecker.registerReceiver(context, this, new IntentFilter(ACTION_FETCH_RESULT), ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent fetch = new Intent(ACTION_FETCH).setPackage(context.getPackageName());
        fetch.setClassName(context, "hu.selronia.quatedex.MiBandIntentService");
        fetch.putExtra(EXTRA_DATA_TYPE, dataType.name());
        context.startService(fetch);
    }

    /** Stops listening for the fetch result; a fetch that has not finished is cancelled. */
    public void unregister(Fragment fragment, boolean finished) {
        Context context = fragment.requireContext().getApplicationContext();
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered
        }
        if (!finished) {
            context.sendBroadcast(new Intent("hu.selronia.quatedex.action.FETCH_CANCEL")
                    .setClassName(context, "hu.selronia.quatedex.AndroidBroadcastReceiver"));
        }
        if (reference != null) {
            reference.clear();
            reference = null;
        }
    }

    /** The pulse screen's name for unregister. */
    public void release(Fragment fragment, boolean finished) {
        unregister(fragment, finished);
    }

    /** The blood oxygen screen's name for unregister. */
    public void cancel(Fragment fragment, boolean finished) {
        unregister(fragment, finished);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WatchCallback callback = reference == null ? null : reference.get();
        if (callback == null) {
            return;
        }
        if (mode == 1) {
            String type = intent.getStringExtra(EXTRA_DATA_TYPE);
            if (type == null || dataType.name().equals(type)) {
                callback.onResult(dataType);
            }
        } else {
            callback.onFinish();
        }
    }
}
