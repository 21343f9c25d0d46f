package app.ads;

import android.view.ActionMode;

import androidx.recyclerview.widget.com8_2;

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

    com8_2 getRecyclerView();
}
