/*
 * Binds a watch face settings panel to a WatchFaceViewModel and a WatchConstants value. Upload
 * speed drives a text and a slider value, and the upload method selects a toggle button. The
 * locale tag becomes a display name, quality drives a slider and a percentage text, and the
 * WatchConstants flag shows or hides the advanced rows. Setters and the four LiveData observers
 * raise bits in dirtyFlags and request a rebind. executeBindings snapshots and clears those bits
 * under the lock, registers each LiveData in slots 0 to 3, derives extra bits for conditional
 * branches, and writes only the views whose inputs changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.adapters.ViewBindingAdapters;
import app.callback.ChainCleaner;
import app.chart.util.ChartUtils;
import app.core2.WatchConstants;
import adapters.DrawableResolver;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel;

import java.util.Locale;

public final class SettingsBinding3 extends WatchFaceSettingsBinding2 {

    // View ids without a binding expression, mapped to their index in the bindings array.
    public static final SparseIntArray idToIndex;

    static {
        // Indexes 11 to 22 follow the bound views 0 to 10, filling the 23-slot array the
        // constructor asks mapBindings for.
        idToIndex = new SparseIntArray();
        idToIndex.put(2131362096, 11);
        idToIndex.put(2131362084, 12);
        idToIndex.put(2131363773, 13);
        idToIndex.put(2131363771, 14);
        idToIndex.put(2131363770, 15);
        idToIndex.put(2131363775, 16);
        idToIndex.put(2131363774, 17);
        idToIndex.put(2131363806, 18);
        idToIndex.put(2131363805, 19);
        idToIndex.put(2131363804, 20);
        idToIndex.put(2131362082, 21);
        idToIndex.put(2131362083, 22);
    }

    /**
     * Field initialisers run right after the super call, so both listeners exist before the
     * constructor's invalidateAll schedules the first bind that attaches them.
     */
    public final ChainCleaner clickListener = new ChainCleaner(this, 6);
    public final TimePickerHelper switchListener = new TimePickerHelper(this, 0);

    /**
     * The invalidateAll in the constructor replaces this with 0x40 before any bind runs.
     */
    public long dirtyFlags = -1L;

    public SettingsBinding3(final View root) {
        // The array has 23 slots: the bound views take 0 to 10 and idToIndex fills 11 to 22.
        this(root, mapBindings(null, root, 23, null, idToIndex));
    }

    private SettingsBinding3(final View root, final Object[] bindings) {
        // Each index is cast to the type the WatchFaceSettingsBinding2 constructor expects at that
        // position, so the order must match it.
        super(null, root, (View) bindings[11], (MaterialButtonToggleGroup) bindings[1], (TextInputEditText) bindings[2], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9], (MaterialTextView) bindings[8], (Slider) bindings[7], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4], (TextInputEditText) bindings[6], (Slider) bindings[3]);

        ((LinearLayoutCompat) bindings[0]).setTag((Object) null);

        // Once mapBindings has read the binding tags, each bound view's tag is reset to null.
        toggleGroup.setTag((Object) null);
        hours.setTag((Object) null);
        localeText.setTag((Object) null);
        localeLayout.setTag((Object) null);
        localeTitle.setTag((Object) null);
        qualitySlider.setTag((Object) null);
        qualityDescription.setTag((Object) null);
        qualityTitle.setTag((Object) null);
        qualityText.setTag((Object) null);
        minutes.setTag((Object) null);

        // Stores this binding on the root view so the framework can find it again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // LiveData observers report fieldId 0, and each case accepts only that id.
        return switch (localFieldId) {
            case 0 -> {
                final MutableLiveData tbwfHours = (MutableLiveData) object;
                yield this.onChangeFieldHours(fieldId);
            }
            case 1 -> {
                final MutableLiveData tbwfMinutes = (MutableLiveData) object;
                yield this.onChangeFieldMinutes(fieldId);
            }
            case 2 -> {
                final MutableLiveData tbwfSeconds = (MutableLiveData) object;
                yield this.onChangeFieldSeconds(fieldId);
            }
            case 3 -> {
                final MutableLiveData tbwfIntervalSeconds = (MutableLiveData) object;
                // Slot 3 is tbwfQuality. Bit 0x8 recomputes the quality slider and its percentage
                // text.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    yield true;
                }
                yield false;
            }
            default -> false;
        };
    }

    @Override
    public final void setViewModel(final WatchConstants viewModel) {
        // The value is kept in listenerRef under bit 0x10, which only the advanced-row visibility
        // reads.
        this.listenerRef = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void setWatchConstants(final WatchConstants watchConstants) {
        // Delegates so that all three setters write the same field and raise the same bit.
        setViewModel(watchConstants);
    }

    @Override
    public final void setDeviceLiftWrist(final WatchConstants watchConstants) {
        setViewModel(watchConstants);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means a change arriving mid-pass raises a new
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WatchConstants listenerRef = this.listenerRef;
        final WatchFaceViewModel value = this.viewModelRef;
        final long listenerDirty = dirtyFlags & 0x50L;
        int advancedVisibility;
        if (listenerDirty != 0L) {
            boolean advancedEnabled;
            if (listenerRef != null) {
                advancedEnabled = listenerRef.isAdvancedEnabled();
            } else {
                advancedEnabled = false;
            }
            if (listenerDirty != 0L) {
                // Enabled sets 0x400 and disabled sets 0x200. A null listenerRef counts as
                // disabled and hides the advanced rows.
                dirtyFlags |= advancedEnabled ? 1024L : 512L;
            }
            if (!advancedEnabled) {
                advancedVisibility = 8;
            } else {
                advancedVisibility = 0;
            }
        } else {
            advancedVisibility = 0;
        }
        float minutesValue = 0.0f;
        String hoursText;
        String localeTag;
        boolean localeMissing;
        String qualityPercentText;
        int checkedButton;
        float qualityValue;
        // 0x6f is the full rebind, bit 0x20 or any of the four LiveData bits. Each of these
        // requires the viewModel's LiveData to be re-read.
        if ((dirtyFlags & 0x6fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                MutableLiveData uploadSpeedObserved;
                if (value != null) {
                    uploadSpeedObserved = value.uploadSpeed;
                } else {
                    uploadSpeedObserved = null;
                }
                // Slot 0 must match case 0 in onFieldChange, so that a change here raises bit 0x1.
                this.updateLiveDataRegistration(0, uploadSpeedObserved);
                Long speed;
                if (uploadSpeedObserved != null) {
                    speed = (Long) uploadSpeedObserved.getValue();
                } else {
                    speed = null;
                }
                long safeSpeed;
                if (speed == null) {
                    safeSpeed = 0L;
                } else {
                    safeSpeed = speed;
                }
                final float speedValue = safeSpeed;
                minutesValue = 150.0f - speedValue;
                // The cast applies before the division, so the result is truncated by integer
                // division. Example: speed 35 gives minutesValue 115.0 and hoursValue (int) 125.0
                // / 10 = 12. A null speed counts as 0, giving 150.0 and 16.
                final int hoursValue = (int) (160.0f - speedValue) / 10;
                hoursText = hours.getResources().getString(2132017379, Integer.valueOf(hoursValue));
            } else {
                hoursText = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                MutableLiveData uploadMethodIdObserved;
                if (value != null) {
                    uploadMethodIdObserved = value.uploadMethodId;
                } else {
                    uploadMethodIdObserved = null;
                }
                this.updateLiveDataRegistration(1, uploadMethodIdObserved);
                // safeUnbox turns a null Integer into 0, so a missing method id selects button 0.
                checkedButton = safeUnbox(uploadMethodIdObserved != null ? (Integer) uploadMethodIdObserved.getValue() : null);
            } else {
                checkedButton = 0;
            }
            final long localeDirty = dirtyFlags & 0x64L;
            if (localeDirty != 0L) {
                MutableLiveData tbwfLocaleObserved;
                if (value != null) {
                    tbwfLocaleObserved = value.tbwfLocale;
                } else {
                    tbwfLocaleObserved = null;
                }
                this.updateLiveDataRegistration(2, tbwfLocaleObserved);
                if (tbwfLocaleObserved != null) {
                    localeTag = (String) tbwfLocaleObserved.getValue();
                } else {
                    localeTag = null;
                }
                localeMissing = localeTag == null;
                if (localeDirty != 0L) {
                    // A null tag sets 0x100 and a present one sets 0x80.
                    dirtyFlags |= localeMissing ? 256L : 128L;
                }
            } else {
                localeMissing = false;
                localeTag = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                MutableLiveData tbwfQualityObserved;
                if (value != null) {
                    tbwfQualityObserved = value.tbwfQuality;
                } else {
                    tbwfQualityObserved = null;
                }
                this.updateLiveDataRegistration(3, tbwfQualityObserved);
                Float quality;
                if (tbwfQualityObserved != null) {
                    quality = (Float) tbwfQualityObserved.getValue();
                } else {
                    quality = null;
                }
                qualityValue = 0.0f;
                if (quality != null) {
                    qualityValue = quality;
                }
                final int percent = Math.round(10.0f * qualityValue) * 10;
                qualityPercentText = qualityText.getResources().getString(2132017383, Integer.valueOf(percent));
            } else {
                qualityValue = 0.0f;
                qualityPercentText = null;
            }
        } else {
            checkedButton = 0;
            localeMissing = false;
            qualityValue = 0.0f;
            qualityPercentText = null;
            hoursText = null;
            localeTag = null;
        }
        final long localeFlags = dirtyFlags & 0x64L;
        boolean isDefault;
        if (localeFlags != 0L) {
            // A null tag is replaced by "DEFAULT" before comparing, so a missing locale and the
            // literal tag "DEFAULT" both take the default branch.
            isDefault = "DEFAULT".equals(localeMissing ? "DEFAULT" : localeTag);
            if (localeFlags != 0L) {
                if (isDefault) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            isDefault = false;
        }
        Locale locale;
        String displayName;
        // Bit 0x800 is raised only when the tag is non-null and not "DEFAULT", so forLanguageTag
        // is never given null here. Example: "fr-FR" yields the display name in the device's
        // default locale.
        if ((dirtyFlags & 0x800L) != 0L && (locale = Locale.forLanguageTag(localeTag)) != null) {
            displayName = locale.getDisplayName();
        } else {
            displayName = null;
        }
        // Example: a default locale shows the resource string, while any other tag shows
        // displayName. Outside the locale mask the null result is never written.
        final String localeName = localeFlags != 0L
                ? isDefault ? localeText.getResources().getString(2132017402) : displayName
                : null;
        if ((dirtyFlags & 0x62L) != 0L) {
            // Runs before the listener is attached on the first pass, so setting the initial
            // selection does not go through clickListener.
            DrawableResolver.setCheckedButton(toggleGroup, checkedButton);
        }
        // 0x40 is only set on a full rebind, so listeners are attached once.
        if ((dirtyFlags & 0x40L) != 0L) {
            DrawableResolver.setCheckedListener(toggleGroup, clickListener);
            ViewBindingAdapters.setSliderListener(qualitySlider, switchListener);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(hours, hoursText);
            // Both views are written together because hoursText and minutesValue come from the
            // same speed value.
            ViewBindingAdapters.setSliderValue(minutes, minutesValue);
        }
        if (localeFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(localeText, localeName);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // All six advanced rows share one visibility, 0 or 8, so they appear and disappear
            // together.
            localeLayout.setVisibility(advancedVisibility);
            localeTitle.setVisibility(advancedVisibility);
            qualitySlider.setVisibility(advancedVisibility);
            qualityDescription.setVisibility(advancedVisibility);
            qualityTitle.setVisibility(advancedVisibility);
            qualityText.setVisibility(advancedVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            // Example: quality 0.75 rounds 7.5 to 8 and shows 80. Quality 0.73 rounds 7.3 to 7 and
            // shows 70. A null quality gives 0.
            ViewBindingAdapters.setSliderValue(qualitySlider, qualityValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(qualityText, qualityPercentText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask executeBindings tests, so this one bit recomputes and rewrites
            // every view.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    /**
     * Handles slot 0, uploadSpeed, despite the name.
     */
    public final boolean onChangeFieldHours(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, uploadMethodId. Bit 0x2 reselects the toggle button.
     */
    public final boolean onChangeFieldMinutes(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, tbwfLocale. Bit 0x4 recomputes the locale name.
     */
    public final boolean onChangeFieldSeconds(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, so the view model reaches this binding only through the typed
        // setters.
        return false;
    }
}
