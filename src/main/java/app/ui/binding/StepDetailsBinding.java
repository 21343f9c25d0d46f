/*
 * Fills a step-details row from one ChartStepData: a date-range title, the item's sum label and
 * goal title, an icon from the item's stepGoal resource, and a goal icon chosen by whether
 * goalValue reached 100. The views come from mapBindings, with tag-indexed slots first and
 * id-indexed ones after, and the constructor ends with invalidateAll so the first pass binds
 * everything. executeBindings takes and clears dirtyFlags under the lock, derives extra bits from
 * the item, and resolves drawables only when those bits are set. No observable is registered and
 * setVariable accepts no id, so a new item shows only after bit 0 or 1 is set again.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import resources.DrawableResolver;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;
import chart.data.ChartStepData;

/**
 * Binds one ChartStepData into an icon, three texts and a goal icon. Pending work is kept as bits in
 * dirtyFlags: bits 0-1 for the item, bits 3 and 5 to request the two icons.
 */
public final class StepDetailsBinding extends StepDetailsBinding2 {
   /**
    * Maps view ids to binding slots 6 to 17 so that mapBindings can place views that carry an id
    * but no binding tag; slots 0 to 5 come from the layout's binding tags.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * The constructor's invalidateAll() call overwrites this with 2, so the first pass sees only bit 1.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdIndex.put(2131362007, 6);
      viewIdIndex.put(2131363551, 7);
      viewIdIndex.put(2131363285, 8);
      viewIdIndex.put(2131363272, 9);
      viewIdIndex.put(2131363245, 10);
      viewIdIndex.put(2131363439, 11);
      viewIdIndex.put(2131363251, 12);
      viewIdIndex.put(2131362149, 13);
      viewIdIndex.put(2131363269, 14);
      viewIdIndex.put(2131362148, 15);
      viewIdIndex.put(2131363249, 16);
      viewIdIndex.put(2131363274, 17);
   }

   public StepDetailsBinding(View view) {
      // 18 is the size of the slot array, one more than the highest slot index, 17, used in
      // viewIdIndex.
      this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 18, null, viewIdIndex));
   }

   private StepDetailsBinding(View view, Object[] bindings) {
      // Slot 0 is the root coordinator, and slots 1 to 5 are the views that executeBindings
      // writes, cast to the superclass parameter types.
      super(null, view, (StepDailyAndDetailsChartsView) bindings[15], (StepDailyAndDetailsChartsView) bindings[13],
            (CoordinatorLayout) bindings[0], (LinearLayoutCompat) bindings[10], (AppCompatImageView) bindings[1],
            (MaterialButton) bindings[12], (MaterialTextView) bindings[2], (HorizontalScrollView) bindings[14],
            (RecyclerView) bindings[17], (MaterialTextView) bindings[3], (AppCompatImageView) bindings[4],
            (MaterialTextView) bindings[5]);
      // The tag is cleared only on the root and on the five views that executeBindings writes.
      this.coordinator.setTag(null);
      this.icon.setTag(null);
      this.titleText.setTag(null);
      this.emptyText.setTag(null);
      this.infoIcon.setTag(null);
      this.summaryText.setTag(null);
      // Attaches this binding to the root so that the binding can later be found from the view.
      this.setRootTag(view);
      // Runs last, after the tags are cleared and the root is set, so the requested rebind works
      // on complete views.
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit counts as pending, including the derived ones.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Only bit 1 is set; executeBindings derives bits 3 and 5 from it, so they need not be
         // set here.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are watched, so change events never mark this binding dirty.
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         // Read and cleared in one locked step, so an invalidateAll racing this pass is either
         // seen now or left for the next pass, never lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // The item is the step data that the screen's observer sets as viewModel (bit 0).
      ChartStepData item = this.viewModel;
      // bits 0 and 1 cover the bound item; the higher bits select which icons get resolved
      long itemChanged = flags & 3L;
      boolean goalReached = false;
      Drawable iconDrawable = null;
      String title;
      CharSequence subtitle;
      CharSequence summary;
      boolean hasItem;
      if (itemChanged != 0L) {
         if (item != null) {
            // the day's dates, its total and its share of the goal, as the day rows show them
            title = app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) item.period).timeStart, ((watchface.PeriodModel) item.period).timeEnd);
            subtitle = item.sumLabel;
            summary = item.goalTitle;
         } else {
            title = null;
            subtitle = null;
            summary = null;
         }
         hasItem = item != null;
         if (itemChanged != 0L) {
            // With an item, 40 sets bits 3 and 5 so both icons get resolved; without one, 20 sets
            // bits 2 and 4, which nothing below reads, so both icons stay null. For example,
            // invalidateAll's 2 becomes 42 or 22.
            flags |= hasItem ? 40L : 20L;
         }
      } else {
         hasItem = false;
         title = null;
         subtitle = null;
         summary = null;
      }
      Drawable itemIcon;
      if ((flags & 8L) != 0L) {
         // Takes the drawable whose resource id is stored in stepGoal, resolved against the root's
         // context.
         int iconRes = item != null ? item.stepGoal : 0;
         itemIcon = DrawableResolver.getDrawable(getRoot().getContext(), iconRes);
      } else {
         itemIcon = null;
      }
      long goalChanged = flags & 0x20L;
      Drawable goalIcon;
      if (goalChanged != 0L) {
         if (item != null) {
            // A goal value of 100 or more counts as reached: 100 gives true, 99 gives false.
            goalReached = item.goalValue >= 100;
         }
         if (goalChanged != 0L) {
            // Bits 6 and 7 record the choice but are not read again in this pass.
            flags |= goalReached ? 128L : 64L;
         }
         goalIcon = DrawableResolver.getDrawable(infoIcon.getContext(), goalReached ? 2131231148 : 2131231149);
      } else {
         goalIcon = null;
      }
      // Equal to itemChanged, since no bit added above touches bits 0 or 1.
      long bindChanged = flags & 3L;
      Drawable infoDrawable;
      if (bindChanged != 0L) {
         // Without an item both icons are cleared, so views bound to an earlier item lose its
         // pictures.
         if (!hasItem) {
            itemIcon = null;
         }
         infoDrawable = hasItem ? goalIcon : null;
         iconDrawable = itemIcon;
      } else {
         infoDrawable = null;
      }
      // Views are written only when bit 0 or 1 was set; a pass with only bit 3 or 5 set resolves
      // drawables but writes nothing.
      if (bindChanged != 0L) {
         this.icon.setImageDrawable(iconDrawable);
         TextViewBindingAdapter.setText(this.titleText, title);
         TextViewBindingAdapter.setText(this.emptyText, subtitle);
         this.infoIcon.setImageDrawable(infoDrawable);
         TextViewBindingAdapter.setText(this.summaryText, summary);
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; the item reaches this binding through the viewModel field
        // instead.
        return false;
    }
}
