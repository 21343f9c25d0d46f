/*
 * Holds the views and the model for the monthly blood-oxygen binding. The constructor stores the
 * chart view, three text views, a footer text and a card as finals. The data field holds the model
 * that the subclass reads when it rebinds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMonthlyChartsView;

public abstract class OxygenMonthlyBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final BloodOxygenMonthlyChartsView chartView;
    public final MaterialTextView primaryText;
    /**
     * Assigning this field triggers nothing by itself. The subclass reads it only inside
     * executeBindings, so a rebind must follow.
     */
    public ChartBloodOxygenData data;
    public final MaterialCardView card;
    public final MaterialTextView footerText;
    public final MaterialTextView secondaryText;
    public final MaterialTextView tertiaryText;

    static {
        DEFAULT_VALUE = 0;
    }

    public OxygenMonthlyBindingBase(DataBindingComponent component,
                                       View root,
                                       BloodOxygenMonthlyChartsView chartView, MaterialTextView primaryText, MaterialTextView secondaryText, MaterialTextView tertiaryText, MaterialTextView footerText, MaterialCardView card) {
        // Passes 0 local fields to ViewDataBinding, so no field observers are created.
        super(component, root, 0);
        this.chartView = chartView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
        this.card = card;
    }
}
