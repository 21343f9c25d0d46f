package app.ui.binding;

import android.view.View;

import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.ContactEntity;

/**
 * Base for a card showing a ContactEntity. StatCardBinding.throws_ reads summary to fill
 * primaryText and secondaryText.
 */
public abstract class StatCardBindingBase extends com3_2 {
    public ContactEntity summary;
    public final MaterialCardView cardView;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * root comes before bindingComponent here, and cardView precedes the two text views.
     */
    public StatCardBindingBase(View root, CoM1_2 bindingComponent, MaterialCardView cardView, MaterialTextView primaryText, MaterialTextView secondaryText) {
        super(root, 0, bindingComponent);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.cardView = cardView;
    }
}
