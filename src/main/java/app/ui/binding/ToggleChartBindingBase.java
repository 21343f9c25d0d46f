/*
 * Holds the views and state for the toggle binding: an icon, seven toggle buttons, a subtitle, a
 * title and a card, all stored as finals. The mutable alpha and toggleState fields are the two
 * inputs the subclass reads when it rebinds. setAlpha is left abstract, so the subclass can mark
 * alpha dirty and request a rebind when it changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.AlarmEntity;

public abstract class ToggleChartBindingBase extends ViewDataBinding {
    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView icon;
    public final ToggleButton firstToggle;
    public final ToggleButton secondToggle;
    public final ToggleButton thirdToggle;
    public final ToggleButton fourthToggle;
    public final ToggleButton fifthToggle;
    public final ToggleButton sixthToggle;
    public final ToggleButton seventhToggle;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;
    public final MaterialCardView card;
    /**
     * Written by the subclass's setAlpha. It is used only for toggles whose toggleState is missing
     * or disabled.
     */
    public float alpha;
    /**
     * A public field with no setter or notification. A new value only reaches the views on the
     * next executeBindings that has a bit in 0x7 pending.
     */
    public AlarmEntity toggleState;

    static {
        DEFAULT_VALUE = 0;
    }

    public ToggleChartBindingBase(DataBindingComponent component, View root, AppCompatImageView iconImageView, ToggleButton firstToggle, ToggleButton secondToggle, ToggleButton thirdToggle, ToggleButton fourthToggle, ToggleButton fifthToggle, ToggleButton sixthToggle, ToggleButton seventhToggle, MaterialTextView subtitle, MaterialCardView card, MaterialTextView title
                                      ) {
        // The 0 local field count means ViewDataBinding watches no observable fields. The
        // subclass's onFieldChange returns false to match.
        super(component, root, 0);
        this.icon = iconImageView;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
        this.fourthToggle = fourthToggle;
        this.fifthToggle = fifthToggle;
        this.sixthToggle = sixthToggle;
        this.seventhToggle = seventhToggle;
        this.subtitle = subtitle;
        this.card = card;
        this.title = title;
    }

    /**
     * Implementations are expected to store the value, flag it dirty and request a rebind, as
     * ToggleChartBinding does.
     */
    public abstract void setAlpha(float alpha);
}
