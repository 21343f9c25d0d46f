/*
 * Holds the views of the watch face editor's main layout for data binding: a header view stub, a
 * container, a pager, a toolbar and a search field with its layout. A generated subclass passes
 * the views to the constructor, which stores them in public final fields, and the pager is stored
 * twice under two names. The view model is set through setViewModel, which stores it and requests
 * a rebind, while setWatchDevice only requests a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4;

public abstract class WatchFacePagerBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;

    /**
     * The only ViewStubProxy here. It is the first view argument of the constructor.
     */
    public final androidx.databinding.ViewStubProxy stubHeader;

    public final LinearLayoutCompat container;

    public final ViewPager2 pager;

    /** The same pager, under the editor's click listener's name. */
    public final ViewPager2 viewPager;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public final com.google.android.material.textfield.TextInputEditText searchField;

    public final com.google.android.material.textfield.TextInputLayout searchLayout;

    public WatchFaceViewModel4 viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public WatchFacePagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.databinding.ViewStubProxy viewStubProxy, LinearLayoutCompat linearLayoutCompat, ViewPager2 viewPager2, com.google.android.material.appbar.MaterialToolbar materialToolbar,
                                 com.google.android.material.textfield.TextInputEditText textInputEditText, com.google.android.material.textfield.TextInputLayout textInputLayout) {
        super(bindingComponent, view, 1);
        this.stubHeader = viewStubProxy;
        this.container = linearLayoutCompat;
        this.pager = viewPager2;
        this.viewPager = viewPager2;
        this.toolbar = materialToolbar;
        this.searchField = textInputEditText;
        this.searchLayout = textInputLayout;
    }


    /**
     * Uses DataBindingUtil.inflate, which applies the default binding component; its generic
     * return type is inferred as this class.
     */
    public static WatchFacePagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.fragment_watch_face_edit_main, root, attachToRoot);
    }

    /**
     * Calls requestRebind rather than invalidateAll, so it sets no dirty flags before the rebind
     * is scheduled.
     */
    public void setViewModel(WatchFaceViewModel4 viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    public void setWatchDevice(app.core2.WatchConstants watchDevice) {
        requestRebind();
    }
}
