/*
 * Reacts to a flag saying that a result MAC address is waiting in the back-stack entry's saved
 * state. On true it clears the flag, reads the address and posts a TaskRunner2 in mode 0 on the
 * sheet's device list, delayed by the platform's medium animation time.
 */
package app.ui2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavBackStackEntry;

import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment;

public final class MacAddressObserver implements Observer {
    public final MainDiscoverBottomSheetFragment fragment;
    public final MutableLiveData liveData;
    public final NavBackStackEntry navController;
    public MacAddressObserver(MainDiscoverBottomSheetFragment fragment, MutableLiveData liveData, NavBackStackEntry navController) {
        this.fragment = fragment;
        this.liveData = liveData;
        this.navController = navController;
    }

    @Override
    public final void onChanged(Object obj) {
        if ((Boolean) obj) {
            // Reset first so the same result is not handled twice; the false value this delivers
            // back to the observer does nothing.
            liveData.setValue(Boolean.FALSE);

            String mac = (String) navController
                    .getSavedStateHandle()
                    .get("hu.selronia.quatedex.extra.RESULT_MAC_ADDRESS");

            MainDiscoverBottomSheetFragment fragment = this.fragment;
            if (fragment.deviceList != null)
            fragment.deviceList.postDelayed(
                    new TaskRunner2(0, this, mac),
                    fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        }
    }

}
