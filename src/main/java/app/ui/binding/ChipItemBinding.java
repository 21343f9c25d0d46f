/*
 * Declares the views of a product row: card, title, action button, chip and checked text. It also
 * declares the ProductDetails and the LiveData that the concrete binding reads. Only the LiveData
 * has a setter, and it is abstract.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChipItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * The implementation reads this only under mask 6. Of the bits it sets, only invalidateAll's
     * bit 4 is in that mask, so a new value reaches the texts on a pass after invalidateAll.
     */
    public ProductDetails productDetails;
    public MutableLiveData observedValue;
    public final MaterialCardView rootCard;
    public final MaterialTextView titleText;
    public final MaterialButton actionButton;
    public final Chip statusChip;
    public final AppCompatCheckedTextView checkedText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ChipItemBinding(DataBindingComponent bindingComponent, View v,
                           MaterialCardView materialCardView,
                           MaterialTextView materialTextView,
                           MaterialButton materialButton,
                           Chip chip,
                           AppCompatCheckedTextView appCompatCheckedTextView) {
        // One observable slot, which the implementation uses for observedValue.
        super(bindingComponent, v, 1);
        this.rootCard = materialCardView;
        this.titleText = materialTextView;
        this.actionButton = materialButton;
        this.statusChip = chip;
        this.checkedText = appCompatCheckedTextView;
    }

    /**
     * Implementations register the LiveData so that its changes trigger a rebind.
     */
    public abstract void setObservedValue(@Nullable MutableLiveData observedValue);
}
