/*
 * Holds the views and the model for the blood-oxygen daily binding. The subclass constructor
 * passes in final references to the chart view, three text views, an action button, a footer text
 * and a card. The mutable data field holds the model that the subclass reads each time it rebinds.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDailyAndDetailsChartsView;

public abstract class OxygenDailyDetailsBindingBase extends ViewDataBinding {
    /**
     * Blank final assigned exactly once in the static initializer below, so its value of 0 is
     * fixed at class load.
     */
    public static final int DEFAULT_VALUE;
    public final BloodOxygenDailyAndDetailsChartsView chartView;
    public final MaterialTextView primaryText;
    /**
     * A plain field, not an observable, so assigning it schedules nothing. A rebind must be
     * requested afterwards before the views change.
     */
    public ChartBloodOxygenData data;
    public final MaterialCardView card;
    public final MaterialButton actionButton;
    public final MaterialTextView footerText;
    public final MaterialTextView secondaryText;
    public final MaterialTextView tertiaryText;

    static {
        DEFAULT_VALUE = 0;
    }

    /** A static the adapter reads before inflating (the class's init marker, like DEFAULT_VALUE). */
    public static final int INIT_MARKER = 0;
    public OxygenDailyDetailsBindingBase(DataBindingComponent component,
                                            View root,
                                            BloodOxygenDailyAndDetailsChartsView chartView, MaterialTextView primaryText, MaterialButton actionButton, MaterialTextView secondaryText, MaterialTextView tertiaryText,
                                            MaterialTextView footerText, MaterialCardView card) {
        // The 0 is the local field count given to ViewDataBinding, meaning no observable fields
        // are watched. This matches the subclass's onFieldChange, which returns false
        // unconditionally.
        super(component, root, 0);
        this.chartView = chartView;
        this.primaryText = primaryText;
        this.actionButton = actionButton;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.footerText = footerText;
        this.card = card;
    }
}
