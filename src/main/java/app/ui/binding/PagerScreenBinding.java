/*
 * Binds a pager screen's search field to the view model's searchQuery LiveData and runs the nested
 * header stub's binding. The constructor maps views into slots, wires the stub and calls
 * invalidateAll, which sets the 8 flag and requests a rebind. executeBindings then takes and
 * clears dirtyFlags under the lock, registers slot 0 on searchQuery, writes its value into the
 * field and attaches the text watcher. Later LiveData changes arrive through onFieldChange, which
 * sets the 1 flag so the next pass rewrites only the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4;
import app.ui4.TaskBridge;

public final class PagerScreenBinding extends WatchFacePagerBinding {
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * The callback is passed as the inverse-binding listener in setTextWatcher, so the adapter
    * notifies it when the field's text changes.
    */
   public final TaskBridge callback = new TaskBridge(this, 11);
   /**
    * Starts at -1 (all bits), but the constructor's invalidateAll() replaces it with 8 before any
    * pass runs.
    */
   public long dirtyFlags = -1L;

   static {
      // Views found by ID go to slots 2 through 7; slots 0 and 1 are not in this table, and the
      // constructor reads them as the container and the search field.
      viewIdIndex.put(2131362175, 2);
      viewIdIndex.put(2131362007, 3);
      viewIdIndex.put(2131363551, 4);
      viewIdIndex.put(2131363699, 5);
      viewIdIndex.put(2131363107, 6);
      viewIdIndex.put(2131361956, 7);
   }

   public PagerScreenBinding(View view) {
      // mapBindings fills an 8-slot array, one entry for each slot index 0 to 7 that the
      // constructor reads.
      this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 8, null, viewIdIndex));
   }

   private PagerScreenBinding(View view, Object[] bindings) {
      super(null, view, new androidx.databinding.ViewStubProxy((ViewStub) bindings[7]), (LinearLayoutCompat) bindings[0],
            (ViewPager2) bindings[6], (MaterialToolbar) bindings[4], (TextInputEditText) bindings[1],
            (TextInputLayout) bindings[5]);
      // The stub proxy needs its containing binding before the stub inflates, so that
      // executeBindings can reach the inflated header binding through stubHeader.getBinding().
      this.stubHeader.setContainingBinding(this);
      // Clearing the tags of the views this binding writes removes the layout's binding tags;
      // setRootTag then records this binding on the root view.
      this.container.setTag(null);
      this.searchField.setTag(null);
      this.setRootTag(view);
      // Called last, after every field is assigned, so the requested rebind never sees an
      // unassigned view.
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
         // Local field 0 is the slot executeBindings registers with updateLiveDataRegistration,
         // which here is the searchQuery LiveData.
         return this._onChangeViewModelSearchQuery((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      return false;
   }

   private boolean _onChangeViewModelSearchQuery(androidx.lifecycle.MutableLiveData searchQuery, int fieldId) {
      // LiveData changes arrive with fieldId 0; any other ID returns false and requests no rebind.
      if (fieldId == 0) {
         synchronized (this) {
            // OR-ing keeps any pending 8 flag, so a query change that lands before the first pass
            // still gets the watcher attached.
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
      WatchFaceViewModel4 viewModel = this.viewModel;
      // 0xd covers flags 1, 4 and 8. Example: after invalidateAll flags is 8, so this is nonzero
      // and the text is set; after a query change flags is 1, the text is set again, but the
      // watcher step below is skipped.
      long queryChanged = 0xdL & flags;
      String query;
      if (queryChanged != 0L) {
         androidx.lifecycle.MutableLiveData searchQuery;
         if (viewModel != null) {
            searchQuery = viewModel.searchQuery;
         } else {
            searchQuery = null;
         }
         // Slot 0 is re-registered every pass with the current searchQuery, or with null when
         // there is no view model. This matches localFieldId 0 in onFieldChange.
         this.updateLiveDataRegistration(0, searchQuery);
         if (searchQuery != null) {
            query = (String) searchQuery.getValue();
         } else {
            query = null;
         }
      } else {
         query = null;
      }
      if (queryChanged != 0L) {
         TextViewBindingAdapter.setText(this.searchField, query);
      }
      // the text watcher is attached only on a full rebind
      if ((flags & 8L) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, this.callback);
      }
      // getBinding is null until the stub has inflated a layout with a binding, so the nested pass
      // runs only from then on.
      androidx.databinding.ViewDataBinding stubBinding = this.stubHeader.getBinding();
      if (stubBinding != null) {
         stubBinding.executePendingBindings();
      }
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so a variable set by ID has no effect; executeBindings reads the viewModel
        // field directly.
        return false;
    }
}
