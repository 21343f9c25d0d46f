package callback;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Page-change listener of the watch-face editor's pager. The options menu's zoom item follows the
 * current page, so each page change has the menu rebuilt. kind is the caller's listener number.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final Fragment fragment;
    public final int kind;

    public PageChangeCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.requireActivity().invalidateOptionsMenu();
    }
}
