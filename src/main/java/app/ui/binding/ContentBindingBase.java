package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the advanced layout and note input for subclasses; both references are set once in the
 * constructor.
 */
public abstract class ContentBindingBase extends com3_2 {
    public final RelativeLayout advancedLayout;
    public final TextInputEditText noteInput;

    public ContentBindingBase(CoM1_2 bindingComponent, View root, RelativeLayout advancedLayout, TextInputEditText noteInput) {
        super(root, 1, bindingComponent);
        this.advancedLayout = advancedLayout;
        this.noteInput = noteInput;
    }
}
