/*
 * Base binding for a settings card row. It holds the card, its title text and its action button as
 * final view references, plus public item and trackingFeature fields that a subclass reads when it
 * binds. getButtonMoreSettings hands back the same button object as actionButton.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.TrackingFeature;

public abstract class CardButtonBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public final MaterialCardView cardView;
    public final MaterialTextView titleView;
    public final MaterialButton actionButton;

    public CardButtonBinding(
            View root,
            DataBindingComponent bindingComponent,
            MaterialButton actionButton,
            MaterialCardView cardView,
            MaterialTextView titleView) {
        // The last argument reserves one observable slot; the implementation registers the item's
        // visible LiveData in slot 0.
        super(bindingComponent, root, 1);
        this.cardView = cardView;
        this.titleView = titleView;
        this.actionButton = actionButton;
    }

    public TrackingFeature trackingFeature;

    /** The card's settings button, under the card-settings list's name. */
    public final MaterialButton getButtonMoreSettings() {
        return actionButton;
    }
    /** The row's card setting (the layout's item variable). */
    public app.ui2.SettingItem item;
}
