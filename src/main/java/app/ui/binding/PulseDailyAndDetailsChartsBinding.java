/*
 * Abstract data-binding holder for the main-screen pulse card: it keeps the card, the daily chart
 * view and three icon and text pairs, and accepts a DetailsViewModel. A concrete subclass obtained
 * through DataBindingUtil for item_main_pulse implements setPulseState. setViewModel forwards to
 * it, getViewModel reads back the pulseState field, and getDetailsButton hands out the card view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui2.DetailsViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;

public abstract class PulseDailyAndDetailsChartsBinding extends ViewDataBinding
{
    public static final int bindingIndex;
    public final MaterialCardView cardView;
    public final PulseDailyAndDetailsChartsView dailyChart;
    public final AppCompatImageView firstIconView;
    public final MaterialTextView firstTextView;
    public DetailsViewModel pulseState;
    public final AppCompatImageView secondIconView;
    public final MaterialTextView secondTextView;
    public final AppCompatImageView thirdIconView;
    public final MaterialTextView thirdTextView;
    /** The chart and each summary's icon (label) and text (value), as the chart updates name them. */
    public final PulseDailyAndDetailsChartsView chart;
    public final AppCompatImageView firstLabel;
    public final MaterialTextView firstValue;
    public final AppCompatImageView secondLabel;
    public final MaterialTextView secondValue;
    public final AppCompatImageView thirdLabel;
    public final MaterialTextView thirdValue;
    
    static {
        bindingIndex = 0;
    }
    
    public PulseDailyAndDetailsChartsBinding(final DataBindingComponent bindingComponent, final View view, final PulseDailyAndDetailsChartsView dailyChart, final MaterialCardView cardView, final AppCompatImageView firstIconView, final MaterialTextView firstTextView, final AppCompatImageView secondIconView, final MaterialTextView secondTextView, final AppCompatImageView thirdIconView, final MaterialTextView thirdTextView) {
        // The 1 is the count of observable field slots ViewDataBinding allocates for the
        // subclass's LiveData registrations.
        super(bindingComponent, view, 1);
        this.dailyChart = dailyChart;
        this.cardView = cardView;
        this.firstIconView = firstIconView;
        this.firstTextView = firstTextView;
        this.secondIconView = secondIconView;
        this.secondTextView = secondTextView;
        this.thirdIconView = thirdIconView;
        this.thirdTextView = thirdTextView;
        // The aliases are copied after the originals are assigned, so chart is the same object as
        // dailyChart and each label or value is the same view as the matching icon or text field.
        // Reading either name gives identical results.
        this.chart = this.dailyChart;
        this.firstLabel = this.firstIconView;
        this.firstValue = this.firstTextView;
        this.secondLabel = this.secondIconView;
        this.secondValue = this.secondTextView;
        this.thirdLabel = this.thirdIconView;
        this.thirdValue = this.thirdTextView;
    }
    
    /**
     * PulseDetailsBinding2.setPulseState shows the pattern: store the model, set a dirty bit under
     * the lock, notifyPropertyChanged, then requestRebind.
     */
    public abstract void setPulseState(final DetailsViewModel p0);

    /** Inflates the main screen's card layout item_main_pulse. */
    public static PulseDailyAndDetailsChartsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_pulse, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        return cardView;
    }

    /**
     * Returns null until a subclass's setPulseState stores a model, because this class never
     * writes pulseState itself.
     */
    public final DetailsViewModel getViewModel() {
        return pulseState;
    }

    /**
     * Delegating keeps a single path, so callers using either name get the subclass's dirty bit
     * and rebind request.
     */
    public final void setViewModel(DetailsViewModel viewModel) {
        setPulseState(viewModel);
    }
}
