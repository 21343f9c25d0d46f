/*
 * Supplies the pages of the device settings pager: five page fragments in a fixed order, with the
 * last one offered only when the watch constants hold a cooperation key. The constructor first
 * points the weak references at any page fragments the child fragment manager already holds.
 * createFragment replaces a reference whenever it builds a new page. Each field therefore tracks
 * the latest instance of its page without keeping it alive.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import app.core2.SharedHolder;
import app.core2.WatchConstants;
import app.viewpager.FragmentPagerAdapterBase;

import hu.selronia.quatedex.ui.main.DeviceSettingsFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DeviceSettingsPagerAdapter extends FragmentPagerAdapterBase {

    public final WatchConstants prefs;
    public WeakReference firstFragment;
    public WeakReference secondFragment;
    public WeakReference thirdFragment;
    public WeakReference fourthFragment;
    public WeakReference fifthFragment;

    public DeviceSettingsPagerAdapter(DeviceSettingsFragment fragment) {
        super(fragment);
        // Kept so getItemCount can read the cooperation key on every call; the page count is never
        // cached.
        prefs = SharedHolder.getSecondComponent().getWatchConstants();

        // Pages restored by the fragment manager are not built through createFragment, so without
        // this scan the references would stay null after the parent fragment is recreated.
        for (Fragment newInstance : (List<Fragment>) fragment.getChildFragmentManager().getFragments()) {
            if (newInstance instanceof AuthSettingsFragment) {
                firstFragment = new WeakReference<>(newInstance);
            } else if (newInstance instanceof DeviceOptionsFragment) {
                secondFragment = new WeakReference<>(newInstance);
            } else if (newInstance instanceof UserInfoFragment) {
                thirdFragment = new WeakReference<>(newInstance);
            } else if (newInstance instanceof SliderSettingsFragment) {
                fourthFragment = new WeakReference<>(newInstance);
            } else if (newInstance instanceof SettingsListFragment) {
                fifthFragment = new WeakReference<>(newInstance);
            }
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            firstFragment = new WeakReference<>(new AuthSettingsFragment());
            return (Fragment) firstFragment.get();
        } else if (position == 1) {
            secondFragment = new WeakReference<>(new DeviceOptionsFragment());
            return (Fragment) secondFragment.get();
        } else if (position == 2) {
            thirdFragment = new WeakReference<>(new UserInfoFragment());
            return (Fragment) thirdFragment.get();
        } else if (position == 3) {
            fourthFragment = new WeakReference<>(new SliderSettingsFragment());
            return (Fragment) fourthFragment.get();
        } else if (position != 4) {
            return null;
        } else {
            fifthFragment = new WeakReference<>(new SettingsListFragment());
            return (Fragment) fifthFragment.get();
        }
    }

    @Override
    public final int getItemCount() {
        // With a null key the count is 4, so position 4 and its SettingsListFragment are never
        // requested.
        return prefs.getCooperationKey() == null ? 4 : 5;
    }
}
