/*
 * Abstract binding that holds typed references to the views of a layout built around a SearchBar,
 * a RecyclerView and a view stub. The constructor only stores them and reserves no observed
 * fields, so all binding logic is left to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.search.SearchBar;

public abstract class SearchListBinding extends ViewDataBinding
{
    /**
     * Set to 0 in the static block below; nothing here reads it.
     */
    public static final int DEFAULT_VALUE;
    
    @NonNull
    public final androidx.databinding.ViewStubProxy contentBinding;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final CircularProgressIndicator progress;
    @NonNull
    public final LinearLayoutCompat actionsBar;
    @NonNull
    public final SearchBar searchBar;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public SearchListBinding(final DataBindingComponent _bindingComponent, final View _root, final androidx.databinding.ViewStubProxy contentBinding, final RecyclerView recyclerView, final CoordinatorLayout coordinator, final FloatingActionButton fab, final CircularProgressIndicator progress, final LinearLayoutCompat actionsBar, final SearchBar searchBar) {
        // Zero local field ids, because this base class observes nothing.
        super(_bindingComponent, _root, 0);
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.fab = fab;
        this.progress = progress;
        this.actionsBar = actionsBar;
        this.searchBar = searchBar;
    }
}
