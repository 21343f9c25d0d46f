/*
 * A bottom-sheet editor for choosing a whole number within a range. newInstance packs the title,
 * bounds, current value and postfix into the arguments Bundle, and bindContent reads those same
 * keys back to set up the NumberPicker, its labels, divider colour and buttons. A range with a
 * negative minimum is shifted to start at 0, and formatting adds the minimum back for display.
 * getResultValue reports the picker's value as a string.
 */
package app.dialog2;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import hu.selronia.quatedex.R;

import java.lang.reflect.Field;
import java.util.Formatter;
import java.util.Locale;

public final class NumberPickerSheet extends EditorBottomSheet {

    /**
     * Assigned in bindContent and set back to null in onDestroy, so it is null before binding and
     * after destruction.
     */
    public NumberPicker picker;

    /**
     * Each key written here must match the key bindContent reads; a different spelling would read
     * back as 0 or null.
     */
    public static NumberPickerSheet newInstance(Fragment fragment, int requestCode, String title, int min, int max,
            int current, String postfix) {
        NumberPickerSheet sheet = new NumberPickerSheet();
        Bundle b = new Bundle();

        b.putInt("com.example.watchapp.action.REQUEST_CODE", requestCode);
        b.putCharSequence("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_TITLE", title);
        b.putInt("com.example.watchapp.extra.ARGUMENT_PICKER_MIN", min);
        b.putInt("com.example.watchapp.extra.ARGUMENT_PICKER_MAX", max);
        b.putInt("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE", current);
        b.putString("com.example.watchapp.extra.ARGUMENT_PICKER_POSTFIX", postfix);

        sheet.setArguments(b);
        // The request code goes both into the arguments and to the target fragment.
        sheet.setTargetFragment(fragment, requestCode);
        return sheet;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_editor_number;
    }

    @Override
    public void onContentReady() {
    }

    // === LIFECYCLE METHODS ===

    @Override
    public void bindContent() {
        // Get reference to NumberPicker
        picker = rootView.findViewById(R.id.number_picker);

        // Get configuration values
        int min = getArguments().getInt("com.example.watchapp.extra.ARGUMENT_PICKER_MIN");
        int max = getArguments().getInt("com.example.watchapp.extra.ARGUMENT_PICKER_MAX");
        int value = getArguments().getInt("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE");

        // Configure picker range
        if (min >= 0) {
            // Normal range (starts from 0 or positive)
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
        } else {
            // Negative range - use offset formatter
            picker.setMinValue(0);
            // The picker's indices always start at 0 here, so the index is the value minus min.
            // With min -5 and max 5, the picker spans 0..10.
            picker.setMaxValue(max - min);
            picker.setFormatter(new OffsetFormatter(min));
            value = getArguments().getInt("com.example.watchapp.extra.ARGUMENT_BOTTOM_EDITOR_SELECTED_VALUE") - min;
            picker.setValue(value);
        }
        // With wrapping off, the wheel stops at both ends instead of going from max back to min.
        picker.setWrapSelectorWheel(false);

        // Setup postfix formatter if specified
        String postfix = getArguments().getString("com.example.watchapp.extra.ARGUMENT_PICKER_POSTFIX");
        StringBuilder stringBuilder = new StringBuilder();
        // The same StringBuilder and Formatter are passed to NumberFormatter, so every label is
        // written into one shared buffer.
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        if (null != postfix && !postfix.isEmpty()) {
            final NumberPicker.Formatter postfixFormatter = new NumberFormatter(stringBuilder, formatter, postfix);
            // This replaces the formatter set for negative ranges, so the lambda adds min back
            // itself. With min -5, index 7 is formatted as 2.
            picker.setFormatter(v -> postfixFormatter.format(min < 0 ? v + min : v));
        }

        // Setup plural resource formatting if specified
        int pluralResource = getArguments().getInt("com.example.watchapp.extra.ARGUMENT_PLURAL_RESOURCE");
        // Bundle.getInt returns 0 when the key is absent, and newInstance never writes this key,
        // so 0 means no plural labels.
        if (0 != pluralResource) {
            // One label per index, starting at min. With min 1 and max 5 this gives five labels,
            // for the values 1 to 5.
            String[] displayedValues = new String[picker.getMaxValue() - min + 1];
            for (int i = 0; i < displayedValues.length; i++) {
                displayedValues[i] = getResources()
                        .getQuantityString(pluralResource, i + min, i + min);
            }
            picker.setDisplayedValues(displayedValues);
        }

        // Remove input filters from the picker's text field
        View child = picker.getChildAt(0);
        // Setting an empty filter array removes every input restriction on the picker's text
        // field.
        if (null != child && child instanceof EditText) {
            ((EditText) child).setFilters(new InputFilter[0]);
        }
        picker.setValue(value);

        // Customize picker divider using reflection
        Field[] fields = NumberPicker.class.getDeclaredFields();
        // The loop stops at the first field with this name. If no field matches, the divider keeps
        // its default.
        for (Field field : fields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(com.google.android.material.sidesheet.Com1_2.public_(getContext()));
                    field.set(picker, colorDrawable);
                } catch (IllegalArgumentException | IllegalAccessException | Resources.NotFoundException e) {
                    // A failure is only logged, and the picker stays usable with its default
                    // divider.
                    Log.e("WatchApp", ".dialogCreated() ", e);
                }
                break;
            }
        }

        // Setup navigation buttons
        MaterialButton buttonMin = rootView.findViewById(R.id.button_start);
        // The start and end buttons share one listener class, told apart only by the second
        // argument.
        buttonMin.setOnClickListener(new PickerStepListener(this, 0));
        MaterialButton buttonMiddle = rootView.findViewById(R.id.button_middle);
        buttonMiddle.setOnClickListener(new PickerSetListener(this, min));
        MaterialButton buttonMax = rootView.findViewById(R.id.button_end);
        buttonMax.setOnClickListener(new PickerStepListener(this, 1));
    }

    @Override
    public String getResultValue() {
        picker.clearFocus(); // a typed number is taken only once its field loses focus
        // This is the picker's stored value, not the shown label. With min -10 and 3 shown, the
        // stored index is 13, so this returns "13".
        return String.valueOf(picker.getValue());
    }

    @Override
    public void onDestroy() {
        if (null != picker) {
            // Clearing the field keeps the sheet from holding the view after destruction.
            picker = null;
        }
        super.onDestroy();
    }


}
