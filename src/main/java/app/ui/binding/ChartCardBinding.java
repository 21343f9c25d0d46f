/*
 * Holds the main screen's step card views and a DetailsViewModel slot for data binding. The
 * constructor stores six views and then fills the other fields as second names for the same
 * objects. firstLabel, firstIcon and icon are one view; firstValue and valueText are title;
 * secondLabel and secondIcon are secondaryIcon; secondValue and countText are subtitle; cardView
 * is card. The concrete subclass implements setViewModel. inflate creates the binding through
 * DataBindingUtil, and getDetailsButton returns the card.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.DetailsViewModel;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;

public abstract class ChartCardBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_ID;

    public final StepDailyAndDetailsChartsView chart;

    public final MaterialCardView card;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final MaterialTextView title;

    public final androidx.appcompat.widget.AppCompatImageView secondaryIcon;

    public final MaterialTextView subtitle;

    /** Each summary's icon (label) and text (value), as the chart updates name them. */

    public final androidx.appcompat.widget.AppCompatImageView firstLabel;

    public final MaterialTextView firstValue;

    public final androidx.appcompat.widget.AppCompatImageView secondLabel;

    public final MaterialTextView secondValue;
    /** The same texts under the names the step card's counter listener reads. */
    public final MaterialTextView valueText;
    public final MaterialTextView countText;

    /**
     * Not final; null until it is assigned.
     */
    public DetailsViewModel viewModel;
    /** The card, its first and second icon under the names the mapper uses. */
    public final MaterialCardView cardView;
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;

    static {
        DEFAULT_ID = 0;
    }

    public ChartCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, StepDailyAndDetailsChartsView stepDailyAndDetailsChartsView, MaterialCardView card,
                            androidx.appcompat.widget.AppCompatImageView icon, MaterialTextView title, androidx.appcompat.widget.AppCompatImageView secondaryIcon,
                            MaterialTextView materialTextView) {
        // One observable local field is tracked by the base class.
        super(bindingComponent, view, 1);
        this.chart = stepDailyAndDetailsChartsView;
        this.card = card;
        this.icon = icon;
        this.title = title;
        this.secondaryIcon = secondaryIcon;
        this.subtitle = materialTextView;
        // The aliases read fields assigned just above, so this block must stay after those lines;
        // every field is final, so an alias can never drift to another view.
        this.firstLabel = this.icon;
        this.firstValue = this.title;
        this.secondLabel = this.secondaryIcon;
        this.secondValue = this.subtitle;
        this.valueText = this.title;
        this.countText = this.subtitle;
        this.cardView = card;
        this.firstIcon = icon;
        this.secondIcon = secondaryIcon;
    }


    /**
     * Each concrete binding decides how the model is stored and which views it refreshes.
     */
    public abstract void setViewModel(DetailsViewModel detailsViewModel);

    /** Inflates the main screen's card layout item_main_step. */
    public static ChartCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil uses the default binding component. The result's type is inferred from
        // this method's return type, so a layout bound to another class fails with
        // ClassCastException here.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_step, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        // Returns the whole card view, not a separate button inside it.
        return card;
    }
}
