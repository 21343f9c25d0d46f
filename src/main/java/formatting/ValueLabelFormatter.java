package formatting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.LabelFormatter;

import hu.selronia.quatedex.R;

/**
 * A slider's value label for a settings page (kind 3: the device options page's screen-on
 * duration, in seconds, as the page's own text shows it).
 */
public final class ValueLabelFormatter implements LabelFormatter {
    public final Fragment fragment;
    public final int kind;

    public ValueLabelFormatter(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @NonNull
    @Override
    public String getFormattedValue(float value) {
        int seconds = (int) value;
        return fragment.getResources().getQuantityString(R.plurals.plural_seconds, seconds, seconds);
    }
}
