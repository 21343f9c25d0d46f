/*
 * Keeps references to a nested scroll view, three checked text views and a material button for one
 * layout. Nothing is observed and no values are bound, so these fields are the whole binding. Each
 * checked view and the button are stored under two names that point at the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ScrollCheckedBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final AppCompatCheckedTextView instagramStar;
    @NonNull
    public final NestedScrollView item;
    @NonNull
    public final MaterialButton mboundView0;
    @NonNull
    public final AppCompatCheckedTextView selectedCount;
    @NonNull
    public final AppCompatCheckedTextView selectionOptional;
    /** The consent page's names for the views above: its three choices and its confirm button. */
    public final AppCompatCheckedTextView firstOption;
    public final AppCompatCheckedTextView secondOption;
    public final AppCompatCheckedTextView thirdOption;
    public final MaterialButton confirmButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public ScrollCheckedBinding(DataBindingComponent bindingComponent, View root,
                                @NonNull AppCompatCheckedTextView instagramStar,
                                @NonNull NestedScrollView item,
                                @NonNull MaterialButton mboundView0,
                                @NonNull AppCompatCheckedTextView selectedCount,
                                @NonNull AppCompatCheckedTextView selectionOptional) {
        // Zero observable slots: this binding only hands out views.
        super(bindingComponent, root, 0);
        this.instagramStar = instagramStar;
        this.item = item;
        this.mboundView0 = mboundView0;
        this.selectedCount = selectedCount;
        this.selectionOptional = selectionOptional;
        // The mapping follows argument order. The first checked argument becomes firstOption,
        // selectedCount becomes secondOption, selectionOptional becomes thirdOption and
        // mboundView0 becomes confirmButton, so a change to the argument order changes which view
        // each name reaches.
        this.firstOption = instagramStar;
        this.secondOption = selectedCount;
        this.thirdOption = selectionOptional;
        this.confirmButton = mboundView0;
    }
}
