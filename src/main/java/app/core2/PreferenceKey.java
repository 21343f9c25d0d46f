package app.core2;

/**
 * Preference keys of the switches that the bindings' toggle listeners store directly (the main
 * control card's two toggles, the weather and profile switches). The first commit names no string
 * for them and nothing else reads them: the strings here are this file's own.
 */
public final class PreferenceKey {
    public static final String FIRST_TOGGLE_KEY = "pref_main_control_first";
    public static final String SECOND_TOGGLE_KEY = "pref_main_control_second";
    public static final String CITY_ID = "pref_toggle_city_id";
    public static final String CITY_NAME = "pref_toggle_city_name";
    public static final String CONST_ENABLED = "pref_toggle_const_enabled";
    public static final String LATITUDE = "pref_toggle_latitude";
    public static final String LONGITUDE = "pref_toggle_longitude";
    public static final String USER_WEIGHT = "pref_toggle_user_weight";

    private PreferenceKey() {
    }
}
