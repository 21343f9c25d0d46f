/*
 * Shows or hides a MapView from two LiveData values on a SettingsViewModel. setViewModel stores
 * the model and requests a rebind. executeBindings then observes autoLocation, and windUnit only
 * when autoLocation holds true, registering each under a fixed index so that onFieldChange sets
 * the matching dirty bit when either changes. The map is visible only when automatic location is
 * on and the wind unit is non-null. Every change to the stored bits happens under the instance
 * lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.MapView;

import app.weather.ui.SettingsViewModel;

public final class MapBinding extends ViewDataBinding {
    
    /**
     * Read once per pass; a null model acts as if both values are absent, which hides the map.
     */
    @Nullable
    public SettingsViewModel viewModel;
    @NonNull
    public final MapView mapView;
    /**
     * 0x1 and 0x2 mark the two LiveData values, 0x4 the model and 0x8 a full invalidate.
     * executeBindings adds 0x10 to 0x80 only to its local copy, to record which branch it took.
     */
    public long dirtyFlags;
    
    public MapBinding(final @NonNull View root) {
        this(root, (MapView) androidx.databinding.ViewDataBinding.mapBindings(null, root, 1, null, null)[0]);
    }
    
    private MapBinding(final View root, final MapView mapView) {
        // Two local field slots match the two LiveData registrations made in executeBindings.
        super(null, root, 2);
        this.mapView = mapView;
        this.dirtyFlags = -1L;
        this.mapView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return !(dirtyFlags == 0L);
        }
    }
    
    public final boolean onFlagChanged(final int n) {
        // Only field id 0 counts as a change here; any other id is ignored.
        if (n != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            if (n == 1) {
                if (n2 == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        return this.onFlagChanged(n2);
    }
    
    public final void setViewModel(@Nullable final SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x4 is set before requestRebind is called, so the pass it leads to recomputes visibility
        // for the new model.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Announces property 25 to observers of this binding before the rebind is requested.
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SettingsViewModel viewModel = this.viewModel;
        // Any of bits 0x1 to 0x8 forces visibility to be recomputed, since each can change the
        // outcome.
        final long changed = dirtyFlags & 0xFL;
        int visibility = 0;
        boolean autoLocationOn;
        if (changed != 0x0L) {
            MutableLiveData autoLocation;
            if (viewModel != null) {
                autoLocation = viewModel.autoLocation;
            } else {
                autoLocation = null;
            }
            // Index 0 pairs with the n == 0 branch of onFieldChange, which sets 0x1.
            this.updateLiveDataRegistration(0, autoLocation);
            // safeUnbox turns a null value, or a missing LiveData, into false.
            autoLocationOn = androidx.databinding.ViewDataBinding.safeUnbox(autoLocation != null ? (Boolean) autoLocation.getValue() : null);
            if (changed != 0x0L) {
                if (autoLocationOn) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            autoLocationOn = false;
        }
        // The wind unit is only observed while automatic location is on
        int showMap;
        if ((dirtyFlags & 0x20L) != 0x0L) {
            MutableLiveData windUnit;
            if (viewModel != null) {
                windUnit = viewModel.windUnit;
            } else {
                windUnit = null;
            }
            showMap = 1;
            // Index 1 pairs with the n == 1 branch of onFieldChange, which sets 0x2.
            this.updateLiveDataRegistration(1, windUnit);
            if ((windUnit != null ? (String) windUnit.getValue() : null) == null) {
                showMap = 0;
            }
        } else {
            showMap = 0;
        }
        // Example: autoLocation true with a non-null windUnit leaves showMap at 1, so visibility
        // stays 0. autoLocation true with a null windUnit, or autoLocation false, gives showMap 0
        // and visibility 8.
        final long changed1 = dirtyFlags & 0xFL;
        if (changed1 != 0x0L) {
            if (!autoLocationOn) {
                showMap = 0;
            }
            if (changed1 != 0x0L) {
                dirtyFlags |= showMap != 0 ? 0x80L : 0x40L;
            }
            if (showMap == 0) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // Written only when a tracked bit was set, so a pass with nothing pending leaves the
            // MapView untouched.
            this.mapView.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
