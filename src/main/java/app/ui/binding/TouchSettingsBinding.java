/*
 * Binds a touch-gesture settings screen to a TouchSettingsViewModel and a WatchConstants view
 * state. It looks up 76 views once, then keeps their enabled state, visibility, text and checked
 * state in step with fourteen LiveData values and the view state. Each LiveData is registered
 * under an index from 0 to 13. A change reaches onFieldChange, which sets the bit for that index
 * in dirtyFlags and returns true so the binding library schedules a rebind. executeBindings then
 * snapshots and clears those bits under the lock, recomputes only the values whose bits are set,
 * and writes them to the matching views. Bit 0x20000, set by invalidateAll, forces every value to
 * be recomputed and also attaches the callbacks and string tags.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.chart.util.ChartUtils;
import app.core2.WatchConstants;
import adapters.DrawableResolver;
import app.util.AnimUtils;
import hu.selronia.quatedex.ui.touch.TouchImageView;
import quatedex.touch.settings.TouchSettingsViewModel;

/**
 * Most views go to the SettingsBaseBinding constructor and are reached through inherited fields
 * such as searchPhoneToggleButton; only the six cards, the five callbacks and the dirty bits are
 * declared here.
 */
public final class TouchSettingsBinding extends SettingsBaseBinding {

    // Views that have an id but no binding expression, mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots 48 to 75 of the array mapBindings fills. Slots 0
        // to 47 hold the views that carry binding tags in the layout. A key missing here leaves
        // its slot null, and the matching cast in the constructor passes null on to the base
        // class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363228, 48);
        sViewsWithIds.put(2131362007, 49);
        sViewsWithIds.put(2131362163, 50);
        sViewsWithIds.put(2131362161, 51);
        sViewsWithIds.put(2131363551, 52);
        sViewsWithIds.put(2131363598, 53);
        sViewsWithIds.put(2131363589, 54);
        sViewsWithIds.put(2131363593, 55);
        sViewsWithIds.put(2131363590, 56);
        sViewsWithIds.put(2131363592, 57);
        sViewsWithIds.put(2131363591, 58);
        sViewsWithIds.put(2131363363, 59);
        sViewsWithIds.put(2131362430, 60);
        sViewsWithIds.put(2131363563, 61);
        sViewsWithIds.put(2131363561, 62);
        sViewsWithIds.put(2131363560, 63);
        sViewsWithIds.put(2131362432, 64);
        sViewsWithIds.put(2131363578, 65);
        sViewsWithIds.put(2131362288, 66);
        sViewsWithIds.put(2131362435, 67);
        sViewsWithIds.put(2131362298, 68);
        sViewsWithIds.put(2131362434, 69);
        sViewsWithIds.put(2131362297, 70);
        sViewsWithIds.put(2131362433, 71);
        sViewsWithIds.put(2131363585, 72);
        sViewsWithIds.put(2131362289, 73);
        sViewsWithIds.put(2131362431, 74);
        sViewsWithIds.put(2131362285, 75);
    }
    /**
     * Each callback is built once with this binding and an int (0, 1 or 2). It is attached only
     * during a full rebind: searchPatternCallback to searchPhoneToggleButton clicks,
     * musicPatternCallback to searchPhoneRingtoneGroup, volumeUpCallback to the vibrate switch,
     * volumeDownCallback to musicToggleButton clicks, and muteToggleCallback to musicSwitch.
     */
    public final SleepSettingsListener searchPatternCallback = new SleepSettingsListener(this, 0);
    public final ChipGroupCheckListener musicPatternCallback = new ChipGroupCheckListener(this, 0);
    public final SleepSettingsListener volumeUpCallback = new SleepSettingsListener(this, 1);
    public final ChipGroupCheckListener volumeDownCallback = new ChipGroupCheckListener(this, 1);
    public final SleepSettingsListener muteToggleCallback = new SleepSettingsListener(this, 2);
    /**
     * Pending-change bits. LiveData index i uses bit 1 << i, giving 0x1 to 0x2000 for indices 0 to
     * 13. The view state uses 0x4000, and a full rebind uses 0x20000. The field starts at -1, with
     * every bit set, but invalidateAll in the constructor replaces that with 0x20000. Every read
     * and write of the field happens inside synchronized (this).
     */
    public long dirtyFlags = -1L;
    /**
     * The cards come from slots 1, 12, 19, 27, 35 and 42. Their string tags are set again on every
     * full rebind. The two volume cards also follow the view state.
     */
    public final MaterialCardView searchPhoneCard;
    public final MaterialCardView musicCard;
    public final MaterialCardView volumeUpCard;
    public final MaterialCardView volumeDownCard;
    public final MaterialCardView muteToggleCard;
    public final MaterialCardView flashlightCard;

    /**
     * mapBindings walks the inflated tree once and fills a 76-slot array: tagged views at their
     * own indices and the id-only views at the slots named in sViewsWithIds. The private
     * constructor then reads that array slot by slot.
     */
    public TouchSettingsBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 76, null, sViewsWithIds));
    }

    private TouchSettingsBinding(View view, Object[] bindings) {
        // Slot numbers must match the layout. A slot holding a different view type makes its cast
        // throw ClassCastException while the binding is built. Slot 0 is the CoordinatorLayout and
        // slot 49 the AppBarLayout.
        super(null, view, (AppBarLayout) bindings[49], (CoordinatorLayout) bindings[0],
                (MaterialDivider) bindings[10], (View) bindings[48], (NestedScrollView) bindings[59],
                (MaterialButton) bindings[11], (AppCompatImageView) bindings[2], (TextInputEditText) bindings[8],
                (MaterialButton) bindings[63], (MaterialButton) bindings[62],
                (MaterialButtonToggleGroup) bindings[6], (MaterialButton) bindings[61],
                (TextInputLayout) bindings[7], (AppCompatImageView) bindings[5], (MaterialTextView) bindings[4],
                (MaterialSwitch) bindings[9], (MaterialTextView) bindings[3], (MaterialButton) bindings[45],
                (MaterialButton) bindings[47], (AppCompatImageView) bindings[43], (TouchImageView) bindings[46],
                (MaterialTextView) bindings[44], (MaterialButton) bindings[18], (MaterialButton) bindings[17],
                (AppCompatImageView) bindings[13], (MaterialSwitch) bindings[15], (TextInputEditText) bindings[65],
                (TextInputLayout) bindings[16], (MaterialTextView) bindings[14], (MaterialButton) bindings[39],
                (MaterialButton) bindings[41], (AppCompatImageView) bindings[36], (TouchImageView) bindings[40],
                (TextInputEditText) bindings[72], (TextInputLayout) bindings[38], (MaterialTextView) bindings[37],
                (MaterialButton) bindings[54], (MaterialButton) bindings[56], (TouchImageView) bindings[58],
                (LinearProgressIndicator) bindings[57], (MaterialTextView) bindings[55],
                (MaterialCardView) bindings[53], (MaterialButton) bindings[32], (MaterialButton) bindings[34],
                (AppCompatImageView) bindings[28], (TouchImageView) bindings[33], (TextInputLayout) bindings[30],
                (MaterialTextView) bindings[29], (TextInputEditText) bindings[31], (MaterialButton) bindings[24],
                (MaterialButton) bindings[26], (AppCompatImageView) bindings[20], (TouchImageView) bindings[25],
                (TextInputLayout) bindings[22], (MaterialTextView) bindings[21], (TextInputEditText) bindings[23]);
        // mapBindings locates the bound views through the tags placed on them in the layout.
        // Clearing those tags frees each view's tag, so the card and pattern-button strings set in
        // executeBindings are the only tags present afterwards.
        this.coordinatorLayout.setTag(null);
        this.searchPhoneDivider.setTag(null);
        this.searchPhoneCard = (MaterialCardView) bindings[1];
        this.searchPhoneCard.setTag(null);
        this.musicCard = (MaterialCardView) bindings[12];
        this.musicCard.setTag(null);
        this.volumeUpCard = (MaterialCardView) bindings[19];
        this.volumeUpCard.setTag(null);
        this.volumeDownCard = (MaterialCardView) bindings[27];
        this.volumeDownCard.setTag(null);
        this.muteToggleCard = (MaterialCardView) bindings[35];
        this.muteToggleCard.setTag(null);
        this.flashlightCard = (MaterialCardView) bindings[42];
        this.flashlightCard.setTag(null);
        this.searchPhoneToggleButton.setTag(null);
        this.searchPhoneIcon.setTag(null);
        this.searchPhoneRingtoneText.setTag(null);
        this.searchPhoneRingtoneGroup.setTag(null);
        this.searchPhoneRingtoneLayout.setTag(null);
        this.searchPhoneRingtoneIcon.setTag(null);
        this.searchPhoneRingtoneLabel.setTag(null);
        this.searchPhoneVibrateSwitch.setTag(null);
        this.searchPhoneLabel.setTag(null);
        this.flashlightPatternButton.setTag(null);
        this.flashlightClearButton.setTag(null);
        this.flashlightIcon.setTag(null);
        this.flashlightPatternImage.setTag(null);
        this.flashlightLabel.setTag(null);
        this.musicToggleButton.setTag(null);
        this.musicPackageButton.setTag(null);
        this.musicIcon.setTag(null);
        this.musicSwitch.setTag(null);
        this.musicPackageLayout.setTag(null);
        this.musicLabel.setTag(null);
        this.mutePatternButton.setTag(null);
        this.muteClearButton.setTag(null);
        this.muteIcon.setTag(null);
        this.mutePatternImage.setTag(null);
        this.muteLayout.setTag(null);
        this.muteLabel.setTag(null);
        this.volumeDownPatternButton.setTag(null);
        this.volumeDownClearButton.setTag(null);
        this.volumeDownIcon.setTag(null);
        this.volumeDownPatternImage.setTag(null);
        this.volumeDownLayout.setTag(null);
        this.volumeDownLabel.setTag(null);
        this.volumeDownValueInput.setTag(null);
        this.volumeUpPatternButton.setTag(null);
        this.volumeUpClearButton.setTag(null);
        this.volumeUpIcon.setTag(null);
        this.volumeUpPatternImage.setTag(null);
        this.volumeUpLayout.setTag(null);
        this.volumeUpLabel.setTag(null);
        this.volumeUpValueInput.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then swaps the initial -1
        // for 0x20000 and requests the first full bind, so no view shows a value until
        // executeBindings runs.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Stores the state before taking the lock, marks bit 0x4000, notifies observers of property id
     * 31 and requests a rebind. In executeBindings this bit only changes the visibility of the
     * volume-up and volume-down cards. Because the field is read again at bind time, two quick
     * calls result in the latest state being shown.
     */
    @Override
    public final void setViewState(WatchConstants viewState) {
        this.viewState = viewState;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    /**
     * Reached from onFieldChange case 9, the musicVolumeUpValue registration. Only field id 0
     * counts as a change: it sets bit 0x200 and returns true. Any other id returns false and
     * leaves the bits alone.
     */
    public final boolean onMusicVolumeUpValueChanged(int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
            return true;
        }
    }

    /**
     * Reached from case 11, the searchPhoneVibrate registration. Field id 0 sets bit 0x800, which
     * refreshes the vibrate switch's checked state.
     */
    public final boolean onDefaultChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 3, the searchPhoneRingtone registration. Field id 0 sets bit 0x8, which
     * recomputes whether the ringtone layout is shown.
     */
    public final boolean onFlashlightChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 6, the hasMusicPattern registration. Field id 0 sets bit 0x40, which
     * refreshes the enabled state of the music group and the music toggle text.
     */
    public final boolean onFlashlightTextChanged(int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
            return true;
        }
    }

    /**
     * Reached from case 5, the mutePattern registration. Field id 0 sets bit 0x20 for the mute
     * card's buttons, image, icon, layout and label.
     */
    public final boolean onMuteChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 2, the flashlightPattern registration. Field id 0 sets bit 0x4 for the
     * flashlight card's buttons, image, icon and label.
     */
    public final boolean onMusicChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 10, the musicPackage registration. Field id 0 sets bit 0x400, which only
     * affects the visibility of the music package button.
     */
    public final boolean onMusicPackageChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 8, the musicVolumeDownPattern registration. Field id 0 sets bit 0x100 for
     * the volume-down card's controls.
     */
    public final boolean onMusicVolumeDownPatternChanged(int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Reached from case 0, the hasSearchPhonePattern registration. Field id 0 sets bit 0x1, which
     * enables or disables the whole search-phone group and picks the toggle text.
     */
    public final boolean onSearchEnabledChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 1, the searchPhoneRingtoneOption registration. Field id 0 sets bit 0x2,
     * which updates the ringtone group's state value.
     */
    public final boolean onSearchLabelChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 12, the musicVolumeUpPattern registration. Field id 0 sets bit 0x1000 for
     * the volume-up card's controls.
     */
    public final boolean onMusicVolumeUpPatternChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from case 4, the musicVolumeDownValue registration. Field id 0 sets bit 0x10, which
     * rewrites the volume-down input text.
     */
    public final boolean onVolumeChanged(int n) {
        if (n != 0) return false;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Reached from case 7, the musicFlag registration. Field id 0 sets bit 0x80, which updates the
     * music switch and the package row's visibility.
     */
    public final boolean onVolumeDownChanged(int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true while any bit is set, including the 0x20000 left by invalidateAll before the
     * first pass. executeBindings zeroes the field, so this turns false after a pass unless a
     * change arrives in the meantime.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
            return false;
        }
    }

    /**
     * Assigns the bit rather than ORing it, so any pending bits are dropped. Nothing is lost,
     * because every compute and write block in executeBindings tests a mask that includes 0x20000.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20000L;
        }
        this.requestRebind();
    }

    /**
     * n is the index the changed LiveData was registered under through updateLiveDataRegistration,
     * and n2 is the field id. For example, a new searchPhoneRingtone value arrives as n = 3, which
     * calls onFlashlightChanged, sets bit 0x8 and returns true. An unknown index, or any n2 other
     * than 0, returns false and marks nothing.
     */
    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            default: {
                return false;
            }
            // Index 13 is searchPhoneRingtoneTitle and has no helper method, so bit 0x2000 is set
            // inline here. A non-zero n2 breaks out of the switch to the final return false.
            case 13: {
                if (n2 != 0) break;
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                    return true;
                }
            }
            case 12: {
                return this.onMusicVolumeUpPatternChanged(n2);
            }
            case 11: {
                return this.onDefaultChanged(n2);
            }
            case 10: {
                return this.onMusicPackageChanged(n2);
            }
            case 9: {
                return this.onMusicVolumeUpValueChanged(n2);
            }
            case 8: {
                return this.onMusicVolumeDownPatternChanged(n2);
            }
            case 7: {
                return this.onVolumeDownChanged(n2);
            }
            case 6: {
                return this.onFlashlightTextChanged(n2);
            }
            case 5: {
                return this.onMuteChanged(n2);
            }
            case 4: {
                return this.onVolumeChanged(n2);
            }
            case 3: {
                return this.onFlashlightChanged(n2);
            }
            case 2: {
                return this.onMusicChanged(n2);
            }
            case 1: {
                return this.onSearchLabelChanged(n2);
            }
            case 0: {
                return this.onSearchEnabledChanged(n2);
            }
        }
        return false;
    }

    /**
     * Works in three phases. First it reads each LiveData whose bit is set, or all of them when
     * 0x10000 or 0x20000 is set. Next it derives the combined visibilities for the ringtone layout
     * and the music package row and button. Finally it writes to views only the groups whose masks
     * match. Values that are not recomputed keep defaults, but those defaults never reach a view,
     * because each write block is guarded by a mask that also triggered the computation of the
     * values it writes.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together under the lock. A change that arrives while
        // this method runs sets a bit in the cleared field and leads to another pass, so it is not
        // lost. Bits ORed into the local copy below only steer this call and are discarded when it
        // returns.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WatchConstants viewState = this.viewState;
        TouchSettingsViewModel viewModel = this.viewModel;
        // 0x24000 is the view-state bit plus the full-rebind bit. A null view state counts as
        // inactive. For example, isActive() returning true gives 8 (View.GONE) and hides both
        // volume cards; false or null gives 0 (View.VISIBLE).
        long viewStateDirty = dirtyFlags & 0x24000L;
        int volumeCardsVisibility;
        if (viewStateDirty != 0L) {
            boolean active;
            if (viewState != null) {
                active = viewState.isActive();
            } else {
                active = false;
            }
            if (viewStateDirty != 0L) {
                // Records in the local copy which branch was taken. This pair of bits is not
                // tested again in this method; the same holds for most later branch-record bits
                // except 0x8000000 and 0x20000000000.
                dirtyFlags |= active ? 8589934592L : 4294967296L;
            }
            if (active) {
                volumeCardsVisibility = 8;
            } else {
                volumeCardsVisibility = 0;
            }
        } else {
            volumeCardsVisibility = 0;
        }
        boolean musicPackageButtonShown;
        boolean hasMusicPackage;
        String ringtoneTitle;
        int mutePatternButtonVisibility;
        boolean flashlightPatternEmpty;
        boolean searchPhoneEnabled;
        String musicToggleText;
        boolean volumeUpPatternEmpty;
        int volumeDownPatternButtonVisibility;
        boolean volumeDownPatternEmpty;
        int volumeUpPatternButtonVisibility;
        int goneVisibility;
        boolean mutePatternEmpty;
        Boolean musicFlag;
        boolean hasMusicFlag;
        String searchPhoneToggleText;
        boolean hasFlashlightPattern;
        int flashlightPatternVisibility;
        boolean musicEnabled;
        String volumeDownValue;
        int ringtoneOption;
        boolean ringtoneNotNone;
        boolean vibrate;
        String ringtone;
        int flashlightPatternButtonVisibility;
        String volumeUpValue;
        androidx.lifecycle.MutableLiveData musicFlagData;
        boolean musicFlagChecked;
        int mutePatternVisibility;
        boolean hasMutePattern;
        int volumeDownPatternVisibility;
        boolean hasVolumeDownPattern;
        int volumeUpPatternVisibility;
        boolean hasVolumeUpPattern;
        // 0x33fff covers the fourteen LiveData bits plus 0x10000 and 0x20000. When only the
        // view-state bit is set, no LiveData is read and the defaults in the else branch stand.
        if ((0x33fffL & dirtyFlags) != 0L) {
            long searchEnabledDirty = dirtyFlags & 0x30001L;
            if (searchEnabledDirty != 0L) {
                androidx.lifecycle.MutableLiveData searchEnabledData;
                if (viewModel != null) {
                    searchEnabledData = viewModel.hasSearchPhonePattern;
                } else {
                    searchEnabledData = null;
                }
                // Registering index 0 routes later changes of this LiveData to case 0 of
                // onFieldChange, which sets bit 0x1. Without a view model, null is registered and the
                // value falls back to false.
                updateLiveDataRegistration(0, searchEnabledData);
                // safeUnbox turns a null Boolean into false, so an unset value disables every
                // control in the search-phone card.
                searchPhoneEnabled = androidx.databinding.ViewDataBinding.safeUnbox(searchEnabledData != null
                        ? (Boolean) searchEnabledData.getValue() : null);
                if (searchEnabledDirty != 0L) {
                    dirtyFlags |= searchPhoneEnabled ? 137438953472L : 68719476736L;
                }
                // One of two string resources is chosen by the enabled flag. The music toggle
                // below uses the same two ids under the same true/false rule.
                Resources resources = this.searchPhoneToggleButton.getResources();
                if (searchPhoneEnabled) {
                    searchPhoneToggleText = resources.getString(2132017870);
                } else {
                    searchPhoneToggleText = resources.getString(2132017860);
                }
            } else {
                searchPhoneEnabled = false;
                searchPhoneToggleText = null;
            }
            // Index 1. A null Integer unboxes to 0, and that option number is passed to
            // DrawableResolver.setStateValue on the ringtone group.
            if ((dirtyFlags & 0x30002L) != 0L) {
                androidx.lifecycle.MutableLiveData ringtoneOptionData;
                if (viewModel != null) {
                    ringtoneOptionData = viewModel.searchPhoneRingtoneOption;
                } else {
                    ringtoneOptionData = null;
                }
                updateLiveDataRegistration(1, ringtoneOptionData);
                ringtoneOption = androidx.databinding.ViewDataBinding.safeUnbox(ringtoneOptionData != null
                        ? (Integer) ringtoneOptionData.getValue() : null);
            } else {
                ringtoneOption = 0;
            }
            long flashlightDirty = dirtyFlags & 0x30004L;
            // The music package button starts out eligible. Later steps clear this when the
            // package is missing or the music flag hides the package row.
            musicPackageButtonShown = true;
            if (flashlightDirty != 0L) {
                androidx.lifecycle.MutableLiveData flashlightData;
                if (viewModel != null) {
                    flashlightData = viewModel.flashlightPattern;
                } else {
                    flashlightData = null;
                }
                updateLiveDataRegistration(2, flashlightData);
                String pattern;
                if (flashlightData != null) {
                    pattern = (String) flashlightData.getValue();
                } else {
                    pattern = null;
                }
                // Only null counts as no pattern, so an empty string is treated as a recorded
                // pattern. With null, the record button is VISIBLE and enabled, the clear button
                // and preview image are GONE, and the icon and label are disabled. Any non-null
                // string flips all of these.
                if (pattern != null) {
                    hasFlashlightPattern = true;
                } else {
                    hasFlashlightPattern = false;
                }
                if (pattern == null) {
                    flashlightPatternEmpty = true;
                } else {
                    flashlightPatternEmpty = false;
                }
                if (flashlightDirty != 0L) {
                    dirtyFlags |= hasFlashlightPattern ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0x30004L) != 0L) {
                    dirtyFlags |= flashlightPatternEmpty ? 536870912L : 268435456L;
                }
                if (hasFlashlightPattern) {
                    flashlightPatternVisibility = 0;
                } else {
                    flashlightPatternVisibility = 8;
                }
                if (!flashlightPatternEmpty) {
                    flashlightPatternButtonVisibility = 8;
                } else {
                    flashlightPatternButtonVisibility = 0;
                }
            } else {
                // Defaults for a pass where index 2 is not dirty. The flashlight write block is
                // skipped then, so they are never applied.
                flashlightPatternEmpty = false;
                hasFlashlightPattern = false;
                flashlightPatternVisibility = 0;
                flashlightPatternButtonVisibility = 0;
            }
            long ringtoneDirty = dirtyFlags & 0x30008L;
            if (ringtoneDirty != 0L) {
                androidx.lifecycle.MutableLiveData ringtoneData;
                if (viewModel != null) {
                    ringtoneData = viewModel.searchPhoneRingtone;
                } else {
                    ringtoneData = null;
                }
                updateLiveDataRegistration(3, ringtoneData);
                if (ringtoneData != null) {
                    ringtone = (String) ringtoneData.getValue();
                } else {
                    ringtone = null;
                }
                // An exact, case-sensitive comparison, so a null ringtone is not "NONE". Bit
                // 0x8000000 is set for every value other than "NONE". It is read again below to
                // decide whether the "DEFAULT" check runs.
                boolean isNone = "NONE".equals(ringtone);
                ringtoneNotNone = !isNone;
                if (ringtoneDirty != 0L) {
                    if (!isNone) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                ringtone = null;
                ringtoneNotNone = false;
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                androidx.lifecycle.MutableLiveData volumeDownValueData;
                if (viewModel != null) {
                    volumeDownValueData = viewModel.musicVolumeDownValue;
                } else {
                    volumeDownValueData = null;
                }
                updateLiveDataRegistration(4, volumeDownValueData);
                // A null Integer becomes 0, so the input shows "0". A stored 5 shows "5".
                volumeDownValue = String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(volumeDownValueData != null
                        ? (Integer) volumeDownValueData.getValue() : null));
            } else {
                volumeDownValue = null;
            }
            long muteDirty = dirtyFlags & 0x30020L;
            if (muteDirty != 0L) {
                androidx.lifecycle.MutableLiveData muteData;
                if (viewModel != null) {
                    muteData = viewModel.mutePattern;
                } else {
                    muteData = null;
                }
                updateLiveDataRegistration(5, muteData);
                String pattern;
                if (muteData != null) {
                    pattern = (String) muteData.getValue();
                } else {
                    pattern = null;
                }
                // Same null-only rule as the flashlight pattern. The mute write block also enables
                // muteLayout only when a pattern exists.
                if (pattern == null) {
                    mutePatternEmpty = true;
                } else {
                    mutePatternEmpty = false;
                }
                if (pattern != null) {
                    hasMutePattern = true;
                } else {
                    hasMutePattern = false;
                }
                if (muteDirty != 0L) {
                    dirtyFlags |= mutePatternEmpty ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x30020L) != 0L) {
                    dirtyFlags |= hasMutePattern ? 2147483648L : 1073741824L;
                }
                if (mutePatternEmpty) {
                    mutePatternButtonVisibility = 0;
                } else {
                    mutePatternButtonVisibility = 8;
                }
                if (!hasMutePattern) {
                    mutePatternVisibility = 8;
                } else {
                    mutePatternVisibility = 0;
                }
            } else {
                hasMutePattern = false;
                mutePatternButtonVisibility = 0;
                mutePatternEmpty = false;
                mutePatternVisibility = 0;
            }
            long musicDirty = dirtyFlags & 0x30040L;
            if (musicDirty != 0L) {
                androidx.lifecycle.MutableLiveData musicData;
                if (viewModel != null) {
                    musicData = viewModel.hasMusicPattern;
                } else {
                    musicData = null;
                }
                updateLiveDataRegistration(6, musicData);
                // A null value unboxes to false. That disables the music toggle, package button,
                // icon, switch, package layout and label together.
                musicEnabled = androidx.databinding.ViewDataBinding.safeUnbox(musicData != null
                        ? (Boolean) musicData.getValue() : null);
                if (musicDirty != 0L) {
                    dirtyFlags |= musicEnabled ? 524288L : 262144L;
                }
                if (musicEnabled) {
                    musicToggleText = this.musicToggleButton.getResources().getString(2132017870);
                } else {
                    musicToggleText = this.musicToggleButton.getResources().getString(2132017860);
                }
            } else {
                musicToggleText = null;
                musicEnabled = false;
            }
            // Both the raw Boolean and its unboxed form are kept. musicFlagChecked, with null
            // treated as false, sets the switch. musicFlag and hasMusicFlag feed the package-row
            // visibility worked out after all values are read.
            if ((dirtyFlags & 0x30080L) != 0L) {
                if (viewModel != null) {
                    musicFlagData = viewModel.musicFlag;
                } else {
                    musicFlagData = null;
                }
                updateLiveDataRegistration(7, musicFlagData);
                if (musicFlagData != null) {
                    musicFlag = (Boolean) musicFlagData.getValue();
                } else {
                    musicFlag = null;
                }
                if (musicFlag != null) {
                    hasMusicFlag = true;
                } else {
                    hasMusicFlag = false;
                }
                musicFlagChecked = androidx.databinding.ViewDataBinding.safeUnbox(musicFlag);
                if ((dirtyFlags & 0x20000030080L) != 0L) {
                    if (hasMusicFlag) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                musicFlagData = null;
                musicFlag = null;
                hasMusicFlag = false;
                musicFlagChecked = false;
            }
            long volumeDownDirty = dirtyFlags & 0x30100L;
            // Same null-only rule: any non-null volume-down pattern, even an empty one, hides and
            // disables the record button and shows the clear button and image.
            if (volumeDownDirty != 0L) {
                androidx.lifecycle.MutableLiveData volumeDownData;
                if (viewModel != null) {
                    volumeDownData = viewModel.musicVolumeDownPattern;
                } else {
                    volumeDownData = null;
                }
                updateLiveDataRegistration(8, volumeDownData);
                String pattern;
                if (volumeDownData != null) {
                    pattern = (String) volumeDownData.getValue();
                } else {
                    pattern = null;
                }
                if (pattern != null) {
                    hasVolumeDownPattern = true;
                } else {
                    hasVolumeDownPattern = false;
                }
                if (pattern == null) {
                    volumeDownPatternEmpty = true;
                } else {
                    volumeDownPatternEmpty = false;
                }
                if (volumeDownDirty != 0L) {
                    dirtyFlags |= hasVolumeDownPattern ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0x30100L) != 0L) {
                    dirtyFlags |= volumeDownPatternEmpty ? 2097152L : 1048576L;
                }
                if (hasVolumeDownPattern) {
                    volumeDownPatternVisibility = 0;
                } else {
                    volumeDownPatternVisibility = 8;
                }
                if (!volumeDownPatternEmpty) {
                    volumeDownPatternButtonVisibility = 8;
                } else {
                    volumeDownPatternButtonVisibility = 0;
                }
            } else {
                volumeDownPatternEmpty = false;
                hasVolumeDownPattern = false;
                volumeDownPatternVisibility = 0;
                volumeDownPatternButtonVisibility = 0;
            }
            // Index 9 is turned into text the same way as index 4, so null shows "0".
            if ((dirtyFlags & 0x30200L) != 0L) {
                androidx.lifecycle.MutableLiveData volumeUpValueData;
                if (viewModel != null) {
                    volumeUpValueData = viewModel.musicVolumeUpValue;
                } else {
                    volumeUpValueData = null;
                }
                updateLiveDataRegistration(9, volumeUpValueData);
                volumeUpValue = String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(volumeUpValueData != null
                        ? (Integer) volumeUpValueData.getValue() : null));
            } else {
                volumeUpValue = null;
            }
            // Mask 0x30480 includes the music-flag bit 0x80 as well as 0x400, so a change of
            // either recomputes hasMusicPackage. Only null counts as no package. Bit
            // 0x20000000000, set for a present package, is tested twice below.
            long musicPackageDirty = dirtyFlags & 0x30480L;
            if (musicPackageDirty != 0L) {
                androidx.lifecycle.MutableLiveData musicPackageData;
                if (viewModel != null) {
                    musicPackageData = viewModel.musicPackage;
                } else {
                    musicPackageData = null;
                }
                updateLiveDataRegistration(10, musicPackageData);
                if ((musicPackageData != null ? (String) musicPackageData.getValue() : null) != null) {
                    hasMusicPackage = true;
                } else {
                    hasMusicPackage = false;
                }
                if (musicPackageDirty != 0L) {
                    if (hasMusicPackage) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                hasMusicPackage = false;
            }
            // Index 11. A null value unboxes to false, leaving the vibrate switch unchecked.
            if ((dirtyFlags & 0x30800L) != 0L) {
                androidx.lifecycle.MutableLiveData vibrateData;
                if (viewModel != null) {
                    vibrateData = viewModel.searchPhoneVibrate;
                } else {
                    vibrateData = null;
                }
                updateLiveDataRegistration(11, vibrateData);
                vibrate = androidx.databinding.ViewDataBinding.safeUnbox(vibrateData != null
                        ? (Boolean) vibrateData.getValue() : null);
            } else {
                vibrate = false;
            }
            // Index 12, with the same null-only rule and the same visibility pairs as the other
            // pattern cards.
            long volumeUpDirty = dirtyFlags & 0x31000L;
            if (volumeUpDirty != 0L) {
                androidx.lifecycle.MutableLiveData volumeUpData;
                if (viewModel != null) {
                    volumeUpData = viewModel.musicVolumeUpPattern;
                } else {
                    volumeUpData = null;
                }
                updateLiveDataRegistration(12, volumeUpData);
                String pattern;
                if (volumeUpData != null) {
                    pattern = (String) volumeUpData.getValue();
                } else {
                    pattern = null;
                }
                if (pattern != null) {
                    hasVolumeUpPattern = true;
                } else {
                    hasVolumeUpPattern = false;
                }
                if (pattern == null) {
                    volumeUpPatternEmpty = true;
                } else {
                    volumeUpPatternEmpty = false;
                }
                if (volumeUpDirty != 0L) {
                    dirtyFlags |= hasVolumeUpPattern ? 2251799813685248L : 1125899906842624L;
                }
                if ((dirtyFlags & 0x31000L) != 0L) {
                    dirtyFlags |= volumeUpPatternEmpty ? 8388608L : 4194304L;
                }
                if (hasVolumeUpPattern) {
                    volumeUpPatternVisibility = 0;
                } else {
                    volumeUpPatternVisibility = 8;
                }
                if (volumeUpPatternEmpty) {
                    volumeUpPatternButtonVisibility = 0;
                } else {
                    volumeUpPatternButtonVisibility = 8;
                }
            } else {
                volumeUpPatternEmpty = false;
                hasVolumeUpPattern = false;
                volumeUpPatternVisibility = 0;
                volumeUpPatternButtonVisibility = 0;
            }
            // Index 13. The title goes to the ringtone text through ChartUtils.setTextIfChanged,
            // and null is passed through as is.
            if ((dirtyFlags & 0x32000L) != 0L) {
                androidx.lifecycle.MutableLiveData ringtoneTitleData;
                if (viewModel != null) {
                    ringtoneTitleData = viewModel.searchPhoneRingtoneTitle;
                } else {
                    ringtoneTitleData = null;
                }
                updateLiveDataRegistration(13, ringtoneTitleData);
                if (ringtoneTitleData != null) {
                    ringtoneTitle = (String) ringtoneTitleData.getValue();
                    // goneVisibility is 8 (View.GONE) on every path. It is the hidden value for
                    // the music package button.
                    goneVisibility = 8;
                } else {
                    goneVisibility = 8;
                    ringtoneTitle = null;
                }
            } else {
                goneVisibility = 8;
                ringtoneTitle = null;
            }
        } else {
            // Defaults for a pass where only the view-state bit is set. None of the
            // LiveData-driven write blocks run in that case.
            musicPackageButtonShown = true;
            goneVisibility = 8;
            musicFlagChecked = false;
            searchPhoneEnabled = false;
            vibrate = false;
            ringtoneTitle = null;
            flashlightPatternButtonVisibility = 0;
            hasFlashlightPattern = false;
            flashlightPatternVisibility = 0;
            flashlightPatternEmpty = false;
            ringtone = null;
            searchPhoneToggleText = null;
            musicToggleText = null;
            musicEnabled = false;
            ringtoneOption = 0;
            volumeUpValue = null;
            volumeDownValue = null;
            volumeDownPatternEmpty = false;
            ringtoneNotNone = false;
            hasMutePattern = false;
            musicFlagData = null;
            mutePatternButtonVisibility = 0;
            musicFlag = null;
            hasMusicFlag = false;
            mutePatternEmpty = false;
            hasMusicPackage = false;
            hasVolumeDownPattern = false;
            mutePatternVisibility = 0;
            volumeDownPatternVisibility = 0;
            volumeUpPatternEmpty = false;
            hasVolumeUpPattern = false;
            volumeDownPatternButtonVisibility = 0;
            volumeUpPatternVisibility = 0;
            volumeUpPatternButtonVisibility = 0;
        }
        // When a package is present but only bit 0x400 was dirty, the music flag was not read
        // above and musicFlag is still null. This block reads it and registers index 7 again, so
        // the button visibility below uses the real flag.
        if ((dirtyFlags & 0x20000000000L) != 0L) {
            if (viewModel != null) {
                musicFlagData = viewModel.musicFlag;
            }
            updateLiveDataRegistration(7, musicFlagData);
            if (musicFlagData != null) {
                musicFlag = (Boolean) musicFlagData.getValue();
            }
            if (musicFlag != null) {
                hasMusicFlag = true;
            } else {
                hasMusicFlag = false;
            }
            if ((dirtyFlags & 0x20000030080L) != 0L) {
                dirtyFlags = hasMusicFlag ? dirtyFlags | 0x80000000000L : dirtyFlags | 0x40000000000L;
            }
        }
        // The ringtone layout is only shown for a ringtone other than "NONE" and "DEFAULT"
        boolean customRingtone;
        // Worked cases: "DEFAULT" sets bit 0x8000000, gives false here and leaves the layout GONE.
        // "NONE" sets no bit and is forced false below, so the layout is GONE. Any other value,
        // null included, gives true and makes the layout VISIBLE.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            customRingtone = !"DEFAULT".equals(ringtone);
        } else {
            customRingtone = false;
        }
        long ringtoneLayoutDirty = dirtyFlags & 0x30008L;
        int ringtoneLayoutVisibility;
        if (ringtoneLayoutDirty != 0L) {
            // A "NONE" ringtone always ends up false, whatever the bit test above produced.
            if (!ringtoneNotNone) {
                customRingtone = false;
            }
            if (ringtoneLayoutDirty != 0L) {
                dirtyFlags |= customRingtone ? 140737488355328L : 70368744177664L;
            }
            if (!customRingtone) {
                ringtoneLayoutVisibility = 8;
            } else {
                ringtoneLayoutVisibility = 0;
            }
        } else {
            ringtoneLayoutVisibility = 0;
        }
        // The mask includes the present-package bit, so a package change alone still recomputes
        // this. A null flag counts as false. A true flag makes the package layout VISIBLE; false
        // or null makes it GONE.
        long musicFlagDirty = dirtyFlags & 0x20000030080L;
        int musicPackageLayoutVisibility;
        if (musicFlagDirty != 0L) {
            boolean musicFlagValue;
            if (hasMusicFlag) {
                // hasMusicFlag guarantees musicFlag is non-null here, so the unboxing cannot
                // throw.
                musicFlagValue = musicFlag;
            } else {
                musicFlagValue = false;
            }
            if (musicFlagDirty != 0L) {
                dirtyFlags |= musicFlagValue ? 35184372088832L : 17592186044416L;
            }
            if (musicFlagValue) {
                musicPackageLayoutVisibility = 0;
            } else {
                musicPackageLayoutVisibility = 8;
            }
            // The button stays eligible only if a package is present and the flag made the package
            // layout visible.
            if ((dirtyFlags & 0x20000000000L) == 0L || musicPackageLayoutVisibility != 0) {
                musicPackageButtonShown = false;
            }
        } else {
            musicPackageLayoutVisibility = 0;
            musicPackageButtonShown = false;
        }
        long musicPackageButtonDirty = dirtyFlags & 0x30480L;
        int musicPackageButtonVisibility;
        if (musicPackageButtonDirty != 0L) {
            if (!hasMusicPackage) {
                musicPackageButtonShown = false;
            }
            if (musicPackageButtonDirty != 0L) {
                dirtyFlags |= musicPackageButtonShown ? 33554432L : 16777216L;
            }
            // The button shows (0) only with a non-null package and a true flag; otherwise it gets
            // goneVisibility (8). Example: package set and flag false gives layout GONE, shown
            // false, and button GONE.
            musicPackageButtonVisibility = musicPackageButtonShown ? 0 : goneVisibility;
        } else {
            musicPackageButtonVisibility = 0;
        }
        // Every control in the search-phone card follows the single enabled value. The toggle
        // button changes state through AnimUtils and receives its text through ChartUtils.
        if ((dirtyFlags & 0x30001L) != 0L) {
            this.searchPhoneDivider.setEnabled(searchPhoneEnabled);
            AnimUtils.setEnabledWithAnimation(this.searchPhoneToggleButton, searchPhoneEnabled);
            ChartUtils.setTextIfChanged(this.searchPhoneToggleButton, searchPhoneToggleText);
            this.searchPhoneIcon.setEnabled(searchPhoneEnabled);
            this.searchPhoneRingtoneLayout.setEnabled(searchPhoneEnabled);
            this.searchPhoneRingtoneIcon.setEnabled(searchPhoneEnabled);
            this.searchPhoneRingtoneLabel.setEnabled(searchPhoneEnabled);
            this.searchPhoneVibrateSwitch.setEnabled(searchPhoneEnabled);
            this.searchPhoneLabel.setEnabled(searchPhoneEnabled);
        }
        // Runs only on a full rebind. The string tags on the cards and pattern buttons and all
        // five callbacks are set here, so partial passes never re-attach listeners.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.searchPhoneCard.setTag("pref_touch_search_phone_pattern_CARD");
            this.musicCard.setTag("pref_touch_music_pattern_CARD");
            this.volumeUpCard.setTag("pref_touch_music_volume_up_pattern_CARD");
            this.volumeDownCard.setTag("pref_touch_music_volume_down_pattern_CARD");
            this.muteToggleCard.setTag("pref_touch_mute_toggle_pattern_CARD");
            this.flashlightCard.setTag("pref_touch_flashlight_pattern_CARD");
            AnimUtils.bindClickListener(this.searchPhoneToggleButton, null, this.searchPatternCallback);
            DrawableResolver.bindTouchListener(this.searchPhoneRingtoneGroup, this.musicPatternCallback);
            // The adapter takes a plain checked-change listener and an attribute-change listener.
            // Only the second is given, so volumeUpCallback is told when the vibrate switch's
            // checked state changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.searchPhoneVibrateSwitch, null, this.volumeUpCallback);
            this.flashlightPatternButton.setTag("pref_touch_flashlight_pattern");
            AnimUtils.bindClickListener(this.musicToggleButton, null, this.volumeDownCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.musicSwitch, null, this.muteToggleCallback);
            this.mutePatternButton.setTag("pref_touch_mute_toggle_pattern");
            this.volumeDownPatternButton.setTag("pref_touch_music_volume_down_pattern");
            this.volumeUpPatternButton.setTag("pref_touch_music_volume_up_pattern");
        }
        // Both volume cards share one visibility, taken from the view state.
        if ((dirtyFlags & 0x24000L) != 0L) {
            this.volumeUpCard.setVisibility(volumeCardsVisibility);
            this.volumeDownCard.setVisibility(volumeCardsVisibility);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            ChartUtils.setTextIfChanged(this.searchPhoneRingtoneText, ringtoneTitle);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            DrawableResolver.setStateValue(this.searchPhoneRingtoneGroup, ringtoneOption);
        }
        if ((dirtyFlags & 0x30008L) != 0L) {
            this.searchPhoneRingtoneLayout.setVisibility(ringtoneLayoutVisibility);
        }
        if ((dirtyFlags & 0x30800L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.searchPhoneVibrateSwitch, vibrate);
        }
        // The record button is enabled exactly when there is no pattern, so it cannot be pressed
        // while a pattern exists. The clear button and the preview image share one visibility.
        if ((dirtyFlags & 0x30004L) != 0L) {
            this.flashlightPatternButton.setEnabled(flashlightPatternEmpty);
            this.flashlightPatternButton.setVisibility(flashlightPatternButtonVisibility);
            this.flashlightClearButton.setVisibility(flashlightPatternVisibility);
            this.flashlightIcon.setEnabled(hasFlashlightPattern);
            this.flashlightPatternImage.setVisibility(flashlightPatternVisibility);
            this.flashlightLabel.setEnabled(hasFlashlightPattern);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            AnimUtils.setEnabledWithAnimation(this.musicToggleButton, musicEnabled);
            ChartUtils.setTextIfChanged(this.musicToggleButton, musicToggleText);
            this.musicPackageButton.setEnabled(musicEnabled);
            this.musicIcon.setEnabled(musicEnabled);
            this.musicSwitch.setEnabled(musicEnabled);
            this.musicPackageLayout.setEnabled(musicEnabled);
            this.musicLabel.setEnabled(musicEnabled);
        }
        // Written under the package mask, which also covers the music flag, so a change of either
        // package or flag refreshes the button.
        if ((dirtyFlags & 0x30480L) != 0L) {
            this.musicPackageButton.setVisibility(musicPackageButtonVisibility);
        }
        // The layout's visibility depends only on the flag, so this mask needs no package bit even
        // though the value was computed under a wider one.
        if ((dirtyFlags & 0x30080L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.musicSwitch, musicFlagChecked);
            this.musicPackageLayout.setVisibility(musicPackageLayoutVisibility);
        }
        // Mute card, with the same pairing as the flashlight card plus muteLayout, which follows
        // hasMutePattern.
        if ((dirtyFlags & 0x30020L) != 0L) {
            this.mutePatternButton.setEnabled(mutePatternEmpty);
            this.mutePatternButton.setVisibility(mutePatternButtonVisibility);
            this.muteClearButton.setVisibility(mutePatternVisibility);
            this.muteIcon.setEnabled(hasMutePattern);
            this.mutePatternImage.setVisibility(mutePatternVisibility);
            this.muteLayout.setEnabled(hasMutePattern);
            this.muteLabel.setEnabled(hasMutePattern);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            this.volumeDownPatternButton.setEnabled(volumeDownPatternEmpty);
            this.volumeDownPatternButton.setVisibility(volumeDownPatternButtonVisibility);
            this.volumeDownClearButton.setVisibility(volumeDownPatternVisibility);
            this.volumeDownIcon.setEnabled(hasVolumeDownPattern);
            this.volumeDownPatternImage.setVisibility(volumeDownPatternVisibility);
            this.volumeDownLayout.setEnabled(hasVolumeDownPattern);
            this.volumeDownLabel.setEnabled(hasVolumeDownPattern);
        }
        // The text is rewritten only when index 4 or a full rebind is marked, so typing into the
        // field is not overwritten by other changes.
        if ((dirtyFlags & 0x30010L) != 0L) {
            ChartUtils.setTextIfChanged(this.volumeDownValueInput, volumeDownValue);
        }
        if ((dirtyFlags & 0x31000L) != 0L) {
            this.volumeUpPatternButton.setEnabled(volumeUpPatternEmpty);
            this.volumeUpPatternButton.setVisibility(volumeUpPatternButtonVisibility);
            this.volumeUpClearButton.setVisibility(volumeUpPatternVisibility);
            this.volumeUpIcon.setEnabled(hasVolumeUpPattern);
            this.volumeUpPatternImage.setVisibility(volumeUpPatternVisibility);
            this.volumeUpLayout.setEnabled(hasVolumeUpPattern);
            this.volumeUpLabel.setEnabled(hasVolumeUpPattern);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            ChartUtils.setTextIfChanged(this.volumeUpValueInput, volumeUpValue);
        }
    }

    /**
     * Returns false for every input and marks no bit. onFieldChange does not call it.
     */
    public final boolean onMusicVolumeDownChangedUnused(int n) {
        return false;
    }


    /**
     * Accepts no variable id: it returns false for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
