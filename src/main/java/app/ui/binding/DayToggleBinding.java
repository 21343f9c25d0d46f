/*
 * Declares the views of a reminder row: seven day toggles, two icons, two texts and a card. It
 * also declares the reminder entity and the slider value that a subclass binds. The constructor
 * stores each toggle and text once under its layout name and again under a second name, so both
 * names always reach the same widget. setAlpha is a thin entry point onto the abstract
 * setSliderValue.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.ReminderEntity;

public abstract class DayToggleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Neither field has a setter at this level apart from the abstract setSliderValue, so how they
     * reach the views is up to the subclass.
     */
    public ReminderEntity reminder;
    public float sliderValue;
    public final AppCompatImageView iconView;
    public final ToggleButton mondayToggle;
    public final ToggleButton tuesdayToggle;
    public final ToggleButton wednesdayToggle;
    public final ToggleButton thursdayToggle;
    public final ToggleButton fridayToggle;
    public final ToggleButton saturdayToggle;
    public final ToggleButton sundayToggle;
    public final AppCompatImageView badgeIcon;
    public final MaterialTextView labelText;
    public final MaterialCardView rootCard;
    public final MaterialTextView valueText;
    /** The day toggles in layout order, the title (slot 2) and subtitle, as the reminder list binds them. */
    public final ToggleButton firstToggle;
    public final ToggleButton secondToggle;
    public final ToggleButton thirdToggle;
    public final ToggleButton fourthToggle;
    public final ToggleButton fifthToggle;
    public final ToggleButton sixthToggle;
    public final ToggleButton seventhToggle;
    public final MaterialTextView title;
    public final MaterialTextView subtitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public DayToggleBinding(DataBindingComponent bindingComponent, View v,
                            AppCompatImageView appCompatImageView,
                            ToggleButton toggleButton,
                            ToggleButton toggleButton2,
                            ToggleButton toggleButton3,
                            ToggleButton toggleButton4,
                            ToggleButton toggleButton5,
                            ToggleButton toggleButton6,
                            ToggleButton toggleButton7,
                            AppCompatImageView appCompatImageView2,
                            MaterialTextView labelText,
                            MaterialCardView materialCardView,
                            MaterialTextView valueText) {
        // No observable slots are reserved here, so the base observes no LiveData.
        super(bindingComponent, v, 0);
        this.iconView = appCompatImageView;
        this.mondayToggle = toggleButton;
        this.tuesdayToggle = toggleButton2;
        this.wednesdayToggle = toggleButton3;
        this.thursdayToggle = toggleButton4;
        this.fridayToggle = toggleButton5;
        this.saturdayToggle = toggleButton6;
        this.sundayToggle = toggleButton7;
        this.badgeIcon = appCompatImageView2;
        this.labelText = labelText;
        this.rootCard = materialCardView;
        this.valueText = valueText;
        // The aliases come from the same arguments as the day fields, so the first toggle argument
        // is both mondayToggle and firstToggle. Changing the argument order moves both names
        // together.
        this.firstToggle = toggleButton;
        this.secondToggle = toggleButton2;
        this.thirdToggle = toggleButton3;
        this.fourthToggle = toggleButton4;
        this.fifthToggle = toggleButton5;
        this.sixthToggle = toggleButton6;
        this.seventhToggle = toggleButton7;
        // The mapping crosses over: title is the last argument (valueText), and subtitle is the
        // text passed just before the card (labelText).
        this.title = valueText;
        this.subtitle = labelText;
    }

    /** The rows' alpha, which the subclass applies to the toggles (sliderValue). */
    public void setAlpha(float alpha) {
        // Forwards the value unchanged, with no clamping or conversion.
        setSliderValue(alpha);
    }

    /**
     * The concrete binding supplies this, and setAlpha relies on it.
     */
    public abstract void setSliderValue(float sliderValue);
}
