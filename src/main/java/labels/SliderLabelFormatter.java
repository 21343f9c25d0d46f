package labels;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.LabelFormatter;

/**
 * A slider's value label (kind 11: the pulse sheet's heart-rate range, in beats per minute). The
 * device options page's sedentary slider, kind 3, is TypedDelegate's.
 */
public final class SliderLabelFormatter implements LabelFormatter {
    /** The sheet's call form; the label needs neither the fragment nor the kind. */
    public SliderLabelFormatter(Fragment fragment, int kind) {
    }

    @NonNull
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
