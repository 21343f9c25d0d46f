/*
 * Binds a settings screen's switches, text fields, dividers and groups to a view model's LiveData
 * values, a settings object and a label string through the Android data binding runtime.
 * setSettings and the onFieldChangedN handlers, which LiveData callbacks reach through
 * onFieldChange, each OR one bit into mDirtyFlags, while invalidateAll sets the full-rebind bit;
 * the base class then schedules a pass. executeBindings takes and clears those bits under the
 * object lock, re-reads only the values whose masks match, and pushes them into checked, enabled,
 * visibility and text state. The constructor ends with invalidateAll, so the first pass rebuilds
 * everything.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.HashMap;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.ui3.NumberFormatHolder;
import app.core2.AlertType;
import app.core2.WatchConstants;
import resources.DrawableResolver;
import app.chart.util.ChartUtils;
import app.call.chart.SettingsViewModel;

public final class SettingsBinding2 extends SettingsFormBinding3 {


    /**
     * Filled once by the static block and handed to mapBindings. Each key is a view id and each
     * value is the slot in the 41-element views array where that view is stored. All eleven
     * entries fall in slots 30-40, and the constructor reads two of them: the ViewStub at slot 32
     * and a TextInputEditText at slot 34.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * The layout's views under this screen's names (the base class holds them by slot): each switch is the one whose
     * listener (ColorToggleListener, SwitchListenerFactory) writes back the value that its checked state shows.
     */
    public MaterialDivider actionDivider;
    public MaterialDivider actionDivider1;
    public NestedScrollView main1;
    public androidx.databinding.ViewStubProxy optionAccount;
    public MaterialSwitch optionBlock;
    public MaterialTextView optionCall;
    public MaterialSwitch optionContact;
    public TextInputEditText optionContactHint;
    public MaterialSwitch optionContactSort;
    public MaterialSwitch optionReset;
    public MaterialSwitch optionReturn;
    public MaterialSwitch optionReturnFifth;
    public MaterialSwitch optionReturnFourth;
    public MaterialSwitch optionReturnSecond;
    public MaterialSwitch optionReturnThird;
    public MaterialSwitch optionUpdate;
    public MaterialSwitch optionUpdateSwitch;
    public MaterialSwitch optionUpdateSwitch1;
    public MaterialSwitch optionUpdateSwitch2;
    public MaterialSwitch optionUpdateSwitch3;
    public MaterialSwitch optionUpdateSwitch4;
    public MaterialSwitch optionUpdateVibrate;
    public MaterialSwitch optionsUpdateAccount;
    public MaterialSwitch optionsUpdateSwitch6;
    public TextInputEditText optionsUpdateImportText;
    public MaterialSwitch optionsUpdateSwitch5;
    public TextInputLayout optionsUpdateTextInput;
    public TextInputEditText optionsUpdateTextInputEditText;
    /**
     * Nineteen listener objects, one for each switch that executeBindings wires up. The
     * ColorToggleListener instances carry ids 0-9 and the SwitchListenerFactory instances carry
     * ids 0-8, with each id used once per type. They are final, so a view model change re-attaches
     * the same instances rather than building new ones.
     */
    public final ColorToggleListener mListener5;
    public final SwitchListenerFactory mInverseListener5;
    public final ColorToggleListener mListener6;
    public final SwitchListenerFactory mInverseListener6;
    public final ColorToggleListener mListener7;
    public final SwitchListenerFactory mInverseListener7;
    public final ColorToggleListener mListener8;
    public final SwitchListenerFactory mInverseListener8;
    public final ColorToggleListener mListener9;
    /**
     * Groups held only by this class, taken from slots 1, 11 and 27. Their visibility follows
     * contactsOrderLiveData, resetLiveData and contactLiveData, in that order: true gives VISIBLE
     * (0), and false or null gives GONE (8).
     */
    public final Group mboundView1;
    public final Group mboundView11;
    public final Group mboundView27;
    public final ColorToggleListener mListener0;
    public final SwitchListenerFactory mInverseListener0;
    public final ColorToggleListener mListener1;
    public final SwitchListenerFactory mInverseListener1;
    public final ColorToggleListener mListener2;
    public final SwitchListenerFactory mInverseListener2;
    public final ColorToggleListener mListener3;
    public final SwitchListenerFactory mInverseListener3;
    public final ColorToggleListener mListener4;
    public final SwitchListenerFactory mInverseListener4;
    // One bit per observed field (0-20) and bound variable; 0x1000000 requests a full rebind.
    public long mDirtyFlags;
    /**
     * Created lazily on the first pass that sees the view model bit or the full-rebind bit with a
     * non-null view model, then reused; later passes only repoint its const_ field at the current
     * view model. The same instance is passed to all 19 switches.
     */
    public androidx.preference.Com1_2 mStateHolder;

    static {
        viewsWithIds.put(2131362131, 30);
        viewsWithIds.put(2131362291, 31);
        viewsWithIds.put(2131363119, 32);
        viewsWithIds.put(2131362281, 33);
        viewsWithIds.put(2131363151, 34);
        viewsWithIds.put(2131362133, 35);
        viewsWithIds.put(2131362280, 36);
        viewsWithIds.put(2131362273, 37);
        viewsWithIds.put(2131362132, 38);
        viewsWithIds.put(2131362279, 39);
        viewsWithIds.put(2131363134, 40);
    }

    /**
     * Stores the settings object, marks bit 0x200000 and schedules a pass. That bit alone
     * re-formats the optionContactHint text (mask 0x1200000), re-reads contactsOrderLiveData to
     * recompute the watch-availability visibility (0x1a20000) and reapplies the account drawable
     * (0x1a40000). It does not re-attach the switch listeners (0x1800000).
     */
    @Override
    public final void setSettings(WatchConstants settings) {
        // The field is written before the bit is set under the lock. A pass that picks up 0x200000
        // therefore reads the new object; in the other order, a pass could clear the bit while
        // still seeing the old one.
        this.settings = settings;
        synchronized (this) {
            this.mDirtyFlags |= 0x200000L;
        }
        // Notifies the property-change callbacks registered on this binding for id 31. This is
        // separate from the dirty bits and does not by itself update any view here.
        notifyPropertyChanged(31);
        super.requestRebind();
    }


    /**
     * Index 7 is flagLiveData. It sets 0x80, which executeBindings tests with 0x1800080.
     */
    public final boolean onFieldChanged7(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            default:
                return false;
        }
    }


    /** Opened for the call settings screen's label refresh (RefreshTask), which sets label itself. */
    @Override
    public final void requestRebind() {
        // Sets no bit itself: the pass it schedules acts on whatever bits mDirtyFlags holds at
        // that time.
        super.requestRebind();
    }

    /**
     * Reports pending work from this binding's own bits only. The binding inside the optionAccount
     * stub is not consulted here, although executeBindings runs it at the end of every pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * Assigns rather than ORs, so any finer bits are dropped. Nothing is lost, because each mask
     * that executeBindings tests on the stored bits includes 0x1000000: the next pass re-reads
     * every value and re-registers every LiveData.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1000000L;
        }
        super.requestRebind();
    }


    /**
     * localFieldId is the index that executeBindings gave to updateLiveDataRegistration (0-20),
     * and fieldId 0 is the only change each index accepts. Returning true asks the base class to
     * schedule a rebind. An unknown index or any other fieldId returns false and leaves
     * mDirtyFlags untouched.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChanged0(fieldId);
            case 1:
                return onFieldChanged1(fieldId);
            case 2:
                return onFieldChanged2(fieldId);
            case 3:
                return onFieldChanged3(fieldId);
            case 4:
                return onFieldChanged4(fieldId);
            case 5:
                return onFieldChanged5(fieldId);
            case 6:
                return onFieldChanged6(fieldId);
            case 7:
                return onFieldChanged7(fieldId);
            case 8:
                return onFieldChanged8(fieldId);
            case 9:
                return onFieldChanged9(fieldId);
            case 10:
                return onFieldChanged10(fieldId);
            case 11:
                return onFieldChanged11(fieldId);
            case 12:
                return onFieldChanged12(fieldId);
            case 13:
                return onFieldChanged13(fieldId);
            case 14:
                return onFieldChanged14(fieldId);
            case 15:
                return onFieldChanged15(fieldId);
            case 16:
                return onFieldChanged16(fieldId);
            case 17:
                return onFieldChanged17(fieldId);
            case 18:
                return onFieldChanged18(fieldId);
            case 19:
                return onFieldChanged19(fieldId);
            case 20:
                // Index 20 follows the same rule as the numbered handlers: fieldId 0 ORs in 1 <<
                // 20 and returns true.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x100000L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each onFieldChangedN has the same shape: fieldId 0 ORs in 1 << N and returns true. Here N is
     * 0, so a change to featureLiveData sets 0x1, which executeBindings tests with 0x1800001 to
     * re-read the value and re-check optionUpdateSwitch3. Changing a registration index means
     * changing its handler, its bit and every mask that tests that bit, all together.
     */
    public final boolean onFieldChanged0(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged1(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 2 gives 0x4 for contactLiveData. Under mask 0x1800004 that one value sets mboundView27's
     * visibility, optionContact's checked state and whether optionContactHint is enabled.
     */
    public final boolean onFieldChanged2(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged3(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 4 gives 0x10 for resetLiveData. Under mask 0x1800010 that single value shows or hides
     * mboundView11, enables or disables fourteen switches and sets optionUpdateSwitch2's checked
     * state.
     */
    public final boolean onFieldChanged4(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged5(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 6 gives 0x40 for ringLiveData, tested with 0x1800040 to set optionUpdateSwitch's checked
     * state. The switch names do not follow the LiveData names, so the masks are the guide to
     * which source feeds which view.
     */
    public final boolean onFieldChanged6(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged8(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 9 gives 0x200 for mergeLiveData, the only Integer source. Mask 0x1800200 turns its value
     * into the text of optionsUpdateTextInputEditText.
     */
    public final boolean onFieldChanged9(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 10 gives 0x400 for exportLiveData, which sets optionsUpdateAccount's checked state under
     * 0x1800400. That switch's enabled state comes from contactsOrderLiveData instead.
     */
    public final boolean onFieldChanged10(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x400L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged11(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x800L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged12(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1000L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged13(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2000L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged14(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4000L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged15(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8000L;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onFieldChanged16(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10000L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 17 gives 0x20000 for contactsOrderLiveData, which is tested under two masks. 0x1820000
     * covers mboundView1, optionBlock and four enabled states. 0x1a20000 also includes the
     * settings bit and covers the divider and text-input visibility, which needs both values.
     */
    public final boolean onFieldChanged17(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20000L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 18 gives 0x40000 for accountLiveData, a String source. Mask 0x1a40000 re-reads it and
     * sets or clears the start drawable of optionContactHint.
     */
    public final boolean onFieldChanged18(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40000L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * N = 19 gives 0x80000 for vibrateLiveData, tested with 0x1880000 to set optionUpdateSwitch1's
     * checked state.
     */
    public final boolean onFieldChanged19(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80000L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * mapBindings walks root and fills a 41-element array so that the private constructor can pick
     * views by slot. 41 is one more than slot 40, the highest slot viewsWithIds assigns.
     */
    public SettingsBinding2(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, 
                root, 41, null, viewsWithIds));
    }

    /**
     * Passes the views to the base class by slot, then mirrors the base fields into named fields,
     * builds the listeners, clears view tags and requests the first full pass. views[32] is
     * wrapped in a ViewStubProxy because the stub is replaced in the hierarchy when it inflates.
     */
    private SettingsBinding2(View root, Object[] views) {

        super(null, root,

                (MaterialDivider) views[4],
                (MaterialDivider) views[6],
                (NestedScrollView) views[0],
                new androidx.databinding.ViewStubProxy((ViewStub) views[32]),
                (MaterialSwitch) views[2],
                (MaterialTextView) views[3],
                (MaterialSwitch) views[28],
                (TextInputEditText) views[29],
                (MaterialSwitch) views[24],
                (MaterialSwitch) views[21],
                (MaterialSwitch) views[20],
                (MaterialSwitch) views[19],
                (MaterialSwitch) views[18],
                (MaterialSwitch) views[13],
                (MaterialSwitch) views[23],
                (MaterialSwitch) views[16],
                (MaterialSwitch) views[25],
                (MaterialSwitch) views[22],
                (MaterialSwitch) views[17],
                (MaterialSwitch) views[12],
                (MaterialSwitch) views[15],
                (MaterialSwitch) views[14],
                (MaterialSwitch) views[9],
                (MaterialSwitch) views[26],
                (TextInputEditText) views[34],
                (TextInputLayout) views[10],
                (MaterialSwitch) views[5],
                (TextInputLayout) views[7],
                (TextInputEditText) views[8]
        );
        // Every base-class view field is mirrored here, and executeBindings works only through
        // these mirrors. A view added to the super call therefore also needs a field and an
        // assignment here before it can be bound.
        this.actionDivider = dividerTop;
        this.actionDivider1 = dividerBottom;
        this.main1 = scrollView;
        this.optionAccount = includedBinding;
        this.optionBlock = optionSwitch1;
        this.optionCall = optionText;
        this.optionContact = optionSwitch2;
        this.optionContactHint = optionInput;
        this.optionContactSort = optionSwitch3;
        this.optionReset = optionSwitch4;
        this.optionReturn = optionSwitch5;
        this.optionReturnFifth = optionSwitch9;
        this.optionReturnFourth = optionSwitch8;
        this.optionReturnSecond = optionSwitch6;
        this.optionReturnThird = optionSwitch7;
        this.optionUpdate = optionSwitch10;
        this.optionUpdateSwitch = optionSwitch11;
        this.optionUpdateSwitch1 = optionSwitch12;
        this.optionUpdateSwitch2 = optionSwitch14;
        this.optionUpdateSwitch3 = optionSwitch15;
        this.optionUpdateSwitch4 = optionSwitch16;
        this.optionUpdateVibrate = optionSwitch13;
        this.optionsUpdateAccount = optionSwitch17;
        this.optionsUpdateSwitch6 = optionSwitch19;
        this.optionsUpdateImportText = optionInputTwo;
        this.optionsUpdateSwitch5 = optionSwitch18;
        this.optionsUpdateTextInput = optionLayoutTwo;
        this.optionsUpdateTextInputEditText = optionInputThree;
        // In the order executeBindings attaches them, ColorToggleListener ids run 5-9 then 0-4,
        // and SwitchListenerFactory ids run 1-8 then 0. optionReturnFifth and optionUpdate are the
        // one place where two ColorToggleListeners are attached back to back.
        this.mListener5 = new ColorToggleListener(this, 5);
        this.mInverseListener5 = new SwitchListenerFactory(this, 1);
        this.mListener6 = new ColorToggleListener(this, 6);
        this.mInverseListener6 = new SwitchListenerFactory(this, 2);
        this.mListener7 = new ColorToggleListener(this, 7);
        this.mInverseListener7 = new SwitchListenerFactory(this, 3);
        this.mListener8 = new ColorToggleListener(this, 8);
        this.mInverseListener8 = new SwitchListenerFactory(this, 4);
        this.mListener9 = new ColorToggleListener(this, 9);
        this.mListener0 = new ColorToggleListener(this, 0);
        this.mInverseListener0 = new SwitchListenerFactory(this, 5);
        this.mListener1 = new ColorToggleListener(this, 1);
        this.mInverseListener1 = new SwitchListenerFactory(this, 6);
        this.mListener2 = new ColorToggleListener(this, 2);
        this.mInverseListener2 = new SwitchListenerFactory(this, 7);
        this.mListener3 = new ColorToggleListener(this, 3);
        this.mInverseListener3 = new SwitchListenerFactory(this, 8);
        this.mListener4 = new ColorToggleListener(this, 4);
        this.mInverseListener4 = new SwitchListenerFactory(this, 0);
        // All bits stay set during the super call and field setup. invalidateAll() at the end of the
        // constructor then replaces them with the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Each located view's tag is cleared now that the view is held in a field. optionAccount
        // is a ViewStubProxy, not a view, so it has no tag to clear; its stub gets this binding
        // through setContainingBinding instead.
        this.actionDivider.setTag(null);
        this.actionDivider1.setTag(null);
        // The Group views are not passed to the base class. They are read here from slots 1, 11
        // and 27, and their tags are cleared like the others.
        this.mboundView1 = (Group) views[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (Group) views[11];
        this.mboundView11.setTag(null);
        this.mboundView27 = (Group) views[27];
        this.mboundView27.setTag(null);
        this.main1.setTag(null);
        // The stub wrapper is handed this binding. Its pending binding is run at the end of
        // executeBindings.
        this.optionAccount.setContainingBinding(this);
        this.optionBlock.setTag(null);
        this.optionCall.setTag(null);
        this.optionContact.setTag(null);
        this.optionContactHint.setTag(null);
        this.optionContactSort.setTag(null);
        this.optionReset.setTag(null);
        this.optionReturn.setTag(null);
        this.optionReturnSecond.setTag(null);
        this.optionReturnThird.setTag(null);
        this.optionReturnFourth.setTag(null);
        this.optionReturnFifth.setTag(null);
        this.optionUpdate.setTag(null);
        this.optionUpdateSwitch.setTag(null);
        this.optionUpdateSwitch1.setTag(null);
        this.optionUpdateVibrate.setTag(null);
        this.optionUpdateSwitch2.setTag(null);
        this.optionUpdateSwitch3.setTag(null);
        this.optionUpdateSwitch4.setTag(null);
        this.optionsUpdateAccount.setTag(null);
        this.optionsUpdateSwitch5.setTag(null);
        this.optionsUpdateImportText.setTag(null);
        this.optionsUpdateSwitch6.setTag(null);
        this.optionsUpdateTextInput.setTag(null);
        this.optionsUpdateTextInputEditText.setTag(null);
        // Associates this binding with root so that the data binding runtime can find it from the
        // view.
        setRootTag(root);
        // Also schedules the first pass, because invalidateAll ends with requestRebind.
        invalidateAll();
    }

    /**
     * Works in stages. It reads every value whose mask matches, then derives visibilities, text
     * and the drawable, then writes to the views, with each write gated by the same mask as its
     * read. Last, it runs the stub's pending binding.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are taken and zeroed under the lock, so a change that lands during the pass
        // sets a fresh bit and schedules another pass instead of being cleared by this one. From
        // here on dirtyFlags is a local copy: the branch bits ORed into it below never reach
        // mDirtyFlags.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // settings, label and viewModel are each read once into locals, so the whole pass works
        // from one set of values even if a field is replaced meanwhile.
        WatchConstants watchConstants = settings;

        String europe = label;
        SettingsViewModel settingsViewModel = viewModel;
        // Re-formatted only when the settings bit or the full-rebind bit is set, with the settings
        // object as the format argument. Otherwise the value stays null, and the matching write
        // near the end is skipped by the same mask.
        String europeCurrency = (dirtyFlags & 0x1200000L) != 0L
                ? this.optionContactHint.getResources().getString(2132017333, watchConstants) : null;
        // Same pattern for label with bit 0x400000. After a label-only change, this string and the
        // optionCall write are the only work the pass does apart from the stub, since 0x400000
        // appears in no other mask, including 0x1bfffff.
        String europeCurrency2 = (dirtyFlags & 0x1400000L) != 0L
                ? this.optionCall.getResources().getString(2132017332, europe) : null;
        // Each value below keeps its default unless its block runs, and each view write that uses
        // it is gated by the same mask as that block.
        boolean featureLiveDataResult = false;
        boolean hintLiveDataResult = false;
        boolean hasContact = false;
        boolean hasSort = false;
        boolean resetLiveDataResult = false;
        boolean settingsLiveDataResult = false;
        boolean ringLiveDataResult = false;
        boolean flagLiveDataResult = false;
        boolean silentLiveDataResult = false;
        int mergeLiveDataInt = 0;
        boolean mergeLiveDataZero = false;
        boolean exportLiveDataResult = false;
        boolean optionLiveDataResult = false;
        boolean cleanupLiveDataResult = false;
        boolean backupLiveDataResult = false;
        boolean syncLiveDataResult = false;
        boolean blockLiveDataResult = false;
        boolean reminderLiveDataResult = false;
        boolean contactsOrderLiveDataResult = false;
        String europeCurrency3 = null;
        boolean hasAccount = false;
        androidx.preference.Com1_2 stateHolder = null;
        boolean vibrateLiveDataResult = false;
        boolean callLiveDataResult = false;
        int contactVisibility = 0;
        int resetVisibility = 0;
        int contactsOrderVisibility = 0;
        // Skips every LiveData read when the only stored bit set is the label bit 0x400000, the
        // one stored bit this mask leaves out.
        if ((dirtyFlags & 0x1bfffffL) != 0L) {
            if ((dirtyFlags & 0x1800001L) != 0L) {
                androidx.lifecycle.MutableLiveData featureLiveData = null;
                if (settingsViewModel != null) {
                    featureLiveData = settingsViewModel.featureLiveData;
                }
                // The index given to updateLiveDataRegistration must match the case in onFieldChange and the bit
                // that case sets. For example, 0 here leads to onFieldChanged0, which sets 0x1,
                // the same bit tested above.
                updateLiveDataRegistration(0, featureLiveData);
                // Every source follows this pattern. A null view model gives a null LiveData,
                // updateLiveDataRegistration with null drops any observer held at that index, and
                // safeUnbox turns the null into false (0 for the Integer source), so the bound
                // switches read as unchecked.
                featureLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        featureLiveData != null ? (Boolean) featureLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800002L) != 0L) {
                androidx.lifecycle.MutableLiveData hintLiveData = null;
                if (settingsViewModel != null) {
                    hintLiveData = settingsViewModel.hintLiveData;
                }
                updateLiveDataRegistration(1, hintLiveData);
                hintLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        hintLiveData != null ? (Boolean) hintLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800004L) != 0L) {
                androidx.lifecycle.MutableLiveData contactLiveData = null;
                if (settingsViewModel != null) {
                    contactLiveData = settingsViewModel.contactLiveData;
                }
                updateLiveDataRegistration(2, contactLiveData);
                hasContact = androidx.databinding.ViewDataBinding.safeUnbox(
                        contactLiveData != null ? (Boolean) contactLiveData.getValue() : null);
                if ((dirtyFlags & 0x1800004L) != 0L) {
                    dirtyFlags |= hasContact ? 0x4000000000L : 0x2000000000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE: a true contact value shows mboundView27,
                // and false or null removes it from the layout.
                contactVisibility = hasContact ? 0 : 8;
            }
            if ((dirtyFlags & 0x1800008L) != 0L) {
                androidx.lifecycle.MutableLiveData sortLiveData = null;
                if (settingsViewModel != null) {
                    sortLiveData = settingsViewModel.sortLiveData;
                }
                updateLiveDataRegistration(3, sortLiveData);
                hasSort = androidx.databinding.ViewDataBinding.safeUnbox(
                        sortLiveData != null ? (Boolean) sortLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800010L) != 0L) {
                androidx.lifecycle.MutableLiveData resetLiveData = null;
                if (settingsViewModel != null) {
                    resetLiveData = settingsViewModel.resetLiveData;
                }
                updateLiveDataRegistration(4, resetLiveData);
                resetLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        resetLiveData != null ? (Boolean) resetLiveData.getValue() : null);
                if ((dirtyFlags & 0x1800010L) != 0L) {
                    dirtyFlags |= resetLiveDataResult ? 0x10000000L : 0x8000000L;
                }
                resetVisibility = resetLiveDataResult ? 0 : 8;
            }
            if ((dirtyFlags & 0x1800020L) != 0L) {
                androidx.lifecycle.MutableLiveData settingsLiveData = null;
                if (settingsViewModel != null) {
                    settingsLiveData = settingsViewModel.settingsLiveData;
                }
                updateLiveDataRegistration(5, settingsLiveData);
                settingsLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        settingsLiveData != null ? (Boolean) settingsLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800040L) != 0L) {
                androidx.lifecycle.MutableLiveData ringLiveData = null;
                if (settingsViewModel != null) {
                    ringLiveData = settingsViewModel.ringLiveData;
                }
                updateLiveDataRegistration(6, ringLiveData);
                ringLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        ringLiveData != null ? (Boolean) ringLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800080L) != 0L) {
                androidx.lifecycle.MutableLiveData flagLiveData = null;
                if (settingsViewModel != null) {
                    flagLiveData = settingsViewModel.flagLiveData;
                }
                updateLiveDataRegistration(7, flagLiveData);
                flagLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        flagLiveData != null ? (Boolean) flagLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800100L) != 0L) {
                androidx.lifecycle.MutableLiveData silentLiveData = null;
                if (settingsViewModel != null) {
                    silentLiveData = settingsViewModel.silentLiveData;
                }
                updateLiveDataRegistration(8, silentLiveData);
                silentLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        silentLiveData != null ? (Boolean) silentLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800200L) != 0L) {
                androidx.lifecycle.MutableLiveData mergeLiveData = null;
                if (settingsViewModel != null) {
                    mergeLiveData = settingsViewModel.mergeLiveData;
                }
                updateLiveDataRegistration(9, mergeLiveData);
                // Null unboxes to 0 here. The zero test picks the text that the later steps use: a
                // value of 3 becomes "3" through String.valueOf, while 0 or null takes string
                // resource 2132017401.
                mergeLiveDataInt = androidx.databinding.ViewDataBinding.safeUnbox(
                        mergeLiveData != null ? (Integer) mergeLiveData.getValue() : null);
                mergeLiveDataZero = mergeLiveDataInt == 0;
                if ((dirtyFlags & 0x1800200L) != 0L) {
                    dirtyFlags |= mergeLiveDataZero ? 0x100000000L : 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x1800400L) != 0L) {
                androidx.lifecycle.MutableLiveData exportLiveData = null;
                if (settingsViewModel != null) {
                    exportLiveData = settingsViewModel.exportLiveData;
                }
                updateLiveDataRegistration(10, exportLiveData);
                exportLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        exportLiveData != null ? (Boolean) exportLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1800800L) != 0L) {
                androidx.lifecycle.MutableLiveData optionLiveData = null;
                if (settingsViewModel != null) {
                    optionLiveData = settingsViewModel.optionLiveData;
                }
                updateLiveDataRegistration(11, optionLiveData);
                optionLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        optionLiveData != null ? (Boolean) optionLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1801000L) != 0L) {
                androidx.lifecycle.MutableLiveData cleanupLiveData = null;
                if (settingsViewModel != null) {
                    cleanupLiveData = settingsViewModel.cleanupLiveData;
                }
                updateLiveDataRegistration(12, cleanupLiveData);
                cleanupLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        cleanupLiveData != null ? (Boolean) cleanupLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1802000L) != 0L) {
                androidx.lifecycle.MutableLiveData backupLiveData = null;
                if (settingsViewModel != null) {
                    backupLiveData = settingsViewModel.backupLiveData;
                }
                updateLiveDataRegistration(13, backupLiveData);
                backupLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        backupLiveData != null ? (Boolean) backupLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1804000L) != 0L) {
                androidx.lifecycle.MutableLiveData syncLiveData = null;
                if (settingsViewModel != null) {
                    syncLiveData = settingsViewModel.syncLiveData;
                }
                updateLiveDataRegistration(14, syncLiveData);
                syncLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        syncLiveData != null ? (Boolean) syncLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1808000L) != 0L) {
                androidx.lifecycle.MutableLiveData blockLiveData = null;
                if (settingsViewModel != null) {
                    blockLiveData = settingsViewModel.blockLiveData;
                }
                updateLiveDataRegistration(15, blockLiveData);
                blockLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        blockLiveData != null ? (Boolean) blockLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1810000L) != 0L) {
                androidx.lifecycle.MutableLiveData reminderLiveData = null;
                if (settingsViewModel != null) {
                    reminderLiveData = settingsViewModel.reminderLiveData;
                }
                updateLiveDataRegistration(16, reminderLiveData);
                reminderLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        reminderLiveData != null ? (Boolean) reminderLiveData.getValue() : null);
            }
            // The mask adds the settings bit because the watch-availability result below needs
            // this value and settings.isAvailable() together. For example, setSettings alone sets
            // 0x200000, so this block re-reads the value, and a true value sets 0x400000000 so
            // that isAvailable() is checked.
            if ((dirtyFlags & 0x1a20000L) != 0L) {
                androidx.lifecycle.MutableLiveData contactsOrderLiveData = null;
                if (settingsViewModel != null) {
                    contactsOrderLiveData = settingsViewModel.contactsOrderLiveData;
                }
                updateLiveDataRegistration(17, contactsOrderLiveData);
                contactsOrderLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        contactsOrderLiveData != null ? (Boolean) contactsOrderLiveData.getValue() : null);
                if ((dirtyFlags & 0x1a20000L) != 0L) {
                    dirtyFlags |= contactsOrderLiveDataResult ? 0x400000000L : 0x200000000L;
                }
                // This narrower mask leaves out the settings bit. On a settings-only pass
                // contactsOrderVisibility therefore stays 0, and mboundView1 is not written at
                // all.
                if ((dirtyFlags & 0x1820000L) != 0L) {
                    dirtyFlags |= contactsOrderLiveDataResult ? 0x1000000000L : 0x800000000L;
                }
                contactsOrderVisibility = (dirtyFlags & 0x1820000L) != 0L && !contactsOrderLiveDataResult ? 8 : 0;
            }
            if ((dirtyFlags & 0x1a40000L) != 0L) {
                androidx.lifecycle.MutableLiveData accountLiveData = null;
                if (settingsViewModel != null) {
                    accountLiveData = settingsViewModel.accountLiveData;
                }
                updateLiveDataRegistration(18, accountLiveData);
                // The account value is a String, and hasAccount only tests it for non-null. A true
                // result sets 0x40000000, which is the only path to building the drawable below.
                europeCurrency3 = accountLiveData != null ? (String) accountLiveData.getValue() : null;
                hasAccount = europeCurrency3 != null;
                if ((dirtyFlags & 0x1a40000L) != 0L) {
                    dirtyFlags |= hasAccount ? 0x40000000L : 0x20000000L;
                }
            }
            // On a view-model or full pass with a non-null view model, the shared holder is
            // created if needed and pointed at the view model. With a null view model the local
            // stays null, and the switches below get no holder.
            if ((dirtyFlags & 0x1800000L) != 0L && settingsViewModel != null) {
                stateHolder = this.mStateHolder;
                if (stateHolder == null) {
                    stateHolder = new androidx.preference.Com1_2();
                    this.mStateHolder = stateHolder;
                }
                stateHolder.const_ = settingsViewModel;
            }
            if ((dirtyFlags & 0x1880000L) != 0L) {
                androidx.lifecycle.MutableLiveData vibrateLiveData = null;
                if (settingsViewModel != null) {
                    vibrateLiveData = settingsViewModel.vibrateLiveData;
                }
                updateLiveDataRegistration(19, vibrateLiveData);
                vibrateLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        vibrateLiveData != null ? (Boolean) vibrateLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1900000L) != 0L) {
                androidx.lifecycle.MutableLiveData callLiveData = null;
                if (settingsViewModel != null) {
                    callLiveData = settingsViewModel.callLiveData;
                }
                // Index 20 has no onFieldChanged method. onFieldChange handles it inline and sets
                // 0x100000, which the 0x1900000 mask tests.
                updateLiveDataRegistration(20, callLiveData);
                callLiveDataResult = androidx.databinding.ViewDataBinding.safeUnbox(
                        callLiveData != null ? (Boolean) callLiveData.getValue() : null);
            }
        }
        boolean watchAvailable = false;
        Drawable drawable = null;
        if ((dirtyFlags & 0x440000000L) != 0L) {
            // watchAvailable can be true only when contactsOrderLiveData was true (bit
            // 0x400000000) and settings is non-null; a null settings object leaves it false.
            if ((dirtyFlags & 0x400000000L) != 0L && watchConstants != null) {
                watchAvailable = watchConstants.isAvailable();
            }
            // The icon id is looked up by AlertType in NumberFormatHolder.DEFAULT.icons and
            // resolved against the root's context.
            if ((dirtyFlags & 0x40000000L) != 0L) {
                // Bit 0x40000000 is set only in the account block when the string is non-null, so
                // valueOf never receives null here.
                Context context = getRoot().getContext();
                AlertType alertType = AlertType.valueOf(europeCurrency3);
                drawable = DrawableResolver.getDrawable(context,
                        (Integer) ((HashMap) NumberFormatHolder.DEFAULT.icons).get(alertType));
            }
        }
        String mergeText = null;
        if ((dirtyFlags & 0x80000000L) != 0L) {
            // Bit 0x80000000 marks a non-zero merge value, so this text is the number itself, for
            // example "3".
            mergeText = String.valueOf(mergeLiveDataInt);
        }
        // The drawable survives only when the account block ran and found a non-null string. In
        // every other case it is null, so a null account value clears the icon at the write below.
        if ((dirtyFlags & 0x1a40000L) == 0L || !hasAccount) {
            drawable = null;
        }
        // When the merge block ran, a zero value replaces the number text with resource
        // 2132017401. When it did not run, mergeText is nulled, and the write that would use it is
        // skipped under the same mask.
        if ((dirtyFlags & 0x1800200L) != 0L) {
            if (mergeLiveDataZero) {
                mergeText = this.optionsUpdateTextInputEditText.getResources().getString(2132017401);
            }
        } else {
            mergeText = null;
        }
        int settingsVisibility = 0;
        // The divider and text-input visibility needs both conditions. For example,
        // contactsOrderLiveData true and settings.isAvailable() true give VISIBLE (0); either one
        // false, or settings null, gives GONE (8).
        if ((dirtyFlags & 0x1a20000L) != 0L) {
            if (!contactsOrderLiveDataResult) {
                watchAvailable = false;
            }
            if ((dirtyFlags & 0x1a20000L) != 0L) {
                dirtyFlags |= watchAvailable ? 0x4000000L : 0x2000000L;
            }
            settingsVisibility = watchAvailable ? 0 : 8;
        }
        // Both dividers and optionsUpdateTextInput share one visibility value and always change
        // together.
        if ((dirtyFlags & 0x1a20000L) != 0L) {
            this.actionDivider.setVisibility(settingsVisibility);
            this.actionDivider1.setVisibility(settingsVisibility);
            this.optionsUpdateTextInput.setVisibility(settingsVisibility);
        }
        // contactsOrderLiveData sets optionBlock's checked state and enables optionCall,
        // optionsUpdateAccount, optionsUpdateImportText and optionsUpdateSwitch6. Those four
        // controls are disabled while the value is false or null, and their checked state or text
        // still comes from other sources.
        if ((dirtyFlags & 0x1820000L) != 0L) {
            this.mboundView1.setVisibility(contactsOrderVisibility);
            CompoundButtonBindingAdapter.setChecked(this.optionBlock, contactsOrderLiveDataResult);
            this.optionCall.setEnabled(contactsOrderLiveDataResult);
            this.optionsUpdateAccount.setEnabled(contactsOrderLiveDataResult);
            this.optionsUpdateImportText.setEnabled(contactsOrderLiveDataResult);
            this.optionsUpdateSwitch6.setEnabled(contactsOrderLiveDataResult);
        }
        // resetLiveData enables fourteen switches together. optionUpdateSwitch2 is the one control
        // in this group whose checked state, rather than its enabled state, follows the value.
        if ((dirtyFlags & 0x1800010L) != 0L) {
            this.mboundView11.setVisibility(resetVisibility);
            this.optionContactSort.setEnabled(resetLiveDataResult);
            this.optionReset.setEnabled(resetLiveDataResult);
            this.optionReturn.setEnabled(resetLiveDataResult);
            this.optionReturnSecond.setEnabled(resetLiveDataResult);
            this.optionReturnThird.setEnabled(resetLiveDataResult);
            this.optionReturnFourth.setEnabled(resetLiveDataResult);
            this.optionReturnFifth.setEnabled(resetLiveDataResult);
            this.optionUpdate.setEnabled(resetLiveDataResult);
            this.optionUpdateSwitch.setEnabled(resetLiveDataResult);
            this.optionUpdateSwitch1.setEnabled(resetLiveDataResult);
            this.optionUpdateVibrate.setEnabled(resetLiveDataResult);
            CompoundButtonBindingAdapter.setChecked(this.optionUpdateSwitch2, resetLiveDataResult);
            this.optionUpdateSwitch3.setEnabled(resetLiveDataResult);
            this.optionUpdateSwitch4.setEnabled(resetLiveDataResult);
            this.optionsUpdateSwitch5.setEnabled(resetLiveDataResult);
        }
        // contactLiveData both checks optionContact and enables the optionContactHint field next
        // to it, so the field is disabled whenever the switch shows unchecked from the data.
        if ((dirtyFlags & 0x1800004L) != 0L) {
            this.mboundView27.setVisibility(contactVisibility);
            CompoundButtonBindingAdapter.setChecked(this.optionContact, hasContact);
            this.optionContactHint.setEnabled(hasContact);
        }
        // Listeners are re-attached only on a viewModel change or a full rebind. Each switch gets
        // the ColorToggleListener or SwitchListenerFactory made in the constructor; the fields 5-9 and
        // 0-4 are paired in that order, and a SwitchListenerFactory's index is the switch it reads.
        if ((dirtyFlags & 0x1800000L) != 0L) {
            // CompoundButtonBindingAdapter.setListeners takes stateHolder as the checked-change
            // listener and the given object as the inverse-binding listener, so a toggle reaches
            // both. When stateHolder is null, only the inverse listener is called.
            CompoundButtonBindingAdapter.setListeners(this.optionBlock, stateHolder, this.mListener5);
            CompoundButtonBindingAdapter.setListeners(this.optionContact, stateHolder, this.mInverseListener5);
            CompoundButtonBindingAdapter.setListeners(this.optionContactSort, stateHolder, this.mListener6);
            CompoundButtonBindingAdapter.setListeners(this.optionReset, stateHolder, this.mInverseListener6);
            CompoundButtonBindingAdapter.setListeners(this.optionReturn, stateHolder, this.mListener7);
            CompoundButtonBindingAdapter.setListeners(this.optionReturnSecond, stateHolder, this.mInverseListener7);
            CompoundButtonBindingAdapter.setListeners(this.optionReturnThird, stateHolder, this.mListener8);
            CompoundButtonBindingAdapter.setListeners(this.optionReturnFourth, stateHolder, this.mInverseListener8);
            CompoundButtonBindingAdapter.setListeners(this.optionReturnFifth, stateHolder, this.mListener9);
            CompoundButtonBindingAdapter.setListeners(this.optionUpdate, stateHolder, this.mListener0);
            CompoundButtonBindingAdapter.setListeners(this.optionUpdateSwitch, stateHolder, this.mInverseListener0);
            CompoundButtonBindingAdapter.setListeners(this.optionUpdateSwitch1, stateHolder, this.mListener1);
            CompoundButtonBindingAdapter.setListeners(this.optionUpdateVibrate, stateHolder, this.mInverseListener1);
            CompoundButtonBindingAdapter.setListeners(this.optionUpdateSwitch2, stateHolder, this.mListener2);
            CompoundButtonBindingAdapter.setListeners(this.optionUpdateSwitch3, stateHolder, this.mInverseListener2);
            CompoundButtonBindingAdapter.setListeners(this.optionUpdateSwitch4, stateHolder, this.mListener3);
            CompoundButtonBindingAdapter.setListeners(this.optionsUpdateAccount, stateHolder, this.mInverseListener3);
            CompoundButtonBindingAdapter.setListeners(this.optionsUpdateSwitch5, stateHolder, this.mListener4);
            CompoundButtonBindingAdapter.setListeners(this.optionsUpdateSwitch6, stateHolder, this.mInverseListener4);
        }
        // optionCall gets the label text and optionContactHint the settings text, both formatted
        // at the top of the pass and written only under the mask that formatted them.
        if ((dirtyFlags & 0x1400000L) != 0L) {
            ChartUtils.setTextIfChanged(this.optionCall, europeCurrency2);
        }
        if ((dirtyFlags & 0x1200000L) != 0L) {
            ChartUtils.setTextIfChanged(this.optionContactHint, europeCurrency);
        }
        // Places the drawable at the start edge with its intrinsic size. A null drawable removes
        // the start icon, and the other three edges are always cleared.
        if ((dirtyFlags & 0x1a40000L) != 0L) {
            this.optionContactHint.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        // From here on, each switch's checked state follows one LiveData under that LiveData's own
        // mask: for example, optionContactSort follows blockLiveData (bit 0x8000) and optionReset
        // follows reminderLiveData (bit 0x10000). setChecked changes a switch only when the value
        // differs, so an unchanged value does not fire the listeners attached above.
        if ((dirtyFlags & 0x1808000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionContactSort, blockLiveDataResult);
        }
        if ((dirtyFlags & 0x1810000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionReset, reminderLiveDataResult);
        }
        if ((dirtyFlags & 0x1800002L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionReturn, hintLiveDataResult);
        }
        if ((dirtyFlags & 0x1800020L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionReturnSecond, settingsLiveDataResult);
        }
        if ((dirtyFlags & 0x1801000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionReturnThird, cleanupLiveDataResult);
        }
        if ((dirtyFlags & 0x1804000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionReturnFourth, syncLiveDataResult);
        }
        if ((dirtyFlags & 0x1800100L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionReturnFifth, silentLiveDataResult);
        }
        if ((dirtyFlags & 0x1800800L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionUpdate, optionLiveDataResult);
        }
        if ((dirtyFlags & 0x1800040L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionUpdateSwitch, ringLiveDataResult);
        }
        if ((dirtyFlags & 0x1880000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionUpdateSwitch1, vibrateLiveDataResult);
        }
        if ((dirtyFlags & 0x1802000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionUpdateVibrate, backupLiveDataResult);
        }
        if ((dirtyFlags & 0x1800001L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionUpdateSwitch3, featureLiveDataResult);
        }
        if ((dirtyFlags & 0x1800080L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionUpdateSwitch4, flagLiveDataResult);
        }
        if ((dirtyFlags & 0x1800400L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionsUpdateAccount, exportLiveDataResult);
        }
        if ((dirtyFlags & 0x1900000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.optionsUpdateSwitch5, callLiveDataResult);
        }
        if ((dirtyFlags & 0x1800008L) != 0L) {
            // optionsUpdateSwitch6 takes its checked state from sortLiveData (index 3), while its
            // enabled state follows contactsOrderLiveData.
            CompoundButtonBindingAdapter.setChecked(this.optionsUpdateSwitch6, hasSort);
        }
        if ((dirtyFlags & 0x1800200L) != 0L) {
            // Written only when the merge block ran, so mergeText here is either the number text
            // or the zero-value resource string.
            ChartUtils.setTextIfChanged(this.optionsUpdateTextInputEditText, mergeText);
        }
        // ViewStubProxy.getBinding stays null until the stub has inflated with a binding. Once it
        // has, that binding's pending changes run at the end of every pass, whatever bits were
        // set.
        androidx.databinding.ViewDataBinding pendingBinding = this.optionAccount.getBinding();
        if (pendingBinding != null) {
            pendingBinding.executePendingBindings();
        }
    }


    /**
     * Rejects every variable id, so the generic setVariable path sets nothing here; settings
     * reaches this binding through setSettings.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
