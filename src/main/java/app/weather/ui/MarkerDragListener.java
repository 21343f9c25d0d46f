/*
 * Map drag callback bound to one location fragment; only the end of a drag acts, while the start
 * and the moves in between are ignored.
 */
package app.weather.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

// moves the fragment's marker to where the dragged marker was dropped
public final class MarkerDragListener implements GoogleMap.OnMarkerDragListener {

    public final WeatherLocationFragment fragment;

    public MarkerDragListener(WeatherLocationFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onMarkerDragStart(Marker marker) {
    }

    @Override
    public final void onMarkerDrag(Marker marker) {
    }

    @Override
    public final void onMarkerDragEnd(final Marker marker) {
        // Requires fragment.marker to be set whenever a drag ends.
        fragment.marker.setPosition(marker.getPosition());
    }
}
