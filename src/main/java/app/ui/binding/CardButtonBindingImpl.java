/*
 * Binds one card row to a SettingItem: the item's visible LiveData decides whether the card is
 * clickable and enabled and whether the action button shows, and the item's kind supplies the
 * title. Change requests set bits in mDirtyFlags and ask for a rebind. executeBindings takes and
 * clears those bits under the lock, then updates only the views whose mask matches. Because the
 * LiveData is observed in slot 0, later value changes come back through onFieldChange as bit 0x1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import anim.AnimUtils;
import app.ui4.TaskBridge;
import hu.selronia.quatedex.R;
import app.ui2.SettingItem;
import app.ui2.TrackingFeature;
import app.chart.util.ChartUtils;

public final class CardButtonBindingImpl extends CardButtonBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_battery_saver_button, 3);
        sViewsWithIds.put(R.id.bt_battery_saver_text, 4);
    }

    public TaskBridge lifecycleOwner;

    /**
     * Pending-change bits, guarded by this: 0x1 when the observed LiveData changes, 0x4 from
     * invalidateAll. Bits from 0x8 up appear only on executeBindings' local copy.
     */
    public long mDirtyFlags;

    public CardButtonBindingImpl(
            View root,
            DataBindingComponent bindingComponent,
            MaterialButton actionButton,
            MaterialCardView cardView,
            MaterialTextView titleView) {
        super(root, bindingComponent, actionButton, cardView, titleView);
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
            // 0x4 lies inside the 0x7, 0x6 and 0x4 masks, so a full pass redoes the state, the
            // title and the lifecycle-owner animation.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, field 0 marks work (bit 0x1); every other change is ignored and returns
        // false. The cast needs object to be a MutableLiveData.
        if (localFieldId == 0) {
            MutableLiveData tmp = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a change flagged while the
            // views are being written stays pending for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The row's item (SettingItem): its kind gives the title, its visible flag the state.
        SettingItem trackingFeature = this.item;
        
        boolean isStateEnabled = false;
        int actionButtonVisibility = 0;
        
        MutableLiveData state = null;
        boolean hasTrackingFeature = false;
        
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (trackingFeature != null) {
                    hasTrackingFeature = true;
                }
                
                if ((dirtyFlags & 0x6L) != 0) {
                    if (hasTrackingFeature) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
            
            if (trackingFeature != null) {
                state = trackingFeature.visible;
            }
            
            // state is passed with slot 0, the slot onFieldChange reacts to.
            updateLiveDataRegistration(0, state);
            // safeUnbox maps a null value to false, so a null item or an unset LiveData gives a
            // non-clickable card with the button shown.
            isStateEnabled = androidx.databinding.ViewDataBinding.safeUnbox(
                    state != null ? (Boolean) state.getValue() : null);
            
            if ((dirtyFlags & 0x7L) != 0) {
                if (isStateEnabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            
            // The link is inverse: an enabled state hides the button and makes the card clickable,
            // and a disabled one shows the button on a card that takes no clicks.
            if (isStateEnabled) {
                actionButtonVisibility = View.GONE;
            } else {
                actionButtonVisibility = View.VISIBLE;
            }
        }
        
        String trackingFeatureTitle = null;
        // Example: flags 0x4 with a non-null item set 0x10, so the title comes from kind.getTitle.
        // Flags 0x1 alone leave 0x10 clear, and the title write at the end is skipped entirely.
        if ((dirtyFlags & 0x10L) != 0) {
            TrackingFeature titleFeature = null;
            if (trackingFeature != null) {
                titleFeature = trackingFeature.kind;
            }
            if (titleFeature != null) {
                trackingFeatureTitle = titleFeature.getTitle(getRoot().getContext());
            }
        }
        
        // Clears the text when the item is null, so a row without an item shows no stale title.
        if ((dirtyFlags & 0x6L) == 0 || !hasTrackingFeature) {
            trackingFeatureTitle = null;
        }
        
        if ((dirtyFlags & 0x7L) != 0) {
            this.cardView.setClickable(isStateEnabled);
            this.cardView.setEnabled(isStateEnabled);
            AnimUtils.setEnabledAnimated(this.actionButton, isStateEnabled);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        
        if ((dirtyFlags & 0x6L) != 0) {
            ChartUtils.setTextIfChanged(this.titleView, trackingFeatureTitle);
        }
        
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs on a full invalidation only, not on a plain LiveData change (0x1).
            AnimUtils.animateWithOwner(this.actionButton, null, this.lifecycleOwner);
        }
    }

    /** Public so that the list adapter can rebind a row after setting its item. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so callers assign item directly and then call requestRebind.
        return false;
    }
}
