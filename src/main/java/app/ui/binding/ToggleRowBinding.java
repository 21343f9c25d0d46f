/*
 * Base binding for a do-not-disturb row. It keeps final references to the row card, title and
 * subtitle, seven day toggles, an all-toggle image and three state icons. It also holds the
 * viewModel entity and the alpha value that the subclass reads when binding. Two sets of names
 * point at the same toggle objects, and actionButton is the same card as container. Only setAlpha
 * is abstract; viewModel has no setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.DndEntity;

public abstract class ToggleRowBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    /**
     * An image view, not a toggle; the subclass only enables or disables it.
     */
    public final AppCompatImageView toggleAll;
    public final ToggleButton toggle1;
    public final ToggleButton toggle2;
    public final ToggleButton toggle3;
    public final ToggleButton toggle4;
    public final ToggleButton toggle5;
    public final ToggleButton toggle6;
    public final ToggleButton toggle7;
    /** The day toggles under the names the do-not-disturb list binds them by. */
    public final ToggleButton firstToggle;
    public final ToggleButton secondToggle;
    public final ToggleButton thirdToggle;
    public final ToggleButton fourthToggle;
    public final ToggleButton fifthToggle;
    public final ToggleButton sixthToggle;
    public final ToggleButton seventhToggle;
    public final MaterialTextView title;
    public final MaterialCardView container;
    /** The row's card (id toggleRowAction): a click on it opens the entry's edit screen. */
    public final MaterialCardView actionButton;
    public final MaterialTextView subtitle;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;

    public ToggleRowBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView toggleAll,
            ToggleButton toggle1,
            ToggleButton toggle2,
            ToggleButton toggle3,
            ToggleButton toggle4,
            ToggleButton toggle5,
            ToggleButton toggle6,
            ToggleButton toggle7,
            MaterialTextView title,
            MaterialCardView container,
            MaterialTextView subtitle,
            AppCompatImageView icon1,
            AppCompatImageView icon2,
            AppCompatImageView icon3) {
        // Zero observable slots: nothing is observed, so views change only when a subclass flags
        // work and requests a rebind.
        super(bindingComponent, root, 0);
        this.toggleAll = toggleAll;
        this.toggle1 = toggle1;
        this.toggle2 = toggle2;
        this.toggle3 = toggle3;
        this.toggle4 = toggle4;
        this.toggle5 = toggle5;
        this.toggle6 = toggle6;
        this.toggle7 = toggle7;
        this.firstToggle = toggle1;
        this.secondToggle = toggle2;
        this.thirdToggle = toggle3;
        this.fourthToggle = toggle4;
        this.fifthToggle = toggle5;
        this.sixthToggle = toggle6;
        this.seventhToggle = toggle7;
        this.title = title;
        this.container = container;
        // Both fields hold one card, so a click listener set on actionButton is also on container.
        this.actionButton = container;
        this.subtitle = subtitle;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
    }

    /**
     * ToggleRowBindingImpl stores the value, marks it dirty and schedules a rebind; the value
     * reaches the day toggles only while the entity is disabled.
     */
    public abstract void setAlpha(float alpha);

    /**
     * Entity whose flags enable the row and show its icons.
     */
    public DndEntity viewModel;

    /**
     * Alpha of the toggle buttons while the entity is disabled.
     */
    public float alpha;

}
