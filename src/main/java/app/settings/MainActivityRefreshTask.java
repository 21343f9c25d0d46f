/*
 * A Runnable that, when run, casts the fragment's activity to MainActivity and calls populateMenu
 * on it. The action value is stored, but case 0 and every other value make the same call.
 */
package app.settings;

import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.settings.SettingsFragment;

public final class MainActivityRefreshTask implements Runnable {
    public final SettingsFragment fragment;
    public final int action;

    public MainActivityRefreshTask(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 -> {
                ((MainActivity) fragment.requireActivity()).populateMenu();
            }
            default -> {
                ((MainActivity) fragment.requireActivity()).populateMenu();
            }
        }
    }
}
