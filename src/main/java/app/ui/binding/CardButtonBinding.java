package app.ui.binding;

import android.view.View;

import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.TrackingFeature;

/**
 * Card with a title and an action button, bound from trackingFeature; the subclass watches the
 * feature's enabled state.
 */
public abstract class CardButtonBinding extends com3_2 {

    public static final int NO_ID = 0;

    public final MaterialCardView cardView;
    public final MaterialTextView titleView;
    public final MaterialButton actionButton;

    public CardButtonBinding(
            View root,
            CoM1_2 bindingComponent,
            MaterialButton actionButton,
            MaterialCardView cardView,
            MaterialTextView titleView) {
        super(root, 1, bindingComponent);
        this.cardView = cardView;
        this.titleView = titleView;
        this.actionButton = actionButton;
    }

    public TrackingFeature trackingFeature;
}
