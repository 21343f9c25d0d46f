package editor;

import hu.selronia.quatedex.ui.alarm.AlarmEditFragment;

/** Posted by the alarm edit screen when it starts: kind 0 hands the screen's arguments to its view model. */
public final class StartRunnable implements Runnable {
    public final int kind;
    public final AlarmEditFragment fragment;

    public StartRunnable(AlarmEditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.getViewModel().setArguments(fragment.getArguments());
        }
    }
}
