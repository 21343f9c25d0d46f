package app.ads;

import android.view.ActionMode;

import androidx.recyclerview.widget.RecyclerView;

import app.components.ComponentContainer;
import app.selection.SelectionHost;

/**
 * Action-mode callback that also hands out its mode, selection host, container and list view, and
 * can refresh its menu.
 */
public interface MenuCallbackSpec extends ActionMode.Callback {
    void refreshMenu();

    ActionMode getActionMode();

    SelectionHost getHost();

    ComponentContainer getContainer();

    RecyclerView.Adapter getRecyclerView();

    // The names the action-mode helpers (ActionModeUtilsKt, TaskRunnable, UpdateTask) read the
    // same members under.
    default SelectionHost getSelection() {
        return getHost();
    }

    default RecyclerView.Adapter getAdapter() {
        return getRecyclerView();
    }

    default ComponentContainer getListener() {
        return getContainer();
    }

    default ComponentContainer getCallback() {
        return getContainer();
    }

    default ActionMode getSnackbar() {
        return getActionMode();
    }
}
