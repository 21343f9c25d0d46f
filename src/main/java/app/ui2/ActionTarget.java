package app.ui2;

import app.ads.BaseAdFragment;

/**
 * Pairs a fragment with an integer index; it holds no behaviour of its own.
 */
public final class ActionTarget {
    public final int index;
    public final BaseAdFragment navController;

    public ActionTarget(BaseAdFragment fragment, int integer) {
        this.index = integer;
        this.navController= fragment;
    }
}
