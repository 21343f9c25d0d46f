package hu.selronia.quatedex.ui.watch_face;

import java.util.HashMap;

/** The watch-face screen's arguments: the title ("label") and the page to open ("tabIndex"). */
public final class WatchFaceArgs {
    public final HashMap<String, Object> arguments = new HashMap<>();

    public int getTabIndex() {
        return (Integer) arguments.get("tabIndex");
    }
}
