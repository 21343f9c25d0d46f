package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.button.MaterialButton;

/**
 * Holds three checked text views, a scroll container and a button. Nothing is observed.
 */
public abstract class ScrollCheckedBinding extends com3_2 {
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

    static {
        // Assigned in a static block, so this is not a compile-time constant.
        DEFAULT_VALUE = 0;
    }

    public ScrollCheckedBinding(CoM1_2 bindingComponent, View root,
                                @NonNull AppCompatCheckedTextView instagramStar,
                                @NonNull NestedScrollView item,
                                @NonNull MaterialButton mboundView0,
                                @NonNull AppCompatCheckedTextView selectedCount,
                                @NonNull AppCompatCheckedTextView selectionOptional) {
        // 0 is passed to the base because this class keeps no observable field.
        super(root, 0, bindingComponent);
        this.instagramStar = instagramStar;
        this.item = item;
        this.mboundView0 = mboundView0;
        this.selectedCount = selectedCount;
        this.selectionOptional = selectionOptional;
    }
}
