/*
 * Routes clicks in the export settings screen to the host fragment, with the kind fixed at
 * construction choosing the action. Kinds 0 to 3 and any other unlisted kind switch the selected
 * data type. Kinds 4 to 8 open a date picker for one data type's start date.
 */
package app.ui;

import app.core2.DataType;
import app.dialog3.DatePickerHelper;

/**
 * Click handler multiplexed by integer {@link #kind}; each case calls into the
 * host {@link #fragment}.
 */
public final class ChartClickListener implements android.view.View.OnClickListener{

	public final int kind;
	/**
	 * Both the data-type selection and the date picker act on this host, and the picker reads its
	 * binding and preferences.
	 */
	public final ExportSettings fragment;
	
	/**
	 * Bind a click-listener instance for action {@code kind} on host {@code fragment}.
	 */
	public ChartClickListener(ExportSettings chartFragment, int kind) {
		this.kind = kind;
		this.fragment = chartFragment;
	}

	@Override
	public final void onClick(android.view.View view) {
		switch (kind) {
		case 0: {
		    fragment.selectDataType(DataType.SLEEP);
		} return;
		case 1: {
		    fragment.selectDataType(DataType.PULSE);
		} return;
		case 2: {
		    fragment.selectDataType(DataType.BLOOD_OXYGEN);
		} return;
		case 3: {
		    fragment.selectDataType(DataType.WORKOUT);
		} return;
		case 4: {
		    // Each date case passes its own number from 1 to 5, its field's hint text and that
		    // type's saved start time, with 0 when no time is stored.
		    DatePickerHelper.showDatePicker(fragment.getParentFragmentManager(),
		        fragment,
		        1,
		        fragment.binding.activityStartDate
		        .getHint()
		        .toString(),
		        fragment.getPreferences().getLong("pref_export_activity_time_start", 0L));
		} return;
		case 5: {
		    DatePickerHelper.showDatePicker(fragment.getParentFragmentManager(),
		        fragment,
		        2,
		        fragment.binding.sleepStartDate
		        .getHint()
		        .toString(),
		        fragment.getPreferences().getLong("pref_export_sleep_time_start", 0L));
		} return;
		case 6: {
		    DatePickerHelper.showDatePicker(fragment.getParentFragmentManager(),
		        fragment,
		        3,
		        fragment.binding.pulseStartDate
		        .getHint()
		        .toString(),
		        fragment.getPreferences().getLong("pref_export_pulse_time_start", 0L));
		} return;
		case 7: {
		    DatePickerHelper.showDatePicker(fragment.getParentFragmentManager(),
		        fragment,
		        4,
		        fragment.binding.bloodOxygenStartDate
		        .getHint()
		        .toString(),
		        fragment.getPreferences().getLong("pref_export_blood_oxygen_time_start", 0L));
		} return;
		case 8: {
		    DatePickerHelper.showDatePicker(fragment.getParentFragmentManager(),
		        fragment,
		        5,
		        fragment.binding.workoutStartDate
		        .getHint()
		        .toString(),
		        fragment.getPreferences().getLong("pref_export_workout_time_start", 0L));
		} return;
		// Any kind outside 0 to 8, including negative values, selects ACTIVITY.
		default: {
		    fragment.selectDataType(DataType.ACTIVITY);
		} return;
		}
	}
}
