/*
 * Binds a card to a DetailsViewModel and a WatchConstants. The title and subtitle texts come from
 * the view model's two MutableLiveData fields, and the card's four views are shown only when the
 * subtitle is non-null and non-empty and settings is non-null and enabled. Setters and LiveData
 * callbacks only add bits to mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, re-registers the LiveData it reads, and writes only the views
 * whose mask the bits hit. The view-model and device-parameter accessors are aliases for the two
 * setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import app.core2.WatchConstants;
import app.ui2.DetailsViewModel;

public final class CardTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Assign through setDetails or setSettings. A direct write sets no dirty bit, so it shows only
     * on a pass that some other change starts.
     */
    public DetailsViewModel details;
    public WatchConstants settings;
    /**
     * Dirty bits: 1 is title changed, 2 is subtitle changed, 4 is setSettings, 8 is setDetails and
     * 16 is invalidateAll. Bits 0x20 to 0x400 mark branches on the local copy only.
     */
    public long mDirtyFlags;
    public final MaterialTextView titleText;
    public final MaterialButton actionButton;
    public final MaterialCardView rootCard;
    public final MaterialTextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardTextBinding(DataBindingComponent bindingComponent, View v,
                           MaterialTextView materialTextView,
                           MaterialButton materialButton,
                           MaterialCardView materialCardView,
                           MaterialTextView subtitleText) {
        // Two observable slots: slot 0 for the title LiveData and slot 1 for the subtitle
        // LiveData.
        super(bindingComponent, v, 2);
        this.titleText = materialTextView;
        this.actionButton = materialButton;
        this.rootCard = materialCardView;
        this.subtitleText = subtitleText;
    }

    /**
     * Returning true tells the binding framework to rebind. Any fieldId other than 0 changes
     * nothing and returns false.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is details.title and slot 1 is details.subtitle, matching the updateLiveDataRegistration calls in
     * executeBindings. Any other slot, or a fieldId other than 0, is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object receiver, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                MutableLiveData subtitleObservable = (MutableLiveData) receiver;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        MutableLiveData titleObservable = (MutableLiveData) receiver;
        return onChangeTitle(fieldId);
    }

    /**
     * The field is stored before bit 8 is set, so the pass that requestRebind schedules reads the
     * new view model. Bit 8 lies in 0x19, 0x1e and 0x1a, so both texts, the visibility and both
     * LiveData slots are redone.
     */
    public final void setDetails(@Nullable DetailsViewModel details) {
        this.details = details;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    /**
     * Bit 4 lies only in 0x1f and 0x1e. New settings therefore re-read the subtitle and recompute
     * visibility, but rewrite neither text.
     */
    public final void setSettings(@Nullable WatchConstants settings) {
        this.settings = settings;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    /**
     * True from the first setter or LiveData callback until the next executeBindings clears the
     * field.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 lies in every mask executeBindings uses (0x1f, 0x19, 0x1e, 0x1a), so replacing the
            // pending bits loses nothing.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that lands while this pass
            // runs sets fresh bits and gets its own pass instead of being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so the whole pass uses the objects seen at this point.
        WatchConstants settings = this.settings;
        DetailsViewModel details = this.details;
        String subtitle = null;
        int visibility = 0;
        String title;
        int hasSubtitle;
        // With none of bits 1 to 16 set, title stays null, hasSubtitle stays 0 and neither slot is
        // re-registered.
        if ((0x1fL & flags) != 0L) {
            if ((flags & 0x19L) != 0L) {
                MutableLiveData titleObservable;
                if (details != null) {
                    titleObservable = details.title;
                } else {
                    titleObservable = null;
                }
                // Re-registering each time the title is read points slot 0 at the current view
                // model's LiveData. With no view model it is handed null, and title is null.
                updateLiveDataRegistration(0, titleObservable);
                if (titleObservable != null) {
                    title = (String) titleObservable.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long subtitleFlags = flags & 0x1eL;
            if (subtitleFlags != 0L) {
                MutableLiveData subtitleObservable;
                if (details != null) {
                    subtitleObservable = details.subtitle;
                } else {
                    subtitleObservable = null;
                }
                updateLiveDataRegistration(1, subtitleObservable);
                if (subtitleObservable != null) {
                    subtitle = (String) subtitleObservable.getValue();
                }
                hasSubtitle = subtitle != null ? 1 : 0;
                if (subtitleFlags != 0L) {
                    // 0x400 marks a non-null subtitle and 0x200 a null one. Only 0x400 is tested
                    // below.
                    flags |= hasSubtitle != 0 ? 0x400L : 0x200L;
                }
            } else {
                hasSubtitle = 0;
            }
        } else {
            hasSubtitle = 0;
            title = null;
        }
        boolean subtitleNonEmpty;
        if ((0x400L & flags) != 0L) {
            // For example, "" gives false and "Hi" gives true.
            subtitleNonEmpty = !(subtitle != null ? subtitle.isEmpty() : false);
        } else {
            subtitleNonEmpty = false;
        }
        long subtitleVisibleFlags = flags & 0x1eL;
        if (subtitleVisibleFlags != 0L) {
            if (hasSubtitle == 0) {
                subtitleNonEmpty = false;
            }
            if (subtitleVisibleFlags != 0L) {
                flags |= subtitleNonEmpty ? 0x40L : 0x20L;
            }
        } else {
            subtitleNonEmpty = false;
        }
        boolean settingsEnabled;
        // Settings is consulted only on the 0x40 branch, and a null settings object counts as
        // disabled.
        if ((flags & 0x40L) != 0L && settings != null) {
            settingsEnabled = settings.isEnabled();
        } else {
            settingsEnabled = false;
        }
        long cardVisibleFlags = flags & 0x1eL;
        if (cardVisibleFlags != 0L) {
            if (!subtitleNonEmpty) {
                settingsEnabled = false;
            }
            if (cardVisibleFlags != 0L) {
                flags |= settingsEnabled ? 256L : 128L;
            }
            if (!settingsEnabled) {
                // 0 is View.VISIBLE and 8 is View.GONE. With subtitle "Hi" and settings disabled,
                // all four views are hidden; with subtitle "" they are hidden whatever settings
                // says.
                visibility = 8;
            }
        }
        // Runs for bits 1, 8 and 16 only, so a settings or subtitle change leaves the title text
        // alone.
        if ((flags & 0x19L) != 0L) {
            ChartUtils.setTextIfChanged(this.titleText, title);
        }
        // All four views share one visibility. A title-only change (bit 1) does not reach this
        // block.
        if ((flags & 0x1eL) != 0L) {
            this.titleText.setVisibility(visibility);
            this.actionButton.setVisibility(visibility);
            this.rootCard.setVisibility(visibility);
            this.subtitleText.setVisibility(visibility);
        }
        // Neither bit 4 nor bit 1 is in 0x1a, so new settings and a title change both leave the
        // subtitle text as it is.
        if ((flags & 0x1aL) != 0L) {
            ChartUtils.setTextIfChanged(this.subtitleText, subtitle);
        }
    }

    /**
     * Every id returns false; variables are set only through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Inflates the main screen's card layout item_main_reminder. */
    public static CardTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_reminder, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        return actionButton;
    }

    /**
     * getViewModel and setViewModel alias details and setDetails, with the same dirty-bit effect.
     */
    public final DetailsViewModel getViewModel() {
        return details;
    }

    public final void setViewModel(DetailsViewModel viewModel) {
        setDetails(viewModel);
    }

    /**
     * Same aliasing for settings and setSettings.
     */
    public final WatchConstants getDeviceParameters() {
        return settings;
    }

    public final void setDeviceParameters(WatchConstants deviceParameters) {
        setSettings(deviceParameters);
    }
}
