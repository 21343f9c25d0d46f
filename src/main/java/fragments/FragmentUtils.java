package fragments;

import android.view.ActionMode;

import androidx.recyclerview.selection.SelectionTracker;

import com.google.android.material.appbar.MaterialToolbar;

import app.actionmode.ActionModeUtilsKt;

import hu.selronia.quatedex.ui.watch_face.FavoritesAdapter;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;

/** The watch-face pages' selection mode counts the selected faces: in the custom bar of a card-started mode, else in its title. */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void updateSelectionCount(WatchFaceSettingsFragment fragment) {
        showCount(fragment.adapter, fragment.actionMode, fragment.toolbar);
    }

    public static void updateSelectionCount(WatchFaceCustomFragment fragment) {
        if (fragment.actionMode != null && fragment.actionMode.getCustomView() != null) {
            ActionModeUtilsKt.updateSelectionCount(fragment); // the card-started bar: "selected/total" and its buttons
            return;
        }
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
