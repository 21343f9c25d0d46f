package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.ads.BaseAdFragment;

import hu.selronia.quatedex.ui.main.MainFragment;

import android.animation.ValueAnimator;
import androidx.lifecycle.Lifecycle;

/**
 * An animator update listener that applies the animated value:
 * in kinds 0 and 1 the value becomes the layout height of a view, otherwise it is
 * shown as a percentage in the {@link MainFragment}.
 */
public final class ProgressBinder implements ValueAnimator.AnimatorUpdateListener {

    public final BaseAdFragment owner;
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Constructs a new {@code ProgressBinder}.
     *
     * @param owner  The fragment that owns the views and state (to check {@code isAdded()}, etc.).
     * @param target The {@link LinearProgressIndicator} in kinds 0 and 1, otherwise a {@code float[]} holding the last value.
     * @param extra  The {@link View} to resize in kinds 0 and 1, otherwise an {@link Integer} total.
     * @param kind   The behavior mode.
     */
    public ProgressBinder(BaseAdFragment owner, Object target, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Called when the observed value changes. Updates the target only while
     * the owner fragment is still active.
     *
     * @param taskContext The animator holding the new value.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator taskContext) {
        switch (kind) {
            case 0:
                // The update is dropped, not deferred, when the fragment has no view, is not
                // added, is being removed, or the indicator is detached.
                if (owner.getView() != null && owner.isAdded() && !owner.isRemoving() && ((LinearProgressIndicator) target).isAttachedToWindow()) {
                    // The new height is applied only after the lifecycle check against CREATED
                    // also passes.
                    if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        // The value must be an Integer, and a null value throws on unboxing. It is
                        // used directly as a pixel height.
                        int height = (int) taskContext.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = ((View) extra).getLayoutParams();
                        layoutParams.height = height;
                        ((View) extra).setLayoutParams(layoutParams);
                    }
                }
                break;
            // Kind 1 behaves exactly like kind 0.
            case 1:
                if (owner.getView() != null && owner.isAdded() && !owner.isRemoving() && ((LinearProgressIndicator) target).isAttachedToWindow()) {
                    if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                        int height = (int) taskContext.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = ((View) extra).getLayoutParams();
                        layoutParams.height = height;
                        ((View) extra).setLayoutParams(layoutParams);
                    }
                }
                break;
            default:
                // Any kind other than 0 and 1 requires the owner to be a MainFragment. Nothing
                // happens while batteryCard is null.
                MainFragment mainFragment = (MainFragment) (Object) owner;
                if (mainFragment.batteryCard != null) {
                    // This truncates to two decimals rather than rounding, so 0.4567 becomes 45
                    // and then 0.45.
                    float floatValue = (int) (((float) (Float) taskContext.getAnimatedValue()) * 100.0f);
                    float f = (float) floatValue / 100.0f;
                    float[] fArr = (float[]) target;
                    // fArr[0] caches the last value, so the text is rewritten only on a change.
                    // The array needs at least one element.
                    if (Float.compare(fArr[0], f) != 0) {
                        fArr[0] = f;
                        // For example, 0.45 with a total of 200 gives 90.
                        int unit = (int) (f * ((float) ((Integer) extra).intValue()));
                        // With a total of at least 10, the result never drops below 10, so 0.03 ×
                        // 200 = 6 shows as 10. Totals under 10 are left unchanged.
                        if (((Integer) extra).intValue() >= 10) {
                            unit = Math.max(unit, 10);
                        }
                        mainFragment.batteryCard.percentText.setText(UnitFormatter.formatPercent2(unit, true));
                    }
                }
                break;
        }
    }
}
