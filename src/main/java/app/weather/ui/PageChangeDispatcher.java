/*
 * Serves as one ViewPager2 page-change callback for several screens, with the int type choosing
 * both how target is cast and what each event does. The three overridden callbacks forward to
 * default__2, extends_ and throws_: scroll offsets matter only to type 2, scroll-state changes
 * only to types 1 and 2, and page selection to every type. Type 2 fans each event out to a list of
 * other callbacks, types 0, 3 and 4 adjust a weather or watch-face fragment, type 1 refreshes a
 * ViewPagerStateHolder, and any other type treats target as a CallMainFragment. Since target is
 * cast on each event, an object that does not match its type fails only when a page event arrives.
 */
package app.weather.ui;

import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.core2.SharedHolder;
import app.core2.TaskRunnable;
import app.ui.binding.MainPagerBinding;
import app.ui.binding.MainPagerBinding3;
import app.viewpager.ViewPagerStateHolder;

import hu.selronia.quatedex.ui.call.CallMainFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditMainFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceMainFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewUpdater;
import hu.selronia.quatedex.ui.weather.WeatherMainFragment;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

// Page change callback shared by several pagers; type selects the host it serves.
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    /**
     * Fixed at construction; 2 goes with the list built by the no-arg constructor, and any value
     * outside 0 to 4 selects the CallMainFragment behavior.
     */
    public final int type;
    /**
     * Held as Object and cast on every dispatch according to type.
     */
    public final Object target;

    public PageChangeDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Dispatches every event to a list of registered callbacks.
    public PageChangeDispatcher() {
        this.type = 2;
        // The capacity of 3 is only a starting size; the list grows as callbacks are added to it.
        this.target = new ArrayList<>(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each override hands its arguments unchanged to the matching switch on type.
        default__2(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        extends_(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        throws_(state);
    }

    public void default__2(int i, float f, int i2) {
        switch (this.type) {
            case 2:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    // The size is read once, so a callback appended during this pass is not called
                    // until the next event.
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ((ViewPager2.OnPageChangeCallback) arrayList.get(i3)).onPageScrolled(i, f, i2);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    // A ConcurrentModificationException escaping a callback is rethrown as
                    // IllegalStateException with the original as its cause; selection and
                    // scroll-state dispatch do the same.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }

    public final void extends_(int i) {
        Object obj = this.target;
        switch (this.type) {
            case 0: {
                WeatherMainFragment weatherMainFragment = (WeatherMainFragment) obj;
                // Swiping is always allowed on page 0; on any other page only while isConstEnabled
                // is false. Example: selecting page 1 with it true disables user swipes, so the
                // user cannot drag back to page 0.
                weatherMainFragment.binding.pager.setUserInputEnabled(i == 0 || !weatherMainFragment.preferences().isConstEnabled());
                if (i == 1) {
                    // The location page is reached through a Reference that may be unset or
                    // already cleared; either case skips the animation.
                    Reference locationFragmentRef = weatherMainFragment.pagerAdapter.locationFragmentRef;
                    if (locationFragmentRef != null && locationFragmentRef.get() != null) {
                        ((WeatherLocationFragment) weatherMainFragment.pagerAdapter.locationFragmentRef.get()).animateDiscoverFab2();
                    }
                }
                return;
            }
            case 1:
                ((ViewPagerStateHolder) obj).updatePageFragments(false);
                return;
            case 2:
                try {
                    ArrayList arrayList = (ArrayList) obj;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((ViewPager2.OnPageChangeCallback) arrayList.get(i2)).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 3:
                ((WatchFaceEditMainFragment) obj).requireActivity().invalidateOptionsMenu();
                return;
            case 4: {
                WatchFaceMainFragment watchFaceMainFragment = (WatchFaceMainFragment) obj;
                MainPagerBinding3 mainPagerBinding3 = watchFaceMainFragment.binding;
                // A null binding means the fragment's views are gone, so no button is touched.
                if (mainPagerBinding3 != null) {
                    ExtendedFloatingActionButton extendedFloatingActionButton = mainPagerBinding3.fabPrimary;
                    // Pages 0 and 3 hide both buttons and tag them "hide"; other page numbers
                    // beyond 3 change nothing.
                    if (i == 0) {
                        extendedFloatingActionButton.hide();
                        watchFaceMainFragment.binding.fabPrimary.setTag("hide");
                        watchFaceMainFragment.binding.fabSecondary.hide();
                        watchFaceMainFragment.binding.fabSecondary.setTag("hide");
                    } else if (i == 1) {
                        // Page 1 acts only when the shared config is enabled and watchFaceSelected
                        // holds TRUE; otherwise both buttons keep their previous state.
                        if (SharedHolder.getInstance().getConfig().isEnabled()) {
                            LiveData watchFaceSelected = watchFaceMainFragment.viewModel.watchFaceSelected;
                            if (watchFaceSelected != null && watchFaceSelected.getValue() != null && (Boolean) watchFaceMainFragment.viewModel.watchFaceSelected.getValue()) {
                                watchFaceMainFragment.binding.fabPrimary.hide();
                                watchFaceMainFragment.binding.fabPrimary.setTag("hide");
                                watchFaceMainFragment.binding.fabSecondary.hide();
                                watchFaceMainFragment.binding.fabSecondary.setTag("hide");
                                // The secondary label is built from string 2132017232 formatted
                                // with ".bin"; page 2 builds it the same way with an empty string.
                                watchFaceMainFragment.binding.fabSecondary.setText(com.google.android.material.sidesheet.Com1_2.transient_(watchFaceMainFragment.getContext(), watchFaceMainFragment.getString(2132017232, ".bin"), ".bin"));
                                // With no overlay shown, the "hide" tag is cleared and
                                // WatchFaceViewUpdater 0 runs after the platform's short animation
                                // time; with an overlay both buttons stay hidden and tagged.
                                if (!watchFaceMainFragment.isOverlayVisible()) {
                                    watchFaceMainFragment.binding.fabSecondary.setTag(null);
                                    watchFaceMainFragment.binding.fabSecondary.postDelayed(new WatchFaceViewUpdater(this, 0), watchFaceMainFragment.getResources().getInteger(android.R.integer.config_shortAnimTime));
                                }
                            }
                        }
                    } else if (i == 2) {
                        // Page 2 needs only watchFaceSelected to be TRUE, without the config check
                        // used for page 1.
                        LiveData watchFaceSelected = watchFaceMainFragment.viewModel.watchFaceSelected;
                        if (watchFaceSelected != null && watchFaceSelected.getValue() != null && (Boolean) watchFaceMainFragment.viewModel.watchFaceSelected.getValue()) {
                            // WatchFaceViewUpdater codes 1 and 2 are posted for the primary and
                            // secondary button, each after the short animation delay and only
                            // while no overlay is shown.
                            if (!watchFaceMainFragment.isOverlayVisible()) {
                                watchFaceMainFragment.binding.fabPrimary.setTag(null);
                                watchFaceMainFragment.binding.fabPrimary.postDelayed(new WatchFaceViewUpdater(this, 1), watchFaceMainFragment.getResources().getInteger(android.R.integer.config_shortAnimTime));
                            }
                            watchFaceMainFragment.binding.fabSecondary.hide();
                            watchFaceMainFragment.binding.fabSecondary.setTag("hide");
                            watchFaceMainFragment.binding.fabSecondary.setText(com.google.android.material.sidesheet.Com1_2.transient_(watchFaceMainFragment.getContext(), watchFaceMainFragment.getString(2132017232, ""), ""));
                            if (!watchFaceMainFragment.isOverlayVisible()) {
                                watchFaceMainFragment.binding.fabSecondary.setTag(null);
                                watchFaceMainFragment.binding.fabSecondary.postDelayed(new WatchFaceViewUpdater(this, 2), watchFaceMainFragment.getResources().getInteger(android.R.integer.config_shortAnimTime));
                            }
                        }
                    } else if (i == 3) {
                        extendedFloatingActionButton.hide();
                        watchFaceMainFragment.binding.fabPrimary.setTag("hide");
                        watchFaceMainFragment.binding.fabSecondary.hide();
                        watchFaceMainFragment.binding.fabSecondary.setTag("hide");
                    }
                }
                return;
            }
            default: {
                // Any type other than 0 to 4 lands here.
                CallMainFragment callMainFragment = (CallMainFragment) obj;
                MainPagerBinding mainPagerBinding = callMainFragment.binding;
                if (mainPagerBinding != null) {
                    ExtendedFloatingActionButton extendedFloatingActionButton2 = mainPagerBinding.fab;
                    if (i == 0) {
                        // Page 0 hides the call button at once; page 1 posts TaskRunnable 27 after
                        // the short animation time, and other pages leave the button as is.
                        extendedFloatingActionButton2.hide();
                    } else if (i == 1) {
                        extendedFloatingActionButton2.postDelayed(new TaskRunnable(this, 27), callMainFragment.getResources().getInteger(android.R.integer.config_shortAnimTime));
                    }
                }
                return;
            }
        }
    }

    public void throws_(int i) {
        // Only types 1 and 2 react to scroll-state changes; every other type ignores them.
        switch (this.type) {
            case 1:
                ((ViewPagerStateHolder) this.target).updatePageFragments(false);
                return;
            case 2:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((ViewPager2.OnPageChangeCallback) arrayList.get(i2)).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                return;
        }
    }
}
