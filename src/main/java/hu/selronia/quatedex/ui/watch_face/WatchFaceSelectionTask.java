/*
 * Keeps a selection toolbar in step with a RecyclerView selection: on each item state change or
 * selection refresh it recounts the selected keys and enables the remove and edit actions only
 * when at least one is selected. kind picks the fragment that owns the toolbar, 0 for
 * WatchFaceSettingsFragment and any other value for WatchFaceCustomFragment, both reached through
 * the FavoritesAdapter's fragmentRef. Until the adapter has its fragmentRef and selection tracker,
 * and the fragment its toolbar, updates do nothing.
 */
package hu.selronia.quatedex.ui.watch_face;

import androidx.recyclerview.widget.ListAdapter;

import fragments.FragmentUtils;
import hu.selronia.quatedex.R;
import androidx.recyclerview.selection.SelectionTracker;

public final class WatchFaceSelectionTask extends SelectionTracker.SelectionObserver {
    public final int kind;
    /**
     * Cast to FavoritesAdapter in both branches, so any other ListAdapter throws
     * ClassCastException on the first selection event.
     */
    public final ListAdapter target;

    public WatchFaceSelectionTask(ListAdapter baseListener, int kindCode) {
        super();
        this.kind = kindCode;
        this.target = baseListener;
    }

    public final void updateMenuItems() {
        switch (kind) {
            case 0:
                FavoritesAdapter settingsAdapter = (FavoritesAdapter) target;
                // Every link is checked because the observer can fire before the fragment has a
                // toolbar or after its reference is cleared.
                if (settingsAdapter.fragmentRef != null && settingsAdapter.fragmentRef.get() != null && ((WatchFaceSettingsFragment) settingsAdapter.fragmentRef.get()).toolbar != null && settingsAdapter.selection != null) {
                    // With 3 keys selected both actions are enabled; once the selection is cleared
                    // the size is 0 and both are disabled.
                    int settingsSelectedCount = settingsAdapter.selection.getSelection().size();
                    // FragmentUtils.updateSelectionCount gets the fragment before its menu items
                    // are changed.
                    FragmentUtils.updateSelectionCount((WatchFaceSettingsFragment) settingsAdapter.fragmentRef.get());
                    ((WatchFaceSettingsFragment) settingsAdapter.fragmentRef.get()).toolbar.getMenu().findItem(R.id.action_remove).setEnabled(settingsSelectedCount > 0);
                    ((WatchFaceSettingsFragment) settingsAdapter.fragmentRef.get()).toolbar.getMenu().findItem(R.id.action_edit).setEnabled(settingsSelectedCount > 0);
                    return;
                }
                return;
            default:
                FavoritesAdapter customAdapter = (FavoritesAdapter) target;
                if (customAdapter.fragmentRef != null && customAdapter.fragmentRef.get() != null && ((WatchFaceCustomFragment) customAdapter.fragmentRef.get()).toolbar != null && customAdapter.selection != null) {
                    // Same recount as above, applied to the custom fragment's toolbar.
                    int customSelectedCount = customAdapter.selection.getSelection().size();
                    FragmentUtils.updateSelectionCount((WatchFaceCustomFragment) customAdapter.fragmentRef.get());
                    ((WatchFaceCustomFragment) customAdapter.fragmentRef.get()).toolbar.getMenu().findItem(R.id.action_remove).setEnabled(customSelectedCount > 0);
                    ((WatchFaceCustomFragment) customAdapter.fragmentRef.get()).toolbar.getMenu().findItem(R.id.action_edit).setEnabled(customSelectedCount > 0);
                }
        }
    }

    @Override
    public final void onItemStateChanged(Object position, boolean selected) {
        String uid = (String) position;
        switch (kind) {
            case 0:
                // Each change reruns the full recount instead of adjusting by one, so the result
                // never depends on the selected flag passed in.
                updateMenuItems();
                break;
            default:
                updateMenuItems();
                break;
        }
    }

    @Override
    public final void onSelectionRefresh() {
        switch (kind) {
            case 0:
                // A bulk refresh of the selection gets the same recount.
                updateMenuItems();
                break;
            default:
                updateMenuItems();
        }
    }
}
