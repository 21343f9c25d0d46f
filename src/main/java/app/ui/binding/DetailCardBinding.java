/*
 * Binds a settings card to a SettingsViewModel, a selected WatchConstants item and two text
 * variables. The card has two checkable choice cards, an input field and action buttons. Setters
 * and LiveData callbacks each raise a bit in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, derives extra bits that say which branches of each
 * conditional must be evaluated, and then writes only the views whose inputs changed. The
 * viewModel's units and theme LiveData are re-registered in slots 0 and 1, which onFieldChange
 * maps back to bits 0x1 and 0x2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.adapters.ViewBindingAdapters;
import app.chart.util.ChartUtils;
import app.core2.WatchConstants;
import app.ui2.SettingsViewModel;

public final class DetailCardBinding extends DualChoiceBinding {

    // View ids without a binding expression, mapped to their index in the bindings array.
    public static final SparseIntArray idToIndex;

    static {
        (idToIndex = new SparseIntArray()).put(2131362832, 15);
        DetailCardBinding.idToIndex.put(2131362838, 16);
        DetailCardBinding.idToIndex.put(2131362246, 17);
        DetailCardBinding.idToIndex.put(2131362842, 18);
        DetailCardBinding.idToIndex.put(2131362844, 19);
        DetailCardBinding.idToIndex.put(2131362840, 20);
        DetailCardBinding.idToIndex.put(2131362841, 21);
    }

    /**
     * The first full bind passes this to inputField as its text-attribute-changed listener, so it
     * is called on every edit. It is built with this binding and the value 4.
     */
    public final TimePickerHelper clickListener;
    public final MaterialButtonGroup buttonGroup;

    /**
     * The invalidateAll at the end of construction overwrites this with 0x40, so the all-ones
     * value exists only between field initialisation and that call.
     */
    public long dirtyFlags = -1L;

    public DetailCardBinding(final View root) {
        // The array has 22 slots: 0 to 14 hold the views carrying binding tags, and 15 to 21 hold
        // the views found through idToIndex.
        this(root, mapBindings(null, root, 22, null, DetailCardBinding.idToIndex));
    }

    private DetailCardBinding(final View root, final Object[] bindings) {
        // The indexes must line up with the parameter order of the DualChoiceBinding constructor,
        // since each slot is cast to the type expected at that position.
        super(null, root, (MaterialButton) bindings[17], (TextInputEditText) bindings[9], (MaterialTextView) bindings[10], (TextInputLayout) bindings[8], (AppCompatCheckedTextView) bindings[2], (MaterialCardView) bindings[1], (MaterialTextView) bindings[3], (MaterialButton) bindings[12], (MaterialButton) bindings[7], (AppCompatCheckedTextView) bindings[5], (MaterialCardView) bindings[4], (MaterialTextView) bindings[6], (MaterialButton) bindings[13], (MaterialButton) bindings[21], (MaterialTextView) bindings[14]);

        this.clickListener = new TimePickerHelper(this, 4);

        ((NestedScrollView) bindings[0]).setTag((Object) null);

        this.buttonGroup = (MaterialButtonGroup) bindings[11];
        // Once mapBindings has filled the array, each tagged view's tag is reset to null so the
        // binding tags are not left on the views.
        this.buttonGroup.setTag((Object) null);

        this.inputField.setTag((Object) null);
        this.titleLabel.setTag((Object) null);
        this.authKeyLayout.setTag((Object) null);
        this.optionOne.setTag((Object) null);
        this.cardOne.setTag((Object) null);
        this.descriptionOne.setTag((Object) null);
        this.actionTwo.setTag((Object) null);
        this.actionOne.setTag((Object) null);
        this.optionTwo.setTag((Object) null);
        this.cardTwo.setTag((Object) null);
        this.descriptionTwo.setTag((Object) null);
        this.actionThree.setTag((Object) null);
        this.infoText.setTag((Object) null);

        // Stores this binding on the root view so the framework can find it again from that view.
        this.setRootTag(root);
        // Schedules the first pass with only bit 0x40 set, which every mask in executeBindings
        // includes, so every view is written once.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use, so a bit raised on
        // another thread is seen.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return switch (localFieldId) {
            case 0 -> {
                final MutableLiveData enabled = (MutableLiveData) object;
                yield this.onChangeFieldEnabled(fieldId);
            }
            case 1 -> {
                final MutableLiveData first = (MutableLiveData) object;
                // Slot 1 is the theme LiveData registered in executeBindings. Bit 0x2 recomputes
                // the checked and enabled states.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    yield true;
                }
                yield false;
            }
            default -> false;
        };
    }

    @Override
    public final void setTitle(final String title) {
        // The title is stored in secondaryText and marked by bit 0x4, which only the description
        // texts depend on.
        this.secondaryText = title;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Property id 2 is announced to observers before the rebind is scheduled.
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void setSelectedItem(final WatchConstants selectedItem) {
        // Bit 0x8 makes executeBindings re-read the item's flags and reformat both descriptions.
        this.selectedItem = selectedItem;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        int titleVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change arriving during
            // this pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String secondaryText = this.secondaryText;
        final WatchConstants selectedItem = this.selectedItem;
        final String primaryText = this.primaryText;
        final SettingsViewModel viewModel = this.viewModel;
        boolean detailCardEnabled;
        int detailVisibility;
        String descriptionOneText;
        String descriptionTwoText;
        String optionOneText;
        // 0x5c covers the full rebind, bit 0x10, the selected item and the title. These are the
        // inputs of the description and option texts.
        if ((dirtyFlags & 0x5cL) != 0L) {
            // 0x48 is the full rebind or a new selected item. Only these can change the card's
            // visibility.
            final long detailDirty = dirtyFlags & 0x48L;
            if (detailDirty != 0L) {
                if (selectedItem != null) {
                    detailCardEnabled = selectedItem.isDetailCardEnabled();
                } else {
                    detailCardEnabled = false;
                }
                if (detailDirty != 0L) {
                    // These derived bits record which branch was taken. True sets 0x100, 0x10000
                    // and 0x40000, while false sets 0x80, 0x8000 and 0x20000. The later test on
                    // 0x50000 therefore reads isActionEnabled only when the detail card is
                    // enabled.
                    dirtyFlags |= detailCardEnabled ? 327936L : 163968L;
                }
                if (detailCardEnabled) {
                    detailVisibility = 0;
                } else {
                    // 0 and 8 are View.VISIBLE and View.GONE. A null item counts as disabled and
                    // hides the detail views.
                    detailVisibility = 8;
                }
            } else {
                detailVisibility = 0;
                detailCardEnabled = false;
            }
            // Both descriptions take the same three arguments, primaryText, selectedItem and
            // secondaryText, so a change to any one of them reformats both.
            descriptionOneText = this.descriptionOne.getResources().getString(2132017693, primaryText, selectedItem, secondaryText);
            descriptionTwoText = this.descriptionTwo.getResources().getString(2132017697, primaryText, selectedItem, secondaryText);
            optionOneText = (dirtyFlags & 0x50L) != 0L ? this.optionOne.getResources().getString(2132017692, primaryText) : null;
        } else {
            descriptionTwoText = null;
            descriptionOneText = null;
            optionOneText = null;
            detailVisibility = 0;
            detailCardEnabled = false;
        }
        String units;
        Boolean theme;
        boolean hasTheme;
        // 0x63 groups the full rebind, bit 0x20 and the two LiveData bits. All of these need the
        // viewModel's LiveData re-read.
        if ((dirtyFlags & 0x63L) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                MutableLiveData unitsObserved;
                if (viewModel != null) {
                    unitsObserved = viewModel.units;
                } else {
                    unitsObserved = null;
                }
                // Registering null releases any LiveData that was observed in slot 0 before. A
                // missing viewModel therefore stops updates from the old one.
                this.updateLiveDataRegistration(0, unitsObserved);
                if (unitsObserved != null) {
                    units = (String) unitsObserved.getValue();
                } else {
                    units = null;
                }
            } else {
                units = null;
            }
            final long themeDirty = dirtyFlags & 0x62L;
            if (themeDirty != 0L) {
                MutableLiveData themeObserved;
                if (viewModel != null) {
                    themeObserved = viewModel.theme;
                } else {
                    themeObserved = null;
                }
                // Slot 1 matches case 1 in onFieldChange, so a theme change raises bit 0x2.
                this.updateLiveDataRegistration(1, themeObserved);
                if (themeObserved != null) {
                    theme = (Boolean) themeObserved.getValue();
                } else {
                    theme = null;
                }
                // A null theme value, or a missing viewModel, counts as no theme.
                hasTheme = theme != null;
                if (themeDirty != 0L) {
                    if (hasTheme) {
                        // A non-null theme sets 0x1000 and 0x4000, which lets the next block read
                        // the value. A null theme sets 0x800 and 0x2000 instead.
                        dirtyFlags |= 0x5000L;
                    } else {
                        dirtyFlags |= 0x2800L;
                    }
                }
            } else {
                theme = null;
                hasTheme = false;
            }
        } else {
            units = null;
            theme = null;
            hasTheme = false;
        }
        boolean checked;
        boolean enabled;
        // This block is entered only when the theme is non-null. Example: theme true gives checked
        // true and enabled false.
        if ((dirtyFlags & 0x5000L) != 0L) {
            if (theme != null) {
                checked = theme;
            } else {
                checked = false;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                // enabled is the inverse of checked. Selecting the first choice disables the
                // label, the input layout and two of the action buttons.
                enabled = !checked;
            } else {
                enabled = false;
            }
        } else {
            checked = false;
            enabled = false;
        }
        boolean actionEnabled;
        boolean titleShown;
        if ((dirtyFlags & 0x50000L) != 0L) {
            if (selectedItem != null) {
                actionEnabled = selectedItem.isActionEnabled();
            } else {
                actionEnabled = false;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                titleShown = !actionEnabled;
            } else {
                titleShown = false;
            }
        } else {
            titleShown = false;
            actionEnabled = false;
        }
        // Without a theme value both states fall back to false. This holds even when the full
        // rebind flag is set.
        if ((dirtyFlags & 0x62L) != 0L) {
            if (!hasTheme) {
                checked = false;
            }
            if (!hasTheme) {
                enabled = false;
            }
        } else {
            checked = false;
            enabled = false;
        }
        final long visibilityDirty = dirtyFlags & 0x48L;
        int actionVisibility;
        if (visibilityDirty != 0L) {
            // A disabled detail card hides the action button and the title label whatever
            // isActionEnabled returns.
            if (!detailCardEnabled) {
                actionEnabled = false;
            }
            if (!detailCardEnabled) {
                titleShown = false;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= actionEnabled ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= titleShown ? 1024L : 512L;
            }
            // Example: card enabled and action enabled gives actionVisibility 0 and titleShown
            // false, so the title label gets 8. With the action disabled, the reverse happens.
            actionVisibility = actionEnabled ? 0 : 8;
            if (!titleShown) {
                titleVisibility = 8;
            }
        } else {
            actionVisibility = 0;
        }
        // Visibility is written only under the mask that computed it. The default 0 values set
        // above are never applied on other passes.
        if ((dirtyFlags & 0x48L) != 0L) {
            this.buttonGroup.setVisibility(detailVisibility);
            this.titleLabel.setVisibility(titleVisibility);
            this.authKeyLayout.setVisibility(detailVisibility);
            this.actionTwo.setVisibility(detailVisibility);
            this.actionOne.setVisibility(actionVisibility);
            this.actionThree.setVisibility(detailVisibility);
        }
        // 0x61 is the full rebind or a units change, the same mask under which units was read.
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, units);
        }
        // 0x40 is only set on a full rebind, so the watcher and static text are applied once.
        if ((dirtyFlags & 0x40L) != 0L) {
            // The other three callbacks are null, so only clickListener reacts to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.clickListener);
            final MaterialTextView infoText = this.infoText;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(infoText, ViewBindingAdapters.formatText(infoText.getResources().getString(2132017700)));
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.titleLabel.setEnabled(enabled);
            this.authKeyLayout.setEnabled(enabled);
            this.optionOne.setChecked(checked);
            this.cardOne.setChecked(checked);
            this.actionOne.setEnabled(enabled);
            // The second choice is checked from enabled, the inverse of checked. With a theme
            // value exactly one of the two cards is checked, and with none both are unchecked.
            this.optionTwo.setChecked(enabled);
            this.cardTwo.setChecked(enabled);
            this.actionThree.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // Example: with bit 0x10 or 0x40 set, optionOne shows the resource text formatted with
            // primaryText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionOne, optionOneText);
        }
        if ((dirtyFlags & 0x5cL) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionOne, descriptionOneText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionTwo, descriptionTwoText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than OR'd, since 0x40 is in every mask and already
            // forces every branch to recompute.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    public final boolean onChangeFieldEnabled(final int n) {
        // Handles slot 0, the units LiveData. Bit 0x1 re-reads it and rewrites inputField.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /** Public so that the auth page's deferred update can rebind after setting the text. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, so variables reach this binding only through its typed setters.
        return false;
    }
}
