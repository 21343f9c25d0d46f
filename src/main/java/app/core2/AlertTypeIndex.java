/*
 * Builds a table from each AlertType ordinal to a case number, 1 to 4, for the four call-text and
 * search-watch alert constants; every other ordinal keeps 0.
 */
package app.core2;

// Maps AlertType ordinals to switch case indices.
public abstract class AlertTypeIndex {
	public static final int[] $SwitchMap$h2$AlertType = new int[AlertType.values().length];

	static {
		// Each assignment has its own NoSuchFieldError catch, so a constant missing from AlertType
		// leaves only its own slot at 0.
		try {
			$SwitchMap$h2$AlertType[AlertType.ALERT_CALL_TEXT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$h2$AlertType[AlertType.ALERT_CALL_TEXT_STOP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$h2$AlertType[AlertType.ALERT_SEARCH_WATCH.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$h2$AlertType[AlertType.ALERT_SEARCH_WATCH_STOP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
