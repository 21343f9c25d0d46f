/*
 * Concrete data binding for the settings screen. The constructor maps the inflated tree into 37
 * slots, hands them to SettingsBindingBase, clears the layout tags and forces a full rebind. Ten
 * MutableLiveData fields of the ListenerHolder model are observed through local slots 0 to 9; a
 * change reaches onFieldChange, sets that slot's dirty bit and schedules a rebind. executeBindings
 * then takes and clears the bits under the object lock, reads values only for dirty slots and
 * writes to each group of views only when its mask matches. Replacing the model or the labels sets
 * its own bit and rebinds too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui4.TaskBridge;
import textsettings.ListenerHolder;
import app.model.TextSettingsModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.chart.util.ChartUtils;

/**
 * Binds the settings screen to a ListenerHolder model and TextSettingsModel labels. Bits 0x1 to
 * 0x200 of dirtyFlags stand for the ten observed slots, 0x1000 is the full rebind set by invalidateAll,
 * and 0x400 and 0x800 only appear inside masks.
 */
public final class SettingsBinding5 extends SettingsBindingBase {
    // views without binding expressions, mapped to their slot in the bindings array
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Size of the array mapBindings fills: slots 0 to 22 are the tagged views the constructor
     * casts, and 23 to 36 come from the 14 entries of VIEW_INDEXES, so 23 + 14 = 37.
     */
    private static final int NUM_BINDINGS = 37;

