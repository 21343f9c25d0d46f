/*
 * Binds one ChartWorkoutData, held in workoutData, to the workout detail screen. It sets titles
 * and values as text, shows or hides the optional calorie, distance, step and elapsed rows, and
 * sets an image looked up from data.calorieCount. The public constructor finds the views under a
 * root with mapBindings and VIEW_ID_TO_INDEX; the private one hands them to the superclass, clears
 * their tags, marks the root and calls invalidateAll. executeBindings then snapshots and clears
 * the dirty flags under the object lock, works out every value, and writes the views only when
 * either bit of mask 3 is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutHeartRateZoneView;
import resources.DrawableResolver;

public final class WorkoutDetailBinding extends databinding.WorkoutDetailsBinding {
   /**
    * This is the one view this class declares itself, taken from slot 15; the other bound views
    * are superclass fields.
    */
   public final MaterialTextView labelText;
   /**
    * Starts as -1 (every bit set), so hasPendingBindings reports pending work before the first bind. executeBindings
    * then clears it to 0.
    */
   public long dirtyFlags = -1L;
   /**
    * Places the views with these ids at slots 17 to 35 of the 36-slot array that mapBindings
    * returns.
    */
   public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

   static {
      VIEW_ID_TO_INDEX.put(2131362007, 17);
      VIEW_ID_TO_INDEX.put(2131363551, 18);
      VIEW_ID_TO_INDEX.put(2131363285, 19);
      VIEW_ID_TO_INDEX.put(2131363272, 20);
      VIEW_ID_TO_INDEX.put(2131363245, 21);
      VIEW_ID_TO_INDEX.put(2131363248, 22);
      VIEW_ID_TO_INDEX.put(2131363266, 23);
      VIEW_ID_TO_INDEX.put(2131363251, 24);
      VIEW_ID_TO_INDEX.put(2131362149, 25);
      VIEW_ID_TO_INDEX.put(2131363269, 26);
      VIEW_ID_TO_INDEX.put(2131362148, 27);
      VIEW_ID_TO_INDEX.put(2131363249, 28);
      VIEW_ID_TO_INDEX.put(2131362287, 29);
      VIEW_ID_TO_INDEX.put(2131363902, 30);
      VIEW_ID_TO_INDEX.put(2131363252, 31);
      VIEW_ID_TO_INDEX.put(2131363231, 32);
      VIEW_ID_TO_INDEX.put(2131363255, 33);
      VIEW_ID_TO_INDEX.put(2131363901, 34);
      VIEW_ID_TO_INDEX.put(2131363274, 35);
   }

   public WorkoutDetailBinding(View root) {
      // Collects the layout's views under root into a 36-slot array. The ids in VIEW_ID_TO_INDEX
      // fix slots 17 to 35; the lower slots hold the views whose tags are cleared below.
      this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 36, null, VIEW_ID_TO_INDEX));
   }

   private WorkoutDetailBinding(View root, Object[] views) {
      // The casts follow the slot map: slot 27 is the charts view passed first and slot 0 is the
      // coordinator layout. Moving a view to another slot means changing its cast here too.
      super(null, root, (WorkoutDailyAndDetailsChartsView)views[27], (WorkoutDailyAndDetailsChartsView)views[25], (CoordinatorLayout)views[0], (MaterialTextView)views[13], (AppCompatImageView)views[6], (MaterialTextView)views[7], (AppCompatImageView)views[10], (MaterialTextView)views[11], (LinearLayoutCompat)views[21], (AppCompatImageView)views[4], (MaterialTextView)views[5], (AppCompatImageView)views[1], (MaterialButton)views[24], (MaterialTextView)views[12], (MaterialTextView)views[16], (MaterialTextView)views[14], (AppCompatImageView)views[8], (MaterialTextView)views[9], (MaterialTextView)views[3], (MaterialTextView)views[2], (HorizontalScrollView)views[26], (RecyclerView)views[35], (WorkoutHeartRateZoneView)views[34], (LinearLayoutCompat)views[30]);
      AppBarLayout appBarLayout = (AppBarLayout)views[17];
      MaterialDivider divider = (MaterialDivider)views[29];
      AppCompatImageView firstImage = (AppCompatImageView)views[32];
      AppCompatImageView secondImage = (AppCompatImageView)views[22];
      AppCompatImageView thirdImage = (AppCompatImageView)views[28];
      AppCompatImageView fourthImage = (AppCompatImageView)views[31];
      AppCompatImageView fifthImage = (AppCompatImageView)views[33];
      AppCompatImageView sixthImage = (AppCompatImageView)views[23];
      MaterialCardView card = (MaterialCardView)views[19];
      MaterialToolbar toolbar = (MaterialToolbar)views[18];
      RelativeLayout relativeLayout = (RelativeLayout)views[20];
      // Once mapping is done, tags on the bound views are reset to null, and setRootTag ties this
      // binding to root so it can be found from that view.
      this.coordinatorLayout.setTag((Object)null);
      this.labelText = (MaterialTextView)views[15];
      this.labelText.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.firstOptionalIcon.setTag((Object)null);
      this.firstOptionalText.setTag((Object)null);
      this.secondOptionalIcon.setTag((Object)null);
      this.secondOptionalText.setTag((Object)null);
      this.titleRowIcon.setTag((Object)null);
      this.titleRowText.setTag((Object)null);
      this.iconImage.setTag((Object)null);
      this.firstValueText.setTag((Object)null);
      this.secondValueText.setTag((Object)null);
      this.thirdValueText.setTag((Object)null);
      this.thirdOptionalIcon.setTag((Object)null);
      this.thirdOptionalText.setTag((Object)null);
      this.fourthValueText.setTag((Object)null);
      this.captionText.setTag((Object)null);
      this.setRootTag(root);
      // Called last, after every field is assigned. It leaves the flags at 2 and schedules the
      // first pass, so the views are filled without any caller asking.
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Read under the same lock that invalidateAll and executeBindings use to write dirtyFlags.
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 is the full-refresh bit. executeBindings rebinds data when either bit of mask 3 is set,
         // and rewrites the label only on bit 2.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so this returns false for every change and never sets
      // flags.
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         // Snapshot and clear happen together under the lock, so an invalidateAll after this point
         // is kept for the next pass.
         this.dirtyFlags = 0L;
      }

      ChartWorkoutData data = this.workoutData;
      long dataFlags = flags & 3L;
      CharSequence firstOptionalValue;
      CharSequence secondOptionalValue;
      String thirdValue;
      String firstValue;
      String title;
      String secondValue;
      boolean hasData;
      int firstOptionalVisibility;
      int titleVisibility;
      int thirdOptionalVisibility;
      int secondOptionalVisibility;
      String caption;
      String fourthValue;
      String thirdOptionalValue;
      // Values are read only when a bit of mask 3 is set. With flags 0 the else branch runs, and
      // its defaults are never written because bindData is then false.
      if(dataFlags != 0L) {
         if(data != null) {
            firstOptionalValue = data.calorieTitle;
            thirdOptionalValue = data.stepTitle;
            secondOptionalValue = data.distanceTitle;
            thirdValue = data.dateTitle;
            // The chart view needs the period as its model; the title is then that period's dates.
            caption = data.period instanceof watchface.PeriodModel
                ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) data.period).timeStart, ((watchface.PeriodModel) data.period).timeEnd)
                : (String) data.period;
            fourthValue = data.unitLabel;
            firstValue = data.heartRateTitle;
            title = data.elapsedTitle;
            secondValue = data.pulseTitle;
         } else {
            // Without data every value is null, so the checks below hide the three optional rows
            // and the elapsed row, and the texts are cleared.
            secondOptionalValue = null;
            thirdValue = null;
            caption = null;
            fourthValue = null;
            firstValue = null;
            title = null;
            secondValue = null;
            firstOptionalValue = null;
            thirdOptionalValue = null;
         }

         // Bit 8 records that data is present and bit 4 that it is not; bit 8 is what lets the
         // icon step below read calorieCount.
         hasData = data != null;
         if(dataFlags != 0L) {
            if(hasData) {
               flags |= 8L;
            } else {
               flags |= 4L;
            }
         }

         // Each null check sets one bit of a pair (16/32, 64/128, 4096/8192, 1024/2048), with the
         // higher bit meaning present; the visibilities below are taken from the booleans
         // themselves.
         boolean hasFirstOptional = firstOptionalValue != null;
         boolean hasThirdOptional = thirdOptionalValue != null;
         boolean hasSecondOptional = secondOptionalValue != null;
         boolean hasTitle = title != null;
         if((flags & 3L) != 0L) {
            flags |= hasFirstOptional ? 32L : 16L;
         }

         if((flags & 3L) != 0L) {
            flags |= hasThirdOptional ? 128L : 64L;
         }

         if((flags & 3L) != 0L) {
            flags |= hasSecondOptional ? 8192L : 4096L;
         }

         if((flags & 3L) != 0L) {
            flags |= hasTitle ? 2048L : 1024L;
         }

         // 0 is View.VISIBLE, 8 is View.GONE
         firstOptionalVisibility = hasFirstOptional ? 0 : 8;
         titleVisibility = hasTitle ? 0 : 8;
         // Example: a stepTitle of "3200" gives 0 and shows thirdOptionalIcon and
         // thirdOptionalText, while a null stepTitle gives 8 and removes both from the layout.
         thirdOptionalVisibility = hasThirdOptional ? 0 : 8;
         secondOptionalVisibility = hasSecondOptional ? 0 : 8;
      } else {
         // These are defaults for a pass with no dirty bits; they are not applied, since bindData
         // is false in that case.
         titleVisibility = 0;
         secondOptionalValue = null;
         thirdValue = null;
         caption = null;
         fourthValue = null;
         firstOptionalVisibility = 0;
         firstValue = null;
         title = null;
         secondValue = null;
         thirdOptionalVisibility = 0;
         secondOptionalVisibility = 0;
         firstOptionalValue = null;
         thirdOptionalValue = null;
         hasData = false;
      }

      int iconRes;
      boolean hasIcon;
      // calorieCount is read only when data is present (bit 8). It is used as a drawable resource
      // id, and 0 means no image.
      if((flags & 8L) != 0L) {
         if(data != null) {
            iconRes = data.calorieCount;
         } else {
            iconRes = 0;
         }

         hasIcon = iconRes != 0;
      } else {
         iconRes = 0;
         hasIcon = false;
      }

      long iconFlags = flags & 3L;
      if(iconFlags != 0L) {
         // Example: data with calorieCount 0 leaves hasIcon false and sets bit 0x100 rather than
         // 0x200, so the image is cleared. A non-zero count sets bit 0x200, which leads to the
         // lookup below.
         if(!hasData) {
            hasIcon = false;
         }

         if(iconFlags != 0L) {
            if(hasIcon) {
               flags |= 0x200L;
            } else {
               flags |= 0x100L;
            }
         }
      } else {
         hasIcon = false;
      }

      Drawable drawable;
      if((flags & 0x200L) != 0L) {
         int resId = data != null ? data.calorieCount : iconRes;
         // The drawable is resolved through DrawableResolver with the root view's context, once in
         // each pass where bit 0x200 is set.
         drawable = DrawableResolver.getDrawable(getRoot().getContext(), resId);
      } else {
         drawable = null;
      }

      boolean bindData = (flags & 3L) != 0L;
      // A null drawable is what clears the image when there is no data, a zero count or no dirty
      // bits.
      if(!bindData || !hasIcon) {
         drawable = null;
      }

      // Bit 2 comes from invalidateAll. The label is the string resource with ':' appended, looked
      // up from labelText's own resources.
      if((flags & 2L) != 0L) {
         ChartUtils.setTextIfChanged(this.labelText, this.labelText.getResources().getString(2132017472) + ":");
      }

      if(bindData) {
         // title (elapsedTitle) feeds both titleText and titleRowText. Only the row's icon and
         // text follow titleVisibility; titleText's visibility is not changed here.
         ChartUtils.setTextIfChanged(this.titleText, title);
         // Each optional row's icon and text take the same visibility value, so they appear and
         // disappear together.
         this.firstOptionalIcon.setVisibility(firstOptionalVisibility);
         ChartUtils.setTextIfChanged(this.firstOptionalText, firstOptionalValue);
         this.firstOptionalText.setVisibility(firstOptionalVisibility);
         this.secondOptionalIcon.setVisibility(secondOptionalVisibility);
         ChartUtils.setTextIfChanged(this.secondOptionalText, secondOptionalValue);
         this.secondOptionalText.setVisibility(secondOptionalVisibility);
         this.titleRowIcon.setVisibility(titleVisibility);
         ChartUtils.setTextIfChanged(this.titleRowText, title);
         this.titleRowText.setVisibility(titleVisibility);
         this.iconImage.setImageDrawable(drawable);
         ChartUtils.setTextIfChanged(this.firstValueText, firstValue);
         ChartUtils.setTextIfChanged(this.secondValueText, secondValue);
         ChartUtils.setTextIfChanged(this.thirdValueText, thirdValue);
         this.thirdOptionalIcon.setVisibility(thirdOptionalVisibility);
         ChartUtils.setTextIfChanged(this.thirdOptionalText, thirdOptionalValue);
         this.thirdOptionalText.setVisibility(thirdOptionalVisibility);
         ChartUtils.setTextIfChanged(this.fourthValueText, fourthValue);
         ChartUtils.setTextIfChanged(this.captionText, caption);
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so workoutData has to be assigned as a field. The views
        // change only on a pass with a bit of mask 3 set, which within this class only
        // invalidateAll provides.
        return false;
    }
}
