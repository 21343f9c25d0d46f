/*
 * Runnable that carries a WatchFaceMainFragment, an int value and a variant, and whose run applies
 * the value to that fragment's binding according to the variant. The progress and import branches
 * touch the binding only while the fragment has a view, a binding, is added and is not being
 * removed. The tab branch checks only that the binding and pager exist, and reports any exception
 * it throws together with the value.
 */
package hu.selronia.quatedex.ui.watch_face;

import androidx.viewpager2.widget.ViewPager2;

import app.actionmode.ActionModeUtilsKt;
import anim.AnimUtils;
import app.ui.binding.MainPagerBinding3;
import core.AppServices;
import core.ErrorReporter;
import core.ErrorReporterProvider;
import app.ui3.UnitFormatter;

/**
 * Work posted for WatchFaceMainFragment. Variant 0 shows progress, 1 selects a tab through
 * setCurrentItem, and any other value finishes an import.
 */
public final class FragmentUpdateTask implements Runnable {

    /**
     * Picks the branch in run: 0, 1, or anything else.
     */
    public final int variant;
    public final WatchFaceMainFragment fragment;
    /**
     * Meaning depends on the variant: progress amount, tab index, or the tab to open after an
     * import, where any negative number means none.
     */
    public final int value;

    public FragmentUpdateTask(WatchFaceMainFragment watchFaceMainFragment, int value, int variant) {
        this.variant = variant;
        this.fragment = watchFaceMainFragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                WatchFaceMainFragment fragment = this.fragment;
                // A posted task can run after the fragment's view is gone, so the binding is
                // written only when all four checks pass.
                if (fragment.getView() != null && fragment.binding != null && fragment.isAdded() && !fragment.isRemoving()) {

                    // Update the progress indicator
                    fragment.binding.tabContent.progressIndicator.setProgressCompat(this.value, true);

                    // Show the progress as percentage text
                    CharSequence percentageText = UnitFormatter.formatPercent2(this.value, true);

                    fragment.binding.tabContent.titleText.setText(percentageText);
                }
                return;
            }
            case 1: {
                try {
                    int tabIndex = this.value;
                    WatchFaceMainFragment watchFaceMainFragment = this.fragment;
                    MainPagerBinding3 binding = watchFaceMainFragment.binding; // Access binding
                    if (binding != null) {
                        ViewPager2 viewPager = binding.pager; // Access ViewPager2
                        if (viewPager != null) {
                            // The true argument animates the page change; the import branch calls
                            // the one-argument overload instead.
                            viewPager.setCurrentItem(tabIndex, true);
                        }
                    }
                } catch (Exception e) {
                    // Handle and report exceptions
                    ErrorReporter logger = ErrorReporterProvider.getInstance();
                    ((AppServices) logger).report(ActionModeUtilsKt.concatIntAndString(this.value, "Watch Face.setCurrentItem() tabIndex:"), e);
                }
                return;
            }
            default: {
                WatchFaceMainFragment fragment = this.fragment; // Reference to the fragment
                int currentTab = this.value; // Target tab to switch to

                if (fragment.getView() != null && fragment.binding != null && fragment.isAdded() && !fragment.isRemoving()) {
                    // Runs before the tab switch and the child refreshes, using the start time the
                    // fragment stored.
                    AnimUtils.animateImport(fragment, fragment.importStartTime);

                    // For example, -1 leaves the current page alone, while 0 switches to the first
                    // page.
                    if (currentTab > -1) {
                        fragment.binding.pager.setCurrentItem(currentTab); // Switch to the specified tab
                    }

                    // Refresh the settings fragment if available
                    if (fragment.pagerAdapter.secondFragmentRef != null && fragment.pagerAdapter.secondFragmentRef.get() != null) {
                        // The adapter may not have created this page yet, so the reference or its
                        // target can be null and the refresh is skipped.
                        WatchFaceSettingsFragment settingsFragment = (WatchFaceSettingsFragment) fragment.pagerAdapter.secondFragmentRef.get();
                        settingsFragment.refresh();
                    }

                    // Refresh the custom face fragment if available
                    if (fragment.pagerAdapter.thirdFragmentRef != null && fragment.pagerAdapter.thirdFragmentRef.get() != null) {
                        WatchFaceCustomFragment customFragment = (WatchFaceCustomFragment) fragment.pagerAdapter.thirdFragmentRef.get();
                        customFragment.refresh();
                    }
                }
                return;
            }
        }
    }
}
