package app.ads;

import android.view.ActionMode;
import android.view.View;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;

/**
 * Posted by ActionModeUtilsKt.postUpdate on the main thread while a long selection job runs: shows
 * pick of max on the action mode's progress bar and the text (e.g. "3/10") in its count view.
 */
public final class UpdateTask implements Runnable {
    public final MenuCallbackSpec spec;
    public final int max;
    public final int pick;
    public final String text;

    public UpdateTask(MenuCallbackSpec spec, int max, int pick, String text) {
        this.spec = spec;
        this.max = max;
        this.pick = pick;
        this.text = text;
    }

    @Override
    public final void run() {
        ActionMode actionMode = spec.getActionMode();
        // The mode may have been closed between post and run.
        if (actionMode == null || actionMode.getCustomView() == null) {
            return;
        }
        View customView = actionMode.getCustomView();
        LinearProgressIndicator progress = customView.findViewById(R.id.progress_linear);
        progress.setMax(max);
        progress.setProgress(pick);
        ((MaterialTextView) customView.findViewById(R.id.tv_count)).setText(text);
    }
}
