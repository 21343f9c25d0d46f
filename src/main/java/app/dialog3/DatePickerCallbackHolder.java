package app.dialog3;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Ties a date picker's positive button to the observer that registered it: the chosen day (UTC
 * midnight in milliseconds) goes back to the picker's target fragment as RESULT_OK.
 */
public final class DatePickerCallbackHolder implements MaterialPickerOnPositiveButtonClickListener {
    public final DatePickerLifecycleObserver owner;

    public DatePickerCallbackHolder(DatePickerLifecycleObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        MaterialDatePicker dialog = (MaterialDatePicker) owner.dialogRef.get();
        Fragment targetFragment = dialog == null ? null : dialog.getTargetFragment();
        if (targetFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("com.example.app.extra.RESULT_DATE_PICKER_ID", dialog.getArguments().getSerializable("com.example.app.extra.ARGUMENT_DATE_PICKER_ID"));
            intent.putExtra("com.example.watchapp.extra.RESULT_DATE_PICKER_VALUE", (Long) selection);
            targetFragment.onActivityResult(dialog.getArguments().getInt("com.example.app.action.REQUEST_CODE"), Activity.RESULT_OK, intent);
        }
    }
}
