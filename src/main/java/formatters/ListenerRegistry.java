package formatters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.LabelFormatter;

/**
 * A slider's value label (kind 17: the touch settings' detection time, a number of milliseconds,
 * shown with its unit).
 */
public final class ListenerRegistry implements LabelFormatter {
    public final Fragment fragment;
    public final int kind;

    public ListenerRegistry(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @NonNull
    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) + " ms";
    }
}
