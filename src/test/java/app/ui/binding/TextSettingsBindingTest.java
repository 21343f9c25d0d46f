/*
 * Inflates the text settings layout through DataBindingUtil, attaches a ListenerHolder as the view
 * model and flushes the bindings, then checks both directions. Values set on the model must show
 * in the switches and in the visibility of the replacement section. Changes made on the views must
 * be written back to the model's values.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hu.selronia.quatedex.R;
import textsettings.ListenerHolder;

/** The text settings screen's binding shows its model's values and writes the user's changes back. */
@RunWith(RobolectricTestRunner.class)
public class TextSettingsBindingTest {
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);

    /**
     * The model is set and the bindings are run at once, so the views reflect the model before the
     * caller asserts anything.
     */
    private SettingsBindingBase bind(ListenerHolder model) {
        SettingsBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_text, null, false);
        binding.setViewModel(model);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void theReplacementSectionFollowsItsSwitch() {
        ListenerHolder model = new ListenerHolder();
        model.sectionSwitchChecked.setValue(false);
        SettingsBindingBase binding = bind(model);
        assertFalse(binding.sectionSwitch.isChecked());
        assertEquals(View.GONE, binding.sectionInputLayout.getVisibility());
        assertEquals(View.GONE, binding.sectionButton.getVisibility());

        // After the model changes, invalidateAll marks every expression dirty and
        // executePendingBindings re-evaluates them immediately, so the assertions see the new
        // value.
        model.sectionSwitchChecked.setValue(true);
        binding.invalidateAll();
        binding.executePendingBindings();
        assertTrue(binding.sectionSwitch.isChecked());
        assertEquals(View.VISIBLE, binding.sectionInputLayout.getVisibility());
    }

    @Test
    public void switchesAndInputsWriteBackToTheModel() {
        ListenerHolder model = new ListenerHolder();
        model.fifthSwitchChecked.setValue(false);
        model.thirdSwitchChecked.setValue(false);
        SettingsBindingBase binding = bind(model);

        // Changing the views directly exercises the two-way bindings, and the values reach the
        // model without another executePendingBindings.
        binding.fifthSwitch.setChecked(true);
        binding.thirdSwitch.setChecked(true);
        // A non-ASCII character checks that the typed text reaches replaceFrom unchanged.
        binding.sectionInput.setText("ä");
        assertEquals(Boolean.TRUE, model.fifthSwitchChecked.getValue());
        assertEquals(Boolean.TRUE, model.thirdSwitchChecked.getValue());
        assertEquals("ä", model.replaceFrom.getValue());
    }
}
