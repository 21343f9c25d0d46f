/*
 * Drives drag-to-reorder and swipe-to-remove for two RecyclerView lists, chosen by mode: mode 0
 * edits the settings cards in MainFragmentSetting's viewModel.cards, any other mode the contacts
 * in CallContactsEditFragment's viewModel.state. During a drag, onMove reorders the backing list
 * in place and only notifies the adapter, and clearView then publishes a fresh copy so observers
 * get the final order. A swipe builds a new list at once, publishes it and offers an undo
 * snackbar. For contacts with a search open, positions refer to filtered rows and are mapped to
 * the full list by comparing contacts with equalsAllFields.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.call.chart.SearchableContactAdapter;
import app.core2.TaskRunnable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import app.keyset.SnackbarFactory;
import app.ui3.SwipeDrawableCallback;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.main.MainFragmentSetting;

import java.util.ArrayList;
import java.util.List;

public final class ReorderCallback extends SwipeDrawableCallback {
    /**
     * Cast to MainFragmentSetting when mode is 0 and to CallContactsEditFragment otherwise, so a
     * mismatched pair fails with ClassCastException on the first callback.
     */
    public final Fragment owner;
    /**
     * 0 selects the setting cards; any other value selects the contacts.
     */
    public final int mode;

    public ReorderCallback(Fragment owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0: {
                // A card whose visible flag is false gets 0 drag directions, so hidden cards, such
                // as the placeholders onSwiped appends, cannot be picked up; the holder must be a
                // ReorderHolder.
                return ((Boolean) ((ReorderHolder) viewHolder).binding.item.visible.getValue()) ?
                        super.getDragDirs(recyclerView, viewHolder) : 0;
            }
            default: {
                return super.getDragDirs(recyclerView, viewHolder);
            }
        }
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0: {
                // Same rule for swiping: a hidden card returns 0 and cannot be swiped away again.
                return ((Boolean) ((ReorderHolder) viewHolder).binding.item.visible.getValue()) ?
                        super.getSwipeDirs(recyclerView, viewHolder) : 0;
            }
            default: {
                return super.getSwipeDirs(recyclerView, viewHolder);
            }
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        switch (mode) {
            // Only mode 1 changes adapter state here; other non-zero modes just call the parent.
            // While searching, the adapter gets its own copy of the list it shows
            // (ListAdapter.getCurrentList) for the drag.
            case 1: {
                super.onSelectedChanged(viewHolder, actionState);
                final CallContactsEditFragment fragment = (CallContactsEditFragment) owner;
                if (fragment.isSearchOpen()) {
                    // onMove in search mode reads and reorders adapter.contacts, so this copy has
                    // to exist before the first move; it is made here as the drag starts.
                    fragment.getMAdapter().contacts = new ArrayList<>(fragment.getMAdapter().getCurrentList());
                } else {
                    // Outside search, onMove works on viewModel.state directly, so no copy is
                    // kept.
                    fragment.getMAdapter().contacts = null;
                }
                break;
            }
            default: {
                super.onSelectedChanged(viewHolder, actionState);
            }
        }
    }



    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        switch (mode) {
            case 0: {
                // Dropping onto a hidden card is refused, which keeps hidden cards grouped at the
                // end where onSwiped appends them.
                if (!((Boolean) ((ReorderHolder) target).binding.item.visible.getValue())) {
                    return false;
                }
                SettingItemAdapter adapter = (((MainFragmentSetting) owner).adapter);
                int from = source.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();

                // The backing list is reordered in place during the drag, as notifyItemMoved moves
                // the row (a target two rows away shifts the one between); a new list is only
                // published in clearView.
                List<SettingItem> cards = ((MainFragmentSetting) adapter.fragmentRef.get()).viewModel.cards.getValue();
                // Removing and re-inserting moves one element: with cards [A,B,C,D], a move from 1
                // to 3 gives [A,C,D,B], matching notifyItemMoved(1, 3).
                cards.add(to, cards.remove(from));
                adapter.notifyItemMoved(from, to);
                return true;
            }
            default: {
                SearchableContactAdapter adapter = (SearchableContactAdapter) recyclerView.getAdapter();
                int from = source.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                List<ContactEntity> list = (List<ContactEntity>) ((CallContactsEditFragment) adapter.fragmentRef.get()).viewModel.state.getValue();
                if (((CallContactsEditFragment) adapter.fragmentRef.get()).isSearchOpen()) {
                    ContactEntity fromContact = (ContactEntity) adapter.contacts.get(from);
                    ContactEntity toContact = (ContactEntity) adapter.contacts.get(to);

                    // syncing to the original data
                    int fromIndex = from;
                    int toIndex = to;
                    // Each full-list index comes from the last entry equal in all fields to the
                    // dragged or target contact. Example: filtered rows [X,Y] standing at full
                    // indices 2 and 5 turn a move from 0 to 1 into a full-list move from 2 to 5,
                    // placing X after Y.
                    for (int i = 0; i < list.size(); i++) {
                        ContactEntity contact = list.get(i);
                        if (contact.equalsAllFields(fromContact)) {
                            fromIndex = i;
                        }
                        if (contact.equalsAllFields(toContact)) {
                            toIndex = i;
                        }
                    }

                    // Both the filtered and the full list are reordered so the two stay in the same
                    // relative order.
                    adapter.contacts.add(to, adapter.contacts.remove(from));
                    list.add(toIndex, list.remove(fromIndex));
                } else {
                    // If not in search mode, adapter's position indices map directly to list indices
                    list.add(to, list.remove(from));
                }

                adapter.notifyItemMoved(from, to);
                return true;
            }
        }
    }


    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0: {
                super.clearView(recyclerView, viewHolder);
                MainFragmentSetting ff = (MainFragmentSetting) owner;
                // A new ArrayList, not the same instance, is set so observers get a list that
                // differs by identity and the in-place reordering from onMove is delivered as a
                // change.
                ff.viewModel.cards.setValue(new ArrayList<>(ff.viewModel.cards.getValue()));
                break;
            }
            default: {
                super.clearView(recyclerView, viewHolder);
                final CallContactsEditFragment fragment = (CallContactsEditFragment) owner;
                if (fragment.isSearchOpen()) {
                    // In search mode the full list was already reordered in place by onMove and is
                    // not re-published here; the drag copy is cleared so the next drag takes a
                    // fresh one in onSelectedChanged.
                    SearchableContactAdapter.refreshContacts(fragment.getMAdapter());
                    fragment.getMAdapter().contacts = null;
                } else {
                    fragment.viewModel.state.setValue(new ArrayList<>((List) fragment.viewModel.state.getValue()));
                }
                break;
            }
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        switch (mode) {
            case 0: {
                SettingItemAdapter adapter = ((MainFragmentSetting) owner).adapter;
                int absFrom = viewHolder.getBindingAdapterPosition(); // position in the current sequence swiped
                // When fragmentRef yields null the swipe edits no list and shows no snackbar.
                if (adapter.fragmentRef.get() != null) {
                    List<SettingItem> list = new ArrayList<>(((MainFragmentSetting) adapter.fragmentRef.get()).viewModel.cards.getValue());
                    SettingItem temp = (SettingItem) list.remove(absFrom); // store the value before removing it from the list
                    // The swiped card is replaced by a hidden card of the same kind appended at
                    // the end, so the list keeps its length. Example: swiping B in [A,B,C]
                    // publishes [A,C,B'] with B' hidden; the undo action gets B', the old position
                    // 1 and B.
                    SettingItem dummy = new SettingItem(temp.kind);
                    dummy.visible.setValue(Boolean.FALSE);
                    list.add(dummy); // add the value to the end of the list
                    ((MainFragmentSetting) adapter.fragmentRef.get()).viewModel.cards.setValue(list);
                    Snackbar snackbar = SnackbarFactory.create(((MainFragmentSetting) adapter.fragmentRef.get()).binding.getRoot(), R.string.contact_removed, BaseTransientBottomBar.LENGTH_LONG);
                    snackbar.setAction(R.string.undo, new SettingItemAdapter(adapter, dummy, absFrom, temp));
                    snackbar.show();
                }
                break;
            }
            default: {
                SearchableContactAdapter adapter = ((CallContactsEditFragment) owner).getMAdapter();
                int absFrom = viewHolder.getBindingAdapterPosition(); // position in the current sequence swiped
                if (adapter.fragmentRef.get() != null) {
                    List<ContactEntity> list = new ArrayList<>((List<ContactEntity>) ((CallContactsEditFragment) adapter.fragmentRef.get()).viewModel.state.getValue());
                    final ContactEntity temp;
                    // With search open, absFrom is a filtered position; the contact is read from
                    // the adapter's current list, the first full-list entry equal in all fields is
                    // removed, and its index replaces absFrom. Example: filtered row 0 stored at
                    // full index 3 hands 3 to the undo listener.
                    if (((CallContactsEditFragment) adapter.fragmentRef.get()).isSearchOpen()) {
                        temp = (ContactEntity) adapter.getCurrentList().get(absFrom);
                        for (int i = 0; i < list.size(); i++) {
                            ContactEntity filteredFullContact = list.get(i);
                            if (!filteredFullContact.equalsAllFields(temp)) {
                                continue;
                            }
                            list.remove(i);
                            absFrom = i; // sync: position in the filtered sequence to its untampered (data source) version
                            break;
                        }
                    } else {
                        temp = (ContactEntity) list.remove(absFrom);
                    }
                    ((CallContactsEditFragment) adapter.fragmentRef.get()).viewModel.state.setValue(list);
                    Snackbar snackbar = SnackbarFactory.create(((CallContactsEditFragment) adapter.fragmentRef.get()).binder.getRoot(), R.string.contact_removed, BaseTransientBottomBar.LENGTH_LONG);
                    snackbar.setAction(R.string.undo, new CallContactClickListener(adapter, absFrom, temp));
                    snackbar.show();
                }
            }
        }
    }


}
