package fragments;

import android.view.ActionMode;

import androidx.recyclerview.selection.SelectionTracker;

import com.google.android.material.appbar.MaterialToolbar;

import hu.selronia.quatedex.ui.watch_face.FavoritesAdapter;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;

/** The watch-face pages' selection mode: its title counts the selected faces. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void updateSelectionCount(WatchFaceSettingsFragment fragment) {
        showCount(fragment.adapter, null, fragment.toolbar);
    }

    public static void updateSelectionCount(WatchFaceCustomFragment fragment) {
        showCount(fragment.adapter, fragment.actionMode, fragment.toolbar);
    }

    private static void showCount(FavoritesAdapter adapter, ActionMode actionMode, MaterialToolbar toolbar) {
        SelectionTracker tracker = adapter != null ? adapter.selection : null;
        String count = String.valueOf(tracker != null ? tracker.getSelection().size() : 0);
        if (actionMode != null) {
            actionMode.setTitle(count);
        } else if (toolbar != null) {
            toolbar.setTitle(count);
        }
    }
}
