/*
 * Builds and binds one do-not-disturb row. The constructor finds the row's views with mapBindings,
 * clears their binding tags, links the root and triggers a first full bind. executeBindings reads
 * the entity's enabled, bluetooth, call and notification flags. From them it sets the enabled
 * state of the all-toggle, subtitle and icons, the visibility of the three icons, and the alpha of
 * the seven day toggles. setAlpha flags only bit 0x1, while invalidateAll's 0x4 redoes everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.DndEntity;

public final class ToggleRowBindingImpl extends ToggleRowBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id, at indices 13, 14 and 15 of the bindings array: the info button, the
        // state barrier and the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_dnd_container_info_button, 13);
        sViewsWithIds.put(R.id.setting_dnd_container_state_main, 14);
        sViewsWithIds.put(R.id.setting_dnd_container_title, 15);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports pending work until the constructor's invalidateAll
     * replaces the flags with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ToggleRowBindingImpl(View root) {
        this(root, mapRowBindings(root));
    }

    private ToggleRowBindingImpl(View root, Object[] bindings) {
        super(
            null,
            root,
            (AppCompatImageView) bindings[1],
            (ToggleButton) bindings[6],
            (ToggleButton) bindings[7],
            (ToggleButton) bindings[8],
            (ToggleButton) bindings[9],
            (ToggleButton) bindings[10],
            (ToggleButton) bindings[11],
            (ToggleButton) bindings[12],
            (MaterialTextView) bindings[15],
            (MaterialCardView) bindings[0],
            (MaterialTextView) bindings[2],
            (AppCompatImageView) bindings[3],
            (AppCompatImageView) bindings[4],
            (AppCompatImageView) bindings[5]);
        // the info button and the barrier are looked up but not bound
        MaterialButton infoButton = (MaterialButton) bindings[13];
        Barrier stateBarrier = (Barrier) bindings[14];

        // The title, info button and barrier are skipped here because they were found by id, not
        // by tag. The other views lose the tag that mapBindings used to find them.
        this.toggleAll.setTag(null);
        this.toggle1.setTag(null);
        this.toggle2.setTag(null);
        this.toggle3.setTag(null);
        this.toggle4.setTag(null);
        this.toggle5.setTag(null);
        this.toggle6.setTag(null);
        this.toggle7.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);

        // Links the root view to this binding before the first bind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] mapRowBindings(View root) {
        // Returns an array of 16 slots, indices 0 to 15. The ids in sViewsWithIds fill 13 to 15,
        // the tagged views fill the rest, and the root card sits at 0.
        return androidx.databinding.ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds);
    }

    @Override
    public void setAlpha(float alpha) {
        // Stored before the flag is raised. 0x1 alone matches only the 0x7 mask, so this rereads
        // enabled and redraws toggle alpha but leaves the icons and enabled states untouched.
        this.alpha = alpha;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
        synchronized(this) {
            // 0x4 lies inside both masks, 0x7 and 0x6, so every view is rebound.
            mDirtyFlags = 0x4L;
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
        float alpha;
        DndEntity item;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        alpha = this.alpha;
        item = this.viewModel;
        
        int btVisibility = 0;
        int callSubtitleVisibility = 0;
        int notificationSubtitleVisibility = 0;
        
        boolean enableBluetooth = false;
        boolean callDisabled = false;
        boolean notificationDisabled = false;
        
        boolean enabled = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Reads the three feature flags. A null entity leaves them all false, so the bluetooth
            // icon is GONE and call and notification count as disabled.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean enableCall = false;
                boolean enableNotification = false;
                if (item != null) {
                    enableBluetooth = item.isEnableBluetooth();
                    enableCall = item.isEnableCall();
                    enableNotification = item.isEnableNotification();
                }
                
                if ((dirtyFlags & 0x6L) != 0) {
                    if (enableBluetooth) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                
                if (enableBluetooth) {
                    btVisibility = View.VISIBLE;
                } else {
                    btVisibility = View.GONE;
                }
                
                // Inverted so that the icons below show for a call or notification feature that is
                // off.
                callDisabled = !enableCall;
                notificationDisabled = !enableNotification;

                if ((dirtyFlags & 0x6L) != 0) {
                    if (callDisabled) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                
                if ((dirtyFlags & 0x6L) != 0) {
                    if (notificationDisabled) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            
            if (item != null) {
                // enabled is read on every pass through the 0x7 block, including an alpha-only
                // pass, because alpha depends on it.
                enabled = item.isEnabled();
            }
            
            if ((dirtyFlags & 0x7L) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        
        // Example: bluetooth off, call on and notification off gives icon1 GONE, icon2 GONE and
        // icon3 VISIBLE; turning bluetooth on makes all three VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // the call and notification icons also show while bluetooth is enabled
            boolean showNotificationIcon = notificationDisabled || enableBluetooth;
            boolean showCallIcon = callDisabled || enableBluetooth;
            
            if ((dirtyFlags & 0x6L) != 0) {
                if (showNotificationIcon) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            
            if ((dirtyFlags & 0x6L) != 0) {
                if (showCallIcon) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            
            if (showNotificationIcon) {
                notificationSubtitleVisibility = View.VISIBLE;
            } else {
                notificationSubtitleVisibility = View.GONE;
            }
            
            if (showCallIcon) {
                callSubtitleVisibility = View.VISIBLE;
            } else {
                callSubtitleVisibility = View.GONE;
            }
        }
        
        // An enabled entity forces full opacity, and a disabled one keeps the value from setAlpha.
        // Example: setAlpha(0.4f) leaves the toggles at 0.4 while the entity is disabled and at
        // 1.0 once it is enabled.
        if ((dirtyFlags & 0x7L) != 0) {
            if (enabled) {
                alpha = 1.0F;
            }
        } else {
            alpha = 0.0F;
        }

        // Runs only under 0x6. The seven day toggles are never enabled or disabled here; they are
        // only faded through alpha.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toggleAll.setEnabled(enabled);
            this.subtitle.setEnabled(enabled);
            this.icon1.setEnabled(enabled);
            this.icon1.setVisibility(btVisibility);
            this.icon2.setEnabled(enabled);
            this.icon2.setVisibility(callSubtitleVisibility);
            this.icon3.setEnabled(enabled);
            this.icon3.setVisibility(notificationSubtitleVisibility);
        }
        
        if ((dirtyFlags & 0x7L) != 0) {
            // Alpha is written only when ViewDataBinding.getBuildSdkInt() is at least 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.toggle1.setAlpha(alpha);
                this.toggle2.setAlpha(alpha);
                this.toggle3.setAlpha(alpha);
                this.toggle4.setAlpha(alpha);
                this.toggle5.setAlpha(alpha);
                this.toggle6.setAlpha(alpha);
                this.toggle7.setAlpha(alpha);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id; alpha comes through setAlpha and viewModel is assigned
        // directly.
        return false;
    }
}
