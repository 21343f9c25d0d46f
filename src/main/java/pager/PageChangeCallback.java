package pager;

import androidx.viewpager2.widget.ViewPager2;

import hu.selronia.quatedex.ui.watch_face.WatchFaceMainFragment;

/**
 * Page listener of the watch-face screen (kind 4): the watch's faces page offers the import
 * button, the custom faces page the new-face and import buttons, the others neither; the menu
 * follows the page.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final WatchFaceMainFragment owner;
    public final int kind;

    public PageChangeCallback(WatchFaceMainFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (owner.binding == null || owner.getActivity() == null) {
            return;
        }
        if (position == 1) {
            owner.binding.fabPrimary.hide();
            owner.binding.fabSecondary.show();
        } else if (position == 2) {
            owner.binding.fabPrimary.show();
            owner.binding.fabSecondary.show();
        } else {
            owner.binding.fabPrimary.hide();
            owner.binding.fabSecondary.hide();
        }
        owner.requireActivity().invalidateOptionsMenu();
    }
}
