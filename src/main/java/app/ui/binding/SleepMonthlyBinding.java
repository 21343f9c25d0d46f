/*
 * Abstract binding holder for a monthly sleep row with a chart view, a card, a title text, four
 * value texts and a nullable SleepChartData field. The constructor only stores the views and
 * aliases titleText as title. It passes zero observed-field slots to the base class, and no setter
 * for summaryModel is declared here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chart.data.SleepChartData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.sleep.SleepMonthlyChartsView;

public abstract class SleepMonthlyBinding extends androidx.databinding.ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    static
    {
        DEFAULT_VALUE = 0;
    }

    public final SleepMonthlyChartsView chartView;
    public final MaterialCardView cardView;
    public final MaterialTextView titleText;
    public final MaterialTextView valueA;
    public final MaterialTextView valueB;
    public final MaterialTextView valueC;
    public final MaterialTextView valueD;
    /** The monthly row's name for titleText. */
    public final MaterialTextView title;
    @Nullable
    public SleepChartData summaryModel;

    /**
     * titleText comes before cardView in the parameters. The four value texts share one type, so
     * callers must pass them in the intended order, because a swap still compiles.
     */
    public SleepMonthlyBinding(@NonNull androidx.databinding.DataBindingComponent rootComponent, @NonNull View root,
                               @NonNull SleepMonthlyChartsView chartView,
                               @NonNull MaterialTextView titleText,
                               @NonNull MaterialCardView cardView,
                               @NonNull MaterialTextView valueA,
                               @NonNull MaterialTextView valueB,
                               @NonNull MaterialTextView valueC,
                               @NonNull MaterialTextView valueD) {
        super(rootComponent, root, 0);
        this.chartView = chartView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.title = titleText;
    }
}
