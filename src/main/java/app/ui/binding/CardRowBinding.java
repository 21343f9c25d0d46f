/*
 * Holds a card row layout's views for data binding: a coordinator, a title text and three cards
 * (left, right and centre), each paired with an image button. Every field is public final and set
 * once in the constructor, and the class has no model field and observes nothing.
 */
package app.ui.binding;

import android.view.View;

public abstract class CardRowBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_ID;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public final androidx.appcompat.widget.AppCompatImageButton leftButton;

    public final com.google.android.material.card.MaterialCardView leftCard;

    public final androidx.appcompat.widget.AppCompatImageButton rightButton;

    public final com.google.android.material.card.MaterialCardView rightCard;

    public final androidx.appcompat.widget.AppCompatImageButton centerButton;

    public final com.google.android.material.card.MaterialCardView centerCard;

    public final com.google.android.material.textview.MaterialTextView title;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The arguments come in pairs, button then card, for the left, right and centre positions.
     * Swapping two of the same type compiles but puts the wrong view in the field.
     */
    public CardRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
                          androidx.appcompat.widget.AppCompatImageButton leftButton, com.google.android.material.card.MaterialCardView leftCard, androidx.appcompat.widget.AppCompatImageButton rightButton,
                          com.google.android.material.card.MaterialCardView rightCard, androidx.appcompat.widget.AppCompatImageButton centerButton, com.google.android.material.card.MaterialCardView centerCard,
                          com.google.android.material.textview.MaterialTextView materialTextView) {
        // 0 observable local fields, so the base class tracks nothing on this layout.
        super(bindingComponent, view, 0);
        this.coordinator = coordinatorLayout;
        this.leftButton = leftButton;
        this.leftCard = leftCard;
        this.rightButton = rightButton;
        this.rightCard = rightCard;
        this.centerButton = centerButton;
        this.centerCard = centerCard;
        this.title = materialTextView;
    }


}
