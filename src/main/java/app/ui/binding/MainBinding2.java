/*
 * Abstract data-binding base for the fragment_main layout: it holds that layout's views as final
 * fields plus one WatchConstants value, while a generated subclass supplies setViewModel. inflate
 * hands the layout id to DataBindingUtil, which builds that subclass, and the getters pair the
 * view fields with other accessor names.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;

public abstract class MainBinding2 extends androidx.databinding.ViewDataBinding {
    public static final int VERSION;

    /**
     * Not final, and setDeviceParameters leaves assigning it to the subclass's setViewModel;
     * getDeviceParameters returns whatever is stored here.
     */
    public WatchConstants viewModel;

    public final androidx.databinding.ViewStubProxy viewStub;

    public final AppBarLayout appBar;

    public final MaterialTextView titleText;

    public final ConstraintLayout rootLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final MaterialButton saveButton;

    public final MaterialButton cancelButton;

    public final MaterialButton deleteButton;

    /**
     * Binding of a nested layout, kept as its own binding object rather than a plain view.
     */
    public final ProgressIndicatorLayoutBinding contentHolder;

    public final View dividerView;

    static {
        VERSION = 0;
    }

    public MainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                        androidx.databinding.ViewStubProxy viewStub, AppBarLayout appBar, MaterialTextView titleText,
                        ConstraintLayout rootLayout, CoordinatorLayout coordinatorLayout, MaterialButton saveButton,
                        MaterialButton cancelButton, MaterialButton deleteButton,
                        ProgressIndicatorLayoutBinding contentHolder, View dividerView
    ) {
        // The third argument tells ViewDataBinding how many observable local fields to track, here
        // one.
        super(bindingComponent, root, 1);
        this.viewStub = viewStub;
        this.appBar = appBar;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.contentHolder = contentHolder;
        this.dividerView = dividerView;
    }

    public abstract void setViewModel(WatchConstants viewModel);

    /** MainFragment's screen (fragment_main), which the mapper binds with ActionButtonsBinding. */
    public static MainBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflated root takes parent's layout params but is not
        // added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.fragment_main, parent, attachToParent);
    }

    /** The views and the watch under the names MainFragment reads them by. */
    public final ConstraintLayout getCardsContainer() {
        return rootLayout;
    }

    /**
     * Accessor names differ from field names: getDeviceButton gives deleteButton, getDiscoverFab
     * saveButton and getInfoButton cancelButton.
     */
    public final MaterialButton getDeviceButton() {
        return deleteButton;
    }

    public final MaterialButton getDiscoverFab() {
        return saveButton;
    }

    public final MaterialButton getInfoButton() {
        return cancelButton;
    }

    public final MaterialTextView getVersionText() {
        return titleText;
    }

    public final WatchConstants getDeviceParameters() {
        return viewModel;
    }

    public final void setDeviceParameters(WatchConstants deviceParameters) {
        // Goes through the abstract setter, so the subclass's handling of a new value runs here
        // too.
        setViewModel(deviceParameters);
    }
}
