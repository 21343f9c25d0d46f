package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.search.SearchBar;

/**
 * Observes no view-model values, so onFieldChange always returns false and executeBindings only clears the
 * flags and refreshes the stub's binding.
 */
public final class SearchFragmentBinding extends SearchListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362175, 1);
        sparseIntArray.put(2131362007, 2);
        sparseIntArray.put(2131363551, 3);
        sparseIntArray.put(2131363552, 4);
        sparseIntArray.put(2131362410, 5);
        sparseIntArray.put(2131362371, 6);
        sparseIntArray.put(2131362012, 7);
        sparseIntArray.put(2131361956, 8);
    }

    public SearchFragmentBinding(View view) {
        // The count 9 is the highest index in sViewsWithIds (8) plus one; slot 0 is the root
        // layout.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding
    private SearchFragmentBinding(View view, Object[] objArr) {
        super(null, view, new androidx.databinding.ViewStubProxy((ViewStub) objArr[8]), (RecyclerView) objArr[7],
                (CoordinatorLayout) objArr[1], (FloatingActionButton) objArr[6],
                (CircularProgressIndicator) objArr[5], (LinearLayoutCompat) objArr[0], (SearchBar) objArr[4]);
        // Type checks of mapped views that the base binding does not keep
        AppBarLayout appBarLayout = (AppBarLayout) objArr[2];
        MaterialToolbar toolbar = (MaterialToolbar) objArr[3];
        // Links the stub wrapper back to this binding before the first refresh runs.
        this.contentBinding.setContainingBinding(this);
        this.actionsBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // getBinding() stays null until the wrapper holds a binding; until then, only the flags are
        // cleared.
        androidx.databinding.ViewDataBinding binding = this.contentBinding.getBinding();
        if (binding != null) {
            binding.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
