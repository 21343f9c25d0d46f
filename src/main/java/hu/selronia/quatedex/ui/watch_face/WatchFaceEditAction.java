/*
 * A TaskBase holding a hosting fragment and a kind number, built with the base arguments 2 and
 * false; its run does no work.
 */
package hu.selronia.quatedex.ui.watch_face;

import app.ads.BaseAdFragment;

import tasks.TaskBase;

public final class WatchFaceEditAction extends TaskBase {
    public final int kind;
    public final BaseAdFragment fragment;

    public WatchFaceEditAction(BaseAdFragment baseAdFragment, int i, int i2) {
        super(2, false);
        this.kind = i2;
        this.fragment = baseAdFragment;
    }

    @Override
    public final void run() {
        // None of the hosting fragments needs any work here.
    }

    public WatchFaceEditAction(WatchFaceEditNewFragment watchFaceEditNewFragment) {
        super(2, false);
        // This constructor always uses kind 1.
        this.kind = 1;
        this.fragment = watchFaceEditNewFragment;
    }
}
