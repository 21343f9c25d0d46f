/*
 * Abstract data-binding base for the workout card. It stores the chart, the card, four
 * icon-and-text pairs and the DetailsViewModel that a subclass binds through setViewModel. The
 * same views are also reachable through alias fields. inflate builds the binding from
 * item_main_workout, and getViewModel returns whatever was last stored in chartState.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.DetailsViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;

public abstract class WorkoutChartsBindingBase2 extends ViewDataBinding {
    public static final int layoutId;
    /**
     * Written by setViewModel in WorkoutDetailsBinding2 and read back by getViewModel; null until
     * set.
     */
    public DetailsViewModel chartState;
    public final WorkoutDailyAndDetailsChartsView chart;
    public final MaterialCardView card;
    public final AppCompatImageView iconOne;
    public final MaterialTextView textOne;
    public final AppCompatImageView iconTwo;
    public final MaterialTextView textTwo;
    public final AppCompatImageView iconThree;
    public final MaterialTextView textThree;
    public final AppCompatImageView iconFour;
    public final MaterialTextView textFour;
    /** Each summary's icon (label) and text (value), as the chart updates name them. */
    public final AppCompatImageView firstLabel;
    public final MaterialTextView firstValue;
    public final AppCompatImageView secondLabel;
    public final MaterialTextView secondValue;
    public final AppCompatImageView thirdLabel;
    public final MaterialTextView thirdValue;
    public final AppCompatImageView fourthLabel;
    public final MaterialTextView fourthValue;
    /** The four values under the names the workout count-up (ScaleSliderListener) uses. */
    public final MaterialTextView durationText;
    public final MaterialTextView distanceText;
    public final MaterialTextView countText;
    public final MaterialTextView caloriesText;

    static {
        layoutId = 0;
    }

    public WorkoutChartsBindingBase2(DataBindingComponent _bindingComponent, View _root, WorkoutDailyAndDetailsChartsView chart, MaterialCardView card, AppCompatImageView iconOne, MaterialTextView textOne, AppCompatImageView iconTwo, MaterialTextView textTwo, AppCompatImageView iconThree, MaterialTextView textThree, AppCompatImageView iconFour, MaterialTextView textFour) {
        // 1 is the number of observable slots, matching the single slot 0 that
        // WorkoutDetailsBinding2 registers for workoutData.
        super(_bindingComponent, _root, 1);
        this.chart = chart;
        this.card = card;
        this.iconOne = iconOne;
        this.textOne = textOne;
        this.iconTwo = iconTwo;
        this.textTwo = textTwo;
        this.iconThree = iconThree;
        this.textThree = textThree;
        this.iconFour = iconFour;
        this.textFour = textFour;
        // The aliases copy fields just assigned, so they must stay below those assignments. Each
        // alias is the same view object, so a write through any name reaches one view; for example
        // durationText, firstValue and textOne are all the same text view.
        this.firstLabel = this.iconOne;
        this.firstValue = this.textOne;
        this.secondLabel = this.iconTwo;
        this.secondValue = this.textTwo;
        this.thirdLabel = this.iconThree;
        this.thirdValue = this.textThree;
        this.fourthLabel = this.iconFour;
        this.fourthValue = this.textFour;
        this.durationText = this.textOne;
        this.distanceText = this.textTwo;
        this.countText = this.textThree;
        this.caloriesText = this.textFour;
    }

    /**
     * WorkoutDetailsBinding2 implements this by storing the model in chartState, flagging it and
     * requesting a rebind.
     */
    public abstract void setViewModel(DetailsViewModel viewModel);

    /** Inflates the main screen's card layout item_main_workout. */
    public static WorkoutChartsBindingBase2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding the data binding library maps to this layout, typed
        // here as this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_workout, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        return card;
    }

    public final DetailsViewModel getViewModel() {
        return chartState;
    }
}
