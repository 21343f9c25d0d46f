/*
 * Weather endpoints, each paired with the path string from getUrlParameterName. The forecast
 * constants are passed to buildOwmRequest by the continuations.
 */
package weather.api;

public enum WeatherEndpoint {
	CURRENT("weather"),
	FORECAST_3_HOUR_5_DAY("forecast"),
	FORECAST_16_DAY("forecast/daily");

	private final String urlParameterName;

	WeatherEndpoint(String urlParameterName) {
		this.urlParameterName = urlParameterName;
	}

	public final String getUrlParameterName() {
		return urlParameterName;
	}


}
