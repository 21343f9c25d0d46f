/*
 * Holds the views of the notification editor layout for data binding: a coordinator, a search
 * field with its layout, a pager and a toolbar. A generated subclass passes each view to the
 * constructor, which stores it in a public final field, and the static inflate method creates the
 * binding from the layout. The viewModel field is a plain public slot with no setter here, so
 * assigning it requests no rebind.
 */
package app.ui.binding;

import android.view.View;

public abstract class SearchPagerBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public final com.google.android.material.textfield.TextInputEditText searchField;

    public final com.google.android.material.textfield.TextInputLayout searchLayout;

    public final androidx.viewpager2.widget.ViewPager2 pager;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public app.notification.NotificationEditViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Passes a null binding component to inflateInternal and casts the result, which fails with a
     * ClassCastException if the layout's binding is not of this type.
     */
    public static SearchPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (SearchPagerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.fragment_notification_edit, root, attachToRoot, null);
    }

    public SearchPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
                              com.google.android.material.textfield.TextInputEditText textInputEditText, com.google.android.material.textfield.TextInputLayout textInputLayout, androidx.viewpager2.widget.ViewPager2 viewPager2,
                              com.google.android.material.appbar.MaterialToolbar materialToolbar) {
        // Passes 1 to ViewDataBinding, where the toolbar and tab bindings here pass 0.
        super(bindingComponent, view, 1);
        this.coordinator = coordinatorLayout;
        this.searchField = textInputEditText;
        this.searchLayout = textInputLayout;
        this.pager = viewPager2;
        this.toolbar = materialToolbar;
    }


}
