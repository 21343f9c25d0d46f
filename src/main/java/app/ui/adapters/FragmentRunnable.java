/*
 * Runs one of two editor actions, chosen by mode. Mode 0 passes the fragment's arguments to its
 * view model and skips the call while no view model exists yet. Any other mode refreshes the
 * fragment's views.
 */
package app.ui.adapters;

import app.ads.BaseViewModel;

import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;

public final class FragmentRunnable implements Runnable {
    public final int mode;
    public final ReminderEditFragment fragment;

    public FragmentRunnable(ReminderEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ReminderEditFragment frag = this.fragment;
                BaseViewModel viewModel = frag.viewModel;
                if (viewModel != null) {
                    viewModel.loadArguments(frag.getArguments());
                }
                break;
            }
            default: {
                this.fragment.refreshViews();
            }
        }
    }
}
