/*
 * Swaps two views at one end of an animation. When isVisibleStart is true, the start shows
 * firstView and hides secondView at alpha 0. When it is false, the end hides firstView and shows
 * secondView at full alpha. Each flag value acts at only one end, so the other end does nothing.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeVisibilityListener extends AnimatorListenerAdapter {
   public final View firstView;
   public final boolean isVisibleStart;
   public final View secondView;

   public FadeVisibilityListener(boolean isVisibleStart, View firstView, View secondView) {
      this.isVisibleStart = isVisibleStart;
      this.firstView = firstView;
      this.secondView = secondView;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // With isVisibleStart false, both views stay as they were until the animation ends.
      if (!this.isVisibleStart) {
         this.firstView.setVisibility(4);
         this.secondView.setAlpha(1.0F);
         this.secondView.setVisibility(0);
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      if (this.isVisibleStart) {
         this.firstView.setVisibility(0);
         this.secondView.setAlpha(0.0F);
         this.secondView.setVisibility(4);
      }

   }
}
