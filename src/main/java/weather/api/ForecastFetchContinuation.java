/*
 * Continuation that hands the finished previous Task to the owning WeatherFetcher's onComplete.
 * Only if that task succeeded does it chain a forecast request through buildOwmRequest, using the
 * query string and timestamp fixed at construction; otherwise it returns an already-canceled Task.
 * The mode picks both the boolean flag and the endpoint, so this one class covers four request
 * variants.
 */
package weather.api;

import network.WeatherFetcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.core2.SharedHolder;

public final class ForecastFetchContinuation implements Continuation {
	public final int mode;

	public final WeatherFetcher owner;
	public final String locationQuery;
	public final long timestamp;

	public ForecastFetchContinuation(WeatherFetcher owner, String locationQuery, long timestamp, int mode) {
		this.mode = mode;

		this.owner = owner;
		this.locationQuery = locationQuery;
		this.timestamp = timestamp;
	}

	@Override
	public final Object then(Task task) {
		int mode = this.mode;
		Task result;
		// Mode 0 is false with the 3-hour 5-day endpoint and mode 1 is false with 16-day. Mode 2
		// is true with 3-hour 5-day, and any other value, including negatives, is true with
		// 16-day.
		switch (mode) {
			case 0:
				// onComplete is called on every path, before the success check.
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildOwmRequest(
						SharedHolder.getAppComponent(),
						false,
						WeatherEndpoint.FORECAST_3_HOUR_5_DAY,
						locationQuery, timestamp,
						Double.MAX_VALUE, Double.MAX_VALUE,
						(UnitSystem) owner.units
					);
				} else {
					// A failed or canceled previous task produces a canceled Task, so nothing is
					// requested.
					result = Tasks.forCanceled();
				}
				break;
			case 1:
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildOwmRequest(
						SharedHolder.getAppComponent(),
						false,
						WeatherEndpoint.FORECAST_16_DAY,
						locationQuery, timestamp,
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
						true,
						WeatherEndpoint.FORECAST_3_HOUR_5_DAY,
						locationQuery, timestamp,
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
						WeatherEndpoint.FORECAST_16_DAY,
						locationQuery, timestamp,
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
