/*
 * Runs one of two deferred actions on the chooser fragment, chosen by type. Type 0 starts the app
 * load; any other type shows the floating action button.
 */
package app.chooser;

import app.ui2.DiscoverTask;

import app.ui.binding.SearchListBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hu.selronia.quatedex.ui.app_chooser.AppChooserFragment;

import java.lang.ref.WeakReference;

public final class AppChooserRunnable implements Runnable {
    public final int type;
    public final AppChooserFragment fragment;

    public AppChooserRunnable(AppChooserFragment appChooserFragment, int type) {
        this.type = type;
        this.fragment = appChooserFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AppChooserFragment chooserFragment = this.fragment;
                // The load starts only while the binding exists, the fragment is attached and not
                // being removed, and no task is stored yet. Storing the executed task in loadTask
                // keeps a repeated run from starting a second one.
                if (chooserFragment.binding != null && chooserFragment.isAdded() && !chooserFragment.isRemoving() && chooserFragment.loadTask == null) {
                    DiscoverTask task = new DiscoverTask(2);
                    task.fragmentRef = new WeakReference(chooserFragment);
                    chooserFragment.loadTask = task.execute();
                    return;
                }
                return;
            default:
                SearchListBinding searchListBinding = this.fragment.binding;
                // Nothing happens when either the binding or its button is null.
                if (searchListBinding != null) {
                    FloatingActionButton floatingActionButton = searchListBinding.fab;
                    if (floatingActionButton != null) {
                        floatingActionButton.show();
                    }
                }
                return;
        }
    }
}
