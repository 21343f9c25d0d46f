/*
 * Continuation that passes the finished previous Task to the owning WeatherFetcher's onComplete.
 * Only if that task succeeded does it chain a 5-day forecast request through buildAccuRequest,
 * using the query string and timestamp stored at construction; otherwise it returns an
 * already-canceled Task. Mode 0 passes false as the second argument and every other mode passes
 * true, which is the only difference between the branches.
 */
package weather.api;

import network.WeatherFetcher;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.core2.PreferenceStore;
import app.core2.SharedHolder;

public final class ForecastContinuation implements Continuation {
	public final int mode;

	public final WeatherFetcher owner;
	public final String locationQuery;
	public final long timestamp;

	public ForecastContinuation(WeatherFetcher owner, PreferenceStore preferenceStore, String locationQuery, long timestamp, int mode) {
		this.mode = mode;

		this.owner = owner;
		this.locationQuery = locationQuery;
		this.timestamp = timestamp;
	}

	@Override
	public final Object then(Task task) {
		int mode = this.mode;
		Task result;
		switch (mode) {
			case 0:
				// onComplete runs before the success check, so the owner sees failed tasks as well
				// as successful ones.
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildAccuRequest(
						SharedHolder.getAppComponent(),
						false, WeatherRequestType.FORECAST_5_DAY,
						locationQuery, timestamp,
						Double.MAX_VALUE, Double.MAX_VALUE,
						(UnitSystem) owner.units
					);
				} else {
					// An unsuccessful previous task yields a canceled Task instead of a new
					// request, so no network call is built.
					result = Tasks.forCanceled();
				}
				break;
			default:
				owner.onComplete(task);
				if (task.isSuccessful()) {
					result = owner.buildAccuRequest(
						SharedHolder.getAppComponent(),
						true, WeatherRequestType.FORECAST_5_DAY,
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
