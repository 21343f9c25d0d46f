package app.ui.animation;

// Material's ExpandableBehavior pre-draw listener (over the behavior's private state, merged in by R8); the served behavior has its own, so it is kept as it was:
/*
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableChild;

public final class ExpandableLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final ExpandableBehavior behavior;
   public final View dependency;
   public final int expandedComponentIdHint;
   public final ExpandableChild fab;

   public ExpandableLayoutPreDrawListener(ExpandableBehavior behavior, View dependency, int expandedComponentIdHint, ExpandableChild fab) {
      super();
      this.behavior = behavior;
      this.dependency = dependency;
      this.expandedComponentIdHint = expandedComponentIdHint;
      this.fab = fab;
   }

*/
   /**
    * Removes itself first, so it runs for just one pre-draw.
    */
/*
   @Override
   public final boolean onPreDraw() {
      View dependency = this.dependency;
      dependency.getViewTreeObserver().removeOnPreDrawListener(this);
      ExpandableBehavior behavior = this.behavior;
      // Acts only when the behavior's stored value still equals the hint captured at creation.
      if (behavior.class_ == this.expandedComponentIdHint) {
         ExpandableChild fab = this.fab;
         behavior.class_((View)fab, dependency, ((FloatingActionButton)fab).this_.throws_, false);
      }

      // Returning false cancels this frame's draw, so the next frame draws the new state.
      return false;
   }
}
*/
