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

    // Not getHost: a Fragment that is the callback has a final getHost() of its own.
    SelectionHost getSelectionHost();

    ComponentContainer getContainer();

    RecyclerView.Adapter getRecyclerView();

    // ClickRouter's two targets: the primary button, and the handler of the other clicks.
    void onClickPrimary();

    ClickHandler getClickHandler();

    interface ClickHandler {
        void handleClick();
    }

    // The names the action-mode helpers (ActionModeUtilsKt, TaskRunnable, UpdateTask) read the
    // same members under.
    default Selection getSelection() {
        return (Selection) getSelectionHost();
    }

    default RecyclerView.Adapter getAdapter() {
        return getRecyclerView();
    }

    default RefreshListener getListener() {
        return (RefreshListener) getContainer();
    }

    default RefreshListener getCallback() {
        return getListener();
    }

    default ActionMode getSnackbar() {
        return getActionMode();
    }

    /** The list's selection as the action mode counts it: its items are a selection.SelectedItems. */
    interface Selection {
        Object getItems();
    }

    /** Told (key "REFRESH_TITLE") that the screen's title must be shown again when the mode changes. */
    interface RefreshListener {
        void setFlag(String key, boolean value);

        default void onRefresh(String key, boolean value) {
            setFlag(key, value);
        }
    }
}
