package app.ui.binding;

import android.view.View;

import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.core2.ItemState;

/**
 * Base for a settings card with an action button and a title. itemState is assigned through
 * setItemState.
 */
public abstract class SettingsItemBindingBase extends com3_2 {
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final MaterialTextView titleView;
    public ItemState itemState;
    public static final int DEFAULT_VALUE;
    public boolean dirty;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * root comes before bindingComponent, as in StatCardBindingBase.
     */
    public SettingsItemBindingBase(View root, CoM1_2 bindingComponent, MaterialButton actionButton, MaterialCardView cardView, MaterialTextView titleView) {
        super(root, 0, bindingComponent);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleView = titleView;
    }

    /**
     * Each subclass decides how a new ItemState is stored and rebound.
     */
    public abstract void setItemState(ItemState itemState);
}
