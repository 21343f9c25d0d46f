package actionmode;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;

import android.view.ActionMode;

import androidx.recyclerview.selection.DefaultSelectionTracker;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.FutureTask;

import app.ads.BaseAdFragment;
import app.core2.AppComponent;
import app.ui.BackgroundTask2;
import app.ui3.FontLoader;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.watch_face.EntryKeyAdapter;
import hu.selronia.quatedex.ui.watch_face.FavoritesAdapter;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSelectionTask;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;

/**
 * Multi-select on the watch-face screen's pages: an action mode with "edit" and "remove" items
 * (both off until something is selected; the pages' selection task turns them on). Each page keeps
 * its mode so that leaving the page ends it; "remove" deletes the selected faces, "edit" opens the
 * first selected custom face in the editor. While the mode runs, the page's list has a
 * selection tracker keyed by the entries' names; ending the mode drops it.
 */
public final class ActionModes {
    private ActionModes() {
    }

    public static ActionMode startSelectionMode(Fragment page, FragmentActivity activity) {
        FavoritesAdapter adapter = page instanceof WatchFaceSettingsFragment ? ((WatchFaceSettingsFragment) page).adapter
                : page instanceof WatchFaceCustomFragment ? ((WatchFaceCustomFragment) page).adapter : null;
        ActionMode[] mode = new ActionMode[1];
        startSelection(page, adapter, mode);
        mode[0] = activity.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                menu.add(Menu.NONE, R.id.action_edit, 0, R.string.watch_face_selection_edit).setIcon(R.drawable.ic_baseline_edit_24).setEnabled(false);
                menu.add(Menu.NONE, R.id.action_remove, 1, R.string.watch_face_selection_remove).setEnabled(false);
                if (page instanceof WatchFaceSettingsFragment) {
                    menu.add(Menu.NONE, R.id.action_download, 2, R.string.watch_face_selection_download).setEnabled(false);
                }
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                boolean any = adapter != null && adapter.selection != null && adapter.selection.hasSelection();
                menu.findItem(R.id.action_edit).setEnabled(any);
                menu.findItem(R.id.action_remove).setEnabled(any);
                if (menu.findItem(R.id.action_download) != null) {
                    menu.findItem(R.id.action_download).setEnabled(any);
                }
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                if (item.getItemId() == R.id.action_download && adapter != null && adapter.selection != null) {
                    if (!com.google.android.material.sidesheet.Com1_2.f()) {
                        return true; // a second tap within 2 s: one backup
                    }
                    // The zip backup of the selected faces (BackgroundTask2 kind 7 reads the selection and the page's task)
                    WatchFaceSettingsFragment settings = (WatchFaceSettingsFragment) page;
                    FutureTask<Object> export = new FutureTask<>(new BackgroundTask2(settings, 7));
                    settings.task = export;
                    ((AppComponent) AppComponent.getContext()).getExecutor().execute(export);
                    return true;
                }
                if (item.getItemId() == R.id.action_edit && page instanceof WatchFaceCustomFragment && adapter != null
                        && adapter.selection != null && adapter.selection.hasSelection()) {
                    // The editor opens the first selected custom face from its file (the editor's fileName)
                    android.os.Bundle args = new android.os.Bundle();
                    args.putString("fileName", (String) adapter.selection.getSelection().iterator().next());
                    actionMode.finish();
                    androidx.navigation.fragment.NavHostFragment.findNavController(page).navigate(R.id.watchFaceEditMainFragment, args);
                    return true;
                }
                if (item.getItemId() != R.id.action_remove || adapter == null || adapter.selection == null) {
                    return false;
                }
                removeSelected(page, adapter.selection.getSelection());
                actionMode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                endSelection(page, adapter);
                if (page instanceof WatchFaceCustomFragment) {
                    ((WatchFaceCustomFragment) page).actionMode = null;
                } else if (page instanceof WatchFaceSettingsFragment) {
                    ((WatchFaceSettingsFragment) page).actionMode = null;
                }
            }
        });
        mode[0].setTag(0); // the mode's non-loading state, in which the custom page's cards select (isCustomViewShown)
        if (page instanceof WatchFaceCustomFragment) {
            ((WatchFaceCustomFragment) page).actionMode = mode[0];
        } else if (page instanceof WatchFaceSettingsFragment) {
            ((WatchFaceSettingsFragment) page).actionMode = mode[0];
        }
        return mode[0];
    }

    /** Deletes the selected faces' files, drops them from the favourites and reads the page's list again. */
    private static void removeSelected(Fragment page, Iterable<String> names) {
        File dir = FontLoader.getWatchFaceDir();
        SharedPreferences prefs = ((BaseAdFragment) page).getPrefs();
        Set<String> favorites = new HashSet<>(prefs.getStringSet("pref_key_watch_face_favorites", new HashSet<>()));
        for (String name : names) {
            new File(dir, name).delete();
            FontLoader.addFile(new File(dir, name));
            favorites.remove(name);
        }
        prefs.edit().putStringSet("pref_key_watch_face_favorites", favorites).apply();
        if (page instanceof WatchFaceSettingsFragment) {
            ((WatchFaceSettingsFragment) page).reloadList();
        } else {
            ((WatchFaceCustomFragment) page).reloadList();
        }
    }

    /** Gives the page's list a tracker: its key provider, the menu's observer and the cards' refresh. */
    public static void startSelection(Fragment page, FavoritesAdapter adapter, ActionMode[] mode) {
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
                // The mode's items follow the selection (the pages have no toolbar of their own)
                if (mode[0] != null) {
                    mode[0].invalidate();
                }
                // and so does the count (the pages' selection task reaches it only through a toolbar)
                if (page instanceof WatchFaceCustomFragment) {
                    fragments.FragmentUtils.updateSelectionCount((WatchFaceCustomFragment) page);
                } else {
                    fragments.FragmentUtils.updateSelectionCount((WatchFaceSettingsFragment) page);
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

    public static void endSelection(Fragment page, FavoritesAdapter adapter) {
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
