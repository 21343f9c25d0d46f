/*
 * Abstract data-binding holder for a tracking card made of a card view, a primary progress ring,
 * four text labels, an action button and a secondary ring. The constructor stores each view once.
 * It then copies the same references into alias fields, so the chart updates, the counter listener
 * and the plain slot names all reach one set of views. A concrete subclass, obtained through
 * inflate, supplies setViewModel and the binding work. The getters only hand out views that are
 * already stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.DetailsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public abstract class CircularProgressCardBinding extends androidx.databinding.ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    static
    {
        DEFAULT_VALUE = 0;
    }

    /**
     * The card itself is the tap target for the details screen: getDetailsButton returns this view
     * rather than a separate button.
     */
    public final MaterialCardView cardView;
    public final CircularProgressIndicator progressPrimary;
    /**
     * labelB is the only label with no alias in the counter listener's set, so that listener never
     * reaches it.
     */
    public final MaterialTextView labelA;
    public final MaterialTextView labelB;
    public final MaterialTextView labelC;
    public final MaterialTextView labelD;
    public final MaterialButton actionButton;
    /**
     * This second ring has no alias and is reached through getFetchProgress, next to the button
     * from getFetchButton.
     */
    public final CircularProgressIndicator progressSecondary;
    /** The goal ring and the four texts (in slot order) under the names the chart updates use. */
    public final CircularProgressIndicator progressIndicator;
    public final MaterialTextView countText;
    public final MaterialTextView distanceText;
    public final MaterialTextView secondaryText;
    public final MaterialTextView progressText;
    /** The same texts under the names the tracking card's counter listener reads. */
    public final MaterialTextView stepsText;
    public final MaterialTextView energyText;
    public final MaterialTextView caloriesText;
    /**
     * Nullable, and nothing in this class writes it, so any reader must handle null.
     */
    @Nullable
    public DetailsViewModel viewModel;

    public CircularProgressCardBinding(@NonNull androidx.databinding.DataBindingComponent rootComponent, @NonNull View root,
                                       @NonNull MaterialCardView cardView,
                                       @NonNull CircularProgressIndicator progressPrimary,
                                       @NonNull MaterialTextView labelA,
                                       @NonNull MaterialTextView labelB,
                                       @NonNull MaterialTextView labelC,
                                       @NonNull MaterialTextView labelD,
                                       @NonNull MaterialButton actionButton,
                                       @NonNull CircularProgressIndicator progressSecondary) {
        // The last argument sizes the base class's table of observed fields, one entry for each
        // observable a subclass can register.
        super(rootComponent, root, 3);
        this.cardView = cardView;
        this.progressPrimary = progressPrimary;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        // Every alias copies a field assigned above it, so an alias and its slot name always hold
        // the same view object, and an update through either name reaches the same widget. labelA,
        // labelC and labelD carry two aliases each; labelB carries one.
        this.progressIndicator = this.progressPrimary;
        this.countText = this.labelA;
        this.distanceText = this.labelB;
        this.secondaryText = this.labelC;
        this.progressText = this.labelD;
        this.stepsText = this.labelA;
        this.energyText = this.labelC;
        this.caloriesText = this.labelD;
        this.actionButton = actionButton;
        this.progressSecondary = progressSecondary;
    }

    public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

    /** Inflates the main screen's card layout item_main_tracking. */
    public static CircularProgressCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding class for this layout as this abstract type. With
        // attachToParent false, the caller must add the root to parent itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_tracking, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        return cardView;
    }

    public final MaterialButton getFetchButton() {
        return actionButton;
    }

    public final CircularProgressIndicator getFetchProgress() {
        return progressSecondary;
    }
}