    /**
     * Created on the first bind with a non-null model, then kept; later binds only point them at
     * the current model, so a new model does not allocate new listeners.
     */
    public TaskBridge fifthInputListener;
    public SettingToggleListener thirdSwitchListener;
    public SettingToggleListener sectionSwitchListener;
    public SettingToggleListener firstSwitchListener;
    public SettingToggleListener fourthSwitchListener;
    public SettingToggleListener fifthSwitchListener;
    public SettingToggleListener secondSwitchListener;
    /**
     * Built once with the binding and passed to the views in executeBindings as the second
     * listener; the index tells apart instances of the same class, 0 to 4 for
     * SettingsCheckListener and 0 to 3 for ToggleListener.
     */
    public final SettingsCheckListener fifthInputAttrChanged = new SettingsCheckListener(this, 0);
    public final ToggleListener thirdSwitchAttrChanged = new ToggleListener(this, 0);
    public final SettingsCheckListener sectionSwitchAttrChanged = new SettingsCheckListener(this, 1);
    public final ToggleListener sectionInputAttrChanged = new ToggleListener(this, 1);
    public final SettingsCheckListener sectionSecondInputAttrChanged = new SettingsCheckListener(this, 2);
    public final ToggleListener firstSwitchAttrChanged = new ToggleListener(this, 2);
    public final SettingsCheckListener fifthSwitchAttrChanged = new SettingsCheckListener(this, 3);
    public final ToggleListener fourthSwitchAttrChanged = new ToggleListener(this, 3);
    public final SettingsCheckListener secondSwitchAttrChanged = new SettingsCheckListener(this, 4);
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work even before the constructor's
     * invalidateAll call narrows it to 0x1000.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(2131362007, 23);
        VIEW_INDEXES.put(2131362163, 24);
        VIEW_INDEXES.put(2131362161, 25);
        VIEW_INDEXES.put(2131363551, 26);
        VIEW_INDEXES.put(2131362845, 27);
        VIEW_INDEXES.put(2131362223, 28);
        VIEW_INDEXES.put(2131363179, 29);
        VIEW_INDEXES.put(2131363180, 30);
        VIEW_INDEXES.put(2131363172, 31);
        VIEW_INDEXES.put(2131363185, 32);
        VIEW_INDEXES.put(2131363159, 33);
        VIEW_INDEXES.put(2131363182, 34);
        VIEW_INDEXES.put(2131363175, 35);
        VIEW_INDEXES.put(2131363163, 36);
    }

    /**
     * Public entry point, taking a root view that has already been inflated.
     */
    public SettingsBinding5(View view) {
        // mapBindings walks the view tree with no binding component and no included layouts,
        // filling the slots by tag and by VIEW_INDEXES.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, NUM_BINDINGS, null, VIEW_INDEXES));
    }

    private SettingsBinding5(View view, Object[] bindings) {
        // Each cast assumes the layout puts the matching view type at that slot; a different view
        // at a slot throws ClassCastException here.
        super(null, view, (CoordinatorLayout) bindings[0], (TextInputEditText) bindings[13],
                (MaterialSwitch) bindings[6], (MaterialTextView) bindings[7], (MaterialSwitch) bindings[14],
                (ChipGroup) bindings[16], (TextInputEditText) bindings[18], (TextInputLayout) bindings[17],
                (TextInputEditText) bindings[21], (MaterialButton) bindings[22], (AppCompatImageView) bindings[19],
                (TextInputLayout) bindings[20], (MaterialTextView) bindings[15], (MaterialSwitch) bindings[2],
                (MaterialTextView) bindings[3], (MaterialSwitch) bindings[10], (TextInputLayout) bindings[12],
                (MaterialTextView) bindings[11], (TextInputEditText) bindings[1], (MaterialSwitch) bindings[8],
                (MaterialTextView) bindings[9], (MaterialSwitch) bindings[4], (MaterialTextView) bindings[5]);
        // Clearing the tags that mapBindings read frees the views' tags; setRootTag then ties the
        // root view to this binding, and invalidateAll comes last so the first executeBindings
        // runs with the full-rebind bit after every field is in place.
        this.rootLayout.setTag(null);
        this.fifthInput.setTag(null);
        this.thirdSwitch.setTag(null);
        this.thirdSwitchText.setTag(null);
        this.sectionSwitch.setTag(null);
        this.sectionChips.setTag(null);
        this.sectionInput.setTag(null);
        this.sectionInputLayout.setTag(null);
        this.sectionSecondInput.setTag(null);
        this.sectionButton.setTag(null);
        this.sectionIcon.setTag(null);
        this.sectionSecondInputLayout.setTag(null);
        this.sectionSwitchText.setTag(null);
        this.firstSwitch.setTag(null);
        this.firstSwitchText.setTag(null);
        this.fifthSwitch.setTag(null);
        this.fifthInputLayout.setTag(null);
        this.fifthSwitchText.setTag(null);
        this.selectionInput.setTag(null);
        this.fourthSwitch.setTag(null);
        this.fourthSwitchText.setTag(null);
        this.secondSwitch.setTag(null);
        this.secondSwitchText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that guards every write to dirtyFlags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x1000 alone is enough, because every apply mask in executeBindings
            // includes it.
            dirtyFlags = 4096L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration; LiveData changes
        // arrive with fieldId 0, and any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeFieldHeader(fieldId);
            case 1:
                return onChangeFieldFooter(fieldId);
            case 2:
                return onChangeFieldSubtitle(fieldId);
            case 3:
                return onChangeFieldCaption(fieldId);
            case 4:
                return onChangeFieldIcon(fieldId);
            case 5:
                return onChangeFieldLabel(fieldId);
            case 6:
                return onChangeFieldHint(fieldId);
            case 7:
                return onChangeFieldEnabled(fieldId);
            case 8:
                return onChangeFieldChecked(fieldId);
            case 9:
                // Same pattern as the helpers, inlined for slot 9, which executeBindings registers
                // with the fourth switch's LiveData, setting bit 0x200.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 512L;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Whatever the method names say, each helper only sets the bit for its slot; the updateLiveDataRegistration
     * calls in executeBindings decide which model field a slot holds.
     */
    public final boolean onChangeFieldHeader(int fieldId) {
        if (fieldId == 0) {
            // Setting the bit under the lock pairs with the locked read-and-clear in
            // executeBindings, so a change is either caught by a pass that has not yet taken the
            // bits or left for the next one.
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldFooter(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldCaption(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldIcon(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFieldChecked(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets a fresh bit for the next pass instead of being wiped
            // when this one ends.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The fields are read once into locals, so the whole pass works with one model and one
        // label set even if a setter replaces them meanwhile.
        TextSettingsModel labels = textSettings;
        ListenerHolder model = viewModel;
        boolean sectionChecked;
        int sectionVisibility;
        boolean thirdChecked;
        boolean sectionInputNotEmpty;
        int fifthInputVisibility;
        String fifthText;
        String sectionSecondText;
        SettingToggleListener thirdListener;
        TaskBridge textListener;
        SettingToggleListener sectionListener;
        SettingToggleListener fifthListener;
        SettingToggleListener firstListener;
        SettingToggleListener fourthListener;
        String sectionText;
        SettingToggleListener secondListener;
        String selectionText;
        boolean firstChecked;
        boolean fifthChecked;
        boolean fourthChecked;
        boolean secondChecked;
        // 0x1fff covers bits 0x1 through 0x1000; with none of them set every value keeps a
        // default, and since the write blocks below test masks inside this range, those defaults
        // never reach a view.
        if ((0x1fffL & flags) != 0L) {
            // Mask for slot 0: its own bit 0x1, the model bit 0x800 and the full-rebind bit
            // 0x1000; every read below follows this form, with 0x400 added only for the selection
            // text.
            long sectionFlags = flags & 0x1801L;
            if (sectionFlags != 0L) {
                androidx.lifecycle.MutableLiveData sectionData;
                if (model != null) {
                    sectionData = model.sectionSwitchChecked;
                } else {
                    sectionData = null;
                }
                // Registering slot 0 with the current LiveData moves the observer to the new
                // object after a model change; with a null model the slot is registered with null,
                // so no LiveData is observed there.
                updateLiveDataRegistration(0, sectionData);
                // safeUnbox maps a null Boolean to false, so a missing model or an unset value
                // reads as unchecked.
                sectionChecked = androidx.databinding.ViewDataBinding.safeUnbox(sectionData != null
                        ? (Boolean) sectionData.getValue() : null);
                if (sectionFlags != 0L) {
                    flags |= sectionChecked ? 65536L : 32768L;
                }
                // Checked shows the section's chips, input layouts, button and icon; unchecked
                // hides them with GONE, which takes them out of the layout.
                if (sectionChecked) {
                    sectionVisibility = View.VISIBLE;
                } else {
                    sectionVisibility = View.GONE;
                }
            } else {
                // Placeholder values: the section views are written only when 0x1801 matches, the
                // same test that skipped this branch.
                sectionVisibility = View.VISIBLE;
                sectionChecked = false;
            }
            if ((flags & 0x1802L) != 0L) {
                androidx.lifecycle.MutableLiveData thirdData;
                if (model != null) {
                    thirdData = model.thirdSwitchChecked;
                } else {
                    thirdData = null;
                }
                updateLiveDataRegistration(1, thirdData);
                thirdChecked = androidx.databinding.ViewDataBinding.safeUnbox(thirdData != null
                        ? (Boolean) thirdData.getValue() : null);
            } else {
                thirdChecked = false;
            }
            if ((flags & 0x1804L) != 0L) {
                androidx.lifecycle.MutableLiveData sectionTextData;
                if (model != null) {
                    sectionTextData = model.sectionInputText;
                } else {
                    sectionTextData = null;
                }
                updateLiveDataRegistration(2, sectionTextData);
                // Text values stay null when the model or its value is null, and that null is
                // still passed to the view setter.
                if (sectionTextData != null) {
                    sectionText = (String) sectionTextData.getValue();
                } else {
                    sectionText = null;
                }
                // A null text makes the ternary give false, so the button counts as having input
                // and is enabled; only a zero-length string yields false here.
                sectionInputNotEmpty = !(sectionText != null ? sectionText.isEmpty() : false);
            } else {
                sectionText = null;
                sectionInputNotEmpty = false;
            }
            // Listeners are wired only on a model change or a full rebind, and only when a model
            // exists; with a null model every listener local is null and the switches receive null
            // as their first listener.
            if ((flags & 0x1800L) != 0L && model != null) {
                textListener = fifthInputListener;
                if (textListener == null) {
                    textListener = new TaskBridge(10, false);
                    fifthInputListener = textListener;
                }
                // Each listener is re-pointed at the model on every such pass, even when the model
                // is unchanged, for example after invalidateAll.
                textListener.target = model;
                thirdListener = thirdSwitchListener;
                if (thirdListener == null) {
                    thirdListener = new SettingToggleListener(5);
                    thirdSwitchListener = thirdListener;
                }
                thirdListener.settings = model;
                sectionListener = sectionSwitchListener;
                if (sectionListener == null) {
                    sectionListener = new SettingToggleListener(0);
                    sectionSwitchListener = sectionListener;
                }
                sectionListener.settings = model;
                firstListener = firstSwitchListener;
                if (firstListener == null) {
                    firstListener = new SettingToggleListener(1);
                    firstSwitchListener = firstListener;
                }
                firstListener.settings = model;
                fourthListener = fourthSwitchListener;
                if (fourthListener == null) {
                    fourthListener = new SettingToggleListener(2);
                    fourthSwitchListener = fourthListener;
                }
                fourthListener.settings = model;
                fifthListener = fifthSwitchListener;
                if (fifthListener == null) {
                    fifthListener = new SettingToggleListener(3);
                    fifthSwitchListener = fifthListener;
                }
                fifthListener.settings = model;
                secondListener = secondSwitchListener;
                if (secondListener == null) {
                    secondListener = new SettingToggleListener(4);
                    secondSwitchListener = secondListener;
                }
                secondListener.settings = model;
            } else {
                // After the first non-null bind the listener fields keep their objects even when
                // the model later becomes null; only the locals handed to the views are nulled.
                secondListener = null;
                fourthListener = null;
                fifthListener = null;
                textListener = null;
                thirdListener = null;
                sectionListener = null;
                firstListener = null;
            }
            if ((flags & 0x1808L) != 0L) {
                androidx.lifecycle.MutableLiveData firstData;
                if (model != null) {
                    firstData = model.firstSwitchChecked;
                } else {
                    firstData = null;
                }
                updateLiveDataRegistration(3, firstData);
                firstChecked = androidx.databinding.ViewDataBinding.safeUnbox(firstData != null
                        ? (Boolean) firstData.getValue() : null);
            } else {
                firstChecked = false;
            }
            long fifthFlags = flags & 0x1810L;
            if (fifthFlags != 0L) {
                androidx.lifecycle.MutableLiveData fifthData;
                if (model != null) {
                    fifthData = model.fifthSwitchChecked;
                } else {
                    fifthData = null;
                }
                updateLiveDataRegistration(4, fifthData);
                fifthChecked = androidx.databinding.ViewDataBinding.safeUnbox(fifthData != null
                        ? (Boolean) fifthData.getValue() : null);
                // Visibility follows the switch: false maps to GONE, so the fifth input layout
                // takes no space while the switch is off.
                fifthInputVisibility = fifthChecked ? View.VISIBLE : View.GONE;
                if (fifthFlags != 0L) {
                    flags |= fifthChecked ? 16384L : 8192L;
                }
            } else {
                fifthChecked = false;
                fifthInputVisibility = View.VISIBLE;
            }
            if ((flags & 0x1c20L) != 0L) {
                androidx.lifecycle.MutableLiveData selectionData;
                if (model != null) {
                    selectionData = model.selectionIndex;
                } else {
                    selectionData = null;
                }
                updateLiveDataRegistration(5, selectionData);
                Long index;
                if (selectionData != null) {
                    index = (Long) selectionData.getValue();
                } else {
                    index = null;
                }
                // A null index falls back to 0, so labels.get(0) is used; the long is then
                // narrowed to int, so 4294967297L becomes position 1.
                int position = (int) (index == null ? 0L : index.longValue());
                // With no labels set the text becomes null even when the index is known.
                if (labels != null) {
                    selectionText = (String) labels.get(position);
                } else {
                    selectionText = null;
                }
            } else {
                selectionText = null;
            }
            if ((flags & 0x1840L) != 0L) {
                androidx.lifecycle.MutableLiveData sectionSecondData;
                if (model != null) {
                    sectionSecondData = model.sectionSecondInputText;
                } else {
                    sectionSecondData = null;
                }
                updateLiveDataRegistration(6, sectionSecondData);
                if (sectionSecondData != null) {
                    sectionSecondText = (String) sectionSecondData.getValue();
                } else {
                    sectionSecondText = null;
                }
            } else {
                sectionSecondText = null;
            }
            if ((flags & 0x1880L) != 0L) {
                androidx.lifecycle.MutableLiveData secondData;
                if (model != null) {
                    secondData = model.secondSwitchChecked;
                } else {
                    secondData = null;
                }
                updateLiveDataRegistration(7, secondData);
                secondChecked = androidx.databinding.ViewDataBinding.safeUnbox(secondData != null
                        ? (Boolean) secondData.getValue() : null);
            } else {
                secondChecked = false;
            }
            if ((flags & 0x1900L) != 0L) {
                androidx.lifecycle.MutableLiveData fifthTextData;
                if (model != null) {
                    fifthTextData = model.fifthInputText;
                } else {
                    fifthTextData = null;
                }
                updateLiveDataRegistration(8, fifthTextData);
                if (fifthTextData != null) {
                    fifthText = (String) fifthTextData.getValue();
                } else {
                    fifthText = null;
                }
            } else {
                fifthText = null;
            }
            if ((flags & 0x1a00L) != 0L) {
                androidx.lifecycle.MutableLiveData fourthData;
                if (model != null) {
                    fourthData = model.fourthSwitchChecked;
                } else {
                    fourthData = null;
                }
                updateLiveDataRegistration(9, fourthData);
                fourthChecked = androidx.databinding.ViewDataBinding.safeUnbox(fourthData != null
                        ? (Boolean) fourthData.getValue() : null);
            } else {
                fourthChecked = false;
            }
        } else {
            fifthText = null;
            thirdListener = null;
            secondListener = null;
            sectionSecondText = null;
            sectionText = null;
            firstChecked = false;
            sectionVisibility = View.VISIBLE;
            firstListener = null;
            sectionChecked = false;
            thirdChecked = false;
            sectionInputNotEmpty = false;
            sectionListener = null;
            textListener = null;
            fifthListener = null;
            fourthListener = null;
            secondChecked = false;
            fourthChecked = false;
            selectionText = null;
            fifthInputVisibility = View.VISIBLE;
            fifthChecked = false;
        }
        // Write-back phase: each block below repeats the mask of the read that produced its
        // values, so a view is touched only when its source slot, the model bit 0x800 or the
        // full-rebind bit 0x1000 is set.
        if ((flags & 0x1900L) != 0L) {
            ChartUtils.setTextIfChanged(fifthInput, fifthText);
        }
        if ((flags & 0x1800L) != 0L) {
            // These setters run only for 0x800 or 0x1000, so a value change alone never
            // re-installs listeners.
            ChartUtils.bindTextWatcher(fifthInput, textListener, fifthInputAttrChanged);
            CompoundButtonBindingAdapter.setListeners(thirdSwitch, thirdListener, thirdSwitchAttrChanged);
            CompoundButtonBindingAdapter.setListeners(sectionSwitch, sectionListener, sectionSwitchAttrChanged);
            CompoundButtonBindingAdapter.setListeners(firstSwitch, firstListener, firstSwitchAttrChanged);
            CompoundButtonBindingAdapter.setListeners(fifthSwitch, fifthListener, fifthSwitchAttrChanged);
            CompoundButtonBindingAdapter.setListeners(fourthSwitch, fourthListener, fourthSwitchAttrChanged);
            CompoundButtonBindingAdapter.setListeners(secondSwitch, secondListener, secondSwitchAttrChanged);
        }
        if ((flags & 0x1802L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(thirdSwitch, thirdChecked);
            // The switch's label is enabled exactly when the switch is checked; each switch below
            // uses the same pairing.
            thirdSwitchText.setEnabled(thirdChecked);
        }
        if ((flags & 0x1801L) != 0L) {
            // Slot 0 feeds nine calls: the checked state enables both section input layouts and
            // the label, and the shared visibility applies to the chips, both input layouts, the
            // button and the icon.
            CompoundButtonBindingAdapter.setChecked(sectionSwitch, sectionChecked);
            sectionChips.setVisibility(sectionVisibility);
            sectionInputLayout.setEnabled(sectionChecked);
            sectionInputLayout.setVisibility(sectionVisibility);
            sectionButton.setVisibility(sectionVisibility);
            sectionIcon.setVisibility(sectionVisibility);
            sectionSecondInputLayout.setEnabled(sectionChecked);
            sectionSecondInputLayout.setVisibility(sectionVisibility);
            sectionSwitchText.setEnabled(sectionChecked);
        }
        if ((flags & 0x1804L) != 0L) {
            ChartUtils.setTextIfChanged(sectionInput, sectionText);
            sectionButton.setEnabled(sectionInputNotEmpty);
        }
        if ((flags & 0x1000L) != 0L) {
            // Only the full-rebind bit installs these watchers, with null as the first listener,
            // so they are set after construction and after invalidateAll but not on a model
            // change.
            ChartUtils.bindTextWatcher(sectionInput, null, sectionInputAttrChanged);
            ChartUtils.bindTextWatcher(sectionSecondInput, null, sectionSecondInputAttrChanged);
        }
        if ((flags & 0x1840L) != 0L) {
            ChartUtils.setTextIfChanged(sectionSecondInput, sectionSecondText);
        }
        if ((flags & 0x1808L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(firstSwitch, firstChecked);
            firstSwitchText.setEnabled(firstChecked);
        }
        if ((flags & 0x1810L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(fifthSwitch, fifthChecked);
            // The fifth input layout is both disabled and hidden while its switch is off.
            fifthInputLayout.setEnabled(fifthChecked);
            fifthInputLayout.setVisibility(fifthInputVisibility);
            fifthSwitchText.setEnabled(fifthChecked);
        }
        if ((flags & 0x1c20L) != 0L) {
            ChartUtils.setTextIfChanged(selectionInput, selectionText);
        }
        if ((flags & 0x1a00L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(fourthSwitch, fourthChecked);
            fourthSwitchText.setEnabled(fourthChecked);
        }
        if ((flags & 0x1880L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(secondSwitch, secondChecked);
            secondSwitchText.setEnabled(secondChecked);
        }
    }

    /** A new model re-reads every value and re-points the switch listeners (bit 0x800). */
    @Override
    public final void setViewModel(ListenerHolder viewModel) {
        // The field is assigned before the bit is set, so the rebind this schedules reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        // Because 0x800 sits in all ten read masks, the pass also moves every LiveData
        // registration to the new model.
        requestRebind();
    }

    /** New labels re-resolve the repeat interval's text (bit 0x400). */
    @Override
    public final void setSettingsModel(TextSettingsModel settingsModel) {
        this.textSettings = settingsModel;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting a variable by id changes nothing here.
        return false;
    }
}
