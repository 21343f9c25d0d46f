package menu;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that shows a menu and its opened submenus side by side. Hovering an item opens its
 * submenu after a delay posted to handler; shownMenus lists the menus from the root outwards.
 */
public final class CascadingPopup {
    public final Handler handler;
    public final List<ShownMenu> shownMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
