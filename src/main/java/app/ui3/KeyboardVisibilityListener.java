/*
 * Tracks whether the soft keyboard is shown by reading the root window insets on each global
 * layout pass, and clears the EditText's focus when the keyboard goes from shown to hidden. The
 * lifecycle and the EditText are held through weak references set from outside. The listener does
 * nothing until lifecycleRef is set and still refers to a live lifecycle.
 */
package app.ui3;

import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public AtomicBoolean keyboardOpen;
    public WeakReference lifecycleRef;
    public WeakReference editTextRef;

    @Override
    public final void onGlobalLayout() {
        if (this.lifecycleRef == null || this.lifecycleRef.get() == null) {
            return;
        }
        Lifecycle lifecycle = (Lifecycle) this.lifecycleRef.get();
        EditText editText = (EditText) this.editTextRef.get();
        // The rest runs only while the lifecycle is at least RESUMED.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(editText);
            // Root insets are null while the view is not attached to a window, and the check skips
            // that pass.
            if (rootWindowInsets == null || this.keyboardOpen == null) {
                return;
            }
            boolean isVisible = rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
            // Only a change of state has an effect: hidden to shown sets the flag, and shown to
            // hidden clears it and drops focus, while repeated layouts with no change do nothing.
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
