package app.adapters;

import android.text.Spanned;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.slider.Slider;

/**
 * The binding adapters of the settings and connection bindings, under the names those bindings
 * call; the work is slider.ChainCleaner's (slider value and listener) and text.ChainCleaner's
 * (styled text from HTML).
 */
public final class ViewBindingAdapters {
    private ViewBindingAdapters() {
    }

    public static void setSliderValue(Slider view, float value) {
        slider.ChainCleaner.setSliderValue(view, value);
    }

    public static void setSliderListener(Slider view, InverseBindingListener listener) {
        slider.ChainCleaner.attachListener(view, listener);
    }

    public static Spanned formatText(String html) {
        return text.ChainCleaner.toStyledText(html);
    }
}
