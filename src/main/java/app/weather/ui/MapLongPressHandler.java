/*
 * On a map long-press, moves the fragment's location marker to the pressed point and pans the
 * camera so that point is centered.
 */
package app.weather.ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapLongPressHandler implements GoogleMap.OnMapLongClickListener {
    public final WeatherLocationFragment fragment;

    public MapLongPressHandler(WeatherLocationFragment weatherLocationFragment) {
        this.fragment = weatherLocationFragment;
    }

    @Override
    public final void onMapLongClick(LatLng latLng) {
        WeatherLocationFragment weatherLocationFragment = this.fragment;
        weatherLocationFragment.marker.setPosition(latLng);
        // newLatLng recenters the map without changing the current zoom level.
        weatherLocationFragment.googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }
}
