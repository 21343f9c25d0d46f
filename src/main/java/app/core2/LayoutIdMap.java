/*
 * Fills one public static HashMap at class load with 134 layout names and their numeric ids,
 * passed as two pairs per call across 67 calls to com7_2.const_. Java runs this static block once,
 * on first use of the class, so the entries are in place before any code outside the class can
 * read the map. The map is not wrapped, so other code can change it after loading.
 */
package app.core2;

import java.util.HashMap;

public abstract class LayoutIdMap {

	// Layout resource names mapped to their layout ids.
	public static final HashMap layoutIds = new HashMap<>(134);

	static {
		// Each call passes an id, the map, a name, then a second id and name. Each id comes just
		// before its own name, so swapping argument positions would pair names with the wrong ids.
		androidx.fragment.app.com7_2.const_(2131558430, layoutIds, "layout/activity_main_0", 2131558431,
				"layout/activity_notification_edit_0");
		// Every string has the layout/ prefix and the _0 suffix, so a caller matching these
		// strings must use that exact form, for example layout/activity_main_0 rather than
		// activity_main.
		androidx.fragment.app.com7_2.const_(2131558438, layoutIds, "layout/ad_rewarded_interstitial_0", 2131558455,
				"layout/bottom_sheet_battery_setting_dialog_0");
		// Entries run alphabetically by name and the ids rise strictly with them, which makes a
		// missing or repeated entry easy to spot when editing.
		androidx.fragment.app.com7_2.const_(2131558456, layoutIds, "layout/bottom_sheet_blood_oxygen_setting_0",
				2131558457, "layout/bottom_sheet_blood_pressure_setting_0");
		androidx.fragment.app.com7_2.const_(2131558458, layoutIds, "layout/bottom_sheet_call_contacts_edit_setting_0",
				2131558459, "layout/bottom_sheet_pulse_setting_0");
		androidx.fragment.app.com7_2.const_(2131558460, layoutIds, "layout/bottom_sheet_step_setting_0", 2131558461,
				"layout/bottom_sheet_touch_setting_0");
		androidx.fragment.app.com7_2.const_(2131558462, layoutIds, "layout/bottom_sheet_watch_face_color_0", 2131558463,
				"layout/bottom_sheet_watch_face_setting_0");
		androidx.fragment.app.com7_2.const_(2131558464, layoutIds, "layout/bottom_sheet_weather_auto_update_0",
				2131558465, "layout/bottom_sheet_weather_setting_0");
		// Ids jump from 2131558466 to 2131558493 here, and no name in this map goes with the ids
		// in between.
		androidx.fragment.app.com7_2.const_(2131558466, layoutIds, "layout/bottom_sheet_workout_setting_0", 2131558493,
				"layout/fragment_alarm_0");
		androidx.fragment.app.com7_2.const_(2131558494, layoutIds, "layout/fragment_alarm_edit_0", 2131558495,
				"layout/fragment_app_chooser_0");
		androidx.fragment.app.com7_2.const_(2131558496, layoutIds, "layout/fragment_battery_details_0", 2131558497,
				"layout/fragment_blood_oxygen_details_0");
		androidx.fragment.app.com7_2.const_(2131558498, layoutIds, "layout/fragment_blood_pressure_details_0", 2131558499,
				"layout/fragment_call_0");
		androidx.fragment.app.com7_2.const_(2131558500, layoutIds, "layout/fragment_call_contacts_0", 2131558501,
				"layout/fragment_call_contacts_edit_0");
		androidx.fragment.app.com7_2.const_(2131558502, layoutIds, "layout/fragment_call_main_0", 2131558503,
				"layout/fragment_chart_daily_0");
		androidx.fragment.app.com7_2.const_(2131558504, layoutIds, "layout/fragment_chart_main_0", 2131558505,
				"layout/fragment_chart_monthly_0");
		androidx.fragment.app.com7_2.const_(2131558506, layoutIds, "layout/fragment_chart_weekly_0", 2131558507,
				"layout/fragment_chart_yearly_0");
		androidx.fragment.app.com7_2.const_(2131558508, layoutIds, "layout/fragment_device_search_dialog_0", 2131558509,
				"layout/fragment_device_settings_0");
		androidx.fragment.app.com7_2.const_(2131558510, layoutIds, "layout/fragment_device_settings_connection_0",
				2131558511, "layout/fragment_device_settings_menu_0");
		androidx.fragment.app.com7_2.const_(2131558512, layoutIds, "layout/fragment_device_settings_profile_0",
				2131558513, "layout/fragment_device_settings_setting_0");
		androidx.fragment.app.com7_2.const_(2131558514, layoutIds, "layout/fragment_device_settings_sync_0", 2131558515,
				"layout/fragment_dnd_0");
		androidx.fragment.app.com7_2.const_(2131558516, layoutIds, "layout/fragment_dnd_edit_0", 2131558517,
				"layout/fragment_export_data_0");
		androidx.fragment.app.com7_2.const_(2131558518, layoutIds, "layout/fragment_export_main_0", 2131558519,
				"layout/fragment_feedback_0");
		// 2131558521 and 2131558522 are skipped between fragment_main_0 and
		// fragment_main_setting_0.
		androidx.fragment.app.com7_2.const_(2131558520, layoutIds, "layout/fragment_main_0", 2131558523,
				"layout/fragment_main_setting_0");
		androidx.fragment.app.com7_2.const_(2131558524, layoutIds, "layout/fragment_notification_0", 2131558525,
				"layout/fragment_notification_edit_0");
		androidx.fragment.app.com7_2.const_(2131558526, layoutIds, "layout/fragment_notification_edit_correction_0",
				2131558527, "layout/fragment_notification_edit_filter_0");
		// 2131558528 and 2131558530 are skipped on either side of
		// fragment_notification_edit_setting_0.
		androidx.fragment.app.com7_2.const_(2131558529, layoutIds, "layout/fragment_notification_edit_setting_0",
				2131558531, "layout/fragment_privacy_policy_eu_consent_0");
		androidx.fragment.app.com7_2.const_(2131558532, layoutIds, "layout/fragment_privacy_policy_main_0", 2131558533,
				"layout/fragment_pulse_details_0");
		androidx.fragment.app.com7_2.const_(2131558534, layoutIds, "layout/fragment_purchase_0", 2131558535,
				"layout/fragment_reminder_0");
		androidx.fragment.app.com7_2.const_(2131558536, layoutIds, "layout/fragment_reminder_edit_0", 2131558537,
				"layout/fragment_settings_0");
		androidx.fragment.app.com7_2.const_(2131558538, layoutIds, "layout/fragment_sleep_details_0", 2131558539,
				"layout/fragment_step_details_0");
		// 2131558541 and 2131558542 are skipped between fragment_text_0 and
		// fragment_touch_control_0.
		androidx.fragment.app.com7_2.const_(2131558540, layoutIds, "layout/fragment_text_0", 2131558543,
				"layout/fragment_touch_control_0");
		androidx.fragment.app.com7_2.const_(2131558544, layoutIds, "layout/fragment_touch_function_0", 2131558545,
				"layout/fragment_touch_main_0");
		androidx.fragment.app.com7_2.const_(2131558546, layoutIds, "layout/fragment_touch_settings_0", 2131558547,
				"layout/fragment_watch_face_0");
		androidx.fragment.app.com7_2.const_(2131558548, layoutIds, "layout/fragment_watch_face_custom_0", 2131558549,
				"layout/fragment_watch_face_edit_0");
		androidx.fragment.app.com7_2.const_(2131558550, layoutIds, "layout/fragment_watch_face_edit_main_0", 2131558551,
				"layout/fragment_watch_face_edit_new_0");
		androidx.fragment.app.com7_2.const_(2131558552, layoutIds, "layout/fragment_watch_face_edit_resource_0",
				2131558553, "layout/fragment_watch_face_editor_0");
		androidx.fragment.app.com7_2.const_(2131558554, layoutIds, "layout/fragment_watch_face_main_0", 2131558555,
				"layout/fragment_watch_face_more_0");
		androidx.fragment.app.com7_2.const_(2131558556, layoutIds, "layout/fragment_weather_forecast_0", 2131558557,
				"layout/fragment_weather_location_0");
		androidx.fragment.app.com7_2.const_(2131558558, layoutIds, "layout/fragment_weather_main_0", 2131558559,
				"layout/fragment_workout_details_0");
		// The incl group uses 2131558564, 2131558567, 2131558568 and 2131558570, and skips the ids
		// between them.
		androidx.fragment.app.com7_2.const_(2131558564, layoutIds, "layout/incl_error_watch_face_not_available_layout_0",
				2131558567, "layout/incl_progress_indicator_layout_0");
		androidx.fragment.app.com7_2.const_(2131558568, layoutIds, "layout/incl_progress_indicator_layout_action_mode_0",
				2131558570, "layout/incl_weather_map_0");
		// Twelve item_main names take the consecutive ids 2131558572 to 2131558583 in six calls.
		androidx.fragment.app.com7_2.const_(2131558572, layoutIds, "layout/item_main_alarm_0", 2131558573,
				"layout/item_main_battery_0");
		androidx.fragment.app.com7_2.const_(2131558574, layoutIds, "layout/item_main_connection_0", 2131558575,
				"layout/item_main_control_0");
		androidx.fragment.app.com7_2.const_(2131558576, layoutIds, "layout/item_main_dnd_0", 2131558577,
				"layout/item_main_pulse_0");
		androidx.fragment.app.com7_2.const_(2131558578, layoutIds, "layout/item_main_reminder_0", 2131558579,
				"layout/item_main_sleep_0");
		androidx.fragment.app.com7_2.const_(2131558580, layoutIds, "layout/item_main_step_0", 2131558581,
				"layout/item_main_tracking_0");
		androidx.fragment.app.com7_2.const_(2131558582, layoutIds, "layout/item_main_weather_0", 2131558583,
				"layout/item_main_workout_0");
		// Row layouts start at 2131558751, 168 ids after the last item_main id, and none of the
		// ids in between is mapped here.
		androidx.fragment.app.com7_2.const_(2131558751, layoutIds, "layout/row_alarm_0", 2131558754,
				"layout/row_blood_oxygen_daily_0");
		androidx.fragment.app.com7_2.const_(2131558756, layoutIds, "layout/row_blood_oxygen_monthly_0", 2131558757,
				"layout/row_blood_oxygen_weekly_0");
		androidx.fragment.app.com7_2.const_(2131558758, layoutIds, "layout/row_blood_oxygen_yearly_0", 2131558759,
				"layout/row_blood_pressure_daily_0");
		androidx.fragment.app.com7_2.const_(2131558761, layoutIds, "layout/row_blood_pressure_monthly_0", 2131558762,
				"layout/row_blood_pressure_weekly_0");
		androidx.fragment.app.com7_2.const_(2131558763, layoutIds, "layout/row_blood_pressure_yearly_0", 2131558764,
				"layout/row_bottom_sheet_watch_face_color_0");
		androidx.fragment.app.com7_2.const_(2131558765, layoutIds, "layout/row_call_contact_0", 2131558766,
				"layout/row_call_contact_edit_0");
		androidx.fragment.app.com7_2.const_(2131558767, layoutIds, "layout/row_device_setting_menu_0", 2131558769,
				"layout/row_dnd_0");
		androidx.fragment.app.com7_2.const_(2131558771, layoutIds, "layout/row_main_setting_0", 2131558772,
				"layout/row_notification_0");
		// Pulse rows skip 2131558776 between daily and monthly. Every row group that has a daily
		// row has the same one-id gap, for example 2131558755 for blood oxygen.
		androidx.fragment.app.com7_2.const_(2131558775, layoutIds, "layout/row_pulse_daily_0", 2131558777,
				"layout/row_pulse_monthly_0");
		androidx.fragment.app.com7_2.const_(2131558778, layoutIds, "layout/row_pulse_weekly_0", 2131558779,
				"layout/row_pulse_yearly_0");
		androidx.fragment.app.com7_2.const_(2131558780, layoutIds, "layout/row_purchase_0", 2131558781,
				"layout/row_reminder_0");
		androidx.fragment.app.com7_2.const_(2131558782, layoutIds, "layout/row_sleep_daily_0", 2131558784,
				"layout/row_sleep_monthly_0");
		androidx.fragment.app.com7_2.const_(2131558785, layoutIds, "layout/row_sleep_weekly_0", 2131558786,
				"layout/row_sleep_yearly_0");
		androidx.fragment.app.com7_2.const_(2131558787, layoutIds, "layout/row_step_daily_0", 2131558789,
				"layout/row_step_monthly_0");
		androidx.fragment.app.com7_2.const_(2131558790, layoutIds, "layout/row_step_weekly_0", 2131558791,
				"layout/row_step_yearly_0");
		androidx.fragment.app.com7_2.const_(2131558794, layoutIds, "layout/row_watch_face_0", 2131558795,
				"layout/row_watch_face_custom_0");
		androidx.fragment.app.com7_2.const_(2131558796, layoutIds, "layout/row_watch_face_edit_0", 2131558797,
				"layout/row_watch_face_edit_new_0");
		androidx.fragment.app.com7_2.const_(2131558798, layoutIds, "layout/row_watch_face_edit_resource_character_0",
				2131558799, "layout/row_watch_face_edit_resource_font_0");
		androidx.fragment.app.com7_2.const_(2131558800, layoutIds, "layout/row_watch_face_edit_resource_image_0",
				2131558801, "layout/row_watch_face_editor_0");
		androidx.fragment.app.com7_2.const_(2131558802, layoutIds, "layout/row_workout_daily_0", 2131558804,
				"layout/row_workout_monthly_0");
		// This last pair ends at 2131558806, the highest id in the map. Adding a pair would need
		// the capacity raised to keep it equal to the name count.
		androidx.fragment.app.com7_2.const_(2131558805, layoutIds, "layout/row_workout_weekly_0", 2131558806,
				"layout/row_workout_yearly_0");
	}
}
