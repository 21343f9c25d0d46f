/*
 * Binds a WeatherSettingsViewModel to three button toggle groups and a description text. Four
 * LiveData values sit in slots 0 to 3 (unitLabel, providerIconLiveData, locationEnabled and
 * locationIcon). Through onFieldChange, each one raises its own dirty bit (1, 2, 4 or 8), and
 * invalidateAll raises 32. executeBindings then reads only the values whose masks match the flags,
 * checks the matching buttons and shows or hides the description. On a bit-32 pass it also
 * attaches the three listeners and sets the description text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.chart.util.ChartUtils;
import adapters.DrawableResolver;
import app.weather.ui.WeatherSettingsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

public final class WatchFaceStyleBinding extends ToggleGroupBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each listener is built with this binding and an index. The index-0 ToggleCheckListener goes
     * on thirdToggleGroup, the index-1 TimePickerHelper on firstToggleGroup and the index-1
     * ToggleCheckListener on secondToggleGroup.
     */
    public final ToggleCheckListener changeListener;
    public final ToggleCheckListener checkedListener;
    public final TimePickerHelper clickListener;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to 32.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362096, 6);
        sparseIntArray.put(2131363882, 7);
        sparseIntArray.put(2131363881, 8);
        sparseIntArray.put(2131363879, 9);
        sparseIntArray.put(2131363886, 10);
        sparseIntArray.put(2131363885, 11);
        sparseIntArray.put(2131363884, 12);
        sparseIntArray.put(2131363877, 13);
        sparseIntArray.put(2131363875, 14);
        sparseIntArray.put(2131363878, 15);
        sparseIntArray.put(2131362082, 16);
        sparseIntArray.put(2131362083, 17);
    }

    public WatchFaceStyleBinding(View view) {
        // 18 is the size of the mapped array, one more than the highest slot, 17. Slots 0 to 5
        // have no id entry.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 18, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding
    private WatchFaceStyleBinding(View view, Object[] objArr) {
        // Views are passed by slot index. A view of the wrong type fails here with a
        // ClassCastException.
        super(null, view, (ConstraintLayout) objArr[1], (View) objArr[6], (MaterialButtonToggleGroup) objArr[4],
                (MaterialTextView) objArr[5], (MaterialButtonToggleGroup) objArr[2],
                (MaterialButtonToggleGroup) objArr[3]);
        // These are assigned before invalidateAll() so they already exist when the bit-32 pass attaches
        // them to the toggle groups.
        this.checkedListener = new ToggleCheckListener(this, 0);
        this.clickListener = new TimePickerHelper(this, 1);
        this.changeListener = new ToggleCheckListener(this, 1);
        // Type checks of mapped views that the base binding does not keep
        MaterialButton firstButton = (MaterialButton) objArr[16];
        MaterialButton secondButton = (MaterialButton) objArr[17];
        MaterialButton thirdButton = (MaterialButton) objArr[14];
        MaterialTextView firstLabel = (MaterialTextView) objArr[13];
        MaterialButton fourthButton = (MaterialButton) objArr[15];
        MaterialButton fifthButton = (MaterialButton) objArr[9];
        MaterialButton sixthButton = (MaterialButton) objArr[8];
        MaterialTextView secondLabel = (MaterialTextView) objArr[7];
        MaterialButton seventhButton = (MaterialButton) objArr[12];
        MaterialButton eighthButton = (MaterialButton) objArr[11];
        MaterialTextView thirdLabel = (MaterialTextView) objArr[10];
        this.containerLayout.setTag(null);
        ((CoordinatorLayout) objArr[0]).setTag(null);
        this.thirdToggleGroup.setTag(null);
        this.descriptionText.setTag(null);
        this.firstToggleGroup.setTag(null);
        this.secondToggleGroup.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Marks bit 1 for slot 0, which executeBindings reads as unitLabel for secondToggleGroup.
     * Field ids other than 0 leave the flags alone.
     */
    public final boolean onColorChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Marks bit 4 for slot 2, locationEnabled, so the description's visibility is worked out
     * again.
     */
    public final boolean onDescriptionChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Marks bit 2 for slot 1, providerIconLiveData, which sets the checked button of
     * firstToggleGroup.
     */
    public final boolean onNameChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask below (49, 50, 52, 56 and 63). An invalidate therefore
            // rereads all four values and also runs the listener and text block, which tests 32 on
            // its own.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the updateLiveDataRegistration indexes in executeBindings; any other slot returns false.
        if (localFieldId == 0) {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return onColorChanged(fieldId);
        } else if (localFieldId == 1) {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return onNameChanged(fieldId);
        } else if (localFieldId == 2) {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            return onDescriptionChanged(fieldId);
        } else if (localFieldId != 3) {
            return false;
        } else {
            // Slot 3 is handled here directly instead of by a helper; it marks bit 8 for
            // locationIcon.
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        // Starts at 0 because only the bit-50 branch assigns it.
        int firstChecked = 0;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WeatherSettingsViewModel weatherSettingsViewModel = this.mViewModel;
        int secondChecked;
        int descriptionVisibility;
        int thirdChecked;
        // 63 covers bits 1 through 32. With none of them set, the three results fall back to 0.
        if ((63 & flags) != 0) {
            Integer integer = null;
            // The masks are 49 = 1|16|32, 50 = 2|16|32, 52 = 4|16|32 and 56 = 8|16|32, so each
            // value is reread on its own bit or on 16 or 32. Example: after onNameChanged, flags 2
            // match only 50, so only providerIconLiveData is read.
            if ((flags & 49) != 0) {
                androidx.lifecycle.MutableLiveData secondCheckedButton;
                if (weatherSettingsViewModel != null) {
                    secondCheckedButton = weatherSettingsViewModel.unitLabel;
                } else {
                    secondCheckedButton = null;
                }
                updateLiveDataRegistration(0, secondCheckedButton);
                // safeUnbox turns a missing LiveData or a null value into 0, and that 0 is what
                // setChecked receives.
                secondChecked = androidx.databinding.ViewDataBinding.safeUnbox(secondCheckedButton != null
                        ? (Integer) secondCheckedButton.getValue() : null);
            } else {
                secondChecked = 0;
            }
            if ((flags & 50) != 0) {
                androidx.lifecycle.MutableLiveData firstCheckedButton;
                if (weatherSettingsViewModel != null) {
                    firstCheckedButton = weatherSettingsViewModel.providerIconLiveData;
                } else {
                    firstCheckedButton = null;
                }
                updateLiveDataRegistration(1, firstCheckedButton);
                firstChecked = androidx.databinding.ViewDataBinding.safeUnbox(firstCheckedButton != null
                        ? (Integer) firstCheckedButton.getValue() : null);
            }
            long descriptionFlags = flags & 52;
            if (descriptionFlags != 0) {
                androidx.lifecycle.MutableLiveData descriptionVisible;
                if (weatherSettingsViewModel != null) {
                    descriptionVisible = weatherSettingsViewModel.locationEnabled;
                } else {
                    descriptionVisible = null;
                }
                updateLiveDataRegistration(2, descriptionVisible);
                boolean showDescription = androidx.databinding.ViewDataBinding.safeUnbox(descriptionVisible != null
                        ? (Boolean) descriptionVisible.getValue() : null);
                if (descriptionFlags != 0) {
                    // Bit 128 records that the text is shown and bit 64 that it is hidden.
                    flags |= showDescription ? 128L : 64L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a false or null locationEnabled removes
                // the text from the layout.
                descriptionVisibility = showDescription ? 0 : 8;
            } else {
                descriptionVisibility = 0;
            }
            if ((flags & 56) != 0) {
                androidx.lifecycle.MutableLiveData thirdCheckedButton;
                if (weatherSettingsViewModel != null) {
                    thirdCheckedButton = weatherSettingsViewModel.locationIcon;
                } else {
                    thirdCheckedButton = null;
                }
                updateLiveDataRegistration(3, thirdCheckedButton);
                thirdChecked = androidx.databinding.ViewDataBinding.safeUnbox(thirdCheckedButton != null
                        ? (Integer) thirdCheckedButton.getValue() : integer);
            } else {
                thirdChecked = 0;
            }
        } else {
            descriptionVisibility = 0;
            thirdChecked = 0;
            secondChecked = 0;
        }
        if ((56 & flags) != 0) {
            // Example: if only locationIcon changed, flags 8 match 56, and this is the only
            // setChecked call that runs.
            DrawableResolver.setChecked(this.thirdToggleGroup, thirdChecked);
        }
        // Bit 32 is set only by invalidateAll, including the constructor's call, so the listeners
        // and text are set on that pass and not on every value change.
        if ((32 & flags) != 0) {
            DrawableResolver.setCheckedListener(this.thirdToggleGroup, this.checkedListener);
            MaterialTextView descriptionText = this.descriptionText;
            // The text is one string resource formatted with another as its argument. Both are
            // looked up through descriptionText's own resources.
            ChartUtils.setTextIfChanged(descriptionText, descriptionText.getResources().getString(2132017888,
                    this.descriptionText.getResources().getString(2132017280)));
            DrawableResolver.setCheckedListener(this.firstToggleGroup, this.clickListener);
            DrawableResolver.setCheckedListener(this.secondToggleGroup, this.changeListener);
        }
        if ((52 & flags) != 0) {
            // This runs only under mask 52, the same test that computed descriptionVisibility
            // above, so the fallback 0 is never what gets applied here.
            this.descriptionText.setVisibility(descriptionVisibility);
        }
        if ((flags & 50) != 0) {
            DrawableResolver.setChecked(this.firstToggleGroup, firstChecked);
        }
        if ((flags & 49) != 0) {
            DrawableResolver.setChecked(this.secondToggleGroup, secondChecked);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as not handled.
        return false;
    }
}
