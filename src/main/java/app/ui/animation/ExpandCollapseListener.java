package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// modes 1 and 2's library types (RecyclerView's fast scroller, Material's FAB state), kept with them below:
/*
import androidx.recyclerview.widget.cOm4_2;

import fab.FabAnimationState;
*/

/**
 * One listener class serves three targets, picked by the constructor. Each callback branches on
 * mode, and target is cast to match.
 */
public final class ExpandCollapseListener extends AnimatorListenerAdapter {
   // 0: plain view visibility, 1: scroller show/hide, 2: FAB animation state
   public final int mode;
   public boolean shouldShow;
   public final Object target;

   public ExpandCollapseListener(View view, boolean shouldShow) {
      super();
      this.mode = 0;
      this.shouldShow = shouldShow;
      this.target = view;
   }

   // the constructors of modes 2 and 1 (Material's FAB state, RecyclerView's fast scroller: library code merged in by R8), kept as they were:
   /*
   public ExpandCollapseListener(FabAnimationState state, boolean shouldShow) {
      super();
      this.mode = 2;
      this.target = state;
      this.shouldShow = shouldShow;
   }

   */
   /**
    * Starts with shouldShow false. In this mode the field only marks a cancel.
    */
   /*
   public ExpandCollapseListener(cOm4_2 scroller) {
      super();
      this.mode = 1;
      this.target = scroller;
      this.shouldShow = false;
   }
   */

   /**
    * Android calls onAnimationEnd after a cancel. Setting the flag makes that end skip the
    * scroller update once and clear itself.
    */
   @Override
   public void onAnimationCancel(Animator animator) {
      switch(this.mode) {
      case 1:
         this.shouldShow = true;
         break;
      default:
         super.onAnimationCancel(animator);
      }

   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      case 0:
         // Mode 0 hides at end only when shrinking. Showing happens at start instead.
         if (!this.shouldShow) {
            ((View)this.target).setVisibility(4);
         }
         break;
      // modes 1 and 2 are RecyclerView's fast scroller and Material's FAB state (library code merged in by R8), kept as they were:
      /*
      case 1:
         if (this.shouldShow) {
            this.shouldShow = false;
         } else {
            cOm4_2 scroller = (cOm4_2)this.target;
            // A final animated value of 0.0 resets public_ to 0. Any other value sets 2 and
            // redraws.
            if ((Float)scroller.native_.getAnimatedValue() == 0.0F) {
               scroller.public_ = 0;
               scroller.continue_(0);
            } else {
               scroller.public_ = 2;
               scroller.instanceof_.invalidate();
            }
         }
         break;
      default:
         // Clears the recorded animator so the FAB state no longer points at a finished animation.
         FabAnimationState state = (FabAnimationState)this.target;
         state.animState = 0;
         state.currentAnimator = null;
      */
      }

   }

   @Override
   public void onAnimationStart(Animator animator) {
      switch(this.mode) {
      case 0:
         if (this.shouldShow) {
            ((View)this.target).setVisibility(0);
         }
         break;
      // mode 2 is Material's FAB show/hide state (merged in by R8), kept as it was:
      /*
      case 2:
         FabAnimationState state = (FabAnimationState)this.target;
         boolean shouldShow = this.shouldShow;
         // Records the running animator at start so it can be found while the animation runs.
         state.view.throws_(0, shouldShow);
         state.animState = 2;
         state.currentAnimator = animator;
         break;
      */
      default:
         super.onAnimationStart(animator);
      }

   }
}
