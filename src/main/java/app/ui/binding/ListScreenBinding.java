/*
 * Abstract binding for a list screen with an app bar, toolbar, search bar, extended FAB, error
 * row, progress layout and a RecyclerView, plus a ViewStubProxy for a stub in the layout. The
 * constructor only stores the views it receives. list and timelineRecyclerView are the same
 * RecyclerView under two names, so either field reaches that one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.search.SearchBar;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    /**
     * Wraps a ViewStub. The stubbed view exists only after the stub has been inflated, so check
     * the proxy before using that view.
     */
    public final androidx.databinding.ViewStubProxy stubProxy;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final ExtendedFloatingActionButton fab;
    public final LinearLayoutCompat llError;
    /**
     * A nested binding for an included layout, so its views are reached through this object and
     * not as fields of this class.
     */
    public final ProgressIndicatorLayoutBinding stateListLayout;
    public final View statusBarSpace;
    public final RecyclerView timelineRecyclerView;
    public final MaterialToolbar toolbar;
    public final SearchBar searchBar;

    static {
        DEFAULT_ID = 0;
    }

    /** The contact list under the contacts editor's name. */
    public final RecyclerView list;

    public ListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , androidx.databinding.ViewStubProxy stubProxy
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , ExtendedFloatingActionButton fab
        , LinearLayoutCompat llError
        , ProgressIndicatorLayoutBinding stateListLayout
        , View statusBarSpace
        , RecyclerView timelineRecyclerView
        , MaterialToolbar toolbar
        , SearchBar searchBar
    ) {
        // Reserves room for one observable local field in ViewDataBinding.
        super(bindingComponent, root, 1);
        this.stubProxy = stubProxy;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.fab = fab;
        this.llError = llError;
        this.stateListLayout = stateListLayout;
        this.statusBarSpace = statusBarSpace;
        this.timelineRecyclerView = timelineRecyclerView;
        this.toolbar = toolbar;
        this.searchBar = searchBar;
        this.list = timelineRecyclerView;
    }
}
