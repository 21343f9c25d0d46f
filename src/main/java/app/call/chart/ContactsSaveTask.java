/*
 * Puts a prepared contact list into the edit fragment's view model state, but only while the
 * fragment has an adapter. Each mode value takes the same path, so the mode passed in does not
 * change the result. setValue is LiveData's synchronous setter, so the task has to run on the main
 * thread.
 */
package app.call.chart;

import hu.selronia.quatedex.ui.call.CallContactsEditFragment;

import java.util.ArrayList;

public final class ContactsSaveTask implements Runnable {

    public final int mode;

    public final CallContactsEditFragment fragment;
    public final ArrayList contacts;

    public ContactsSaveTask(CallContactsEditFragment source, ArrayList entities, int method) {
        this.mode = method;
        this.fragment = source;
        this.contacts = entities;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.fragment.getMAdapter() != null) {
                    this.fragment.viewModel.state.setValue(this.contacts);
                    return;
                }
                return;
            case 1:
                if (this.fragment.getMAdapter() != null) {
                    this.fragment.viewModel.state.setValue(this.contacts);
                    return;
                }
                return;
            default:
                if (this.fragment.getMAdapter() != null) {
                    this.fragment.viewModel.state.setValue(this.contacts);
                    return;
                }
                return;
        }
    }
}
