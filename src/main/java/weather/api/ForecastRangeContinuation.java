/*
 * Continuation that reports the finished previous Task to the owning WeatherFetcher and, on
 * success only, chains an AccuWeather-style forecast request through buildAccuRequest. A failed
 * task gives a canceled Task instead. Unlike ForecastContinuation, the city name and city id are
 * read from the stored PreferenceStore each time then() runs, not captured when the continuation
 * is built. The mode selects the boolean flag and the forecast length.
 */
package weather.api;

import network.WeatherFetcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public final class ForecastRangeContinuation implements Continuation {
	public final int mode;

	public final WeatherFetcher owner;
	public final PreferenceStore location;

	public ForecastRangeContinuation(WeatherFetcher owner, PreferenceStore location, int mode) {
		this.mode = mode;

		this.owner = owner;
		this.location = location;
	}

	@Override
	public final Object then(Task task) {
		int mode = this.mode;
		Task result;
		// Mode 0 is false with 12-hour and mode 1 is false with 5-day. Mode 2 is true with
		// 12-hour, and any other value, including negatives, is true with 5-day.
		switch (mode) {
			case 0:
				// The owner is notified before the success check, so it also sees failures.
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildAccuRequest(
						SharedHolder.getAppComponent(),
						false,
						WeatherRequestType.FORECAST_12_HOUR,
						location.getWeatherCityName(),
						location.getWeatherCityId(),
						Double.MAX_VALUE, Double.MAX_VALUE,
						(UnitSystem) owner.units
					);
				} else {
					// Without a successful previous task no request is built, and a canceled Task
					// is returned.
					result = Tasks.forCanceled();
				}
				break;
			case 1:
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildAccuRequest(
						SharedHolder.getAppComponent(),
						false,
						WeatherRequestType.FORECAST_5_DAY,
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
					result = owner.buildAccuRequest(
						SharedHolder.getAppComponent(),
						true,
						WeatherRequestType.FORECAST_12_HOUR,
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
					result = owner.buildAccuRequest(
						SharedHolder.getAppComponent(),
						true,
						WeatherRequestType.FORECAST_5_DAY,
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
