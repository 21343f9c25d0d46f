package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

// R8 merged these library types in (MotionLayout carousel); no registry class has these names
/*
import app.motion.CarouselState;
*/
import app.weather.ui.SwipeRefreshFragment;

// library type R8 merged in; not served under this name
/*
import playback.AnimationRunner;
*/

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
// Material internal class under its R8 name; not in the served jar
/*
import com.google.android.material.textfield.cOm2_2;
*/
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import hu.selronia.quatedex.db.WeatherEntry;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

// library types R8 merged in; not served under these names
/*
import transition.AnimationHost;

import translation.ViewTranslator;
*/

/**
 * Animator listener whose reaction to each animation event depends on the type code
 * it was created with and is applied to the given target.
 */
public final class AnimatorDispatchListener extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;

    /**
     * The type code picks the reaction to each event, and target must be of the class that code
     * casts to, or the event throws ClassCastException. Codes with no case for an event fall back
     * to the adapter's empty method.
     */
    public AnimatorDispatchListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.type) {
// Library cases R8 merged in (appcompat action bar, transition host): their obfuscated members are not in the served jars
/*
            case 3: {
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                layout.h = null;
                layout.new_ = false;
                break;
            }

            case 10: {
                // A cancelled animator also reports end afterwards, so the host sees
                // cancelAnimation followed by endAnimation.
                AnimationHost host = (AnimationHost) this.target;
                host.cancelAnimation();
                break;
            }
*/

            default: {
                super.onAnimationCancel(animation);
                break;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.type) {
// Library cases R8 merged in (animator listener set, Material transformation behaviour); obfuscated members
/*
            case 0: {
                AnimatorListenerSet set = (AnimatorListenerSet) this.target;
                // Iterates a copy, so callbacks that add or remove entries in set.callbacks during
                // dispatch don't disturb this pass.
                for (final AnimatorCallback callback :
                    (List<AnimatorCallback>) new ArrayList<>(set.callbacks)
                ) {
                    callback.onAnimationEnd(set);
                }
                break;
            }

            case 1:
                ((ExpandableTransformationBehavior) this.target).const_ = null;
                break;

*/
            case 2: {
                SwipeRefreshFragment fragment = (SwipeRefreshFragment) this.target;
                // The binding can be null by the time the animation ends; then no view is shown.
                if (fragment.binding != null) {
                    fragment.binding.rowOne.setVisibility(View.VISIBLE);
                    fragment.binding.footer.setVisibility(View.VISIBLE);
                    fragment.binding.closeButton.setVisibility(View.VISIBLE);
                    // Each extra pair is shown only when its value is above zero; at zero or below
                    // the pair keeps its current visibility.
                    if (fragment.viewModel.weather.getValue() != null) {
                        if (((WeatherEntry) fragment.viewModel.weather.getValue()).humidity > 0) {
                            fragment.binding.trendIcon.setVisibility(View.VISIBLE);
                            fragment.binding.statusLabel.setVisibility(View.VISIBLE);
                        }
                        if (((WeatherEntry) fragment.viewModel.weather.getValue()).cloudsAll > 0) {
                            fragment.binding.statusIcon.setVisibility(View.VISIBLE);
                            fragment.binding.summaryUnit.setVisibility(View.VISIBLE);
                        }
                        if (((WeatherEntry) fragment.viewModel.weather.getValue()).rainValue > 0) {
                            fragment.binding.rowOneIcon.setVisibility(View.VISIBLE);
                            fragment.binding.rowOneValue.setVisibility(View.VISIBLE);
                        }
                        if (((WeatherEntry) fragment.viewModel.weather.getValue()).snowValue > 0) {
                            fragment.binding.rowTwoIcon.setVisibility(View.VISIBLE);
                            fragment.binding.rowOneNote.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }

// Library cases R8 merged in (action bar, playback runner, Material bottom/side sheet, text field, hide-on-scroll, transition host, view translator): obfuscated members not in the served jars
/*
            case 3: {
                // Same reset as on cancel. A cancelled animator also reports end, so this runs
                // twice and must stay repeatable.
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) this.target;
                layout.h = null;
                layout.new_ = false;
                break;
            }

            case 4:
                AnimationRunner runner = (AnimationRunner) this.target;

                runner.finish();
                // Detaches after finishing so a later run of the same animator doesn't call finish
                // again.
                animation.removeListener(this);

                break;

            case 5: {
                BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) this.target;
                behavior.b(BottomSheetBehavior.STATE_HIDDEN);
                Reference<?> reference = behavior.H;
                // The reference may be null or cleared; either way the layout request is skipped.
                if (reference != null && reference.get() != null) {
                    ((View) behavior.H.get()).requestLayout();
                }
                break;
            }

            case 6: {
                SideSheetBehavior<?> behavior = (SideSheetBehavior<?>) this.target;
                behavior.const_(SideSheetBehavior.STATE_HIDDEN);
                Reference<?> reference = behavior.a;
                if (reference != null && reference.get() != null) {
                    ((View) behavior.a.get()).requestLayout();
                }
                break;
            }

            case 7: {
                cOm2_2 text = (cOm2_2) this.target;
                text.transient_();
                text.implements_.start();
                break;
            }

            case 8:
                ((HideBottomViewOnScrollBehavior) this.target).try_ = null;
                break;

            case 9:
                ((HideViewOnScrollBehavior) this.target).try_ = null;
                break;

            case 10: {
                AnimationHost host = (AnimationHost) this.target;
                host.endAnimation();
                break;
            }

            case 11: {
                ViewTranslator translator = (ViewTranslator) this.target;
                // The view translation and the stored offset are both reset to zero so they agree
                // after the animation.
                translator.view.setTranslationY(0.0F);
                translator.setOffset(0.0F);
                break;
            }
*/

            default: {
                super.onAnimationEnd(animation);
                break;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.type) {
// Library case R8 merged in (MotionLayout carousel); its state type is not served under this name
/*
            case 12: {
                super.onAnimationRepeat(animation);
                CarouselState state = (CarouselState) this.target;
                // Wraps back to the first item: with three items, position 2 becomes 0. An empty
                // items array makes the modulo divide by zero and throw.
                state.position = (state.position + 1) % state.config.items.length;
                state.dirty = true;
                break;
            }
*/

            default: {
                super.onAnimationRepeat(animation);
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.type) {
// Library cases R8 merged in (animator listener set, transition host); not served under these names
/*
            case 0: {
                AnimatorListenerSet set = (AnimatorListenerSet) this.target;
                for (final AnimatorCallback callback :
                    (List<AnimatorCallback>) new ArrayList<>(set.callbacks)
                ) {
                    callback.onAnimationStart(set);
                }
                break;
            }

            case 10: {
                AnimationHost host = (AnimationHost) this.target;
                // Passes the animator itself, unlike case 0, which reports the set.
                host.startAnimation(animation);
                break;
            }
*/

            default: {
                super.onAnimationStart(animation);
                break;
            }
        }
    }
}
