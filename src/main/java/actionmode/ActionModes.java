package actionmode;

import android.view.Menu;
import android.view.MenuItem;

import android.view.ActionMode;

import androidx.recyclerview.selection.DefaultSelectionTracker;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.watch_face.EntryKeyAdapter;
import hu.selronia.quatedex.ui.watch_face.FavoritesAdapter;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSelectionTask;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;

/**
 * Multi-select on the watch-face screen's pages: an action mode with "edit" and "remove" items
 * (both off until something is selected; the pages' selection task turns them on). The custom
 * faces page keeps the mode so that leaving the page ends it. While the mode runs, the page's list has a
 * selection tracker keyed by the entries' names; ending the mode drops it.
 */
public final class ActionModes {
    private ActionModes() {
    }

    public static ActionMode startSelectionMode(Fragment page, FragmentActivity activity) {
        FavoritesAdapter adapter = page instanceof WatchFaceSettingsFragment ? ((WatchFaceSettingsFragment) page).adapter
                : page instanceof WatchFaceCustomFragment ? ((WatchFaceCustomFragment) page).adapter : null;
        startSelection(page, adapter);
        ActionMode mode = activity.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                menu.add(Menu.NONE, R.id.action_edit, 0, R.string.watch_face_selection_edit).setIcon(R.drawable.ic_baseline_edit_24).setEnabled(false);
                menu.add(Menu.NONE, R.id.action_remove, 1, R.string.watch_face_selection_remove).setEnabled(false);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                endSelection(page, adapter);
                if (page instanceof WatchFaceCustomFragment) {
                    ((WatchFaceCustomFragment) page).actionMode = null;
                }
            }
        });
        if (page instanceof WatchFaceCustomFragment) {
            ((WatchFaceCustomFragment) page).actionMode = mode;
        }
        return mode;
    }

    /** Gives the page's list a tracker: its key provider, the menu's observer and the cards' refresh. */
    private static void startSelection(Fragment page, FavoritesAdapter adapter) {
        if (adapter == null) {
            return;
        }
        int kind = page instanceof WatchFaceSettingsFragment ? 0 : 1;
        EntryKeyAdapter keys = new EntryKeyAdapter(adapter, kind);
        SelectionTracker<String> tracker = new DefaultSelectionTracker<>("watch-face-selection", keys);
        WatchFaceSelectionTask menuTask = new WatchFaceSelectionTask(adapter, kind);
        tracker.addObserver(menuTask);
        tracker.addObserver(new SelectionTracker.SelectionObserver<String>() {
            @Override
            public void onItemStateChanged(String key, boolean selected) {
                int position = keys.getPosition(key);
                if (position > -1) {
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onSelectionRefresh() {
                adapter.notifyDataSetChanged();
            }
        });
        adapter.adapter = keys;
        adapter.selectionState = menuTask;
        adapter.selection = tracker;
        if (page instanceof WatchFaceSettingsFragment) {
            ((WatchFaceSettingsFragment) page).selectionTracker = tracker;
        } else if (page instanceof WatchFaceCustomFragment) {
            ((WatchFaceCustomFragment) page).selectionTracker = tracker;
        }
    }

    private static void endSelection(Fragment page, FavoritesAdapter adapter) {
        if (page instanceof WatchFaceSettingsFragment) {
            ((WatchFaceSettingsFragment) page).selectionTracker = null;
        } else if (page instanceof WatchFaceCustomFragment) {
            ((WatchFaceCustomFragment) page).selectionTracker = null;
        }
        if (adapter != null && adapter.selection != null) {
            adapter.selection.clearSelection();
            adapter.selection = null;
            adapter.notifyDataSetChanged();
        }
    }
}
