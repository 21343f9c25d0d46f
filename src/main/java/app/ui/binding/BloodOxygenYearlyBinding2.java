/*
 * Fills a yearly blood-oxygen card's caption and its minimum, average and maximum titles from the
 * ChartBloodOxygenData in the data field. invalidateAll sets the dirty flags and requests a
 * rebind. executeBindings then takes and clears those flags under the object lock and writes the
 * four texts when either bit of mask 3 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenYearlyChartsView;

public final class BloodOxygenYearlyBinding2 extends BloodOxygenYearlyBinding {
   /**
    * Starts at 0, so hasPendingBindings reports nothing pending until invalidateAll sets bit 2.
    */
   public long dirtyFlags;
   /**
    * Keys are view ids and values are bound-view slots, 5 to 12 here; the static block below fills
    * it once when the class loads.
    */
   public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

   @Override
   public final boolean hasPendingBindings() {
      // Any non-zero value counts as pending; the lock pairs with the writes in invalidateAll and
      // executeBindings.
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // The flags are replaced rather than combined. 2 falls inside the mask 3 that
         // executeBindings tests, so the next pass rewrites every text.
         this.dirtyFlags = 2L;
      }

      // The flags are already set when the rebind is requested, so the scheduled executeBindings
      // pass sees them.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so a field change never marks this binding dirty.
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Reading and clearing happen in one locked step, so an invalidateAll that lands after
         // this point leaves fresh flags for the next pass and is not lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ChartBloodOxygenData detail = this.data;
      // Example: after invalidateAll, flags is 2 and 2 & 3 = 2, so the texts are written; with
      // flags 0 nothing below touches the views.
      long dataFlags = flags & 3L;
      String caption;
      CharSequence minTitle;
      CharSequence avgTitle;
      CharSequence maxTitle;
      // With dirty flags but null data, all four values stay null and the views are cleared rather
      // than left showing the previous record. A null period fails the instanceof test, and
      // (String) null stays null, so the caption is cleared too.
      if(dataFlags != 0L && detail != null) {
         // The chart view needs the period as its model; the caption is then that period's dates.
         caption = detail.period instanceof watchface.PeriodModel
            ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) detail.period).timeStart, ((watchface.PeriodModel) detail.period).timeEnd)
            : (String)detail.period;
         minTitle = detail.minTitle;
         avgTitle = detail.avgTitle;
         maxTitle = detail.maxTitle;
      } else {
         caption = null;
         minTitle = null;
         avgTitle = null;
         maxTitle = null;
      }

      if(dataFlags != 0L) {
         // Texts change only in this branch. Within this class only invalidateAll makes the flags
         // non-zero, so a new data value reaches the views on a pass that follows invalidateAll.
         ChartUtils.setTextIfChanged(this.avgTitleText, avgTitle);
         ChartUtils.setTextIfChanged(this.maxTitleText, maxTitle);
         ChartUtils.setTextIfChanged(this.minTitleText, minTitle);
         ChartUtils.setTextIfChanged(this.captionText, caption);
      }
   }

   public BloodOxygenYearlyBinding2(DataBindingComponent bindingComponent, View root, BloodOxygenYearlyChartsView chartsView, MaterialTextView avgTitleText, MaterialTextView maxTitleText, MaterialTextView minTitleText, MaterialTextView captionText, MaterialCardView card) {
      // The views go to the superclass constructor in the order they arrive; this class declares
      // no view fields of its own.
      super(bindingComponent, root, chartsView, avgTitleText, maxTitleText, minTitleText, captionText, card);
   }

   static {
      VIEW_ID_TO_INDEX.put(2131363286, 5);
      VIEW_ID_TO_INDEX.put(2131363245, 6);
      VIEW_ID_TO_INDEX.put(2131363248, 7);
      VIEW_ID_TO_INDEX.put(2131363252, 8);
      VIEW_ID_TO_INDEX.put(2131363255, 9);
      VIEW_ID_TO_INDEX.put(2131363231, 10);
      VIEW_ID_TO_INDEX.put(2131362148, 11);
      VIEW_ID_TO_INDEX.put(2131363249, 12);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since no variable is accepted through the generic setter;
        // data has to be assigned to its field instead.
        return false;
    }

    /** Public, for the adapter that sets the data field and asks for a rebind itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
