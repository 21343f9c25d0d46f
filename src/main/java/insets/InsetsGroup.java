package insets;

import java.util.ArrayList;
import java.util.List;

/** A group of listeners that the window's insets are handed to. */
public final class InsetsGroup {
    public final List<Object> listeners = new ArrayList<>();
}
