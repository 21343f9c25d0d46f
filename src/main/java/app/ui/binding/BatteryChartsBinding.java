/*
 * Keeps two list-and-title pairs in step with two lists on a SettingsViewModel: the primary pair
 * follows availableShortcuts and the secondary pair follows selectedShortcuts. Each pair is
 * visible only while its list is non-null and has at least one item. Change notifications from
 * either LiveData set a dirty bit. invalidateAll sets the full-refresh bit. executeBindings takes
 * a snapshot of the bits, clears them, re-registers both LiveData observers and touches only the
 * views whose bits were set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.ui2.SettingsViewModel;

/**
 * Shows each of the two lists together with its title only while that list has items.
 */
public final class BatteryChartsBinding extends DualListBinding {

  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  /**
   * Bit 1 marks a selectedShortcuts change, bit 2 an availableShortcuts change, and 16 is the full
   * refresh set by invalidateAll. executeBindings reads and clears these bits.
   */
  public long dirtyFlags;

  static {
    VIEW_IDS.put(2131362218, 5);
  }

  public BatteryChartsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root,
                              RecyclerView primaryList,
                              MaterialTextView primaryTitle,
                              RecyclerView secondaryList,
                              MaterialTextView secondaryTitle) {
    super(bindingComponent, root, primaryList, primaryTitle, secondaryList, secondaryTitle);
  }

  /**
   * Only fieldId 0, a change of the whole LiveData value, marks bit 1 and reports true so that a
   * rebind follows. Any other id leaves the flags alone.
   */
  public final boolean onChangeSelectedShortcuts(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    // The flags are assigned rather than ORed because bit 16 already falls inside both visibility
    // masks, so any earlier bits add nothing.
    synchronized (this) { dirtyFlags = 16L; }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the selected list and 1 the available list, the ids that executeBindings
    // registers them under. Any other id is ignored.
    switch (localFieldId) {
      case 0: {
        androidx.lifecycle.MutableLiveData selectedShortcuts = (androidx.lifecycle.MutableLiveData) object;
        return onChangeSelectedShortcuts(fieldId);
      }
      case 1: {
        androidx.lifecycle.MutableLiveData availableShortcuts = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 2L;
            return true;
          }
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirty;
    // The flags are read and cleared under one lock, so a change that arrives while views are
    // being updated sets fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    SettingsViewModel vm = mViewModel;
    List availableList = null;
    List selectedList = null;
    boolean selectedHasList = false;
    boolean availableHasList = false;

    // The mask 0x1b covers bits 1, 2, 8 and 16, so the block runs when either list changed or a
    // full refresh is pending.
    if ((dirty & 0x1bL) != 0) {

      if ((dirty & 0x19L) != 0) {
        androidx.lifecycle.MutableLiveData obsSelected = null;
        if (vm != null) obsSelected = vm.selectedShortcuts;

        // The ids 0 for selected and 1 for available match the localFieldId cases in onFieldChange.
        updateLiveDataRegistration(0, obsSelected);

        // With no view model the LiveData is null, the list stays null, and the pair is later
        // hidden.
        if (obsSelected != null)
          selectedList = (List) obsSelected.getValue();

        selectedHasList = selectedList != null;

        if ((dirty & 0x19L) != 0) {

          if (selectedHasList) {
            dirty |= 0x400L;
          } else {
            dirty |= 0x200L;
          }
        }

      }

      if ((dirty & 0x1aL) != 0) {

        androidx.lifecycle.MutableLiveData obsAvail = null;
        if (vm != null) {
          obsAvail = vm.availableShortcuts;
        }

        updateLiveDataRegistration(1, obsAvail);

        if (obsAvail != null)
          availableList = (List) obsAvail.getValue();

        availableHasList = availableList != null;

        if ((dirty & 0x1aL) != 0) {
          if (availableHasList) {
            dirty |= 0x40L;
          } else {
            dirty |= 0x20L;
          }
        }
      }
    }

    // This needs the list-present bit 0x40 and a size above zero. For example, a list of 2 gives
    // true, and an empty list gives false, so the pair is hidden.
    boolean availableHasItems = (dirty & 0x40L) != 0
        && (availableList != null ? availableList.size() : 0) > 0;

    boolean selectedHasItems = (dirty & 0x400L) != 0
        && (selectedList != null ? selectedList.size() : 0) > 0;

    // VISIBLE is only a default. It reaches the views only under the same 0x1a mask that
    // recomputes it below.
    int availableVisibility = View.VISIBLE;
    if ((dirty & 0x1aL) != 0) {
      if (!availableHasList) {
        availableHasItems = false;
      }
      if ((dirty & 0x1aL) != 0) {
        if (availableHasItems)
          dirty |= 0x1000L;
        else
          dirty |= 0x800L;
      }
      availableVisibility = availableHasItems ? View.VISIBLE : View.GONE;
    }

    int selectedVisibility = View.VISIBLE;
    if ((dirty & 0x19L) != 0) {
      if (!selectedHasList) {
        selectedHasItems = false;
      }
      if ((dirty & 0x19L) != 0) {
        if (selectedHasItems)
          dirty |= 0x100L;
        else
          dirty |= 0x80L;
      }
      if (!selectedHasItems) {
        selectedVisibility = View.GONE;
      }
    }

    // Views are written only for the list whose bits were set, so a change to one list leaves the
    // other pair as it is.
    if ((dirty & 0x1aL) != 0) {
      primaryList.setVisibility(availableVisibility);
      primaryTitle.setVisibility(availableVisibility);
    }

    if ((dirty & 0x19L) != 0) {
      secondaryList.setVisibility(selectedVisibility);
      secondaryTitle.setVisibility(selectedVisibility);
    }
  }


    /**
     * No variables are accepted; the view model comes from the superclass field.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
