/*
 * Observer that turns a button id chosen in the weather settings sheet into changes on the sheet's
 * settings view model. Choosing AccuWeather takes effect only when a readiness check and the
 * tracking preference both pass; otherwise a message is shown and the provider falls back to
 * OpenWeatherMap. The map-location option needs a readiness check, the monitoring preference and
 * location permission. With permission missing, it resets the location icon and navigates to
 * WeatherLocationFragment; with permission granted, it enables location. Ids that no branch
 * recognises are ignored.
 */
package app.weather.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.actionmode.ActionModeUtilsKt;
import app.ads.AdActivity;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.MiBandSupport;
import app.keyset.SnackbarFactory;
import app.permission.PermissionChecker;
import weather.api.UnitSystem;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.weather.BottomSheetWeatherSettingDialogFragment;

//applies the button chosen in the settings sheet; action selects provider, unit or location option
public final class WeatherSettingDispatcher implements Observer {

    /**
     * Any value other than 0 and 1 falls through to the location branch.
     */
    public final int action;
    public final BottomSheetWeatherSettingDialogFragment dialog;

    public WeatherSettingDispatcher(final BottomSheetWeatherSettingDialogFragment dialog,final int action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(final Object observable) {
        switch (this.action){
            case 0:
                // The observed value must be a non-null Integer. The cast fails on other types,
                // and the == comparison with an int id unboxes the value, which throws on null.
                Integer resource = (Integer) observable;
                if (resource == R.id.BottomSheetWeatherProviderSettingButtonOpenWeatherMap) {
                    dialog.settingsViewModel.providerLiveData.setValue("OPEN_WEATHER_MAP");
                } else if(resource == R.id.BottomSheetWeatherProviderSettingButtonAccuWeather) {
                    AdActivity activity = (AdActivity) dialog.requireActivity();
                    PreferenceStore store = activity.getSettings();
                    if (ActionModeUtilsKt.isReady() && store.isTrackingEnabled()) {
                        dialog.settingsViewModel.providerLiveData.setValue("ACCU_WEATHER");
                    } else {
                        try {
                            // The message text is a string resource looked up by name at runtime.
                            // A failed lookup or snackbar is logged, and the provider is reset to
                            // OpenWeatherMap either way.
                            int resId = dialog.getResources().getIdentifier(AppGuardNames.decodeName("", new byte[]{}), "string", dialog.getContext().getPackageName());
                            SnackbarFactory.make(dialog.getView(), dialog, resId).show();
                        }
                        catch (final Exception ex){
                            ((AppComponent)SharedHolder.getComponent()).logError("BottomSheetWeatherSettingDialogFragment.snackbar() ", ex);
                        }
                        dialog.settingsViewModel.providerLiveData.setValue("OPEN_WEATHER_MAP");
                    }

                }
                break;
            case 1:
                Integer unit = (Integer) observable;
                // Ids other than the metric and imperial buttons leave the unit unchanged.
                if(unit == R.id.BottomSheetWeatherUnitSettingButtonMetric){
                    dialog.settingsViewModel.unitSystem.setValue(UnitSystem.METRIC);
                } else if(unit == R.id.BottomSheetWeatherUnitSettingButtonImperial){
                    dialog.settingsViewModel.unitSystem.setValue(UnitSystem.IMPERIAL);
                }
                break;
            default:
                Integer locationOption = (Integer) observable;
                if(locationOption == R.id.BottomSheetWeatherWeatherLocationOptionButtonMapLocation){
                    AdActivity activity = (AdActivity) dialog.requireActivity();
                    PreferenceStore store = activity.getSettings();
                    if (ActionModeUtilsKt.isReady() && store.isMonitoringEnabled()) {
                        boolean permissionDenied = false;
                        // From Android 10 (API 29), background location is required as well: the
                        // check fails when neither coarse nor fine is granted, or when background
                        // is missing. For example, fine granted with background refused counts as
                        // denied on API 29 but as granted on API 28.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            permissionDenied = (PermissionChecker.checkPermission(dialog.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    PermissionChecker.checkPermission(dialog.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                                    PermissionChecker.checkPermission(dialog.getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED;
                        } else {
                            permissionDenied = PermissionChecker.checkPermission(dialog.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    PermissionChecker.checkPermission(dialog.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
                        }
                        if (permissionDenied) {
                            // On denial, locationEnabled is left as it was. The icon is pointed
                            // back at the Google location button, and the user is sent to
                            // WeatherLocationFragment with an empty bundle.
                            dialog.settingsViewModel.locationIcon.setValue(R.id.BottomSheetWeatherWeatherLocationOptionButtonGoogleLocation);
                            //navigation failures are ignored
                            try {
                                final NavController navController = NavHostFragment.findNavController(dialog);
                                final Bundle weatherLocationBundle = new Bundle();
                                navController.navigate(R.id.WeatherLocationFragment, weatherLocationBundle, null, null);
                            }
                            catch (final Exception ex2) {}
                        } else {
                            dialog.settingsViewModel.locationEnabled.setValue(true);
                        }
                    } else {
                        try {
                            // Unlike the provider branch, a failure here is swallowed without
                            // logging. The icon is reset to the Google location button afterwards
                            // in every case.
                            int resId = dialog.getResources().getIdentifier(MiBandSupport.decode(7, new byte[]{}), "string", dialog.getContext().getPackageName());
                            SnackbarFactory.make(dialog.getView(), dialog, resId).show();
                        }
                        catch (final Exception ex3) {}
                        dialog.settingsViewModel.locationIcon.setValue(R.id.BottomSheetWeatherWeatherLocationOptionButtonGoogleLocation);
                    }
                } else if(locationOption == R.id.BottomSheetWeatherWeatherLocationOptionButtonGoogleLocation){
                    // Choosing Google location only turns locationEnabled off, with no check made.
                    dialog.settingsViewModel.locationEnabled.setValue(false);
                }
                break;
        }
    }
}
