package app.notification;

import app.snackbar.touch.AdSessionConfig;

// removes a run of child views from the chip group of a notification row
public final class RemoveViewsTask implements Runnable {

    public final AdSessionConfig adapter;
    public final int count;
    public final int position;

    public RemoveViewsTask(AdSessionConfig adapter, int count, int position) {
        this.adapter = adapter;
        this.count = count;
        this.position = position;
    }

    /**
     * Removes count consecutive children starting at position: each removal shifts the next child
     * into the same index, so position + count must not exceed the child count.
     */
    @Override
    public void run() {
        for (int i = 0; i < count; i++) {
            NotificationViewHolder holderView = (NotificationViewHolder) adapter.holder;
            holderView.binding.chipGroup.removeViewAt(position);
        }
    }
}
