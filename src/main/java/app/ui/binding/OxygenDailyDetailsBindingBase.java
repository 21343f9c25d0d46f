package app.ui.binding;

import android.view.View;

import androidx.databinding.CoM1_2;
import androidx.databinding.com3_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDailyAndDetailsChartsView;

/**
 * Holds the chart, action button, card and four texts. data stays null until assigned and is read
 * only by the subclass rebind.
 */
public abstract class OxygenDailyDetailsBindingBase extends com3_2 {
    public static final int DEFAULT_VALUE;
    public final BloodOxygenDailyAndDetailsChartsView chartView;
    public final MaterialTextView primaryText;
    public ChartBloodOxygenData data;
    public final MaterialCardView card;
    public final MaterialButton actionButton;
    public final MaterialTextView footerText;
    public final MaterialTextView secondaryText;
    public final MaterialTextView tertiaryText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters arrive in a different order from the fields. Each is stored under its own name,
     * and none is null-checked.
     */
    public OxygenDailyDetailsBindingBase(CoM1_2 component,
                                            View root,
                                            BloodOxygenDailyAndDetailsChartsView chartView, MaterialTextView primaryText, MaterialButton actionButton, MaterialTextView secondaryText, MaterialTextView tertiaryText,
                                            MaterialTextView footerText, MaterialCardView card) {
        super(root, 0, component);
        this.chartView = chartView;
        this.primaryText = primaryText;
        this.actionButton = actionButton;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
        this.card = card;
    }
}
