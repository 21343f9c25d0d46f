/*
 * Supplies the three pages of a tabbed screen: settings at position 0, filters at 1 and
 * corrections at 2. Each created page is also kept in a weak reference, so other code can reach
 * the live fragment without holding it. A page recreated at the same position replaces its
 * reference.
 */
package app.notification;

import androidx.fragment.app.Fragment;

import app.viewpager.FragmentPagerAdapterBase;

import java.lang.ref.WeakReference;

public final class TabPagerAdapter extends FragmentPagerAdapterBase {

    /**
     * Each reference stays null until createFragment has built that page.
     */
    public WeakReference<Fragment> settingsFragment, filterFragment, correctionFragment;

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return 3;
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (i) {
            case 0:
                NotificationSettingsFragment fragment = new NotificationSettingsFragment();
                settingsFragment = new WeakReference<>(fragment);
                return fragment;

            case 1:
                FilterFragment fragment2 = new FilterFragment();
                filterFragment = new WeakReference<>(fragment2);
                return fragment2;

            case 2:
                CorrectionFragment fragment3 = new CorrectionFragment();
                correctionFragment = new WeakReference<>(fragment3);
                return fragment3;

            default:
                // getItemCount fixes the range at 0 to 2, so any other position returns null.
                return null;
        }
    }
}
