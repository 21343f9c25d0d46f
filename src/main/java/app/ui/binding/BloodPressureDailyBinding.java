/*
 * Fills the daily blood-pressure card's seven texts from the ChartBloodPressureData in the data
 * field: caption, unit, summary, range, average, maximum and minimum titles. invalidateAll sets
 * the dirty flags and requests a rebind. executeBindings snapshots and clears those flags under
 * the object lock, reads the data once, and writes every text when either bit of mask 3 is set.
 * The charts view, button and card are passed to the superclass, but nothing here binds them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDailyAndDetailsChartsView;

public final class BloodPressureDailyBinding extends BloodPressureDailyAndDetailsBinding {
   /**
    * Starts at 0, so hasPendingBindings reports nothing pending until invalidateAll sets bit 2.
    */
   public long dirtyFlags;
   /**
    * Maps view ids to bound-view slots 8 to 21; the static block fills it once when the class
    * loads.
    */
   public static final SparseIntArray VIEW_ID_TO_INDEX = new SparseIntArray();

   @Override
   public final boolean hasPendingBindings() {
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
         // 2 is inside the mask 3 that executeBindings tests, so the next pass rewrites all seven
         // texts. Earlier flags are overwritten, not combined.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable field is registered, so a field change never sets dirty flags here.
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Read and clear are one locked step, so an invalidateAll arriving after this point is
         // kept for the following pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ChartBloodPressureData detail = this.data;
      // Only the bits of mask 3 matter. Flags 2 from invalidateAll give 2 & 3 = 2 and a full
      // write; flags 0 give 0 and leave every view as it is.
      long dataFlags = flags & 3L;
      String minTitle;
      String caption;
      String maxTitle;
      String rangeTitle;
      String summaryTitle;
      String avgTitle;
      String unitLabel;
      // Both dirty flags and data are needed before any field is read. With flags set but data
      // null, every text becomes null and the views are cleared.
      if(dataFlags != 0L && detail != null) {
         minTitle = detail.minTitle;
         // chartTitle is cast, not converted: a String passes through and null stays null.
         caption = (String)detail.chartTitle;
         maxTitle = detail.maxTitle;
         rangeTitle = detail.rangeTitle;
         summaryTitle = detail.summaryTitle;
         avgTitle = detail.avgTitle;
         unitLabel = detail.unitLabel;
      } else {
         minTitle = null;
         caption = null;
         maxTitle = null;
         unitLabel = null;
         rangeTitle = null;
         summaryTitle = null;
         avgTitle = null;
      }

      // Texts change only in this branch. Within this class only invalidateAll makes the flags
      // non-zero, so new data reaches the views on a pass that follows invalidateAll.
      if(dataFlags != 0L) {
         ChartUtils.setTextIfChanged(this.unitLabelText, unitLabel);
         ChartUtils.setTextIfChanged(this.summaryTitleText, summaryTitle);
         ChartUtils.setTextIfChanged(this.rangeTitleText, rangeTitle);
         ChartUtils.setTextIfChanged(this.avgTitleText, avgTitle);
         ChartUtils.setTextIfChanged(this.maxTitleText, maxTitle);
         ChartUtils.setTextIfChanged(this.minTitleText, minTitle);
         ChartUtils.setTextIfChanged(this.captionText, caption);
      }
   }

   public BloodPressureDailyBinding(DataBindingComponent bindingComponent, View root, BloodPressureDailyAndDetailsChartsView chartsView, MaterialButton button, MaterialTextView unitLabelText, MaterialTextView summaryTitleText, MaterialTextView rangeTitleText, MaterialTextView avgTitleText, MaterialTextView maxTitleText, MaterialTextView minTitleText, MaterialTextView captionText, MaterialCardView card) {
      // The views are passed to the superclass constructor in the same order they arrive.
      super(bindingComponent, root, chartsView, button, unitLabelText, summaryTitleText, rangeTitleText, avgTitleText, maxTitleText, minTitleText, captionText, card);
   }

   static {
      VIEW_ID_TO_INDEX.put(2131363286, 8);
      VIEW_ID_TO_INDEX.put(2131363245, 9);
      VIEW_ID_TO_INDEX.put(2131363248, 10);
      VIEW_ID_TO_INDEX.put(2131363265, 11);
      VIEW_ID_TO_INDEX.put(2131363242, 12);
      VIEW_ID_TO_INDEX.put(2131363261, 13);
      VIEW_ID_TO_INDEX.put(2131363238, 14);
      VIEW_ID_TO_INDEX.put(2131363263, 15);
      VIEW_ID_TO_INDEX.put(2131363240, 16);
      VIEW_ID_TO_INDEX.put(2131363259, 17);
      VIEW_ID_TO_INDEX.put(2131363236, 18);
      VIEW_ID_TO_INDEX.put(2131363233, 19);
      VIEW_ID_TO_INDEX.put(2131362148, 20);
      VIEW_ID_TO_INDEX.put(2131363249, 21);
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so data is not set through the generic setter.
        return false;
    }

    /** Public, for the adapter that sets the data field and asks for a rebind itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
