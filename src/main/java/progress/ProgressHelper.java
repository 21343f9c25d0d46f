package progress;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;

/**
 * The watch-face export's progress (BackgroundTask2 kind 7, off the main thread): the fragment's
 * progress view shows the files done of the total, or its "done/total" text, and goes when the
 * export ends. The view is changed on the main thread.
 */
public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static void update(WatchFaceSettingsFragment fragment, int done, int total, String text) {
        View view = fragment.progressView;
        if (view == null) {
            return;
        }
        view.post(() -> {
            if (view instanceof ProgressBar) {
                ((ProgressBar) view).setMax(total);
                ((ProgressBar) view).setProgress(done);
            } else if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            view.setVisibility(View.VISIBLE);
        });
    }

    public static void hide(WatchFaceSettingsFragment fragment) {
        View view = fragment.progressView;
        if (view != null) {
            view.post(() -> view.setVisibility(View.GONE));
        }
    }
}
