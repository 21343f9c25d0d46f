/*
 * Binds a notification-group edit form. Typed setters store inputs, set dirty bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits, reads the group held in
 * the edit view model's LiveData, and writes only the views whose bit mask overlaps the bits it
 * took. A change to that LiveData arrives through onFieldChange as local id 0 and sets bit 0x1,
 * which reruns every group-derived write. The 0x200 full pass attaches inverse listeners to the
 * check boxes and the switch; the switch also gets mCallback3, which pushes its state to the view
 * model. Each pass ends by running the inflated content stub's own bindings.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import app.notification.NotificationEditViewModel;
import app.model.TextSettingsModel;
import app.core2.WatchConstants;

/**
 * The views and variables this class reads (titleModel, settingsModel, scrollView and the rest)
 * are not declared here, so they are inherited from TextSettingsBinding. The class also implements
 * Com1_2.Listener and passes itself to mCallback3 when it is constructed.
 */
public final class NotificationFormBinding extends TextSettingsBinding implements androidx.preference.Com1_2.Listener {

    /**
     * Maps the ids of views that have no binding field to array slots 29–35, which follow the
     * slots 0–28 cast in the private constructor; mapBindings fills those seven slots by id.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.notificationOrderGroup, 29);
        idToIndex.put(R.id.notificationDisplayGroup, 30);
        idToIndex.put(R.id.notificationOtherGroup, 31);
        idToIndex.put(R.id.notificationBarrier, 32);
        idToIndex.put(R.id.notificationContent, 33);
        idToIndex.put(R.id.notificationDivider, 34);
        idToIndex.put(R.id.notificationVersion, 35);
    }

    /**
     * Each listener is passed to setListeners as the attrChange listener for one button during the
     * 0x200 pass, so it is notified when that button's checked state changes. The number is an
     * index shared across the two listener classes, so a pair such as (1, 1) means two different
     * listeners.
     */
    public final FormInverseListener connectingListener = new FormInverseListener(this, 1);
    public final FlagInverseListener immediateListener = new FlagInverseListener(this, 2);
    public final FormInverseListener monitoringListener = new FormInverseListener(this, 2);
    public final FlagInverseListener ongoingListener = new FlagInverseListener(this, 3);
    public final FormInverseListener reminderListener = new FormInverseListener(this, 3);
    public final FlagInverseListener screenOffListener = new FlagInverseListener(this, 4);
    public final FormInverseListener textAppNameListener = new FormInverseListener(this, 4);
    public final FlagInverseListener textContentListener = new FlagInverseListener(this, 5);
    public final FormInverseListener textBigContentListener = new FormInverseListener(this, 5);
    public final FlagInverseListener textNameListener = new FlagInverseListener(this, 0);
    public final FormInverseListener textTitleListener = new FormInverseListener(this, 0);
    public final FlagInverseListener wakelockListener = new FlagInverseListener(this, 1);
    /**
     * Starts with every bit set. Bits 0x1 (group data), 0x2, 0x4 (textModel), 0x8 (labels), 0x10
     * (viewModel), 0x20, 0x40 (titles), 0x80 (summaries) and 0x200 (full pass) gate work in
     * executeBindings. Bits from 0x400 up are set only inside executeBindings, to record which branch a value
     * took.
     */
    public long mDirtyFlags = -1L;
    /**
     * Given to monitoringSwitch as its checked-change listener, and built with this binding as its
     * owner. It is set once in the constructor and attached only on a full 0x200 pass.
     */
    public final androidx.preference.Com1_2 mCallback3;

