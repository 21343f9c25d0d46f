package actionmode;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;

/**
 * Multi-select on the watch-face screen's pages: an action mode with "edit" and "remove" items
 * (both off until something is selected; the pages' selection task turns them on). The custom
 * faces page keeps the mode so that leaving the page ends it.
 */
public final class ActionModes {
    private ActionModes() {
    }

    public static ActionMode startSelectionMode(Fragment page, FragmentActivity activity) {
        ActionMode mode = ((AppCompatActivity) activity).startSupportActionMode(new ActionMode.Callback() {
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
}
