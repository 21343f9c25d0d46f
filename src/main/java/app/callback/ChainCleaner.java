package app.callback;

import app.ui4.TaskBridge;

/**
 * The watch-face settings sheet's upload-method buttons' listener, under the name its binding
 * uses: TaskBridge kind 6 does the work.
 */
public final class ChainCleaner extends TaskBridge {
    public ChainCleaner(Object owner, int kind) {
        super(owner, kind);
    }
}
