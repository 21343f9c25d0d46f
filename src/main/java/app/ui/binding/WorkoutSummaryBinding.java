/*
 * Abstract data-binding base for a card inflated from item_main_weather. It holds a summary card,
 * five rows with their icons, four labels, twelve value text views and a DetailsViewModel. The
 * rows are also exposed as one current and four forecast aliases. setViewModel stores the model
 * and then relies on the subclass's invalidateAll to schedule the rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.DetailsViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class WorkoutSummaryBinding extends ViewDataBinding {
    public static final int layoutId;
    /**
     * Read by getViewModel; setViewModel assigns it before requesting the rebind.
     */
    public DetailsViewModel mViewModel;
    public final MaterialCardView summaryCard;
    public final AppCompatImageView iconOne;
    public final LinearLayoutCompat rowOne;
    public final MaterialTextView labelOne;
    public final AppCompatImageView iconTwo;
    public final LinearLayoutCompat rowTwo;
    public final MaterialTextView labelTwo;
    public final AppCompatImageView iconThree;
    public final LinearLayoutCompat rowThree;
    public final MaterialTextView labelThree;
    public final AppCompatImageView iconFour;
    public final LinearLayoutCompat rowFour;
    public final MaterialTextView labelFour;
    /**
     * rowFive has an icon but no label field, unlike rows one to four.
     */
    public final AppCompatImageView iconFive;
    public final LinearLayoutCompat rowFive;
    public final MaterialTextView value1;
    public final MaterialTextView value2;
    public final MaterialTextView value3;
    public final MaterialTextView value4;
    public final MaterialTextView value5;
    public final MaterialTextView value6;
    public final MaterialTextView value7;
    public final MaterialTextView value8;
    public final MaterialTextView value9;
    public final MaterialTextView value10;
    public final MaterialTextView value11;
    public final MaterialTextView value12;
    /** The current weather row and the four forecast rows, as the chart updates name them. */
    public final LinearLayoutCompat currentLayout;
    public final LinearLayoutCompat forecastFirst;
    public final LinearLayoutCompat forecastSecond;
    public final LinearLayoutCompat forecastThird;
    public final LinearLayoutCompat forecastFourth;

    static {
        layoutId = 0;
    }

    public WorkoutSummaryBinding(DataBindingComponent _bindingComponent, View _root, MaterialCardView summaryCard, AppCompatImageView iconOne, LinearLayoutCompat rowOne, MaterialTextView labelOne, AppCompatImageView iconTwo, LinearLayoutCompat rowTwo, MaterialTextView labelTwo, AppCompatImageView iconThree, LinearLayoutCompat rowThree, MaterialTextView labelThree, AppCompatImageView iconFour, LinearLayoutCompat rowFour, MaterialTextView labelFour, AppCompatImageView iconFive, LinearLayoutCompat rowFive, MaterialTextView value1, MaterialTextView value2, MaterialTextView value3, MaterialTextView value4, MaterialTextView value5, MaterialTextView value6, MaterialTextView value7, MaterialTextView value8, MaterialTextView value9, MaterialTextView value10, MaterialTextView value11, MaterialTextView value12) {
        // 3 reserves three observable slots with ViewDataBinding for a subclass to register.
        super(_bindingComponent, _root, 3);
        this.summaryCard = summaryCard;
        this.iconOne = iconOne;
        this.rowOne = rowOne;
        this.labelOne = labelOne;
        this.iconTwo = iconTwo;
        this.rowTwo = rowTwo;
        this.labelTwo = labelTwo;
        this.iconThree = iconThree;
        this.rowThree = rowThree;
        this.labelThree = labelThree;
        this.iconFour = iconFour;
        this.rowFour = rowFour;
        this.labelFour = labelFour;
        this.iconFive = iconFive;
        this.rowFive = rowFive;
        // These copy row fields already set above, so they must stay after those assignments.
        // currentLayout is the same view as rowOne, and forecastFirst to forecastFourth are rowTwo
        // to rowFive.
        this.currentLayout = this.rowOne;
        this.forecastFirst = this.rowTwo;
        this.forecastSecond = this.rowThree;
        this.forecastThird = this.rowFour;
        this.forecastFourth = this.rowFive;
        // value1 to value12 are stored in parameter order; a swapped argument would swap which
        // text view each name refers to.
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
    }

    /** Inflates the main screen's card layout item_main_weather. */
    public static WorkoutSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding the data binding library maps to this layout, typed
        // here as this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_weather, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        return summaryCard;
    }

    public final DetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The model is assigned first so the rebind that invalidateAll requests can read it. No
     * property-change notification is sent here, unlike setters that call notifyPropertyChanged.
     */
    public final void setViewModel(DetailsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }
}
