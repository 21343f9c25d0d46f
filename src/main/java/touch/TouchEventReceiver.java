package touch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.List;

import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

/**
 * Collects the watch's raw touch events (MI_BAND_TOUCH_EVENT broadcasts) while the touch screen
 * records a pattern; events arriving when it no longer records are dropped.
 */
public final class TouchEventReceiver extends BroadcastReceiver {
    public List<Long> events;
    public WeakReference fragmentRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        TouchFunctionFragment fragment = fragmentRef != null ? (TouchFunctionFragment) fragmentRef.get() : null;
        if (fragment == null || !fragment.recording || events == null) {
            return;
        }
        events.add(intent.getLongExtra("com.example.bandapp.extra.MI_BAND_TOUCH_EVENT_VALUE", 0L));
    }
}
