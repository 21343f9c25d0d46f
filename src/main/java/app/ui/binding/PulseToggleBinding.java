/*
 * Binds two MaterialButtons on a card to a DetailsViewModel's firstToggle and secondToggle
 * LiveData, and attaches one shared ChartToggleListener to both. setViewModel and LiveData changes
 * OR bits into dirtyFlags (0x1 secondToggle, 0x2 firstToggle, 0x8 model, 0x10 full rebind) and
 * request a rebind. executeBindings snapshots the bits, re-registers the sources it reads, and
 * pushes checked states and listeners to the buttons. Button presses then reach the preference
 * store through the listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import app.ui2.DetailsViewModel;
import app.ui4.TaskBridge;
import app.util.AnimUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PulseToggleBinding extends CardButtonsBinding
{
    public static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily in executeBindings and reused across rebinds; only its viewModel reference
     * changes.
     */
    public ChartToggleListener toggleListener;
    /**
     * Passed to AnimUtils.setListener together with the shared listener, for the primary and
     * secondary button respectively.
     */
    public final TaskBridge firstToggleCallback = new TaskBridge(this, 12);
    public final TimePickerHelper secondToggleCallback = new TimePickerHelper(this, 6);
    /**
     * -1 makes hasPendingBindings report pending work until invalidateAll resets it to the full-rebind bit alone.
     */
    public long dirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362511, 3);
    }

    public PulseToggleBinding(final View view) {
        // mapBindings finds four views: the three tagged ones at indices 0 to 2 and, through
        // sViewsWithIds, the view with that id at index 3.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, PulseToggleBinding.sViewsWithIds));
    }

    private PulseToggleBinding(final View view, final Object[] array) {
        super(null, view, (MaterialCardView)array[0], (MaterialButton)array[1], (MaterialButton)array[2]);
        final MaterialTextView titleView = (MaterialTextView)array[3];
        // Clears the tags mapBindings used, tags the root with this binding and schedules a full
        // first bind.
        this.card.setTag((Object)null);
        this.primaryButton.setTag((Object)null);
        this.secondaryButton.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final DetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    public final boolean onSecondToggleChanged(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            if (n == 1) {
                final MutableLiveData firstToggle = (MutableLiveData)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        final MutableLiveData secondToggle = (MutableLiveData)o;
        return this.onSecondToggleChanged(n2);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes arriving mid-run remain pending for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DetailsViewModel viewModelRef = this.viewModel;
        boolean firstChecked = false;
        ChartToggleListener toggleListener = null;
        boolean secondChecked;
        if ((dirtyFlags & 0x1BL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                MutableLiveData secondToggle;
                if (viewModelRef != null) {
                    secondToggle = viewModelRef.secondToggle;
                }
                else {
                    secondToggle = null;
                }
                this.updateLiveDataRegistration(0, secondToggle);
                // safeUnbox turns a null model, source or value into false, so the button shows
                // unchecked until a value arrives.
                secondChecked = androidx.databinding.ViewDataBinding.safeUnbox(secondToggle != null ? (Boolean)secondToggle.getValue() : null);
            }
            else {
                secondChecked = false;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                MutableLiveData firstToggle;
                if (viewModelRef != null) {
                    firstToggle = viewModelRef.firstToggle;
                }
                else {
                    firstToggle = null;
                }
                this.updateLiveDataRegistration(1, firstToggle);
                firstChecked = androidx.databinding.ViewDataBinding.safeUnbox(firstToggle != null ? (Boolean)firstToggle.getValue() : null);
            }
            // The listener is rewired only on a model or full change, and only with a non-null
            // model. With a null model, toggleListener stays null and both buttons receive a null
            // listener.
            if ((dirtyFlags & 0x18L) != 0x0L && viewModelRef != null) {
                toggleListener = this.toggleListener;
                if (toggleListener == null) {
                    toggleListener = new ChartToggleListener();
                    this.toggleListener = toggleListener;
                }
                toggleListener.viewModel = viewModelRef;
            }
        }
        else {
            secondChecked = false;
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            // The checked state is set from the LiveData value, so if the listener fires for it,
            // ChartToggleListener sees no difference and writes nothing.
            AnimUtils.setChecked(this.primaryButton, firstChecked);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            AnimUtils.setListener(this.primaryButton, toggleListener, this.firstToggleCallback);
            AnimUtils.setListener(this.secondaryButton, toggleListener, this.secondToggleCallback);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            AnimUtils.setChecked(this.secondaryButton, secondChecked);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
