/*
 * Runs one of two fragment steps later, picked by mode: 0 passes the fragment's arguments to its
 * view model, and any other value calls finishLoading.
 */
package app.notification;

import app.ads.BaseViewModel;

import hu.selronia.quatedex.ui.notifications.NotificationEditFragment;

/** Deferred work posted by the notification edit fragment */
public final class EditFragmentTask implements Runnable {

    public final int mode;
    public final NotificationEditFragment fragment;

    public EditFragmentTask(NotificationEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                BaseViewModel viewModel = fragment.viewModel;
                // Skipped while the fragment has no view model, so the arguments are not loaded on
                // that run.
                if (viewModel != null) {
                    viewModel.loadArguments(fragment.getArguments());
                }
                break;
            default:
                fragment.finishLoading();
                break;
        }
    }
}