    /** The monitoring switch's change (mCallback3): the filter and correction tabs follow the view model's flag. */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton button, boolean checked) {
        // Without a view model the toggle is dropped, and sourceId is never read. The switch still
        // changes state, and the next pass with a group bit resets it from the group's monitoring
        // flag.
        if (settingsModel != null) {
            settingsModel.monitoring.setValue(checked);
        }
    }

    /**
     * Creates 36 slots: 0–28 are filled from the layout's binding tags and 29–35 from idToIndex.
     * The private constructor then casts each slot to its expected type.
     */
    public NotificationFormBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 36, null, idToIndex));
    }

    /**
     * The order of the super arguments must match the superclass constructor. Slot 33 is a
     * ViewStub, so it is wrapped in a ViewStubProxy that can report a binding once the stub is
     * inflated.
     */
    private NotificationFormBinding(View root, Object[] bindings) {
        super(null, root
                , new androidx.databinding.ViewStubProxy((ViewStub) bindings[33])
                , (NestedScrollView) bindings[0]
                , (MaterialTextView) bindings[2]
                , (MaterialCheckBox) bindings[18]
                , (MaterialTextView) bindings[16]
                , (TextInputEditText) bindings[13]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[14]
                , (TextInputEditText) bindings[15]
                , (TextInputEditText) bindings[26]
                , (TextInputLayout) bindings[25]
                , (TextInputEditText) bindings[28]
                , (TextInputLayout) bindings[27]
                , (MaterialCheckBox) bindings[17]
                , (MaterialSwitch) bindings[1]
                , (MaterialCheckBox) bindings[22]
                , (RecyclerView) bindings[3]
                , (MaterialCheckBox) bindings[19]
                , (TextInputEditText) bindings[21]
                , (TextInputLayout) bindings[20]
                , (MaterialCheckBox) bindings[23]
                , (MaterialTextView) bindings[4]
                , (MaterialCheckBox) bindings[5]
                , (MaterialCheckBox) bindings[8]
                , (MaterialCheckBox) bindings[9]
                , (TextInputEditText) bindings[11]
                , (TextInputLayout) bindings[10]
                , (MaterialCheckBox) bindings[6]
                , (MaterialCheckBox) bindings[7]
                , (MaterialCheckBox) bindings[24]
        );
        // Views mapped by id without a field; the casts check their types
        Barrier barrier = (Barrier) bindings[32];
        MaterialDivider divider = (MaterialDivider) bindings[34];
        MaterialDivider versionDivider = (MaterialDivider) bindings[35];
        Group displayGroup = (Group) bindings[30];
        Group otherGroup = (Group) bindings[31];
        Group orderGroup = (Group) bindings[29];
        // Links the stub proxy to this binding, which lets contentRoot.getBinding() at the end of
        // executeBindings return the inflated layout's binding.
        this.contentRoot.setContainingBinding(this);
        // Clears the tag each bound view carried, now that mapBindings has already placed the view
        // in its slot.
        this.scrollView.setTag(null);
        this.titleLabel.setTag(null);
        this.connectingCheckBox.setTag(null);
        this.subtitleLabel.setTag(null);
        this.titleInput.setTag(null);
        this.titleLayout.setTag(null);
        this.appNameLayout.setTag(null);
        this.appNameInput.setTag(null);
        this.bodyInput.setTag(null);
        this.bodyLayout.setTag(null);
        this.reminderInput.setTag(null);
        this.reminderLayout.setTag(null);
        this.enabledCheckBox.setTag(null);
        this.monitoringSwitch.setTag(null);
        this.optionCheckBox.setTag(null);
        this.itemList.setTag(null);
        this.reminderCheckBox.setTag(null);
        this.hintInput.setTag(null);
        this.hintLayout.setTag(null);
        this.noticeCheckBox.setTag(null);
        this.noticeLabel.setTag(null);
        this.appNameCheckBox.setTag(null);
        this.extraCheckBox.setTag(null);
        this.bigContentCheckBox.setTag(null);
        this.extraInput.setTag(null);
        this.extraLayout.setTag(null);
        this.footerCheckBoxA.setTag(null);
        this.titleCheckBox.setTag(null);
        this.footerCheckBoxB.setTag(null);
        // Tags the root view with this binding, so the binding can be found again from its view.
        setRootTag(root);
        // Created before invalidateAll(), which marks the 0x200 pass that hands mCallback3 to
        // monitoringSwitch.
        mCallback3 = new androidx.preference.Com1_2(this, 4);
        // Sets 0x200, which every mask in executeBindings includes, so the first pass writes all views and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void setTextModel(TextSettingsModel textModel) {
        // The parameter is stored in titleModel, not textModel. Like the setters below, it sets
        // its bit under the lock before requestRebind, so the pass that request schedules finds
        // the bit and recomputes the values tied to it.
        this.titleModel = textModel;
        synchronized (this) {
            // 0x2 makes the next pass reformat textContentSize into extraInput.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setTitles(String[] titles) {
        // Bit 0x40 belongs only to mask 0x341, so new titles rewrite bodyInput alone. For example,
        // if groupDisplay has ordinal 1 and there are two titles, bodyInput shows titles[1]; with
        // one title it is set to null.
        this.titles = titles;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setLabels(String[] labels) {
        // Bit 0x8 feeds mask 0x309, so the group order's ordinal is looked up in labels again and
        // reminderInput is rewritten.
        this.labels = labels;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void setSummaries(String[] summaries) {
        // Bit 0x80 feeds mask 0x381, so group.getRepeat() is used as an index into summaries again
        // and hintInput is rewritten.
        this.summaries = summaries;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setConfig(WatchConstants viewModel) {
        // Bit 0x10 appears only in mask 0x210, so a new config changes just appNameLayout's
        // visibility. A null config counts as unsupported, which sets the layout to GONE.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public final void setCheckedState(Boolean checkedState) {
        // Bit 0x20 reaches mask 0x220, which sets enabled on about twenty views, and mask 0x321,
        // which recomputes extraLayout's enabled state. No property id is announced.
        this.enabled = checkedState;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void setDisplayTimeModel(TextSettingsModel displayTimeModel) {
        // The parameter is stored in textModel. Bit 0x4 feeds mask 0x305, so the group's
        // displayTime is formatted again into titleInput.
        this.textModel = displayTimeModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(NotificationEditViewModel viewModel) {
        // Bit 0x100 is part of 0x3cf and of every group mask, so a new view model re-registers its
        // group LiveData and rewrites every group-derived view on the next pass.
        this.settingsModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true from any setter, LiveData change or invalidateAll until executeBindings
        // clears all bits at its start.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Assigns 0x200 instead of ORing it in, so any pending bits are replaced by the full-pass
        // bit.
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the group data registered in executeBindings, is observed. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeSettingsModelGroup((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSettingsModelGroup(androidx.lifecycle.MutableLiveData group, int fieldId) {
        // Only field id 0 counts as a change. It sets 0x1, which is in masks 0x321, 0x3cf and
        // 0x301, so group checkboxes, texts and extraLayout are all recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies the bits and clears them under one lock. A setter that runs during this pass sets
        // fresh bits for a later pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once, so every write in this pass uses the same values even if a
        // setter runs meanwhile.
        TextSettingsModel titleModel = this.titleModel;
        TextSettingsModel textModel = this.textModel;
        String[] labels = this.labels;
        WatchConstants viewModel = this.viewModel;
        Boolean enabled = this.enabled;
        String[] titles = this.titles;
        String[] summaries = this.summaries;
        NotificationEditViewModel settingsModel = this.settingsModel;
        long appNameDirty = dirtyFlags & 0x210L;
        int appNameLayoutVisibility;
        if (appNameDirty != 0L) {
            boolean supported;
            if (viewModel != null) {
                supported = viewModel.isSupported();
            } else {
                supported = false;
            }
            if (appNameDirty != 0L) {
                dirtyFlags |= supported ? 2048L : 1024L;
            }
            if (!supported) {
                appNameLayoutVisibility = View.GONE;
            } else {
                appNameLayoutVisibility = View.VISIBLE;
            }
        } else {
            appNameLayoutVisibility = View.VISIBLE;
        }
        long enabledDirty = dirtyFlags & 0x321L;
        boolean formEnabled;
        if (enabledDirty != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset checked state disables the
            // form views.
            formEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if (enabledDirty != 0L) {
                if (formEnabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            formEnabled = false;
        }
        boolean textContentOrBigContent = true;
        androidx.lifecycle.MutableLiveData groupData;
        NotificationGroupEntity group;
        int vibrationTimes;
        boolean textBigContent;
        boolean noVibration;
        String textContentSizeText;
        String groupDisplayText;
        String groupOrderText;
        String repeatText;
        String displayTimeText;
        boolean reminder;
        boolean textName;
        boolean immediate;
        boolean connecting;
        boolean wakelock;
        boolean textTitle;
        boolean textAppName;
        boolean screenOff;
        boolean monitoring;
        boolean ongoing;
        boolean textContent;
        // Bits 0x1–0x8, 0x40–0x200 (0x3cf): any input that reads the group opens this block, and
        // each sub-mask below then picks its own work.
        if ((dirtyFlags & 0x3cfL) != 0L) {
            if (settingsModel != null) {
                groupData = settingsModel.group;
            } else {
                groupData = null;
            }
            // Registers the group data under local id 0, the id onFieldChange dispatches on.
            updateLiveDataRegistration(0, groupData);
            if (groupData != null) {
                group = (NotificationGroupEntity) groupData.getValue();
            } else {
                group = null;
            }
            // A null group, or LiveData that has no value yet, gives false for every flag and 0
            // vibration times, so every check box is cleared.
            if ((dirtyFlags & 0x301L) != 0L) {
                if (group != null) {
                    reminder = group.isReminder();
                    textName = group.isTextName();
                    immediate = group.isImmediate();
                    connecting = group.isConnecting();
                    wakelock = group.isWakelock();
                    vibrationTimes = group.getVibrationTimes();
                    textTitle = group.isTextTitle();
                    textAppName = group.isTextAppName();
                    textContent = group.isTextContent();
                    textBigContent = group.isTextBigContent();
                    screenOff = group.isScreenOff();
                    monitoring = group.isMonitoring();
                    ongoing = group.isOngoing();
                } else {
                    reminder = false;
                    textName = false;
                    immediate = false;
                    connecting = false;
                    wakelock = false;
                    vibrationTimes = 0;
                    textTitle = false;
                    textAppName = false;
                    textContent = false;
                    textBigContent = false;
                    screenOff = false;
                    monitoring = false;
                    ongoing = false;
                }
                // Bit 0x2000 means the form is enabled. The textContent result is recorded as
                // 0x8000 or 0x4000, and 0x4000 later makes the big-content state be read from the
                // group.
                if ((dirtyFlags & 0x2000L) != 0L) {
                    if (textContent) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // Example: 3 vibration times sets 0x10000 and later shows "3"; 0 sets 0x20000 and
                // later shows a string resource instead.
                noVibration = vibrationTimes == 0;
                if ((dirtyFlags & 0x301L) != 0L) {
                    if (noVibration) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            } else {
                reminder = false;
                textName = false;
                immediate = false;
                connecting = false;
                wakelock = false;
                vibrationTimes = 0;
                textTitle = false;
                textAppName = false;
                textContent = false;
                textBigContent = false;
                screenOff = false;
                monitoring = false;
                ongoing = false;
                noVibration = false;
            }
            if ((dirtyFlags & 0x303L) != 0L) {
                // A null group formats 0. A null titleModel leaves the text null, which clears
                // extraInput.
                int textContentSize = group != null ? group.getTextContentSize() : 0;
                if (titleModel != null) {
                    textContentSizeText = (String) titleModel.format(textContentSize);
                } else {
                    textContentSizeText = null;
                }
            } else {
                textContentSizeText = null;
            }
            if ((dirtyFlags & 0x341L) != 0L) {
                NotificationGroupEntity.GroupDisplay groupDisplay;
                if (group != null) {
                    groupDisplay = group.getGroupDisplayEnum();
                } else {
                    groupDisplay = null;
                }
                int ordinal;
                if (groupDisplay != null) {
                    ordinal = groupDisplay.ordinal();
                } else {
                    ordinal = 0;
                }
                // A null group or enum falls back to ordinal 0. It therefore shows titles[0]
                // rather than null whenever titles is non-null; an ordinal outside the array gives
                // null.
                if (titles != null && ordinal >= 0 && ordinal < titles.length) {
                    groupDisplayText = titles[ordinal];
                } else {
                    groupDisplayText = null;
                }
            } else {
                groupDisplayText = null;
            }
            if ((dirtyFlags & 0x309L) != 0L) {
                NotificationGroupEntity.GroupOrder groupOrder;
                if (group != null) {
                    groupOrder = group.getGroupOrderEnum();
                } else {
                    groupOrder = null;
                }
                int ordinal;
                if (groupOrder != null) {
                    ordinal = groupOrder.ordinal();
                } else {
                    ordinal = 0;
                }
                // Same lookup against labels. Example: ordinal 2 with three labels gives
                // labels[2]; with two labels it gives null.
                if (labels != null && ordinal >= 0 && ordinal < labels.length) {
                    groupOrderText = labels[ordinal];
                } else {
                    groupOrderText = null;
                }
            } else {
                groupOrderText = null;
            }
            if ((dirtyFlags & 0x381L) != 0L) {
                int repeat;
                if (group != null) {
                    repeat = group.getRepeat();
                } else {
                    repeat = 0;
                }
                // Here the repeat count itself is the index. Example: repeat 1 with two summaries
                // gives summaries[1]; a negative repeat, or repeat 2, gives null.
                if (summaries != null && repeat >= 0 && repeat < summaries.length) {
                    repeatText = summaries[repeat];
                } else {
                    repeatText = null;
                }
            } else {
                repeatText = null;
            }
            if ((dirtyFlags & 0x305L) != 0L) {
                // The display time is formatted by textModel; if textModel is null, titleInput is
                // cleared.
                int displayTime = group != null ? group.getDisplayTime() : 0;
                if (textModel != null) {
                    displayTimeText = (String) textModel.format(displayTime);
                } else {
                    displayTimeText = null;
                }
            } else {
                displayTimeText = null;
            }
        } else {
            // No group-related bit is set, so these defaults are never written, because every
            // group write below checks a mask contained in 0x3cf.
            reminder = false;
            textName = false;
            immediate = false;
            vibrationTimes = 0;
            textContent = false;
            textBigContent = false;
            noVibration = false;
            connecting = false;
            wakelock = false;
            textTitle = false;
            textAppName = false;
            screenOff = false;
            monitoring = false;
            ongoing = false;
            textContentSizeText = null;
            displayTimeText = null;
            groupOrderText = null;
            groupData = null;
            groupDisplayText = null;
            repeatText = null;
            group = null;
        }
        String vibrationText = (dirtyFlags & 0x10000L) != 0L ? String.valueOf(vibrationTimes) : null;
        long textContentDirty = dirtyFlags & 0x2000L;
        // Reached when only checkedState changed (0x20), for example. In that case the 0x3cf block
        // was skipped and textContent was still its false default, so the group is read again here
        // to get the real flag before 0x4000 is chosen.
        if (textContentDirty != 0L) {
            if (settingsModel != null) {
                groupData = settingsModel.group;
            }
            updateLiveDataRegistration(0, groupData);
            if (groupData != null) {
                group = (NotificationGroupEntity) groupData.getValue();
            }
            if (group != null) {
                textContent = group.isTextContent();
            }
            if (textContentDirty != 0L) {
                if (textContent) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        boolean groupDirty = (dirtyFlags & 0x301L) != 0L;
        if (groupDirty) {
            if (noVibration) {
                // Used when the count is 0, including a null group. The text comes from a string
                // resource looked up by its numeric id through appNameInput's resources.
                vibrationText = appNameInput.getResources().getString(2132017401);
            }
        } else {
            vibrationText = null;
        }
        // When 0x4000 is set (form enabled, textContent off), the big-content flag is read from
        // the group directly. Otherwise the value from the 0x301 block is used.
        boolean textBigContentChecked = (dirtyFlags & 0x4000L) != 0L && group != null ? group.isTextBigContent() : textBigContent;
        // Example: enabled, textContent off and bigContent on gives true; enabled with both off
        // gives false; a disabled form gives false.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (!textContent) {
                textContentOrBigContent = textBigContentChecked;
            }
        } else {
            textContentOrBigContent = false;
        }
        // extraLayout is enabled only when the form is enabled and textContent or big content is
        // on.
        boolean extraLayoutDirty = (dirtyFlags & 0x321L) != 0L;
        boolean extraLayoutEnabled;
        if (extraLayoutDirty) {
            extraLayoutEnabled = formEnabled ? textContentOrBigContent : false;
        } else {
            extraLayoutEnabled = false;
        }
        // The 0x220 mask fires on a checkedState change or a full pass. Every view in the list
        // follows formEnabled.
        if ((dirtyFlags & 0x220L) != 0L) {
            titleLabel.setEnabled(formEnabled);
            connectingCheckBox.setEnabled(formEnabled);
            subtitleLabel.setEnabled(formEnabled);
            titleLayout.setEnabled(formEnabled);
            appNameLayout.setEnabled(formEnabled);
            bodyLayout.setEnabled(formEnabled);
            reminderLayout.setEnabled(formEnabled);
            enabledCheckBox.setEnabled(formEnabled);
            optionCheckBox.setEnabled(formEnabled);
            itemList.setEnabled(formEnabled);
            reminderCheckBox.setEnabled(formEnabled);
            hintLayout.setEnabled(formEnabled);
            noticeCheckBox.setEnabled(formEnabled);
            noticeLabel.setEnabled(formEnabled);
            appNameCheckBox.setEnabled(formEnabled);
            extraCheckBox.setEnabled(formEnabled);
            bigContentCheckBox.setEnabled(formEnabled);
            footerCheckBoxA.setEnabled(formEnabled);
            titleCheckBox.setEnabled(formEnabled);
            footerCheckBoxB.setEnabled(formEnabled);
        }
        // Written on group, view model or full passes. For a null group, every box is unchecked
        // and appNameInput shows the zero-count resource string.
        if (groupDirty) {
            CompoundButtonBindingAdapter.setChecked(connectingCheckBox, connecting);
            TextViewBindingAdapter.setText(appNameInput, vibrationText);
            CompoundButtonBindingAdapter.setChecked(enabledCheckBox, immediate);
            CompoundButtonBindingAdapter.setChecked(monitoringSwitch, monitoring);
            CompoundButtonBindingAdapter.setChecked(optionCheckBox, ongoing);
            CompoundButtonBindingAdapter.setChecked(reminderCheckBox, reminder);
            CompoundButtonBindingAdapter.setChecked(noticeCheckBox, screenOff);
            CompoundButtonBindingAdapter.setChecked(appNameCheckBox, textAppName);
            CompoundButtonBindingAdapter.setChecked(extraCheckBox, textContent);
            CompoundButtonBindingAdapter.setChecked(bigContentCheckBox, textBigContentChecked);
            CompoundButtonBindingAdapter.setChecked(footerCheckBoxA, textName);
            CompoundButtonBindingAdapter.setChecked(titleCheckBox, textTitle);
            CompoundButtonBindingAdapter.setChecked(footerCheckBoxB, wakelock);
        }
        // Only a full pass attaches listeners, so setters and group changes never re-add them. The
        // monitoring switch gets both mCallback3 and its inverse listener.
        if ((dirtyFlags & 0x200L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(connectingCheckBox, null, connectingListener);
            CompoundButtonBindingAdapter.setListeners(enabledCheckBox, null, immediateListener);
            CompoundButtonBindingAdapter.setListeners(monitoringSwitch, mCallback3, monitoringListener);
            CompoundButtonBindingAdapter.setListeners(optionCheckBox, null, ongoingListener);
            CompoundButtonBindingAdapter.setListeners(reminderCheckBox, null, reminderListener);
            CompoundButtonBindingAdapter.setListeners(noticeCheckBox, null, screenOffListener);
            CompoundButtonBindingAdapter.setListeners(appNameCheckBox, null, textAppNameListener);
            CompoundButtonBindingAdapter.setListeners(extraCheckBox, null, textContentListener);
            CompoundButtonBindingAdapter.setListeners(bigContentCheckBox, null, textBigContentListener);
            CompoundButtonBindingAdapter.setListeners(footerCheckBoxA, null, textNameListener);
            CompoundButtonBindingAdapter.setListeners(titleCheckBox, null, textTitleListener);
            CompoundButtonBindingAdapter.setListeners(footerCheckBoxB, null, wakelockListener);
        }
        // Each remaining write checks the same mask that produced its value. A value that was
        // skipped therefore never overwrites a view.
        if ((dirtyFlags & 0x305L) != 0L) {
            TextViewBindingAdapter.setText(titleInput, displayTimeText);
        }
        if ((dirtyFlags & 0x210L) != 0L) {
            appNameLayout.setVisibility(appNameLayoutVisibility);
        }
        if ((dirtyFlags & 0x341L) != 0L) {
            TextViewBindingAdapter.setText(bodyInput, groupDisplayText);
        }
        if ((dirtyFlags & 0x309L) != 0L) {
            TextViewBindingAdapter.setText(reminderInput, groupOrderText);
        }
        if ((dirtyFlags & 0x381L) != 0L) {
            TextViewBindingAdapter.setText(hintInput, repeatText);
        }
        if ((dirtyFlags & 0x303L) != 0L) {
            TextViewBindingAdapter.setText(extraInput, textContentSizeText);
        }
        // Uses the flag computed under mask 0x321, so extraLayout is updated on group,
        // checkedState, view model or full passes.
        if (extraLayoutDirty) {
            extraLayout.setEnabled(extraLayoutEnabled);
        }
        // Bindings of the inflated content stub
        androidx.databinding.ViewDataBinding stubBinding = contentRoot.getBinding();
        // Skipped while contentRoot holds no binding.
        if (stubBinding != null) {
            // The stub's bindings run on every pass, whichever bits were set, but only once the
            // stub has a binding.
            stubBinding.executePendingBindings();
        }
    }

    /**
     * Returns false for every id and assigns nothing here, so values must come through the typed
     * setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
