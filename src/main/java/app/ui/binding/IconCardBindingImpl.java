/*
 * Binds a settings card from an ItemState and the inherited dirty flag. The state's label goes
 * into the title text, and dirty picks the button icon, its tint and whether the card is enabled.
 * setItemState and bindItemState store the state, set bit 0x1 and schedule a rebind.
 * executeBindings then splits the work by two masks: 9 (0x1 or 0x8) for the label, and 0xc (0x4 or
 * 0x8) for icon, tint and card.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.core2.ItemState;
import hu.selronia.quatedex.R;
import resources.DrawableResolver;
import app.chart.util.ChartUtils;

public final class IconCardBindingImpl extends SettingsItemBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.traffic_settings_card_info_button, 3);
    }

    /**
     * Guarded by this. bindItemState sets 0x1 and invalidateAll sets 0x8; executeBindings also
     * tests 0x4, and adds bits from 0x10 up only to its local copy.
     */
    public long mDirtyFlags;

    public IconCardBindingImpl(
            View root,
            DataBindingComponent bindingComponent,
            MaterialButton actionButton,
            MaterialCardView cardView,
            MaterialTextView titleView) {
        super(root, bindingComponent, actionButton, cardView, titleView);
    }

    @Override
    public void setItemState(ItemState itemState) {
        bindItemState(itemState);
    }

    @Override
    public void bindItemState(ItemState itemState) {
        // The field is written before the flag is raised, so a executeBindings that clears the flag
        // afterwards still reads the new state.
        this.itemState = itemState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 overlaps both masks used in executeBindings (0x8 & 9 and 0x8 & 0xc are nonzero), so
            // every view is rebound.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemState itemState = this.itemState;
        boolean dirty = this.dirty;
        
        boolean itemStateNotNull = false;
        
        String cardStateText = null;
        Drawable cardIcon = null;
        int buttonTint = 0;
        
        // Example: after bindItemState the flags are 0x1, so only the label mask 9 matches. Icon,
        // tint and card enabled state keep their earlier values until a pass with 0x4 or 0x8.
        if ((dirtyFlags & 9L) != 0) {
            itemStateNotNull = itemState != null;
            if ((dirtyFlags & 9L) != 0) {
                if (itemStateNotNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // 544 is 0x220 and 272 is 0x110; they record the chosen branch on the local copy
                // only.
                dirtyFlags |= dirty ? 544L : 272L;
            }
            // Tint and icon depend on dirty alone. True takes a color resource and one drawable;
            // false takes the color the helper returns for the root context, and a second
            // drawable.
            buttonTint = dirty ? this.actionButton.getContext().getColor(2131099956)
                    : com.google.android.material.sidesheet.Com1_2.public_(getRoot().getContext());
            cardIcon = dirty ? DrawableResolver.loadDrawable(this.actionButton.getContext(), 2131231284)
                    : DrawableResolver.loadDrawable(this.actionButton.getContext(), 2131231015);
        }
        
        if ((dirtyFlags & 0x80L) != 0) {
            if (itemState != null) {
                cardStateText = itemState.getStateLabel(getRoot().getContext());
            }
        }
        
        // A null state clears the title text rather than leaving the previous label in place.
        if ((dirtyFlags & 9L) == 0 || !itemStateNotNull) {
            cardStateText = null;
        }
        
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionButton.setIcon(cardIcon);
            this.actionButton.setIconTint(ColorStateList.valueOf(buttonTint));
            // The card is enabled exactly when dirty is true, and it is set in the same pass as
            // the icon and tint.
            this.cardView.setEnabled(dirty);
        }
        
        if ((dirtyFlags & 9L) != 0) {
            ChartUtils.setTextIfChanged(this.titleView, cardStateText);
        }
    }

    /** Public so that the shortcut list adapter can rebind a row after setting its item. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the state arrives through setItemState instead.
        return false;
    }
}
