package insets;

import java.util.ArrayList;
import java.util.List;

/** Keeps the last window insets seen (visible and ignoring visibility) and the groups to notify. */
public final class InsetsTracker {
    public EdgeInsets systemInsets;
    public EdgeInsets ignoringVisibilityInsets;
    public final List<InsetsGroup> groups = new ArrayList<>();
}
