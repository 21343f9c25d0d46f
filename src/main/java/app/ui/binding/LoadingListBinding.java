/*
 * Exposes the views of a loading list layout: a search field, several labels, a select-all check
 * box, a progress indicator and a ContentHeightRecyclerView inside a coordinator and constraint
 * layout. The static inflate builds the binding from the fragment_purchase layout, and three extra
 * fields give the purchase screen its own names for three of these views, pointing at the same
 * objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.ContentHeightRecyclerView;

public abstract class LoadingListBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialTextView emptyLabel;

    public final MaterialTextView hintLabel;
    public final TextInputEditText searchInput;

    public final TextInputLayout searchLayout;
    public final MaterialTextView statusLabel;
    public final MaterialCheckBox selectAllCheckBox;
    public final ConstraintLayout contentLayout;
    public final ContentHeightRecyclerView itemList;

    public final CoordinatorLayout rootLayout;

    public final MaterialTextView countLabel;

    public final CircularProgressIndicator progressIndicator;

    static {
        DEFAULT_VALUE = 0;
    }

    /** Inflates fragment_purchase, whose binding is this type's DetailBinding. */
    public static LoadingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast succeeds only when the binding generated for fragment_purchase is a
        // LoadingListBinding; otherwise it throws ClassCastException. With attachToRoot true the
        // inflated view is added to root, and null is passed as the binding component.
        return (LoadingListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.fragment_purchase, root, attachToRoot, null);
    }

    /** The purchase screen's names: the loading indicator, the status (error) text and the ad-free check box. */
    public final CircularProgressIndicator progressView;
    public final MaterialTextView errorView;
    public final MaterialCheckBox adFreeSwitch;
    public LoadingListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, CoordinatorLayout rootLayout, MaterialTextView emptyLabel, MaterialCheckBox selectAllCheckBox, ConstraintLayout contentLayout, MaterialTextView statusLabel, TextInputEditText searchInput, MaterialTextView countLabel, TextInputLayout searchLayout, MaterialTextView hintLabel, CircularProgressIndicator progressIndicator, ContentHeightRecyclerView itemList) {
        // Zero local observable slots, since this type declares no bound variables.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.emptyLabel = emptyLabel;
        this.selectAllCheckBox = selectAllCheckBox;
        this.contentLayout = contentLayout;
        this.statusLabel = statusLabel;
        this.searchInput = searchInput;
        this.countLabel = countLabel;
        this.searchLayout = searchLayout;
        this.hintLabel = hintLabel;
        this.progressIndicator = progressIndicator;
        this.itemList = itemList;
        // progressView is progressIndicator, errorView is statusLabel and adFreeSwitch is
        // selectAllCheckBox; hiding or checking one through either name changes the same view.
        this.progressView = progressIndicator;
        this.errorView = statusLabel;
        this.adFreeSwitch = selectAllCheckBox;
    }
}
