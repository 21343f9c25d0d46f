package app.ui3;

import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.core.view.LpT1;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks keyboard visibility on each layout pass and drops focus from the edit text when the
 * keyboard closes.
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public AtomicBoolean keyboardOpen;
    public WeakReference lifecycleRef;
    public WeakReference editTextRef;

    @Override
    public final void onGlobalLayout() {
        // If the lifecycle owner has been collected, there is nothing to do.
        if (this.lifecycleRef == null || this.lifecycleRef.get() == null) {
            return;
        }
        androidx.lifecycle.com4_2 lifecycle = (androidx.lifecycle.com4_2) this.lifecycleRef.get();
        EditText editText = (EditText) this.editTextRef.get();
        // The rest runs only when the check against COM3_2.RESUMED passes.
        if (((androidx.lifecycle.Com5_2) lifecycle).finally_.throws_(androidx.lifecycle.COM3_2.RESUMED)) {
            WeakHashMap weakHashMap = androidx.core.view.cOM6_2.throws_;
            LpT1 rootWindowInsets = androidx.core.view.cOM5.throws_(editText);
            if (rootWindowInsets == null || this.keyboardOpen == null) {
                return;
            }
            boolean isVisible = rootWindowInsets.throws_.protected_(8);
            // Focus is cleared only on the open-to-closed edge. Repeated layouts while the
            // keyboard stays hidden change nothing.
            if (!this.keyboardOpen.get()) {
                if (isVisible) {
                    this.keyboardOpen.set(true);
                }
            } else if (!isVisible) {
                this.keyboardOpen.set(false);
                ((EditText) this.editTextRef.get()).clearFocus();
            }
        }
    }
}
