/*
 * Feeds each list change from an androidx Observer into one of two device shortcut adapters kept
 * on SettingsListFragment. The value is cast to a List, the adapter is picked by kind, created and
 * attached on first use, then given the list. Because the adapters sit in the fragment's
 * adapterOne and adapterTwo fields, observers of the same kind share one adapter across calls.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * kind 0 (the selected shortcuts) fills the secondary list, the one that its binding shows while they
 * are there and whose drag reorders them. Any other kind fills the primary list.
 */
public final class ListObserver implements Observer {
    /**
     * Fragment whose binding, adapterOne and adapterTwo fields this observer reads and fills.
     */
    public final SettingsListFragment adapterHolder;
    public final int kind;

    public ListObserver(SettingsListFragment settingsListFragment, int i) {
        this.kind = i;
        this.adapterHolder = settingsListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        List list = (List) obj;
        switch (kind) {
            case 0:
                SettingsListFragment settingsListFragment = this.adapterHolder;
                // With binding null the update is dropped and no adapter is made; the next change
                // that finds a binding creates it.
                if (settingsListFragment.binding != null) {
                    // Built once and kept, so later updates reuse it; this is the only path that
                    // passes true to the adapter.
                    if (settingsListFragment.adapterOne == null) {
                        settingsListFragment.adapterOne = new DeviceShortcutAdapter(settingsListFragment, true);
                        settingsListFragment.binding.secondaryList.setAdapter(settingsListFragment.adapterOne);
                    }
                    settingsListFragment.adapterOne.submitDeviceList(list);
                    return;
                }
                return;
            default:
                SettingsListFragment listFragment = this.adapterHolder;
                if (listFragment.binding != null) {
                    if (listFragment.adapterTwo == null) {
                        listFragment.adapterTwo = new DeviceShortcutAdapter(listFragment, false);
                        listFragment.binding.primaryList.setAdapter(listFragment.adapterTwo);
                    }
                    listFragment.adapterTwo.submitDeviceList(list);
                    return;
                }
                return;
        }
    }
}
