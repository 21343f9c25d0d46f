/*
 * Builds and shows a Material date picker that opens on the day of a given instant and accepts
 * only days up to now, then passes its answer back to a target fragment. showDatePicker shows at
 * most one picker under the tag "com2" and stores the request code, an ID entry and the title in
 * the picker's arguments. It also sets the target fragment and attaches a
 * DatePickerLifecycleObserver. sendResult later reads that stored state to call the target's
 * onActivityResult. localMidnight turns the picker's UTC-midnight answer back into local midnight.
 */
package app.dialog3;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Objects;

public final class DatePickerHelper {
    public static final int UNSET = 0;
    public MaterialDatePicker datePicker;

    public static void showDatePicker(
            FragmentManager fragmentManager,
            Fragment fragment, int requestCode, String title, long timeInMilliSecond) {

        // A picker already registered under this tag means one is showing, so no second one is
        // added; show at the end uses the same tag.
        if (fragmentManager.findFragmentByTag("com2") != null) {
            return;
        }
        DatePickerHelper dialog = new DatePickerHelper();

        // The picker expects the selected day as UTC midnight
        LocalDate localDate = Instant.ofEpochMilli(timeInMilliSecond).atZone(ZoneId.systemDefault()).toLocalDate();
        // The local day is taken first so the day does not shift: at 01:00 on day D in a UTC+2
        // zone the instant is 23:00 UTC on day D-1, but the local date is D, so the selection
        // becomes D at 00:00 UTC.
        long selection = localDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();

        MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.datePicker();
        builder.setSelection(selection);
        builder.setTitleText(title);
        // UNSET is 0, the value of MaterialDatePicker's calendar input mode.
        builder.setInputMode(UNSET);
        CalendarConstraints.Builder commBuilder = new CalendarConstraints.Builder();
        commBuilder.setOpenAt(selection);
        // The calendar cannot page past the current month, and the validator below greys out every
        // day after now.
        commBuilder.setEnd(MaterialDatePicker.thisMonthInUtcMilliseconds());
        DateValidatorPointBackward pointBackward = DateValidatorPointBackward.now();
        Objects.requireNonNull(pointBackward, "validator cannot be null");
        commBuilder.setValidator(pointBackward);
        builder.setCalendarConstraints(commBuilder.build());

        dialog.datePicker = builder.build();

        // Adding to the picker's own bundle keeps whatever the builder already stored there,
        // because setArguments replaces the whole bundle; a fresh bundle is used only when there
        // is none.
        Bundle arguments = dialog.datePicker.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // sendResult reads the request code back from this entry, not from the target fragment.
        arguments.putInt("com.example.app.action.REQUEST_CODE", requestCode);
        // sendResult copies this entry unchanged into the result Intent.
        arguments.putSerializable("com.example.app.extra.ARGUMENT_DATE_PICKER_ID", null);
        arguments.putString("com.example.app.extra.ARGUMENT_TIME_PICKER_TITLLE", title);
        dialog.datePicker.setArguments(arguments);
        dialog.datePicker.setTargetFragment(fragment, requestCode);

        // The observer styles the picker whenever it starts and registers its result listeners
        // only once.
        dialog.datePicker.getLifecycle().addObserver(new DatePickerLifecycleObserver(dialog.datePicker));
        dialog.datePicker.show(fragmentManager, "com2");
    }

    /** The picker's answer, the day at UTC midnight, as that day's local midnight. */
    public static long localMidnight(long utcDay) {
        // Example: the picker answers day D at 00:00 UTC; read in UTC that is date D, whose start
        // in a UTC+2 zone is 22:00 UTC on day D-1, and that instant's millis are returned.
        return Instant.ofEpochMilli(utcDay).atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Reports with result code 0 and the request code stored by showDatePicker, so the picker must
     * carry those arguments; with no target fragment nothing is sent.
     */
    public static void sendResult(MaterialDatePicker dialog) {
        Intent intent = new Intent();
        intent.putExtra("com.example.app.extra.RESULT_DATE_PICKER_ID", dialog.getArguments().getSerializable("com.example.app.extra.ARGUMENT_DATE_PICKER_ID"));
        Fragment targetFragment = dialog.getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(dialog.getArguments().getInt("com.example.app.action.REQUEST_CODE"), 0, intent);
        }
    }
}
