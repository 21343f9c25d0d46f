/*
 * Supplies the pages of a view pager that holds at most two pages. The constructor's position
 * picks one of five groups (0, 1, 2, 3 or any other value), and that group fixes both the page
 * count and the fragment classes that are created. getItemCount consults the preference store only
 * for the default group. createFragment builds a fresh fragment for page 0 or 1 on every call and
 * keeps a weak reference to it in cachedFirst or cachedSecond, replacing whatever that field held
 * before.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.call.chart.CallChartFragment;
import app.call.chart.CallSettingsFragment;
import app.core2.SharedHolder;
import app.privacy.consent.PrivacyConsentFragment;
import app.privacy.consent.PrivacyDetailsFragment;
import app.viewpager.FragmentPagerAdapterBase;
import app.weather.ui.SwipeRefreshFragment;
import app.weather.ui.WeatherLocationFragment;

import hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditResourceFragment;

import java.lang.ref.WeakReference;

public final class ExportPagerAdapter extends FragmentPagerAdapterBase
{
    /**
     * Weak reference to the latest page-0 fragment built by createFragment; it does not keep that
     * fragment alive, and it is replaced on each page-0 call.
     */
    public WeakReference cachedFirst;

    /**
     * Same as cachedFirst, for the latest page-1 fragment.
     */
    public WeakReference cachedSecond;

    /**
     * Group selector fixed at construction and switched on by both overrides, unlike the page
     * index that createFragment receives under the same name.
     */
    public final int position;

    public ExportPagerAdapter(Fragment fragment, int position)
    {
        super(fragment);

        this.position = position;
    }

    @Override
    public final int getItemCount()
    {
        // Groups 1–3 always show two pages and group 0 shows one. Other groups show the second
        // page only when isServiceEnabled() holds.
        switch (this.position)
        {
        default:
            // Read on every call, so for groups other than 0–3 the count can drop from 2 to 1 when
            // the preference changes.
            if (SharedHolder.getComponent().getPreferenceStore().isServiceEnabled())
                return 2;

            return 1;

        case 0:
            return 1;

        case 1:
        case 2:
        case 3:
            return 2;
        }
    }

    @Override
    public final Fragment createFragment(int position)
    {
        // Switches on the field, not the parameter; the parameter is the page index, 0 or 1.
        switch (this.position)
        {
        default:
            Fragment firstFragment;

            firstFragment = null;

            // In the default group a new fragment is built on every call and recorded in its
            // weak reference. Positions other than 0 and 1 return null.
            if (position != 0)
            {
                if (position == 1)
                {
                    firstFragment = new CallChartFragment();
                    this.cachedSecond = new WeakReference(firstFragment);
                }
            }
            else
            {
                firstFragment = new CallSettingsFragment();
                this.cachedFirst = new WeakReference(firstFragment);
            }

            return firstFragment;

        // Groups 0–3 follow the default group's pattern with their own two fragment classes. Each
        // stores the new fragment in its weak reference first and returns it by reading that
        // reference back.
        case 0:
            Fragment result;

            result = null;

            if (position != 0)
            {
                if (position == 1)
                {
                    this.cachedSecond = new WeakReference(new BindingFragment());
                    result            = ((Fragment) this.cachedSecond.get());
                }
            }
            else
            {
                this.cachedFirst = new WeakReference(new ExportSettings());
                result           = (Fragment) this.cachedFirst.get();
            }

            return result;

        case 1:
            Fragment result1;

            result1 = null;

            if (position != 0)
            {
                if (position == 1)
                {
                    this.cachedSecond = new WeakReference(new PrivacyConsentFragment());
                    result1           = (Fragment) this.cachedSecond.get();
                }
            }
            else
            {
                this.cachedFirst = new WeakReference(new PrivacyDetailsFragment());
                result1          = (Fragment) this.cachedFirst.get();
            }

            return result1;

        case 2:
            Fragment result2;

            result2 = null;

            if (position != 0)
            {
                if (position == 1)
                {
                    this.cachedSecond = new WeakReference(new WeatherLocationFragment());
                    result2           = (Fragment) this.cachedSecond.get();
                }
            }
            else
            {
                this.cachedFirst = new WeakReference(new SwipeRefreshFragment());
                result2          = (Fragment) this.cachedFirst.get();
            }

            return result2;

        case 3:
            Fragment result3;

            result3 = null;

            if (position != 0)
            {
                if (position == 1)
                {
                    this.cachedSecond = new WeakReference(new WatchFaceEditResourceFragment());
                    result3           = (Fragment) this.cachedSecond.get();
                }
            }
            else
            {
                this.cachedFirst = new WeakReference(new WatchFaceEditFragment());
                result3          = (Fragment) this.cachedFirst.get();
            }

            return result3;
        }
    }
}
