/*
 * Continuation that reports the finished previous Task to the owning WeatherFetcher and, on
 * success only, chains a request through buildOwmRequest. It uses the city name and id read from
 * the stored PreferenceStore at the moment then() runs. A failed task gives a canceled Task
 * instead. Its mode numbering differs from ForecastFetchContinuation's even though both use the
 * same two endpoints, so the same mode value does not mean the same request in the two classes.
 */
package weather.api;

import network.WeatherFetcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public final class LocationForecastContinuation implements Continuation {
	public final int mode;

	public final WeatherFetcher owner;
	public final PreferenceStore location;

	public LocationForecastContinuation(WeatherFetcher owner, PreferenceStore location, int mode) {
		this.mode = mode;

		this.owner = owner;
		this.location = location;
	}

	@Override
	public final Object then(Task task) {
		int mode = this.mode;
		Task result;
		// Mode 0 is true with 16-day and mode 1 is false with 3-hour 5-day. Mode 2 is false with
		// 16-day, and any other value, including negatives, is true with 3-hour 5-day.
		switch (mode) {
			case 0:
				// onComplete runs for every outcome, before success is checked.
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildOwmRequest(
						SharedHolder.getAppComponent(),
						true,
						WeatherEndpoint.FORECAST_16_DAY,
						location.getWeatherCityName(),
						location.getWeatherCityId(),
						Double.MAX_VALUE, Double.MAX_VALUE,
						(UnitSystem) owner.units
					);
				} else {
					// A failed or canceled previous task yields a canceled Task instead of a
					// request.
					result = Tasks.forCanceled();
				}
				break;
			case 1:
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildOwmRequest(
						SharedHolder.getAppComponent(),
						false,
						WeatherEndpoint.FORECAST_3_HOUR_5_DAY,
						location.getWeatherCityName(),
						location.getWeatherCityId(),
						Double.MAX_VALUE, Double.MAX_VALUE,
						(UnitSystem) owner.units
					);
				} else {
					result = Tasks.forCanceled();
				}
				break;
			case 2:
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildOwmRequest(
						SharedHolder.getAppComponent(),
						false,
						WeatherEndpoint.FORECAST_16_DAY,
						location.getWeatherCityName(),
						location.getWeatherCityId(),
						Double.MAX_VALUE, Double.MAX_VALUE,
						(UnitSystem) owner.units
					);
				} else {
					result = Tasks.forCanceled();
				}
				break;
			default:
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildOwmRequest(
						SharedHolder.getAppComponent(),
						true,
						WeatherEndpoint.FORECAST_3_HOUR_5_DAY,
						location.getWeatherCityName(),
						location.getWeatherCityId(),
						Double.MAX_VALUE, Double.MAX_VALUE,
						(UnitSystem) owner.units
					);
				} else {
					result = Tasks.forCanceled();
				}
				break;
		}
		return result;
	}
}
