/*
 * One click handler class serves four buttons of the weather location fragment, chosen by the
 * action code given at construction. Action 0 asks the parent to request a location and 1 centres
 * the map on the marker. Action 2 moves the marker to the device location, and any other value
 * saves the marker as the weather location.
 */
package app.weather.ui;

import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.ui.weather.WeatherMainFragment;

public final class WeatherClickListener implements View.OnClickListener{

    public final int action;

    public final WeatherLocationFragment owner;

    public WeatherClickListener(final WeatherLocationFragment owner, final int action){
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                ((WeatherMainFragment)this.owner.getParentFragment()).requestLocation();
                break;
            }
            case 1: {
                //center the camera on the marker
                if (this.owner.map != null) {
                    owner.map.animateCamera(CameraUpdateFactory.newLatLng(owner.marker.getPosition()));
                }
                break;
            }
            case 2: {
                //move the marker to the user's current location
                try {
                    if (owner.map != null && owner.marker != null) {
                        // Returns null while no fix is known, and then nothing moves. Any
                        // exception from these map calls is logged under a fixed tag instead of
                        // escaping the click.
                        final Location location = owner.map.getMyLocation();
                        if (location != null) {
                            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            owner.marker.setPosition(latLng);
                            owner.map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                        }
                    }
                }
                catch (final Exception ex) {
                    ((AppComponent)SharedHolder.getComponent()).logError("WeatherLocationFragment.weatherLocationMarkerToLocationButton", ex);
                }
                break;
            }
            default: {
                //save the marker position as weather location
                if(owner.marker != null) {
                    ((WeatherMainFragment)this.owner.getParentFragment()).saveLocation(owner.marker.getPosition().latitude, owner.marker.getPosition().longitude);
                }
                break;
            }
        }
    }
}
