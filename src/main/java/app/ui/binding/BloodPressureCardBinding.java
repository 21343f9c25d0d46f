/*
 * Shows a card with a label, a value, a note and an action button, driven by two LiveData strings
 * on a DetailsViewModel item and by isActive() on a WatchConstants viewModel. setItem,
 * setViewModel and the LiveData callbacks OR bits into dirtyFlags under a lock and request a
 * rebind. executeBindings then snapshots and clears the flags, reads both strings and derives one
 * visibility for each view. The input bits are 1 for labelData, 2 for valueData, 4 for viewModel,
 * 8 for item and 16 for a full rebind. Higher bits are set only on the local copy inside
 * executeBindings, to record which branch was taken.
 */
package app.ui.binding;

import android.view.View;

import app.chart.util.ChartUtils;
import app.core2.WatchConstants;
import app.ui2.DetailsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BloodPressureCardBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Supplies labelData and valueData. A null item makes both strings read as null.
     */
    public DetailsViewModel item;
    /**
     * Its isActive() result gates the visibility of the label, the value, the card and the action
     * button.
     */
    public WatchConstants viewModel;
    public final MaterialCardView card;
    public final MaterialButton actionButton;
    public final MaterialTextView labelText;
    public final MaterialTextView valueText;
    public final MaterialTextView noteText;
    /**
     * Read and written only inside synchronized(this), because setters and LiveData callbacks may
     * run apart from the rebind pass.
     */
    public long dirtyFlags;
    /** The connection card's connect button (the bound action button) and its disconnect button. */
    public final MaterialButton connectButton;
    public final MaterialButton disconnectButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * mapBindings fills five slots: 0 card, 1 note, 2 label, 3 value and 4 action button, as the
     * private constructor reads them.
     */
    public BloodPressureCardBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private BloodPressureCardBinding(View view, Object[] views) {
        // The 2 reserves two observer slots: slot 0 for labelData and slot 1 for valueData,
        // matching the cases in onFieldChange.
        super(null, view, 2);
        MaterialCardView card = (MaterialCardView) views[0];
        MaterialButton actionButton = (MaterialButton) views[4];
        MaterialTextView labelText = (MaterialTextView) views[2];
        MaterialTextView valueText = (MaterialTextView) views[3];
        MaterialTextView noteText = (MaterialTextView) views[1];
        this.card = card;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.connectButton = actionButton;
        // Found by id instead of from the mapped array. findViewById returns null if the inflated
        // layout has no such view.
        this.disconnectButton = view.findViewById(hu.selronia.quatedex.R.id.connection_disconnect_button);
        // Every bit is set until invalidateAll below narrows the field to 16, the full-rebind bit.
        dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.card.setTag(null);
        this.actionButton.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(view);
        // Replaces the all-ones value with 16, so the first executeBindings evaluates every
        // expression.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int errorIndex, Object cppObject, int errorStatus) {
        switch (errorIndex) {
            case 0:
                return onChangeLiveData(errorStatus);
            case 1:
                if (errorStatus != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Marks bit 4 and notifies property id 31 before scheduling a rebind. Visibilities are
     * recomputed, but texts are not, because their masks 0x19 and 0x1a exclude bit 4.
     */
    public final void setViewModel(WatchConstants arg1) {
        this.viewModel = arg1;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(31);
        requestRebind();
    }

    /**
     * Marks bit 8, which every text and visibility mask includes, so both strings are re-read on
     * the next pass.
     */
    public final void setItem(DetailsViewModel arg1) {
        this.item = arg1;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WatchConstants viewModel = this.viewModel;
        DetailsViewModel item = this.item;
        // Masks the five input bits. Each branch-record bit ORed in later exists only in this
        // local copy.
        long dirtyAll = dirtyFlags & 0x1fL;
        String value = null;
        boolean showAction = true;
        int actionVisibility = 0;
        String label;
        int hasLabel;
        androidx.lifecycle.MutableLiveData valueData;
        int hasValue;
        if (dirtyAll != 0L) {
            androidx.lifecycle.MutableLiveData labelData;
            if (item != null) {
                labelData = item.labelData;
            } else {
                labelData = null;
            }
            // Index 0 pairs with case 0 in onFieldChange, which marks bit 1. A null item passes null
            // here.
            updateLiveDataRegistration(0, labelData);
            if (labelData != null) {
                label = (String) labelData.getValue();
            } else {
                label = null;
            }
            if (label != null) {
                hasLabel = 1;
            } else {
                hasLabel = 0;
            }
            if (dirtyAll != 0L) {
                // 0x10000 marks a non-null label and is what allows the isEmpty test further down.
                if (hasLabel != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // The value is read for bits 2, 4, 8 or 16. A label-only change (bit 1) skips this
            // branch and is covered by the re-read below.
            if ((dirtyFlags & 0x1eL) != 0L) {
                if (item != null) {
                    valueData = item.valueData;
                } else {
                    valueData = null;
                }
                updateLiveDataRegistration(1, valueData);
                if (valueData != null) {
                    value = (String) valueData.getValue();
                }
                if (value != null) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                // 0x1000000 marks a non-null value and gates the value's isEmpty test.
                if ((dirtyFlags & 0x28001eL) != 0L) {
                    if (hasValue != 0) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                hasValue = 0;
                valueData = null;
            }
        } else {
            hasLabel = 0;
            hasValue = 0;
            label = null;
            valueData = null;
        }
        // Visibilities depend on which texts are non-empty and on viewModel.isActive()
        boolean labelNotEmpty;
        if ((0x10000L & dirtyFlags) != 0L) {
            // A null label would yield true here, but the hasLabel check below forces it back to
            // false.
            labelNotEmpty = !(label != null ? label.isEmpty() : false);
        } else {
            labelNotEmpty = false;
        }
        long dirtyAfterLabel = dirtyFlags & 0x1fL;
        if (dirtyAfterLabel != 0L) {
            if (hasLabel == 0) {
                labelNotEmpty = false;
            }
            if (dirtyAfterLabel != 0L) {
                if (labelNotEmpty) {
                    // 0x500000 records a non-empty label. 0x280000 records an empty one and
                    // triggers the valueData re-read below.
                    dirtyFlags |= 0x500000L;
                } else {
                    dirtyFlags |= 0x280000L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (labelNotEmpty) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            labelNotEmpty = false;
        }
        boolean active;
        // isActive() is read here only when the label is non-empty, because only the label's
        // visibility needs it at this point.
        if ((dirtyFlags & 0x4000000L) != 0L && viewModel != null) {
            active = viewModel.isActive();
        } else {
            active = false;
        }
        // Catches the label-only pass. For example, if labelData changes to "" with only bit 1
        // dirty, the value was skipped above and is read here so the action and card decisions
        // still see it.
        if ((dirtyFlags & 0x280000L) != 0L) {
            if (item != null) {
                valueData = item.valueData;
            }
            updateLiveDataRegistration(1, valueData);
            if (valueData != null) {
                value = (String) valueData.getValue();
            }
            if (value != null) {
                hasValue = 1;
            } else {
                hasValue = 0;
            }
            if ((dirtyFlags & 0x28001eL) != 0L) {
                if (hasValue != 0) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        long dirtyLabelVisibility = dirtyFlags & 0x1dL;
        int labelVisibility;
        if (dirtyLabelVisibility != 0L) {
            boolean showLabel;
            // The label shows only when it is non-empty and the viewModel is active. A null
            // viewModel leaves active false and hides it.
            if (labelNotEmpty) {
                showLabel = active;
            } else {
                showLabel = false;
            }
            if (dirtyLabelVisibility != 0L) {
                dirtyFlags |= showLabel ? 1024L : 512L;
            }
            if (!showLabel) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                labelVisibility = 8;
            } else {
                labelVisibility = 0;
            }
        } else {
            labelVisibility = 0;
        }
        boolean valueNotEmpty;
        if ((0x1000000L & dirtyFlags) != 0L) {
            valueNotEmpty = !(value != null ? value.isEmpty() : false);
        } else {
            valueNotEmpty = false;
        }
        if ((dirtyFlags & 0x28001eL) != 0L) {
            if (hasValue == 0) {
                valueNotEmpty = false;
            }
            if ((dirtyFlags & 0x8001eL) != 0L) {
                dirtyFlags |= valueNotEmpty ? 262144L : 131072L;
            }
        } else {
            valueNotEmpty = false;
        }
        long dirtyAnyText = dirtyFlags & 0x1fL;
        boolean hasAnyText;
        if (dirtyAnyText != 0L) {
            // True when either the label or the value is non-empty. This decides whether the card
            // can show.
            if (labelNotEmpty) {
                hasAnyText = true;
            } else {
                hasAnyText = valueNotEmpty;
            }
            if (dirtyAnyText != 0L) {
                dirtyFlags |= hasAnyText ? 4096L : 2048L;
            }
        } else {
            hasAnyText = false;
        }
        // Re-reads isActive() when any text exists, since the earlier read happened only for a
        // non-empty label. With label "" and value "120", this is the read that lets the card
        // show.
        if ((dirtyFlags & 0x41000L) != 0L && viewModel != null) {
            active = viewModel.isActive();
        }
        long dirtyCardVisibility = dirtyFlags & 0x1fL;
        int cardVisibility;
        if (dirtyCardVisibility != 0L) {
            boolean showCard;
            if (hasAnyText) {
                showCard = active;
            } else {
                showCard = false;
            }
            if (dirtyCardVisibility != 0L) {
                dirtyFlags |= showCard ? 16384L : 8192L;
            }
            if (!showCard) {
                cardVisibility = 8;
            } else {
                cardVisibility = 0;
            }
        } else {
            cardVisibility = 0;
        }
        int valueVisibility;
        if ((0x8001eL & dirtyFlags) != 0L) {
            // From here on, active means that the value is non-empty and the viewModel is active.
            if (!valueNotEmpty) {
                active = false;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                dirtyFlags |= active ? 64L : 32L;
            }
            valueVisibility = (dirtyFlags & 0x1eL) != 0L && !active ? 8 : 0;
        } else {
            active = false;
            valueVisibility = 0;
        }
        long dirtyActionVisibility = dirtyFlags & 0x1fL;
        if (dirtyActionVisibility != 0L) {
            // The action stays visible when the label is non-empty. Otherwise it follows the
            // value's decision above.
            if (!labelNotEmpty) {
                showAction = active;
            }
            if (dirtyActionVisibility != 0L) {
                dirtyFlags |= showAction ? 256L : 128L;
            }
            if (!showAction) {
                actionVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x1fL) != 0L) {
            this.card.setVisibility(cardVisibility);
            this.actionButton.setVisibility(actionVisibility);
            // The note shares the card's visibility, so both hide together.
            this.noteText.setVisibility(cardVisibility);
        }
        if ((0x19L & dirtyFlags) != 0L) {
            // Texts refresh only on their own LiveData bit or on bits 8 and 16, so a viewModel
            // change never rewrites them.
            ChartUtils.setTextIfChanged(this.labelText, label);
        }
        if ((dirtyFlags & 0x1dL) != 0L) {
            this.labelText.setVisibility(labelVisibility);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            ChartUtils.setTextIfChanged(this.valueText, value);
        }
        if ((dirtyFlags & 0x1eL) != 0L) {
            this.valueText.setVisibility(valueVisibility);
        }
    }

    /**
     * Only status 0 counts as a change. It sets bit 1 and returns true so the framework schedules
     * a rebind.
     */
    public final boolean onChangeLiveData(int arg3) {
        if (arg3 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Inflates the main screen's card layout item_main_connection. */
    public static BloodPressureCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.item_main_connection, parent, attachToParent);
    }

    /** The view that opens this card's details screen. */
    public final android.view.View getDetailsButton() {
        // Returns the same view that connectButton holds.
        return actionButton;
    }

    public final WatchConstants getDeviceParameters() {
        return viewModel;
    }

    /**
     * Delegates to setViewModel, so it also sets bit 4 and requests a rebind.
     */
    public final void setDeviceParameters(WatchConstants deviceParameters) {
        setViewModel(deviceParameters);
    }
}
