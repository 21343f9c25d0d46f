/*
 * Stores a card view and two text views for a binding that shows a ContactEntity. The views are
 * fixed at construction, while summary stays mutable and starts null.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.ContactEntity;

/**
 * Base for a card showing a ContactEntity. StatCardBinding.executeBindings reads summary to fill
 * primaryText and secondaryText.
 */
public abstract class StatCardBindingBase extends ViewDataBinding {
    /**
     * Public and never set here. StatCardBinding reads it only inside executeBindings, so a new
     * value shows only when that runs with bit 1 or 2 pending.
     */
    public ContactEntity summary;
    public final MaterialCardView cardView;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public StatCardBindingBase(View root, DataBindingComponent bindingComponent, MaterialCardView cardView, MaterialTextView primaryText, MaterialTextView secondaryText) {
        // Passes 0 as the count of locally observed fields, so nothing in this base is watched for
        // changes.
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.cardView = cardView;
    }
}
