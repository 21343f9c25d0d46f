/*
 * Binds a reminder row, built on DayToggleBinding, to a ReminderEntity and a slider value.
 * setSliderValue stores the value, sets dirty bit 0x2 and requests a rebind; executeBindings then
 * reads and clears the flags under the lock and applies them to the views. When bit 0x1 or 0x4 is
 * set, the icon, badge and value text follow the reminder's enabled state, and the badge shows
 * only for notification reminders. When any of the three low bits is set, the seven day toggles
 * get alpha 1.0 for an enabled reminder and the slider value otherwise.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.ReminderEntity;

public final class ProgressPanelBinding extends DayToggleBinding {
    /**
     * Maps three view ids to slots 11, 12 and 13 of a binding array.
     */
    public static final SparseIntArray ID_INDEX_MAP = new SparseIntArray();

    /**
     * Bit 0x2 is set by setSliderValue and bit 0x4 by invalidateAll. The 0x5 mask tests 0x1 together
     * with 0x4.
     */
    public long dirtyFlags;

    /** The reminder this row shows (the layout's variable, bit 0x1). */
    public ReminderEntity preferences;

    static {
        ID_INDEX_MAP.put(2131362136, 11);
        ID_INDEX_MAP.put(2131362429, 12);
        ID_INDEX_MAP.put(2131363525, 13);
    }

    /**
     * Every view goes straight to DayToggleBinding; the view fields that executeBindings writes to
     * are inherited from it.
     */
    public ProgressPanelBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatImageView iconView,
                                ToggleButton mondayToggle, ToggleButton tuesdayToggle, ToggleButton wednesdayToggle,
                                ToggleButton thursdayToggle, ToggleButton fridayToggle, ToggleButton saturdayToggle,
                                ToggleButton sundayToggle, AppCompatImageView badgeIcon, MaterialTextView labelText,
                                MaterialCardView rootCard, MaterialTextView valueText) {
        super(component, root, iconView, mondayToggle, tuesdayToggle, wednesdayToggle, thursdayToggle,
                fridayToggle, saturdayToggle, sundayToggle, badgeIcon, labelText, rootCard, valueText);
    }

    @Override
    public final void setSliderValue(float value) {
        // The value is stored before the flag is set, so a pass triggered by the flag always sees
        // it.
        this.sliderValue = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners registered on this binding hear of property id 6 before the rebind is
        // requested.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: no observed field change leads to a rebind.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing them. Bit 0x4 alone already drives every view
            // update in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        ReminderEntity preferences;
        float alpha;
        boolean isEnabled;
        int visibility;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // while the views are being updated sets a fresh bit and causes another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        preferences = this.preferences;
        alpha = this.sliderValue;
        visibility = 0;
        if ((dirty & 0x7L) != 0) {
            if (((dirty & 0x5L) != 0)) {
                // A null reminder counts as not a notification, so the badge becomes GONE.
                boolean isTransient = preferences != null ? preferences.isNotification() : false;
                if ((dirty & 0x5L) != 0) {
                    dirty |= isTransient ? 0x10L : 0x8L;
                }
                visibility = isTransient ? View.VISIBLE : View.GONE;
            }
            // A null reminder reads as disabled.
            isEnabled = preferences != null ? preferences.isEnabled() : false;
            if ((dirty & 0x7L) != 0) {
                dirty |= isEnabled ? 0x40L : 0x20L;
            }
        } else {
            // With none of bits 0x1, 0x2 and 0x4 set, these defaults are never applied, because
            // every view update below is guarded by those bits.
            isEnabled = false;
            alpha = 0f;
        }
        // Enabled toggles are fully opaque, disabled ones use the slider value.
        if ((dirty & 0x7L) != 0) {
            // For example, a disabled reminder with slider 0.4 gives each toggle alpha 0.4; once
            // the reminder is enabled the toggles get 1.0 whatever the slider says.
            if (isEnabled) {
                alpha = 1.0f;
            }
        }
        // Only bits 0x1 and 0x4 refresh these views, so a slider change alone leaves the icon,
        // badge and text as they are.
        if ((dirty & 0x5L) != 0) {
            this.iconView.setEnabled(isEnabled);
            this.badgeIcon.setEnabled(isEnabled);
            this.badgeIcon.setVisibility(visibility);
            this.valueText.setEnabled(isEnabled);
        }
        // getBuildSdkInt gives the device's SDK level; View.setAlpha needs level 11 or higher, and
        // below that the toggles keep their alpha.
        if ((dirty & 0x7L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mondayToggle.setAlpha(alpha);
            this.tuesdayToggle.setAlpha(alpha);
            this.wednesdayToggle.setAlpha(alpha);
            this.thursdayToggle.setAlpha(alpha);
            this.fridayToggle.setAlpha(alpha);
            this.saturdayToggle.setAlpha(alpha);
            this.sundayToggle.setAlpha(alpha);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so preferences cannot be set through the generic variable
        // path.
        return false;
    }
}
