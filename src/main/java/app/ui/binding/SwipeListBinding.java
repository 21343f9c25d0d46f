/*
 * Binds a swipe-refresh list screen: the RecyclerView is shown only when the view model's
 * firmwareMatch LiveData holds true, and a nested empty-state stub has its own pending bindings
 * run. The constructor maps 22 slots, wires the stub, clears tags and calls invalidateAll, which
 * sets the 8 flag and requests a rebind. executeBindings registers slot 0 on firmwareMatch,
 * derives a visibility from its current value and applies it. Each later LiveData change comes
 * back through onFieldChange as the 1 flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel3;

public final class SwipeListBinding extends SwipeListBaseBinding {
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * The constructor's invalidateAll() call overwrites this with 8, which marks a full rebind.
    */
   public long dirtyFlags = -1L;
   /** The layout's viewModel variable, read by executeBindings. */
   public WatchFaceViewModel3 viewModel;

   static {
      // IDs map to slots 3 to 21; slots 0 to 2, read as the swipe layout, content layout and list,
      // are not in this table.
      viewIdIndex.put(2131363228, 3);
      viewIdIndex.put(2131363795, 4);
      viewIdIndex.put(2131363796, 5);
      viewIdIndex.put(2131363785, 6);
      viewIdIndex.put(2131363787, 7);
      viewIdIndex.put(2131363792, 8);
      viewIdIndex.put(2131363791, 9);
      viewIdIndex.put(2131363789, 10);
      viewIdIndex.put(2131363794, 11);
      viewIdIndex.put(2131363793, 12);
      viewIdIndex.put(2131363788, 13);
      viewIdIndex.put(2131363786, 14);
      viewIdIndex.put(2131363802, 15);
      viewIdIndex.put(2131363797, 16);
      viewIdIndex.put(2131363800, 17);
      viewIdIndex.put(2131363799, 18);
      viewIdIndex.put(2131363798, 19);
      viewIdIndex.put(2131363801, 20);
      viewIdIndex.put(2131362336, 21);
   }

   public SwipeListBinding(View view) {
      // The 22-slot array covers slots 0 to 21; slot 21 is the ViewStub wrapped below.
      this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 22, null, viewIdIndex));
   }

   private SwipeListBinding(View view, Object[] bindings) {
      super(null, view, new androidx.databinding.ViewStubProxy((ViewStub) bindings[21]), (View) bindings[3],
            (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0], (ConstraintLayout) bindings[1],
            (MaterialTextView) bindings[6], (MaterialButton) bindings[14], (MaterialButton) bindings[7],
            (MaterialButton) bindings[13], (MaterialButton) bindings[10], (MaterialButton) bindings[9],
            (MaterialButton) bindings[12], (MaterialButton) bindings[11], (MaterialCardView) bindings[4],
            (AppCompatImageView) bindings[5], (LinearLayoutCompat) bindings[16], (AppCompatImageView) bindings[19],
            (LinearProgressIndicator) bindings[18], (MaterialTextView) bindings[17], (MaterialTextView) bindings[20],
            (MaterialButton) bindings[15]);
      // The proxy must know its containing binding before the stub inflates; executeBindings later
      // reaches the inflated binding through it.
      this.emptyStub.setContainingBinding(this);
      // Only the three views from slots 0 to 2 have their tags cleared; setRootTag records this
      // binding on the root.
      this.recyclerView.setTag(null);
      this.swipeRefresh.setTag(null);
      this.contentLayout.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId == 0) {
         // Local field 0 is the slot executeBindings registers for firmwareMatch.
         return this._onChangeViewModelFirmwareMatch((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      return false;
   }

   private boolean _onChangeViewModelFirmwareMatch(androidx.lifecycle.MutableLiveData firmwareMatch, int fieldId) {
      // LiveData changes arrive with fieldId 0; OR-ing in 1 keeps a pending 8, so a change before
      // the first pass does not drop the full rebind.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      WatchFaceViewModel3 viewModel = this.viewModel;
      // 0xd covers flags 1, 4 and 8, so both the first full pass and each firmwareMatch change
      // re-register the LiveData and recompute visibility.
      long matchChanged = flags & 0xdL;
      Boolean match = null;
      int visibility = 0;
      boolean hasMatch;
      if (matchChanged != 0L) {
         androidx.lifecycle.MutableLiveData firmwareMatch;
         if (viewModel != null) {
            firmwareMatch = viewModel.firmwareMatch;
         } else {
            firmwareMatch = null;
         }
         // Re-registered each pass with the current LiveData, or with null when there is no view
         // model.
         this.updateLiveDataRegistration(0, firmwareMatch);
         if (firmwareMatch != null) {
            match = (Boolean) firmwareMatch.getValue();
         }
         hasMatch = match != null;
         if (matchChanged != 0L) {
            flags |= hasMatch ? 32L : 16L;
         }
      } else {
         hasMatch = false;
      }
      long visibilityChanged = flags & 0xdL;
      if (visibilityChanged != 0L) {
         boolean matched;
         if (hasMatch) {
            // Unboxed only after hasMatch confirmed a non-null value; a null value or an absent
            // LiveData counts as false.
            matched = match;
         } else {
            matched = false;
         }
         if (visibilityChanged != 0L) {
            flags |= matched ? 128L : 64L;
         }
         // the list is hidden unless the firmware matches
         if (!matched) {
            // 8 is View.GONE and the initial 0 is View.VISIBLE. Example: a value of TRUE keeps 0
            // and shows the list; FALSE or null gives 8.
            visibility = 8;
         }
      }
      if ((flags & 0xdL) != 0L) {
         this.recyclerView.setVisibility(visibility);
      }
      // getBinding is null until the stub inflates a layout that has a binding; after that, its
      // pending bindings run at the end of every pass of this binding.
      androidx.databinding.ViewDataBinding stubBinding = this.emptyStub.getBinding();
      if (stubBinding != null) {
         stubBinding.executePendingBindings();
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; viewModel is not accepted through setVariable.
        return false;
    }
}
