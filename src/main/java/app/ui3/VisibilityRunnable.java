package app.ui3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A runnable that makes a RecyclerView visible when it is run.
 * In mode 0 unconditionally, otherwise only if the RecyclerView's {@code d} flag is set.
 */
public final class VisibilityRunnable implements Runnable {


    public final int mode;
    public final RecyclerView recyclerView;

    /**
     * Constructs a new {@code VisibilityRunnable}.
     *
     * @param recyclerView The {@link RecyclerView} instance whose visibility
     *                     should be set to {@link View#VISIBLE}.
     * @param i            The mode.
     */
    public VisibilityRunnable(RecyclerView recyclerView, int i) {
        this.mode = i;
        this.recyclerView = recyclerView;
    }

    /**
     * Executes the logic to set the RecyclerView's visibility.
     */
    @Override
    public final void run() {
        // Modes 1 and default are identical.
        switch (this.mode) {
            case 0:
                // Mode 0 shows the view regardless of any flag.
                this.recyclerView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // The flag is read when the runnable runs, not when it was posted.
                if (recyclerView.isAttachedToWindow()) {
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (recyclerView.isAttachedToWindow()) {
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
