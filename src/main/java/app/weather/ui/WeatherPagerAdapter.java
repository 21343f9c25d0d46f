package app.weather.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * The weather screen's two pages: 0 the current weather and forecast (SwipeRefreshFragment), 1 the
 * location (WeatherLocationFragment, whose page the screen reaches through locationFragmentRef).
 */
public final class WeatherPagerAdapter extends FragmentStateAdapter {
    public Reference locationFragmentRef;

    public WeatherPagerAdapter(@NonNull Fragment host) {
        super(host);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            WeatherLocationFragment page = new WeatherLocationFragment();
            locationFragmentRef = new WeakReference<>(page);
            return page;
        }
        return new SwipeRefreshFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
