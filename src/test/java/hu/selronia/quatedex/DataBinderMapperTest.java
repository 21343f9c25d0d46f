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
import app.ui.binding.AppBarBinding;
import app.ui.binding.CollapsingHeaderBinding;
import app.ui.binding.ContentSectionBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.EditFormBinding3;
import app.ui.binding.FragmentWeatherForecastBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.LoadingIndicatorBinding;
import app.ui.binding.MainPagerBinding2;
import app.ui.binding.ReminderSettingsBinding;
import app.ui.binding.SearchFragmentBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBinding5;
import app.ui.binding.SleepDailyAndDetailsBinding;
import app.ui.binding.SleepDetailsBinding;
import app.ui.binding.StepDailyAndDetailsBinding;
import app.ui.binding.TabbedPagerBinding;
import app.ui.binding.ToggleRowBindingImpl;
import app.ui.binding.ToolbarCollapsingBinding;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.TransactionItemBinding;
import app.ui.binding.WatchFacePreviewBinding;

/**
 * DataBindingUtil finds the app's mapper through androidx.databinding.DataBinderMapperImpl, and the
 * mapper hands out each layout's binding: those it builds by class and those it maps inline.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);

    private ViewDataBinding inflate(int layout) {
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
                // screens' layouts by the numbers the code holds
                {2131558438, LoadingIndicatorBinding.class}, // ad_rewarded_interstitial
                {2131558493, ToolbarListBinding.class}, // fragment_alarm
                {2131558495, SearchFragmentBinding.class}, // fragment_app_chooser
                {2131558534, DetailBinding.class}, // fragment_purchase
                {2131558535, ToolbarCollapsingBinding.class}, // fragment_reminder
                {2131558537, AppBarBinding.class}, // fragment_settings
                {2131558543, EditFormBinding3.class}, // fragment_touch_control
                {2131558545, MainPagerBinding2.class}, // fragment_touch_main
                {2131558546, EditFormBinding.class}, // fragment_touch_settings
                {2131558769, ToggleRowBindingImpl.class}, // row_dnd
                {2131558508, ItemActionBinding.class}, // fragment_device_search_dialog
                {2131558532, CollapsingHeaderBinding.class}, // fragment_privacy_policy_main
                // layouts inflated by their second name (values/layout_aliases.xml) get that layout's binding
                {R.layout.sleep_summary, SleepDetailsBinding.class},
                {R.layout.activity_sleep_details, SleepDailyAndDetailsBinding.class},
                {R.layout.main_pager, TabbedPagerBinding.class},
        };
        for (Object[] layout : layouts) {
            ViewDataBinding binding = inflate((Integer) layout[0]);
            assertEquals(layout[1], binding.getClass());
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            binding.executePendingBindings();
        }
    }

    @Test
    public void aRootWhoseTagNamesAnotherLayoutIsRefused() {
        View root = LayoutInflater.from(context).inflate(R.layout.fragment_text, null, false);
        root.setTag("layout/fragment_call_0");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, root, R.layout.fragment_text));
        assertTrue(e.getMessage(), e.getMessage().contains("fragment_text"));
    }

    @Test
    public void layoutTagsMapToTheirLayoutIds() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(R.layout.fragment_text, mapper.getLayoutId("layout/fragment_text_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
