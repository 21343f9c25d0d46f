package slider;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.slider.Slider;

import listeners.SliderListener;

/**
 * Binding adapters of the bindings for a Slider: the value set from the model, and each change
 * reported back through an InverseBindingListener.
 */
public final class ChainCleaner {
    private ChainCleaner() {
    }

    /** Sets the value unless the slider already shows it. */
    public static void setSliderValue(Slider slider, float value) {
        if (slider.getValue() != value) {
            slider.setValue(value);
        }
    }

    public static void setValue(Slider slider, float value) {
        setSliderValue(slider, value);
    }

    public static void attachListener(Slider slider, InverseBindingListener listener) {
        if (listener != null) {
            slider.addOnChangeListener(new SliderListener(listener));
        }
    }

    public static void setChangeListener(Slider slider, InverseBindingListener listener) {
        attachListener(slider, listener);
    }
}
