/*
 * Inflates layouts through DataBindingUtil with a themed context. For each one it checks the
 * binding class returned, that the binding is registered on its root view, and that pending
 * bindings run without error. It also calls DataBinderMapperImpl directly. A root whose tag names
 * another layout is refused, and layout tags resolve to ids, giving 0 for an unknown or null tag.
 */
package hu.selronia.quatedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.ActionModeProgressBinding;
import app.ui.binding.ContentSectionBinding;
import app.ui.binding.FragmentWeatherForecastBinding;
import app.ui.binding.ReminderSettingsBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBinding5;
import app.ui.binding.StepDailyAndDetailsBinding;
import app.ui.binding.TransactionItemBinding;
import app.ui.binding.WatchFacePreviewBinding;

/**
 * DataBindingUtil finds the app's mapper through androidx.databinding.DataBinderMapperImpl, and the
 * mapper hands out each layout's binding: those it builds by class and those it maps inline.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    /**
     * Wrapped in the app theme so that layouts using theme attributes can inflate.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);

    private ViewDataBinding inflate(int layout) {
        // With a null parent and attachToParent false, the root comes back detached, together with
        // its binding.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
    }

    @Test
    public void layoutsInflateThroughTheirBindings() {
        Object[][] layouts = {
                {R.layout.item_main_step, StepDailyAndDetailsBinding.class},
                {R.layout.item_main_weather, TransactionItemBinding.class},
                {R.layout.incl_progress_indicator_layout_action_mode, ActionModeProgressBinding.class},
                {R.layout.fragment_call, SettingsBinding2.class},
                {R.layout.fragment_text, SettingsBinding5.class},
                {R.layout.fragment_reminder_edit, ReminderSettingsBinding.class},
                {R.layout.fragment_weather_forecast, FragmentWeatherForecastBinding.class},
                {R.layout.incl_error_watch_face_not_available_layout, ContentSectionBinding.class},
                {R.layout.row_watch_face_edit_new, WatchFacePreviewBinding.class},
        };
        for (Object[] layout : layouts) {
            ViewDataBinding binding = inflate((Integer) layout[0]);
            // The class must match exactly; any other binding class for the layout fails here.
            assertEquals(layout[1], binding.getClass());
            // getBinding on the root must return the same instance, which shows the binding is
            // stored on its root view.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Runs the bindings with no variables set, so each binding has to cope with empty
            // data.
            binding.executePendingBindings();
        }
    }

    @Test
    public void aRootWhoseTagNamesAnotherLayoutIsRefused() {
        // Inflated plainly, not through DataBindingUtil, so its tag can be overwritten before the
        // mapper sees the root.
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_text, null, false);
        // The tag names fragment_call while the layout id passed is fragment_text; the mapper
        // compares the two, and its message must name the layout that was asked for.
        root.setTag("layout/fragment_call_0");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, root, R.layout.fragment_text));
        assertTrue(e.getMessage(), e.getMessage().contains("fragment_text"));
    }

    @Test
    public void layoutTagsMapToTheirLayoutIds() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.fragment_text, mapper.getLayoutId("layout/fragment_text_0"));
        // Unknown and null tags both give 0 rather than throwing.
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
