package labels;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.LabelFormatter;

import hu.selronia.quatedex.R;

/**
 * A slider's value label for a settings page (kind 3: the device options page's sedentary
 * reminder interval, in minutes, as the page's own text shows it; kind 11: the pulse sheet's
 * heart-rate range, in beats per minute).
 */
public final class SliderLabelFormatter implements LabelFormatter {
    public final Fragment fragment;
    public final int kind;

    public SliderLabelFormatter(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @NonNull
    @Override
    public String getFormattedValue(float value) {
        if (kind == 11) {
            // The pulse sheet's heart-rate limits: whole beats per minute.
            return String.valueOf((int) value);
        }
        int minutes = (int) value;
        return fragment.getResources().getQuantityString(R.plurals.plural_minutes, minutes, minutes);
    }
}
