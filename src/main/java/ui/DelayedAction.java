package ui;

import hu.selronia.quatedex.ui.export.ExportMainFragment;

/**
 * Work the export screen posts one short animation after it starts. Kind 0 reads the screen's
 * arguments into its view model (the start times of each export).
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final ExportMainFragment fragment;

    public DelayedAction(ExportMainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.getViewModel().loadArguments(fragment.getArguments());
        }
    }
}
