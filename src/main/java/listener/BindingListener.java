package listener;

import app.ui4.TaskBridge;

/**
 * The alarm editor's name-field listener, under the name its binding uses: TaskBridge kind 7 does
 * the work.
 */
public final class BindingListener extends TaskBridge {
    public BindingListener(Object owner, int kind) {
        super(owner, kind);
    }
}
