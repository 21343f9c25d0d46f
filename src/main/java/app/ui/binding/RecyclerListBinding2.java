/*
 * Binds the fragment_call_contacts layout and exposes its RecyclerView through a public field,
 * with no variables to bind. A single dirtyFlags value, read and written only under the object's
 * lock, drives the binding cycle. invalidateAll marks it pending and requests a rebind, and
 * executeBindings resets it to zero.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;

public final class RecyclerListBinding2 extends ViewDataBinding {

    public static final int NO_FIELD_ID = 0;

    public final RecyclerView recyclerView;

    public long dirtyFlags;

    public RecyclerListBinding2(
            final DataBindingComponent dataBindingComponent,
            final View view,
            final RecyclerView recyclerView)
    {
        // Zero observed local fields means the framework never calls onFieldChange with a live
        // field id.
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_call_contacts, the layout this binding is mapped to. */
    public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing a null component makes the inflation use the default binding component.
        return (RecyclerListBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_call_contacts, root, attachToRoot, null);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to a view here, so the only step is resetting the pending flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This reports true only between an invalidateAll call and the next executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused by returning false, since the layout declares none.
        return false;
    }
}
