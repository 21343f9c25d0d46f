/*
 * Applies an AlarmEntity's enabled state to a row of seven toggle buttons, an icon and a title.
 * setAlpha stores the alpha and marks bit 0x1. invalidateAll marks bit 0x4. executeBindings
 * applies both under the mask 0x7. An enabled entity makes the toggles fully opaque, otherwise
 * they take the stored alpha. The icon and title enabled state is written only when 0x2 or 0x4 is
 * pending, so a call to setAlpha alone leaves them unchanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.db.AlarmEntity;

/**
 * Dirty bits are set under the instance lock and consumed in one batch by executeBindings. Only 0x1 and
 * 0x4 are set in this class.
 */
public final class ToggleChartBinding
    extends ToggleChartBindingBase {

    /**
     * Static table built at class load with three pairs, mapping to indices 10 to 12.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(2131362136, 10);
        VIEW_INDICES.put(2131362429, 11);
        VIEW_INDICES.put(2131363525, 12);
    }

    // 0x1: alpha changed, 0x4: full rebind requested
    public long dirtyFlags;

    public ToggleChartBinding(DataBindingComponent dataBindingComponent,
                              View root,
                              AppCompatImageView icon,
                              ToggleButton firstToggle, ToggleButton secondToggle, ToggleButton thirdToggle, ToggleButton fourthToggle, ToggleButton fifthToggle, ToggleButton sixthToggle, ToggleButton seventhToggle, MaterialTextView subtitle, MaterialCardView card, MaterialTextView title) {
        super(dataBindingComponent, root, icon, firstToggle, secondToggle, thirdToggle, fourthToggle, fifthToggle, sixthToggle, seventhToggle, subtitle, card, title                    );
    }

    @Override
    public void setAlpha(float alpha) {
        // Stored before the bit is set, so the rebind that bit triggers reads the new alpha.
        this.alpha = alpha;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Sends a property-change notification with id 6 to registered callbacks before the rebind
        // is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits. Since 0x4 is in both the 0x6 and the 0x7 masks, every
            // view this class binds is refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the base passes a count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the bits and clears the field under the lock. The 0x8 and 0x10 set below only
        // change this local copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final float tOIsNotEnableChart = (float) 0;
        float alpha = this.alpha;
        // toggleState has no setter in these classes. Its value is read here on every pass.
        AlarmEntity toggleState = this.toggleState;

        boolean locisEnabledtoggleState = false;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null toggleState counts as disabled. The icon and title are disabled, and the
            // toggles take the stored alpha.
            if (toggleState != null) {
                locisEnabledtoggleState = toggleState.isEnabled();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // The branch chosen here only sets bits on the local copy. Nothing after it in
                // this method tests 0x8 or 0x10.
                if (locisEnabledtoggleState) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // enabled toggles are fully opaque, disabled ones use the bound alpha
        float tOIsEnabledAlpha = ((dirtyFlags & 0x7L) != 0)
            ? (locisEnabledtoggleState ? 1.f : alpha)
            : tOIsNotEnableChart;
        // When setAlpha is the only change, the flags are 0x1. Then 0x1 & 0x6 is 0, so this block
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setEnabled(locisEnabledtoggleState);
            this.title.setEnabled(locisEnabledtoggleState);
        }
        // The icon and title enabled state above is applied regardless of this check on
        // ViewDataBinding.getBuildSdkInt().
        if ((dirtyFlags & 0x7L) != 0
            && 11 <= ViewDataBinding.getBuildSdkInt()) {
            // All seven toggles receive the same alpha value.
            firstToggle.setAlpha(tOIsEnabledAlpha);
            secondToggle.setAlpha(tOIsEnabledAlpha);
            thirdToggle.setAlpha(tOIsEnabledAlpha);
            fourthToggle.setAlpha(tOIsEnabledAlpha);
            fifthToggle.setAlpha(tOIsEnabledAlpha);
            sixthToggle.setAlpha(tOIsEnabledAlpha);
            seventhToggle.setAlpha(tOIsEnabledAlpha);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so alpha reaches this binding only through
        // setAlpha.
        return false;
    }
}
