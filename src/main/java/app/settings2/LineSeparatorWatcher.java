/*
 * Watches the line-separator text field. On each edit it stores the new text in the app
 * preferences when it differs from the view model's current value, then signals data binding so
 * the bound property can read the field back.
 */
package app.settings2;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.settings.SettingsViewModel;

import java.util.Objects;

import app.ui4.TaskBridge;

public final class LineSeparatorWatcher implements TextWatcher {
    public final TaskBridge settings;
    public final InverseBindingListener binding;

    public LineSeparatorWatcher(TaskBridge settings, InverseBindingListener binding) {
        this.settings = settings;
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int end) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int count, int end) {
        final var settings = this.settings;
        if (settings != null) {
            final var delegate = (SettingsViewModel) settings.target;
            final var property = delegate.lineSeparator;
            // Skips the write when the view model has no value yet or already holds this exact
            // text, avoiding a redundant preference write.
            if (property.getValue() != null && !Objects.equals(property.getValue(), text.toString()))
                ((AppComponent) SharedHolder.getComponent()).preferences().putString("pref_text_line_separator_value", text.toString());
        }
        if (binding != null) binding.onChange();
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
