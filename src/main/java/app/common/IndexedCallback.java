package app.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.slider.LabelFormatter;

import app.ui3.TimeUtils;

/**
 * A slider's value label for a settings page (kind 4: the sync page's fetch interval, written as
 * the page's own duration text).
 */
public final class IndexedCallback implements LabelFormatter {
    public final Fragment fragment;
    public final int kind;

    public IndexedCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @NonNull
    @Override
    public String getFormattedValue(float value) {
        return TimeUtils.formatDurationText(fragment.requireContext(), (long) value);
    }
}
