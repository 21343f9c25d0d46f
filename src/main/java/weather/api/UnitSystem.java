/*
 * Measurement unit choices, each carrying the request parameter string returned by
 * getParameterName.
 */
package weather.api;

public enum UnitSystem {
	IMPERIAL("imperial"),
	METRIC("metric"),
	KELVIN("");


	private final String parameterName;

	UnitSystem(String parameterName) {
		this.parameterName = parameterName;
	}

	public final String getParameterName() {
		return parameterName;
	}
}
