package app.viewpager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The pager adapter that the app's tab pages extend: ViewPager2's FragmentStateAdapter, which keeps
 * the pages' fragments and their saved state. manager is the fragment manager that holds the pages.
 */
public abstract class FragmentPagerAdapterBase extends FragmentStateAdapter {
    public final FragmentManager manager;
    /** Set while a refresh of the pages is posted and not yet applied. */
    public boolean updatePending;

    public FragmentPagerAdapterBase(Fragment fragment) {
        super(fragment);
        this.manager = fragment.getChildFragmentManager();
    }

    /** Rebinds the pages, so that pages which are no longer shown drop their fragments. */
    public void applyUpdate() {
        notifyDataSetChanged();
    }

    /** Puts a page's view into its container, as the container's only child. */
    public static void attachView(View view, FrameLayout container) {
        if (container.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (view.getParent() == container) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
