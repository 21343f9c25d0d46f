/*
 * Holds the views of the correction settings layout plus three bound variables a generated
 * subclass fills: correctionModel, a NotificationEditViewModel; value, a Boolean; and enabled, a
 * LiveData. getCorrection, getMonitoring and getViewModel read those fields directly, while the
 * matching setters are abstract, so the subclass decides how each assignment leads to a rebind.
 * CorrectionSettingsListener reads correctionModel, contentCheckBox and titleCheckBox from a
 * subclass instance to copy check box changes back into the model.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationEditViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the correction settings layout. The view fields are final and set once in the
 * constructor. value, correctionModel and enabled stay mutable and start as null.
 */
public abstract class CorrectionSettingsBinding3 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialSwitch enableSwitch;
    public Boolean value;
    public final MaterialCheckBox contentCheckBox;
    public NotificationEditViewModel correctionModel;

    public final MaterialTextView hintText;

    public final RecyclerView itemList;

    public androidx.lifecycle.LiveData enabled;
    public final MaterialCheckBox optionCheckBox;

    public final MaterialCheckBox titleCheckBox;

    static {
        DEFAULT_VALUE = 0;
    }

    public CorrectionSettingsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, MaterialSwitch enableSwitch, MaterialCheckBox contentCheckBox, MaterialTextView hintText, RecyclerView itemList, MaterialCheckBox optionCheckBox, MaterialCheckBox titleCheckBox) {
        // The last argument has ViewDataBinding reserve two local observable slots for
        // registrations the subclass makes.
        super(bindingComponent, view, 2);
        this.enableSwitch = enableSwitch;
        this.contentCheckBox = contentCheckBox;
        this.hintText = hintText;
        this.itemList = itemList;
        this.optionCheckBox = optionCheckBox;
        this.titleCheckBox = titleCheckBox;
    }

    public Boolean getCorrection() {
        return value;
    }

    public abstract void setCorrection(Boolean correction);

    /**
     * Returns the enabled field as it stands, which is null until something assigns it.
     */
    public androidx.lifecycle.LiveData getMonitoring() {
        return enabled;
    }

    public abstract void setMonitoring(androidx.lifecycle.LiveData monitoring);

    public NotificationEditViewModel getViewModel() {
        return correctionModel;
    }

    public abstract void setViewModel(NotificationEditViewModel viewModel);
}
