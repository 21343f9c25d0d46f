/*
 * Request kinds, each paired with the string from getUrlParameterName. The forecast constants are
 * passed to buildAccuRequest by the continuations.
 */
package weather.api;

public enum WeatherRequestType {
	LOCATION("locations"),
	CURRENT("currentconditions"),
	FORECAST_12_HOUR("12hour"),
	FORECAST_5_DAY("5day");

	private final String urlParameterName;

	WeatherRequestType(String urlParameterName) {
		this.urlParameterName = urlParameterName;
	}

	public final String getUrlParameterName() {
		return urlParameterName;
	}
}
