/*
 * Holds an action button, a card and a title text view for a settings-style item, plus an
 * itemState value and a dirty flag. Concrete subclasses must implement setItemState. bindItemState
 * forwards to it unchanged, so both entry points behave the same.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.core2.ItemState;

public abstract class SettingsItemBindingBase extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final MaterialTextView titleView;
    public ItemState itemState;
    public static final int DEFAULT_VALUE;
    public boolean dirty;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsItemBindingBase(View root, DataBindingComponent bindingComponent, MaterialButton actionButton, MaterialCardView cardView, MaterialTextView titleView) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleView = titleView;
    }

    /**
     * Declared abstract, so each concrete binding decides how the state reaches its views.
     */
    public abstract void setItemState(ItemState itemState);

    /** The shortcut adapter's name for setItemState. */
    public void bindItemState(ItemState itemState) {
        setItemState(itemState);
    }
}
