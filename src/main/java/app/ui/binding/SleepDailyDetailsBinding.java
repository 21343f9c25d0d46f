/*
 * Declares the sleep card on the main screen: a sleep chart, a card and four icon-and-text pairs,
 * plus the details view model that a subclass binds. Each icon and text is stored under two names,
 * so iconFirst and firstLabel are one view, labelFirst and firstValue another, and so on.
 * setViewModel forwards to the abstract setDetails, and getDetailsButton returns the whole card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui2.DetailsViewModel;

import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;

public abstract class SleepDailyDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public DetailsViewModel details;
    public final SleepDailyAndDetailsChartsView chart;
    public final MaterialCardView rootCard;
    public final AppCompatImageView iconFirst;
    public final MaterialTextView labelFirst;
    public final AppCompatImageView iconSecond;
    public final MaterialTextView labelSecond;
    public final AppCompatImageView iconThird;
    public final MaterialTextView labelThird;
    public final AppCompatImageView iconFourth;
    public final MaterialTextView labelFourth;
    /** Each summary's icon (label) and text (value), as the chart updates name them. */
    public final AppCompatImageView firstLabel;
    public final MaterialTextView firstValue;
    public final AppCompatImageView secondLabel;
    public final MaterialTextView secondValue;
    public final AppCompatImageView thirdLabel;
    public final MaterialTextView thirdValue;
    public final AppCompatImageView fourthLabel;
    public final MaterialTextView fourthValue;

    static {
        DEFAULT_VALUE = 0;
    }

    public SleepDailyDetailsBinding(DataBindingComponent bindingComponent, View v, SleepDailyAndDetailsChartsView sleepDailyAndDetailsChartsView, MaterialCardView materialCardView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2, AppCompatImageView appCompatImageView3, MaterialTextView materialTextView3, AppCompatImageView appCompatImageView4, MaterialTextView materialTextView4) {
        // One observable slot, for the subclass's LiveData registration.
        super(bindingComponent, v, 1);
        this.chart = sleepDailyAndDetailsChartsView;
        this.rootCard = materialCardView;
        this.iconFirst = appCompatImageView;
        this.labelFirst = materialTextView;
        this.iconSecond = appCompatImageView2;
        this.labelSecond = materialTextView2;
        this.iconThird = appCompatImageView3;
        this.labelThird = materialTextView3;
        this.iconFourth = appCompatImageView4;
        this.labelFourth = materialTextView4;
        // These copy the fields assigned just above, so each alias refers to the same view. They
        // depend on running after those assignments.
        this.firstLabel = this.iconFirst;
        this.firstValue = this.labelFirst;
        this.secondLabel = this.iconSecond;
        this.secondValue = this.labelSecond;
        this.thirdLabel = this.iconThird;
        this.thirdValue = this.labelThird;
        this.fourthLabel = this.iconFourth;
        this.fourthValue = this.labelFourth;
    }

    /**
     * The subclass decides how the view model reaches the views; setViewModel relies on it.
     */
    public abstract void setDetails(@Nullable DetailsViewModel details);

    /** Inflates the main screen's card layout item_main_sleep. */
    public static SleepDailyDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Returns the binding that data binding creates for that layout. attachToParent decides
        // whether the card is added to parent straight away.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_sleep, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        // The whole card serves as the button here, unlike the reminder card, which returns its
        // action button.
        return rootCard;
    }

    /**
     * getViewModel and setViewModel alias details and setDetails.
     */
    public final DetailsViewModel getViewModel() {
        return details;
    }

    public final void setViewModel(DetailsViewModel viewModel) {
        setDetails(viewModel);
    }
}
