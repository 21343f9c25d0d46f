package app.snackbar.touch;
// Library code R8 merged in: the material library's transient bottom bar internals (its bar, behavior and manager fields are private or renamed there); the app shows snackbars through the served library, so the original lines stay unchanged in these comments.

/*
import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import action.PendingAction;

import app.info.TypedDelegate;

import registry.ListenerRegistry;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;

*/
/**
 * Type 0 handles what 0 (show) and what 1 (hide) for the TransientBar in message.obj. Any other
 * type only runs the PendingAction for what 1.
 */
/*
public final class SnackbarMessageCallback implements Handler.Callback {
    public final int type;

    public SnackbarMessageCallback(int i) {
        this.type = i;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        boolean z = true;
        switch (this.type) {
            case 0:
                int i = message.what;
                if (i != 0) {
                    if (i != 1) {
                        return false;
                    }
                    TransientBar record = (TransientBar) message.obj;
                    int i2 = message.arg1;
                    AccessibilityManager accessibilityManager = record.accessibilityManager;
                    List<AccessibilityServiceInfo> enabledAccessibilityServiceList;
                    // animate only when no spoken-feedback service is enabled
                    if (accessibilityManager == null || ((enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(1)) != null && enabledAccessibilityServiceList.isEmpty())) {
                        BarLayout barLayout = record.view;
                        if (barLayout.getVisibility() == 0) {
                            // Mode 1 fades alpha from 1 to 0. Any other mode slides the bar out by
                            // its height plus its bottom margin. For example, height 48 and margin
                            // 16 give the range 0..64.
                            if (barLayout.getAnimationMode() == 1) {
                                ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                                ofFloat.setInterpolator(record.fadeInterpolator);
                                ofFloat.addUpdateListener(new ActivityDao(record, 0));
                                ofFloat.setDuration((long) record.fadeDuration);
                                ofFloat.addListener(new SnackbarAnimatorListener(record, i2, 0));
                                ofFloat.start();
                                return z;
                            }
                            ValueAnimator valueAnimator = new ValueAnimator();
                            int height = barLayout.getHeight();
                            ViewGroup.LayoutParams layoutParams = barLayout.getLayoutParams();
                            valueAnimator.setIntValues(0, layoutParams instanceof ViewGroup.MarginLayoutParams ? height + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : height);
                            valueAnimator.setInterpolator(record.slideInterpolator);
                            valueAnimator.setDuration((long) record.slideDuration);
                            valueAnimator.addListener(new SnackbarAnimatorListener(record, i2, 2));
                            valueAnimator.addUpdateListener(new ActivityDao(record, 3));
                            valueAnimator.start();
                            return z;
                        }
                    }
                    // This point is reached when animation is skipped, either because spoken
                    // feedback is on or because the view is not visible.
                    record.onHidden();
                    return z;
                } else {
                    TransientBar record2 = (TransientBar) message.obj;
                    BarLayout snackbarView = record2.view;
                    // The view is only attached when it has no parent yet, so a repeated show does
                    // not add it twice.
                    if (snackbarView.getParent() == null) {
                        ViewGroup.LayoutParams layoutParams2 = snackbarView.getLayoutParams();
                        if (layoutParams2 instanceof androidx.coordinatorlayout.widget.CoM1_2) {
                            androidx.coordinatorlayout.widget.CoM1_2 params = (androidx.coordinatorlayout.widget.CoM1_2) layoutParams2;
                            BaseTransientBottomBar$Behavior baseTransientBottomBar$Behavior = new BaseTransientBottomBar$Behavior();
                            ListenerRegistry listenerRegistry = baseTransientBottomBar$Behavior.for_;
                            listenerRegistry.getClass();
                            listenerRegistry.callback = record2.callback;
                            baseTransientBottomBar$Behavior.const_ = new TypedDelegate(record2, 1);
                            params.default__2(baseTransientBottomBar$Behavior);
                            params.while_ = 80;
                        }
                        // addingView is true only for the duration of addView.
                        snackbarView.addingView = true;
                        record2.targetParent.addView(snackbarView);
                        snackbarView.addingView = false;
                        record2.onAddedToParent();
                        // INVISIBLE keeps the view in layout, so its size is measured before it is
                        // shown.
                        snackbarView.setVisibility(4);
                    }
                    // Showing needs a laid-out view. Until layout happens, the show is deferred
                    // through pendingShow.
                    if (snackbarView.isLaidOut()) {
                        record2.showView();
                    } else {
                        record2.pendingShow = true;
                    }
                    return z;
                }
            default:
                if (message.what == 1) {
                    ((PendingAction) message.obj).perform();
                } else {
                    // Any other what returns false, so the Handler processes the message itself.
                    z = false;
                }
                return z;
        }
    }
}

*/