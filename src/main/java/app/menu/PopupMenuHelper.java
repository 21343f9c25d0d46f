package app.menu;

import android.widget.PopupMenu;

/** Shows the icons of a popup menu's items (API 29+). */
public final class PopupMenuHelper {
    private PopupMenuHelper() {
    }

    public static void forceShowIcons(PopupMenu menu) {
        menu.setForceShowIcon(true);
    }
}
