package labels;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.LabelFormatter;

import hu.selronia.quatedex.R;

/**
 * A slider's value label for a settings page (kind 3: the device options page's sedentary
 * reminder interval, in minutes, as the page's own text shows it).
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
        int minutes = (int) value;
        return fragment.getResources().getQuantityString(R.plurals.plural_minutes, minutes, minutes);
    }
}
