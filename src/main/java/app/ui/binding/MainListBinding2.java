/*
 * Binds a list screen that declares no variables and observes nothing. A pass only clears the
 * pending flag and then runs any pending bindings of the layout included through a view stub. In
 * this class only invalidateAll sets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import hu.selronia.quatedex.R;

public final class MainListBinding2 extends ListToolbarBinding
{
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit this class sets. Any nonzero value makes hasPendingBindings report pending
            // work.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered for observation, so every field change reports that no rebind is
        // needed.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flag is cleared without being tested, so each pass does the same work whatever
        // triggered it.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // the included layout's binding is only present once it has been inflated
        final ViewDataBinding includedBinding = this.contentRoot.getBinding();
        if (includedBinding != null) {
            // Forwarding the pass lets a call to this binding's executePendingBindings also flush
            // the included layout's bindings.
            includedBinding.executePendingBindings();
        }
    }

    static {
        viewIds = new SparseIntArray();
        MainListBinding2.viewIds.put(R.id.settingsButton, 1);
        MainListBinding2.viewIds.put(R.id.content, 2);
        MainListBinding2.viewIds.put(R.id.toolbar, 3);
        MainListBinding2.viewIds.put(R.id.recyclerView, 4);
        MainListBinding2.viewIds.put(R.id.adViewContainer, 5);
    }

    public MainListBinding2(DataBindingComponent bindingComponent, View root, ViewStubProxy contentRoot, CoordinatorLayout content, LinearLayoutCompat adViewContainer, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(bindingComponent, root, contentRoot, content, adViewContainer, recyclerView, toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable; every id returns false.
        return false;
    }
}
