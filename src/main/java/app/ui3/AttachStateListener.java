package app.ui3;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

/*
import app.behavior.TouchExplorationListener;
*/
import app.core2.AppComponent;
import app.core2.SharedHolder;
// Types of the library attach listeners kept in comments below:
/*
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import menu.ListPopupHost;
import menu.MenuPopupHost;
*/

import java.lang.ref.Reference;

/**
 * One class serves several owners. The kind selects how listener is cast and what attach and
 * detach do, so the kind and the listener's type must agree or the cast throws.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object listener;
    
    public AttachStateListener(final Object listener, final int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    private void attachHelper(final View view) {
    }

    private void detachHelper(final View view) {
    }

    private void hookHelper(final View view) {
    }

    private void reattachHelper(final View view) {
    }

    private void releaseHelper(final View view) {
    }
    
    @Override
    public void onViewAttachedToWindow(final View view) {
        switch (this.kind) {
            case 0:
                break;
            // Library code R8 merged in (attach listeners of the material library's text field and a performance library's first-draw listener, whose members are private or renamed there), kept as it was:
            /*
            case 1: {
                final com.google.android.material.textfield.cOM2_2 layout =
                        (com.google.android.material.textfield.cOM2_2) this.listener;
                // The listener is registered only while the layout is still attached. This mirrors
                // the removal on detach, so attach and detach stay paired.
                if (layout.f != null) {
                    final AccessibilityManager manager = layout.e;
                    if (manager != null && layout.isAttachedToWindow()) {
                        manager.addTouchExplorationStateChangeListener(layout.f);
                    }
                }
                break;
            }
            case 2:
                // One-shot: the draw listener is added on the first attach, then this listener
                // removes itself. If the view detaches first, the detach branch removes it and the
                // draw listener is never added.
                view.getViewTreeObserver().addOnDrawListener((com.google.firebase.perf.util.CoM1_2) this.listener);
                view.removeOnAttachStateChangeListener(this);
                return;
            */
            default:
                return;
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(final View view) {
        switch (this.kind) {
            case 0: {
                final KeyboardVisibilityListener layoutListener =
                        (KeyboardVisibilityListener) this.listener;
                try {
                    // This listener unregisters itself before releasing anything, so no later
                    // callback reaches the cleared layout listener.
                    view.removeOnAttachStateChangeListener(this);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    // Clearing both references and the target means the layout listener no longer
                    // keeps those objects reachable after detach.
                    final Reference firstRef = layoutListener.lifecycleRef;
                    if (firstRef != null) {
                        firstRef.clear();
                        layoutListener.lifecycleRef = null;
                    }
                    final Reference secondRef = layoutListener.editTextRef;
                    if (secondRef != null) {
                        secondRef.clear();
                        layoutListener.editTextRef = null;
                    }
                    layoutListener.keyboardOpen = null;
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getFirst())
                            .logError("EditTextClearFocusOnGlobalLayoutListener.onViewDetachedFromWindow()", e);
                }
                return;
            }
            // Library code R8 merged in (attach listeners of the material library's text field, behaviors and popups, whose members are private or renamed there), kept as it was:
            /*
            case 1: {
                final com.google.android.material.textfield.cOM2_2 layout =
                        (com.google.android.material.textfield.cOM2_2) this.listener;
                final AccessibilityManager.TouchExplorationStateChangeListener stateListener = layout.f;
                // The field is left set, so a later attach registers the same listener again.
                if (stateListener != null) {
                    final AccessibilityManager manager = layout.e;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(stateListener);
                    }
                }
                return;
            }
            */
            case 2:
                view.removeOnAttachStateChangeListener(this);
                return;
            // Library code R8 merged in (attach listeners of the material library's text field, behaviors and popups, whose members are private or renamed there), kept as it was:
            /*
            case 3: {
                final HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) this.listener;
                final TouchExplorationListener touchListener = behavior.if_;
                // The listener field is nulled only after it has actually been removed. Without an
                // accessibility manager it stays set.
                if (touchListener != null) {
                    final AccessibilityManager manager = behavior.static_;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(touchListener);
                        behavior.if_ = null;
                    }
                }
                return;
            }
            case 4: {
                final HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) this.listener;
                final TouchExplorationListener touchListener = behavior.final_;
                if (touchListener != null) {
                    final AccessibilityManager manager = behavior.const_;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(touchListener);
                        behavior.final_ = null;
                    }
                }
                return;
            }
            case 5: {
                final ListPopupHost popup = (ListPopupHost) this.listener;
                final ViewTreeObserver observer = popup.treeObserver;
                if (observer != null) {
                    // Calls on a ViewTreeObserver that is no longer alive throw, so the view's
                    // current observer is swapped in before removing the layout listener.
                    if (!observer.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            // Any kind other than 0 to 5 treats the listener as a MenuPopupHost.
            default: {
                final MenuPopupHost popup = (MenuPopupHost) this.listener;
                final ViewTreeObserver observer = popup.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            */
        }
    }
}
