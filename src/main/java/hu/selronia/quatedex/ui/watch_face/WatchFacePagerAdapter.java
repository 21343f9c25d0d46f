/*
 * Supplies the watch-face pages to a ViewPager2. Positions 0 to 3 each get a new upload, settings,
 * custom or more-tools fragment, and any other position gets null. Each created fragment is also
 * recorded in a weak reference, which does not keep the page alive once the pager lets it go.
 */
package hu.selronia.quatedex.ui.watch_face;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public final class WatchFacePagerAdapter
extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public WeakReference<WatchFaceUploadFragment> firstFragmentRef;
    public WeakReference<WatchFaceSettingsFragment> secondFragmentRef;
    public WeakReference<WatchFaceCustomFragment> thirdFragmentRef;
    public WeakReference<WatchFaceMoreToolFragment> fourthFragmentRef;
    public WeakReference<tabs.PageHolder> viewRefA;
    public WeakReference<tabs.PageHolder> viewRefB;
    public WeakReference<tabs.PageHolder> viewRefC;
    public WeakReference<tabs.PageHolder> viewRefD;
    /**
     * getItemCount reports this value as is, and it starts at 0, so no page shows until it is set.
     * Values above 4 reach positions that produce no fragment.
     */
    public int pageCount;

    public WatchFacePagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return this.pageCount;
    }

    @Override
    public final Fragment createFragment(int n) {
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        return null;
                    }
                    return (Fragment) (this.fourthFragmentRef = new WeakReference<>(new WatchFaceMoreToolFragment())).get();
                }
                return (Fragment) (this.thirdFragmentRef = new WeakReference<>(new WatchFaceCustomFragment())).get();
            }
            return (Fragment) (this.secondFragmentRef = new WeakReference<>(new WatchFaceSettingsFragment())).get();
        }
        return (Fragment) (this.firstFragmentRef = new WeakReference<>(new WatchFaceUploadFragment())).get();
    }
}
