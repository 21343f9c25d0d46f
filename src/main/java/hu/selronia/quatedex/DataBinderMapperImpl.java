/*
 * Builds the data binding object for an inflated layout from that layout's root view.
 * getDataBinder turns the layout's resource id into a positive index through layoutIds, rejects a
 * root view with no tag, and sends the index to one of three groups: createBindingFirst takes 1 to
 * 50, createBindingSecond takes 51 to 100, and a switch inside getDataBinder takes 101 to 134.
 * Each case first compares the root tag with one exact "layout/<name>_0" string. It then either
 * hands the root to the binding's own constructor, or maps the views through Views.map, builds the
 * binding from chosen slots, clears their tags, stores the binding on the root and calls
 * invalidateAll. layoutIds is filled once in a static block, and its alias entries must come after
 * the entries they copy, while getLayoutId, convertBrIdToString, the array form of getDataBinder
 * and collectDependencies answer the mapper's other queries without building anything.
 */
package hu.selronia.quatedex;

import app.util.StringUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.search.SearchBar;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMonthlyChartsView;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenWeeklyChartsView;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenYearlyChartsView;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMonthlyChartsView;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureWeeklyChartsView;
import hu.selronia.quatedex.ui.main.BatteryDetailsChartsView;
import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.pulse.PulseMonthlyChartsView;
import hu.selronia.quatedex.ui.pulse.PulseWeeklyChartsView;
import hu.selronia.quatedex.ui.pulse.PulseYearlyChartsView;
import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.sleep.SleepMonthlyChartsView;
import hu.selronia.quatedex.ui.sleep.SleepWeeklyChartsView;
import hu.selronia.quatedex.ui.sleep.SleepYearlyChartsView;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.step.StepMonthlyChartsView;
import hu.selronia.quatedex.ui.step.StepWeeklyChartsView;
import hu.selronia.quatedex.ui.step.StepYearlyChartsView;
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorView;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditPreviewView;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutMonthlyChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutWeeklyChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutYearlyChartsView;

import app.ui4.TaskBridge;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActionBindingImpl;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.BatteryDetailsBinding;
import app.ui.binding.BindingClickCallback;
import app.ui.binding.BloodOxygenWeeklyChartsBindingImpl;
import app.ui.binding.BloodOxygenYearlyBinding2;
import app.ui.binding.BloodPressureCardBinding;
import app.ui.binding.BloodPressureDailyBinding;
import app.ui.binding.BloodPressureDetailsBinding;
import app.ui.binding.BloodPressureMonthlyBinding2;
import app.ui.binding.BloodPressureWeeklyBinding;
import app.ui.binding.CardButtonBindingImpl;
import app.ui.binding.CardButtonsBinding;
import app.ui.binding.ActionModeProgressBinding;
import app.ui.binding.CardTextBinding;
import app.ui.binding.CheckableCardAltBinding;
import app.ui.binding.ChipItemBindingImpl;
import app.ui.binding.ContentSectionBinding;
import app.ui.binding.CorrectionFilterBinding;
import app.ui.binding.CorrectionSettingsBinding;
import app.ui.binding.CorrectionSettingsBinding2;
import app.ui.binding.DetailBinding;
import app.ui.binding.EditFormBinding;
import app.ui.binding.EditFormBinding3;
import app.ui.binding.EntryEditBinding;
import app.ui.binding.ExtendedFabListBinding;
import app.ui.binding.FilterInputBinding;
import app.ui.binding.FilterPanelBinding;
import app.ui.binding.FilterPanelBinding2;
import app.ui.binding.FragmentWatchFaceEditBinding;
import app.ui.binding.FragmentWeatherForecastBinding;
import app.ui.binding.HistoryCardBinding;
import app.ui.binding.HomeActivityBinding;
import app.ui.binding.HomeActivityBindingImpl;
import app.ui.binding.IconCardBindingImpl;
import app.ui.binding.ImageCardAltBinding;
import app.ui.binding.ProgressIndicatorLayoutBinding;
import app.ui.binding.IntervalSettingsBinding;
import app.ui.binding.ItemCardBinding;
import app.ui.binding.ItemHistoryBindingImpl;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ClickListener;
import app.ui.binding.SettingsSyncListener;
import app.ui.binding.CorrectionSettingsListener;
import app.ui.binding.CorrectionCheckListener;
import app.ui.binding.FilterSwitchListener;
import app.ui.binding.FilterToggleListener;
import app.ui.binding.ToggleChartBinding;
import app.ui.binding.FormFieldsBinding;
import app.ui.binding.BatteryChartsBinding;
import app.ui.binding.ProgressLayoutBinding;
import app.ui.binding.SleepDailyAndDetailsBinding;
import app.ui.binding.SettingsBinding5;
import app.ui.binding.CollapsingHeaderBinding;
import app.ui.binding.DetailCardBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.BloodOxygenDailyDetailsBinding;
import app.ui.binding.TabbedPagerBinding;
import app.ui.binding.SearchActivityBinding;
import app.ui.binding.HistoryItemBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RecyclerItemBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.LoadingIndicatorBinding;
import app.ui.binding.MainActivityBinding2;
import app.ui.binding.MainListBinding;
import app.ui.binding.MainListBinding2;
import app.ui.binding.MainNavigationBinding2;
import app.ui.binding.MainPagerBinding2;
import app.ui.binding.MapBinding;
import app.ui.binding.MonthlyChartsBindingImpl;
import app.ui.binding.NotificationFormBinding;
import app.ui.binding.OxygenDailyDetailsBinding;
import app.ui.binding.OxygenMonthlyBinding;
import app.ui.binding.PagerScreenBinding;
import app.ui.binding.ProgressBinding2;
import app.ui.binding.ProgressCardBinding;
import app.ui.binding.ProgressCardBinding2;
import app.ui.binding.ProgressPanelBinding;
import app.ui.binding.PulseChartBinding;
import app.ui.binding.PulseChartsBinding;
import app.ui.binding.PulseDailyDetailsBinding;
import app.ui.binding.PulseDetailsBinding;
import app.ui.binding.PulseDetailsBinding2;
import app.ui.binding.PulseMonthlyBindingImpl;
import app.ui.binding.PulseToggleBinding;
import app.ui.binding.PulseWeeklyChartsBindingImpl;
import app.ui.binding.PulseYearlyChartsBindingImpl;
import app.ui.binding.RecyclerListBinding2;
import app.ui.binding.ReminderSettingsBinding;
import app.ui.binding.SearchFragmentBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBinding3;
import app.ui.binding.SettingsItemBindingImpl;
import app.ui.binding.SettingsPanelBinding;
import app.ui.binding.SettingsSliderBinding;
import app.ui.binding.SleepDetailsBinding;
import app.ui.binding.SleepDetailsBinding2;
import app.ui.binding.SleepMonthlyChartsBinding;
import app.ui.binding.SleepWeeklyChartsBinding;
import app.ui.binding.SleepYearlyChartsBinding;
import app.ui.binding.SliderInputBinding;
import app.ui.binding.SliderSettingsBinding;
import app.ui.binding.SliderSettingsBinding2;
import app.ui.binding.StatCardBinding;
import app.ui.binding.StepDailyAndDetailsBinding;
import app.ui.binding.StepDailyDetailsBinding;
import app.ui.binding.StepDetailsBinding;
import app.ui.binding.StepMonthlyBinding;
import app.ui.binding.StepWeeklyChartsBindingImpl;
import app.ui.binding.StepYearlyChartsBindingImpl;
import app.ui.binding.SwipeListBinding;
import app.ui.binding.TabsPagerBinding;
import app.ui.binding.ThumbnailCardBinding;
import app.ui.binding.TimerInputBinding;
import app.ui.binding.TimerSettingsBinding;
import app.ui.binding.TimerStatusBinding;
import app.ui.binding.ToggleButtonsBindingImpl;
import app.ui.binding.ToggleGroupBindingAutoUpdate;
import app.ui.binding.ToggleRowBinding;
import app.ui.binding.ToggleRowBindingImpl;
import app.ui.binding.ToolbarCollapsingBinding;
import app.ui.binding.ToolbarGridBinding;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.TouchSettingsBinding;
import app.ui.binding.TrackingSettingsBinding;
import app.ui.binding.TransactionItemBinding;
import app.ui.binding.WatchConnectionBinding;
import app.ui.binding.WatchFaceActionsBinding;
import app.ui.binding.WatchFaceColorBindingImpl;
import app.ui.binding.WatchFaceColorSheetBinding;
import app.ui.binding.WatchFaceItemBinding;
import app.ui.binding.WatchFacePreviewBinding;
import app.ui.binding.WatchFaceSettingsBinding;
import app.ui.binding.WatchFaceStyleBinding;
import app.ui.binding.WeeklyChartsBindingImpl;
import app.ui.binding.WorkoutDetailBinding;
import app.ui.binding.WorkoutDetailsBinding;
import app.ui.binding.WorkoutDetailsBinding2;
import app.ui.binding.WorkoutScreenBinding;
import app.ui.binding.WorkoutYearlyChartsBinding;
import app.ui.binding.YearlyBloodPressureBinding;

/**
 * Keeps no per-instance state. The index table is static and filled once when the class loads, and
 * no method below writes to it, so every instance routes a layout the same way. The two create
 * methods are public and static, so code can call them without a mapper; such a call skips the
 * table lookup and the null-tag check that getDataBinder performs before dispatching.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to internal layout indices.
  public static final SparseIntArray layoutIds = new SparseIntArray(134);

  static {
    // Indices start at 1, never 0, because SparseIntArray.get returns 0 for a key it does not
    // hold. Both getDataBinder forms read 0 as "not one of these layouts". Each key appears
    // exactly once.
    layoutIds.put(2131558430, 1);
    // Index values are positions in this list, not values computed from the key: the first key
    // gets 1, the second 2, and so on up to 134 with none skipped. Every case label in the three
    // switches is one of these values, so changing a value here sends that layout to a different
    // case, and that case's tag comparison then throws IllegalArgumentException for the layout's
    // real tag.
    layoutIds.put(2131558431, 2);
    // Keys need not be consecutive. 2131558432 to 2131558437 have no entry, so getDataBinder looks
    // them up, gets 0 and returns null without reading the view's tag. Keys are put in ascending
    // order, so each put lands at the end of SparseIntArray's sorted key array instead of shifting
    // existing entries.
    layoutIds.put(2131558438, 3);
    layoutIds.put(2131558455, 4);
    layoutIds.put(2131558456, 5);
    layoutIds.put(2131558457, 6);
    layoutIds.put(2131558458, 7);
    layoutIds.put(2131558459, 8);
    layoutIds.put(2131558460, 9);
    layoutIds.put(2131558461, 10);
    layoutIds.put(2131558462, 11);
    layoutIds.put(2131558463, 12);
    layoutIds.put(2131558464, 13);
    layoutIds.put(2131558465, 14);
    layoutIds.put(2131558466, 15);
    // A second gap in the keys: 2131558467 to 2131558492 are absent. Index 15 above and index 16
    // here are still adjacent although their keys differ by 27, because the index counts entries,
    // not key distance.
    layoutIds.put(2131558493, 16);
    layoutIds.put(2131558494, 17);
    layoutIds.put(2131558495, 18);
    layoutIds.put(2131558496, 19);
    layoutIds.put(2131558497, 20);
    layoutIds.put(2131558498, 21);
    layoutIds.put(2131558499, 22);
    layoutIds.put(2131558500, 23);
    layoutIds.put(2131558501, 24);
    layoutIds.put(2131558502, 25);
    layoutIds.put(2131558503, 26);
    layoutIds.put(2131558504, 27);
    layoutIds.put(2131558505, 28);
    layoutIds.put(2131558506, 29);
    layoutIds.put(2131558507, 30);
    layoutIds.put(2131558508, 31);
    layoutIds.put(2131558509, 32);
    layoutIds.put(2131558510, 33);
    layoutIds.put(2131558511, 34);
    layoutIds.put(2131558512, 35);
    layoutIds.put(2131558513, 36);
    layoutIds.put(2131558514, 37);
    layoutIds.put(2131558515, 38);
    layoutIds.put(2131558516, 39);
    layoutIds.put(2131558517, 40);
    layoutIds.put(2131558518, 41);
    layoutIds.put(2131558519, 42);
    layoutIds.put(2131558520, 43);
    // Keys 2131558521 and 2131558522 are absent; this key still takes 44, one past the 43 that
    // 2131558520 holds.
    layoutIds.put(2131558523, 44);
    layoutIds.put(2131558524, 45);
    layoutIds.put(2131558525, 46);
    layoutIds.put(2131558526, 47);
    layoutIds.put(2131558527, 48);
    layoutIds.put(2131558529, 49);
    // Index 50 is the last one routed to createBindingFirst, since (50 - 1) / 50 = 0. Key
    // 2131558530 is absent, so the key steps by 2 here while the index steps by 1.
    layoutIds.put(2131558531, 50);
    // Index 51 is the first one routed to createBindingSecond, since (51 - 1) / 50 = 1. Moving an
    // entry across this boundary also means moving its case into the other create method, or the
    // wrong default returns null for it.
    layoutIds.put(2131558532, 51);
    layoutIds.put(2131558533, 52);
    layoutIds.put(2131558534, 53);
    layoutIds.put(2131558535, 54);
    layoutIds.put(2131558536, 55);
    layoutIds.put(2131558537, 56);
    layoutIds.put(2131558538, 57);
    layoutIds.put(2131558539, 58);
    layoutIds.put(2131558540, 59);
    // Keys 2131558541 and 2131558542 are absent; 2131558540 above holds 59 and this key holds 60.
    layoutIds.put(2131558543, 60);
    layoutIds.put(2131558544, 61);
    layoutIds.put(2131558545, 62);
    layoutIds.put(2131558546, 63);
    layoutIds.put(2131558547, 64);
    layoutIds.put(2131558548, 65);
    layoutIds.put(2131558549, 66);
    layoutIds.put(2131558550, 67);
    layoutIds.put(2131558551, 68);
    layoutIds.put(2131558552, 69);
    layoutIds.put(2131558553, 70);
    layoutIds.put(2131558554, 71);
    layoutIds.put(2131558555, 72);
    layoutIds.put(2131558556, 73);
    layoutIds.put(2131558557, 74);
    layoutIds.put(2131558558, 75);
    layoutIds.put(2131558559, 76);
    // Keys 2131558560 to 2131558563 are absent; index 77 follows 76 directly.
    layoutIds.put(2131558564, 77);
    layoutIds.put(2131558567, 78);
    layoutIds.put(2131558568, 79);
    layoutIds.put(2131558570, 80);
    layoutIds.put(2131558572, 81);
    layoutIds.put(2131558573, 82);
    layoutIds.put(2131558574, 83);
    layoutIds.put(2131558575, 84);
    layoutIds.put(2131558576, 85);
    layoutIds.put(2131558577, 86);
    layoutIds.put(2131558578, 87);
    layoutIds.put(2131558579, 88);
    layoutIds.put(2131558580, 89);
    layoutIds.put(2131558581, 90);
    layoutIds.put(2131558582, 91);
    layoutIds.put(2131558583, 92);
    // The widest gap: 167 keys, 2131558584 to 2131558750, have no entry, yet this key takes 93,
    // one past the 92 held by 2131558583.
    layoutIds.put(2131558751, 93);
    layoutIds.put(2131558754, 94);
    layoutIds.put(2131558756, 95);
    layoutIds.put(2131558757, 96);
    layoutIds.put(2131558758, 97);
    layoutIds.put(2131558759, 98);
    layoutIds.put(2131558761, 99);
    // Index 100 is the last for createBindingSecond, since (100 - 1) / 50 = 1.
    layoutIds.put(2131558762, 100);
    // Index 101 opens the third group, since (101 - 1) / 50 = 2. Indices 101 to 134 are handled by
    // the switch written inside getDataBinder, not by a third create method.
    layoutIds.put(2131558763, 101);
    layoutIds.put(2131558764, 102);
    layoutIds.put(2131558765, 103);
    layoutIds.put(2131558766, 104);
    layoutIds.put(2131558767, 105);
    layoutIds.put(2131558769, 106);
    layoutIds.put(2131558771, 107);
    layoutIds.put(2131558772, 108);
    layoutIds.put(2131558775, 109);
    layoutIds.put(2131558777, 110);
    layoutIds.put(2131558778, 111);
    layoutIds.put(2131558779, 112);
    layoutIds.put(2131558780, 113);
    layoutIds.put(2131558781, 114);
    layoutIds.put(2131558782, 115);
    layoutIds.put(2131558784, 116);
    layoutIds.put(2131558785, 117);
    layoutIds.put(2131558786, 118);
    layoutIds.put(2131558787, 119);
    layoutIds.put(2131558789, 120);
    layoutIds.put(2131558790, 121);
    layoutIds.put(2131558791, 122);
    layoutIds.put(2131558794, 123);
    layoutIds.put(2131558795, 124);
    layoutIds.put(2131558796, 125);
    layoutIds.put(2131558797, 126);
    layoutIds.put(2131558798, 127);
    layoutIds.put(2131558799, 128);
    layoutIds.put(2131558800, 129);
    layoutIds.put(2131558801, 130);
    layoutIds.put(2131558802, 131);
    // Key 2131558803 is absent; indices 131 and 132 still follow each other.
    layoutIds.put(2131558804, 132);
    layoutIds.put(2131558805, 133);
    // The last index, 134, equals the initial capacity given above. A new entry takes index 135 and needs a case in the group that (135 - 1) / 50 = 2
    // selects, inside getDataBinder.
    layoutIds.put(2131558806, 134);
    // The names that the screens inflate by (res/values/layout_aliases.xml) stand for these layouts
    // under ids of their own: each gets its layout's index.
    layoutIds.put(hu.selronia.quatedex.R.layout.contacts_edit_setting_bottom_sheet, layoutIds.get(hu.selronia.quatedex.R.layout.bottom_sheet_call_contacts_edit_setting));
    // Each alias copies its index with get, which returns 0 for a key not yet put, so these lines
    // must stay below the numbered entries. An alias whose layout is missing from the table would
    // hold 0, and getDataBinder would then treat it as unknown. An alias reaches the same case as
    // its layout, and every case compares against a fixed tag string for the layout named in its
    // message, so no tag string built from an alias name passes any check.
    layoutIds.put(hu.selronia.quatedex.R.layout.watch_face_color_sheet, layoutIds.get(hu.selronia.quatedex.R.layout.bottom_sheet_watch_face_color));
    // If an alias id ever equals a key already in the table, this put replaces that key's index,
    // and the layout behind the old key is then routed wherever the copied index points.
    layoutIds.put(hu.selronia.quatedex.R.layout.watch_face_settings, layoutIds.get(hu.selronia.quatedex.R.layout.bottom_sheet_watch_face_setting));
    // These puts can take the table past its initial capacity of 134; SparseIntArray enlarges its
    // arrays as needed, so the capacity only sizes the first allocation.
    layoutIds.put(hu.selronia.quatedex.R.layout.list_screen_layout_3, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_alarm));
    layoutIds.put(hu.selronia.quatedex.R.layout.fragment_form_settings, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_call));
    layoutIds.put(hu.selronia.quatedex.R.layout.main_pager, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_call_main));
    layoutIds.put(hu.selronia.quatedex.R.layout.card_row, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_feedback));
    layoutIds.put(hu.selronia.quatedex.R.layout.fragment_list_toolbar, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_main_setting));
    layoutIds.put(hu.selronia.quatedex.R.layout.fragment_options_correction, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_notification_edit_correction));
    layoutIds.put(hu.selronia.quatedex.R.layout.fragment_options_filter, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_notification_edit_filter));
    layoutIds.put(hu.selronia.quatedex.R.layout.notification_form, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_notification_edit_setting));
    // Copying an index copies nothing else. The chosen case still builds the binding class it was
    // written for, from whatever root view the alias inflated, so the alias layout must place the
    // same view types at the same slots.
    layoutIds.put(hu.selronia.quatedex.R.layout.sleep_summary, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_sleep_details));
    layoutIds.put(hu.selronia.quatedex.R.layout.watch_face_res_list, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_watch_face_edit_resource));
    layoutIds.put(hu.selronia.quatedex.R.layout.main_pager_3, layoutIds.get(hu.selronia.quatedex.R.layout.fragment_watch_face_main));
    layoutIds.put(hu.selronia.quatedex.R.layout.setting_item, layoutIds.get(hu.selronia.quatedex.R.layout.row_device_setting_menu));
    layoutIds.put(hu.selronia.quatedex.R.layout.activity_sleep_details, layoutIds.get(hu.selronia.quatedex.R.layout.row_sleep_daily));
    layoutIds.put(hu.selronia.quatedex.R.layout.fragment_sleep_weekly_charts, layoutIds.get(hu.selronia.quatedex.R.layout.row_sleep_weekly));
    layoutIds.put(hu.selronia.quatedex.R.layout.fragment_sleep_yearly_charts, layoutIds.get(hu.selronia.quatedex.R.layout.row_sleep_yearly));
    layoutIds.put(hu.selronia.quatedex.R.layout.item_watch_face_element, layoutIds.get(hu.selronia.quatedex.R.layout.row_watch_face_edit));
    layoutIds.put(hu.selronia.quatedex.R.layout.watch_face_actions, layoutIds.get(hu.selronia.quatedex.R.layout.row_watch_face_edit_resource_character));
    // A new alias belongs below this line, after the entry it copies. It needs no new case,
    // because it reuses that entry's index and therefore its case.
    layoutIds.put(hu.selronia.quatedex.R.layout.watch_face_action, layoutIds.get(hu.selronia.quatedex.R.layout.row_watch_face_edit_resource_font));
  }

  /**
   * Builds bindings for indices 1 to 50. The int it receives is the index already looked up in
   * layoutIds, not the key passed to getDataBinder. Any other value falls to the default branch and
   * returns null, so callers must split indices by the group rule first.
   */
  public static ViewDataBinding createBindingFirst(View view, int localizedId, Object tag) {
    // The value switched on is an index, for example 19 when getDataBinder was given key
    // 2131558496. A direct caller can pass a null tag, because this method is public and static;
    // equals then returns false, so such a call takes the throw branch of whichever case it
    // reaches.
    switch (localizedId) {
      // Case 1 is reached from key 2131558430, the lowest key in the table. The tag check runs
      // before anything else touches the view, so a mismatched root is rejected before any child
      // view is read.
      case 1:
        // The root tag must equal this literal exactly. A different string fails equals, and so
        // does a tag that is not a String at all. Either way IllegalArgumentException names the
        // expected layout. The tag is never null here because getDataBinder rejects null first.
        if (!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for activity_main is invalid. Received: "));
        }
        // This constructor receives only the root view. Whatever view mapping, tag clearing and
        // flag setup this layout needs happens inside the binding class, not in this method,
        // unlike the braced cases further down.
        return new MainNavigationBinding2(view);
      // Key 2131558431 maps here.
      case 2:
        // Calling equals on the literal rather than on the tag keeps the check from dereferencing
        // the tag, so a tag of any type simply compares unequal.
        if (!"layout/activity_notification_edit_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for activity_notification_edit is invalid. Received: "));
        }
        return new HomeActivityBinding(view);
      // Key 2131558438, the first key after the gap at 2131558432 to 2131558437, maps here.
      case 3:
        if (!"layout/ad_rewarded_interstitial_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for ad_rewarded_interstitial is invalid. Received: "));
        }
        return new LoadingIndicatorBinding(view);
      // Key 2131558455 maps here. Cases 4 to 15 all hand the root to a one-argument constructor,
      // so the slot counts and view casts for those layouts live in the binding classes rather
      // than in this method.
      case 4:
        if (!"layout/bottom_sheet_battery_setting_dialog_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_battery_setting_dialog is invalid. Received: "));
        }
        return new SliderSettingsBinding(view);
      // Key 2131558456.
      case 5:
        if (!"layout/bottom_sheet_blood_oxygen_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_blood_oxygen_setting is invalid. Received: "));
        }
        return new SettingsSliderBinding(view);
      // Key 2131558457.
      case 6:
        if (!"layout/bottom_sheet_blood_pressure_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_blood_pressure_setting is invalid. Received: "));
        }
        return new IntervalSettingsBinding(view);
      // Key 2131558458.
      case 7:
        if (!"layout/bottom_sheet_call_contacts_edit_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_call_contacts_edit_setting is invalid. Received: "));
        }
        return new ToggleButtonsBindingImpl(view);
      // Key 2131558459.
      case 8:
        if (!"layout/bottom_sheet_pulse_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_pulse_setting is invalid. Received: "));
        }
        return new FilterPanelBinding(view);
      // Key 2131558460.
      case 9:
        if (!"layout/bottom_sheet_step_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_step_setting is invalid. Received: "));
        }
        return new TimerInputBinding(view);
      // Key 2131558461.
      case 10:
        if (!"layout/bottom_sheet_touch_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_touch_setting is invalid. Received: "));
        }
        return new SliderInputBinding(view);
      // Key 2131558462.
      case 11:
        if (!"layout/bottom_sheet_watch_face_color_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_watch_face_color is invalid. Received: "));
        }
        return new WatchFaceColorSheetBinding(view);
      // Key 2131558463.
      case 12:
        if (!"layout/bottom_sheet_watch_face_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_watch_face_setting is invalid. Received: "));
        }
        return new SettingsBinding3(view);
      // Key 2131558464.
      case 13:
        if (!"layout/bottom_sheet_weather_auto_update_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_weather_auto_update is invalid. Received: "));
        }
        return new ToggleGroupBindingAutoUpdate(view);
      // Key 2131558465.
      case 14:
        if (!"layout/bottom_sheet_weather_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_weather_setting is invalid. Received: "));
        }
        return new WatchFaceStyleBinding(view);
      // Key 2131558466, the last key before the gap that ends at 2131558492.
      case 15:
        if (!"layout/bottom_sheet_workout_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for bottom_sheet_workout_setting is invalid. Received: "));
        }
        return new SliderSettingsBinding2(view);
      // Key 2131558493, the first key after that gap, maps here.
      case 16:
        if (!"layout/fragment_alarm_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_alarm is invalid. Received: "));
        }
        return new ToolbarListBinding(view);
      // Key 2131558494.
      case 17:
        if (!"layout/fragment_alarm_edit_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_alarm_edit is invalid. Received: "));
        }
        return new SettingsBinding(view);
      // Key 2131558495.
      case 18:
        if (!"layout/fragment_app_chooser_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_app_chooser is invalid. Received: "));
        }
        return new SearchFragmentBinding(view);
      // Key 2131558496. The braces give this case, like every braced case here, a scope of its
      // own, so the locals named views, stub and binding can be declared again in later cases
      // without clashing.
      case 19: {
        if (!"layout/fragment_battery_details_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_battery_details is invalid. Received: "));
        }
        Object ids = BatteryDetailsBinding.sViewsWithIds;
        // The count passed to mapBindings, 16, is one more than the highest slot read below, 15 (the
        // ViewStub). When the layout's view list changes, update the count and every slot index
        // together.
        Object[] views = Views.map(null, view, 16, null, BatteryDetailsBinding.sViewsWithIds);
        // The raw ViewStub from slot 15 is wrapped at once. The constructor takes the proxy, not
        // the stub, and the proxy is the object that later gets setContainingBinding.
        ViewStub stub = (ViewStub) views[15];
        ViewStubProxy stubProxy = new ViewStubProxy(stub);
        // Each slot is cast to the type the layout places there. If the layout changes the type at
        // a slot, the cast throws ClassCastException when this layout is bound, not when the code
        // compiles.
        AppBarLayout layout = (AppBarLayout) views[2];
        Barrier barrier = (Barrier) views[9];
        AppCompatImageView view1 = (AppCompatImageView) views[6];
        AppCompatImageView view2 = (AppCompatImageView) views[13];
        MaterialButton button = (MaterialButton) views[8];
        MaterialTextView view3 = (MaterialTextView) views[7];
        BatteryDetailsChartsView view4 = (BatteryDetailsChartsView) views[12];
        BatteryDetailsChartsView view5 = (BatteryDetailsChartsView) views[10];
        HorizontalScrollView view6 = (HorizontalScrollView) views[11];
        ConstraintLayout layout1 = (ConstraintLayout) views[5];
        RecyclerView view7 = (RecyclerView) views[14];
        MaterialCardView view8 = (MaterialCardView) views[4];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[1];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[0];
        MaterialToolbar toolbar = (MaterialToolbar) views[3];
        // Arguments are positional. The two BatteryDetailsChartsView values from slots 12 and 10
        // have the same type, so swapping them would still compile, and only their position
        // decides which field each becomes.
        BatteryDetailsBinding binding = new BatteryDetailsBinding(null, view, stubProxy, button, view3, view4, view5, view6, view7, layout2, compat);
        // -1L sets all 64 bits of the flag word, so every flag bit starts out set before the first
        // pass.
        binding.dirtyFlags = -1L;
        // The stub proxy gets its containing binding before invalidateAll, so it already holds it when
        // the first pass is requested.
        binding.chartsLayout.setContainingBinding(binding);
        // The layout tag was read and checked in getDataBinder before this point, so clearing it here
        // loses nothing this method needs.
        ((View) views[0]).setTag(null);
        // The binding is stored under a keyed tag. View keeps keyed tags apart from the plain tag,
        // so the clear just above does not remove what is stored here.
        view.setTag(R.id.dataBinding, binding);
        // Called last, once the fields, the stub's containing binding and the stored tag are all
        // in place, so the pass it requests finds a complete binding.
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558497.
      case 20:
        if (!"layout/fragment_blood_oxygen_details_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_blood_oxygen_details is invalid. Received: "));
        }
        return new BloodOxygenDailyDetailsBinding(view);
      // Key 2131558498.
      case 21:
        if (!"layout/fragment_blood_pressure_details_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_blood_pressure_details is invalid. Received: "));
        }
        return new BloodPressureDetailsBinding(view);
      // Key 2131558499.
      case 22:
        if (!"layout/fragment_call_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_call is invalid. Received: "));
        }
        return new SettingsBinding2(view);
      // Key 2131558500. The expected tag ends in _0, and mapBindings places a root whose layout
      // tag ends that way in slot 0, so with a count of 1 the only slot holds the root itself.
      case 23: {
        if (!"layout/fragment_call_contacts_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_call_contacts is invalid. Received: "));
        }
        // No included layouts and no id map are passed, so only tagged views can land in slots. A
        // root that is not a RecyclerView fails this cast with ClassCastException.
        RecyclerView view1 = (RecyclerView) Views.map(null, view, 1, null, null)[0];
        RecyclerListBinding2 binding = new RecyclerListBinding2(null, view, view1);
        binding.dirtyFlags = -1L;
        // This clear goes through a binding field rather than a slot index, so it depends on the
        // constructor storing the mapped RecyclerView in that field.
        binding.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558501.
      case 24: {
        if (!"layout/fragment_call_contacts_edit_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_call_contacts_edit is invalid. Received: "));
        }
        // Passing SearchActivityBinding.includedLayouts as the fourth argument makes slot 4 come back as a
        // ProgressIndicatorLayoutBinding rather than a plain View. The count, 10, is one past the highest
        // slot read, 9.
        Object[] views = Views.map(null, view, 10, SearchActivityBinding.includedLayouts, SearchActivityBinding.viewIndexMap);
        // Count 10 gives slots 0 to 9. Reading views[9] with a smaller count would throw
        // ArrayIndexOutOfBoundsException, so the count and the stub's slot must change together.
        ViewStub stub = (ViewStub) views[9];
        ViewStubProxy stubProxy = new ViewStubProxy(stub);
        AppBarLayout layout = (AppBarLayout) views[2];
        CoordinatorLayout layout1 = (CoordinatorLayout) views[1];
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) views[8];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[0];
        ProgressIndicatorLayoutBinding header = (ProgressIndicatorLayoutBinding) views[4];
        View view1 = (View) views[3];
        RecyclerView view2 = (RecyclerView) views[7];
        MaterialToolbar toolbar = (MaterialToolbar) views[5];
        SearchBar bar = (SearchBar) views[6];
        // Twelve arguments in fixed order. The included binding from slot 4 goes in eighth, after
        // the CoordinatorLayout, the ExtendedFloatingActionButton and the LinearLayoutCompat.
        SearchActivityBinding binding = new SearchActivityBinding(null, view, stubProxy, layout, layout1, button, compat, header, view1, view2, toolbar, bar);
        binding.dirtyFlags = -1L;
        // The stub gets its containing binding before invalidateAll, as in every case here that wraps a ViewStub.
        binding.stubProxy.setContainingBinding(binding);
        // These three clears name binding fields, not slots, so they rely on the constructor
        // having stored the matching mapped views in those fields.
        binding.appBar.setTag(null);
        binding.coordinator.setTag(null);
        binding.llError.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558502. Count 8 covers slots 0 to 7; slot 7, the highest one read, holds the
      // ExtendedFloatingActionButton.
      case 25: {
        if (!"layout/fragment_call_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_call_main is invalid. Received: "));
        }
        Object[] views = Views.map(null, view, 8, null, TabbedPagerBinding.indexByViewId);
        AppBarLayout layout = (AppBarLayout) views[1];
        AppCompatImageView view1 = (AppCompatImageView) views[3];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[2];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) views[7];
        ViewPager2 pager = (ViewPager2) views[6];
        TabLayout layout3 = (TabLayout) views[5];
        MaterialToolbar toolbar = (MaterialToolbar) views[4];
        // Four of the mapped views reach the constructor. The casts on the other slots still run
        // above, so they too throw if the layout's view types change.
        TabbedPagerBinding binding = new TabbedPagerBinding(null, view, layout2, button, pager, layout3);
        binding.dirtyFlags = -1L;
        // The CoordinatorLayout from slot 0 is the root, so this clear removes the root's plain
        // tag.
        binding.coordinator.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558503. Same single-slot shape as case 23, with the root RecyclerView handed to
      // ListItemBinding.
      case 26: {
        if (!"layout/fragment_chart_daily_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_chart_daily is invalid. Received: "));
        }
        RecyclerView view1 = (RecyclerView) Views.map(null, view, 1, null, null)[0];
        ListItemBinding binding = new ListItemBinding(null, view, view1);
        binding.dirtyFlags = -1L;
        binding.list.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558504.
      case 27: {
        if (!"layout/fragment_chart_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_chart_main is invalid. Received: "));
        }
        // MainActivityBinding.includeMap makes slot 3 come back as an included binding, which is
        // why slot 3 is cast to ProgressIndicatorLayoutBinding instead of to a View. Count 10
        // reaches the ViewPager2 at slot 9.
        Object[] views = Views.map(null, view, 10, MainActivityBinding.includeMap, MainActivityBinding.viewIdMap);
        AppBarLayout layout = (AppBarLayout) views[1];
        AppCompatImageView view1 = (AppCompatImageView) views[5];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[4];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        ViewPager2 pager = (ViewPager2) views[9];
        ProgressIndicatorLayoutBinding header = (ProgressIndicatorLayoutBinding) views[3];
        View view2 = (View) views[2];
        SwipeRefreshLayout layout3 = (SwipeRefreshLayout) views[8];
        TabLayout layout4 = (TabLayout) views[7];
        MaterialToolbar toolbar = (MaterialToolbar) views[6];
        // The included binding from slot 3 enters sixth, after the ViewPager2 from slot 9; slots 8
        // and 7 follow it as the SwipeRefreshLayout and TabLayout.
        MainActivityBinding binding = new MainActivityBinding(null, view, layout, view1, layout2, pager, header, view2, layout3, layout4);
        binding.dirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.coordinator.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558505. Another single-slot layout whose root is a RecyclerView.
      case 28: {
        if (!"layout/fragment_chart_monthly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_chart_monthly is invalid. Received: "));
        }
        RecyclerView view1 = (RecyclerView) Views.map(null, view, 1, null, null)[0];
        RecyclerItemBinding binding = new RecyclerItemBinding(null, view, view1);
        binding.dirtyFlags = -1L;
        binding.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558506.
      case 29: {
        if (!"layout/fragment_chart_weekly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_chart_weekly is invalid. Received: "));
        }
        RecyclerView view1 = (RecyclerView) Views.map(null, view, 1, null, null)[0];
        RecyclerListBinding binding = new RecyclerListBinding(null, view, view1);
        // This binding class names its flag word mDirtyFlags. The field name differs from class to
        // class here, so a new case must use the name its own binding class declares.
        binding.mDirtyFlags = -1L;
        binding.list.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558507.
      case 30: {
        if (!"layout/fragment_chart_yearly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_chart_yearly is invalid. Received: "));
        }
        RecyclerView view1 = (RecyclerView) Views.map(null, view, 1, null, null)[0];
        HistoryItemBinding binding = new HistoryItemBinding(null, view, view1);
        binding.dirtyFlags = -1L;
        binding.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558508.
      case 31:
        if (!"layout/fragment_device_search_dialog_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_device_search_dialog is invalid. Received: "));
        }
        return new ItemActionBinding(view);
      // Key 2131558509.
      case 32: {
        if (!"layout/fragment_device_settings_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_device_settings is invalid. Received: "));
        }
        // Count 6 covers slots 0 to 5. BINDING_INCLUDES turns slot 3 into an included binding; the
        // highest slot read, 5, holds the ViewPager2.
        Object[] views = Views.map(null, view, 6, ProgressLayoutBinding.BINDING_INCLUDES, ProgressLayoutBinding.VIEW_IDS);
        AppBarLayout layout = (AppBarLayout) views[1];
        CoordinatorLayout layout1 = (CoordinatorLayout) views[0];
        ViewPager2 pager = (ViewPager2) views[5];
        ProgressIndicatorLayoutBinding header = (ProgressIndicatorLayoutBinding) views[3];
        View view1 = (View) views[2];
        MaterialToolbar toolbar = (MaterialToolbar) views[4];
        ProgressLayoutBinding binding = new ProgressLayoutBinding(null, view, layout, layout1, pager, header, view1);
        binding.dirtyFlags = -1L;
        binding.appBar.setTag(null);
        binding.coordinator.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558510.
      case 33:
        if (!"layout/fragment_device_settings_connection_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_device_settings_connection is invalid. Received: "));
        }
        return new DetailCardBinding(view);
      // Key 2131558511.
      case 34: {
        if (!"layout/fragment_device_settings_menu_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_device_settings_menu is invalid. Received: "));
        }
        // Slot 0 is the root, a NestedScrollView; it is cleared through a cast on views[0] below,
        // while four other views are cleared through binding fields.
        Object[] views = Views.map(null, view, 6, null, BatteryChartsBinding.VIEW_IDS);
        MaterialCardView view1 = (MaterialCardView) views[5];
        RecyclerView view2 = (RecyclerView) views[4];
        MaterialTextView view3 = (MaterialTextView) views[3];
        RecyclerView view4 = (RecyclerView) views[2];
        MaterialTextView view5 = (MaterialTextView) views[1];
        // Four mapped views reach the constructor: two RecyclerViews from slots 4 and 2 alternate
        // with two MaterialTextViews from slots 3 and 1.
        BatteryChartsBinding binding = new BatteryChartsBinding(null, view, view2, view3, view4, view5);
        binding.dirtyFlags = -1L;
        binding.primaryList.setTag(null);
        binding.primaryTitle.setTag(null);
        binding.secondaryList.setTag(null);
        binding.secondaryTitle.setTag(null);
        ((NestedScrollView) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558512.
      case 35: {
        if (!"layout/fragment_device_settings_profile_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_device_settings_profile is invalid. Received: "));
        }
        // Count 17 covers slots 0 to 16. Only the five TextInputEditText values, from slots 7, 4,
        // 10, 16 and 13, reach the constructor, in that order.
        Object[] views = Views.map(null, view, 17, null, FormFieldsBinding.indexByViewId);
        MaterialCardView view1 = (MaterialCardView) views[1];
        TextInputEditText text = (TextInputEditText) views[7];
        MaterialDivider divider = (MaterialDivider) views[5];
        TextInputLayout layout = (TextInputLayout) views[6];
        TextInputEditText text1 = (TextInputEditText) views[4];
        TextInputLayout layout1 = (TextInputLayout) views[3];
        TextInputEditText text2 = (TextInputEditText) views[10];
        MaterialDivider divider1 = (MaterialDivider) views[8];
        TextInputLayout layout2 = (TextInputLayout) views[9];
        MaterialTextView view2 = (MaterialTextView) views[2];
        TextInputEditText text3 = (TextInputEditText) views[16];
        MaterialDivider divider2 = (MaterialDivider) views[14];
        TextInputLayout layout3 = (TextInputLayout) views[15];
        TextInputEditText text4 = (TextInputEditText) views[13];
        MaterialDivider divider3 = (MaterialDivider) views[11];
        TextInputLayout layout4 = (TextInputLayout) views[12];
        FormFieldsBinding binding = new FormFieldsBinding(null, view, text, text1, text2, text3, text4);
        binding.dirtyFlags = -1L;
        ((NestedScrollView) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558513.
      case 36:
        if (!"layout/fragment_device_settings_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_device_settings_setting is invalid. Received: "));
        }
        return new TimerSettingsBinding(view);
      // Key 2131558514.
      case 37: {
        if (!"layout/fragment_device_settings_sync_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_device_settings_sync is invalid. Received: "));
        }
        Object ids = TrackingSettingsBinding.VIEW_IDS;
        // Count 19 covers slots 0 to 18; the highest slot read, 18, is a MaterialDivider.
        Object[] views = Views.map(null, view, 19, null, TrackingSettingsBinding.VIEW_IDS);
        MaterialCardView view1 = (MaterialCardView) views[12];
        MaterialDivider divider = (MaterialDivider) views[15];
        MaterialSwitch ms = (MaterialSwitch) views[3];
        MaterialDivider divider1 = (MaterialDivider) views[16];
        MaterialSwitch ms1 = (MaterialSwitch) views[6];
        MaterialDivider divider2 = (MaterialDivider) views[7];
        MaterialSwitch ms2 = (MaterialSwitch) views[8];
        MaterialDivider divider3 = (MaterialDivider) views[9];
        MaterialSwitch ms3 = (MaterialSwitch) views[5];
        MaterialDivider divider4 = (MaterialDivider) views[18];
        MaterialSwitch ms4 = (MaterialSwitch) views[4];
        MaterialDivider divider5 = (MaterialDivider) views[17];
        MaterialSwitch ms5 = (MaterialSwitch) views[10];
        MaterialTextView view2 = (MaterialTextView) views[11];
        Slider slider = (Slider) views[2];
        TextInputLayout layout = (TextInputLayout) views[14];
        TextInputEditText text = (TextInputEditText) views[1];
        MaterialTextView view3 = (MaterialTextView) views[13];
        // Ten mapped objects reach the constructor: six MaterialSwitch values, two dividers, the
        // Slider from slot 2 and the TextInputEditText from slot 1.
        TrackingSettingsBinding binding = new TrackingSettingsBinding(null, view, ms, ms1, divider2, ms2, divider3, ms3, ms4, ms5, slider, text);
        // The field is assigned after the constructor returns, so the constructor never sees it,
        // and before invalidateAll, so the pass that call requests can.
        binding.sliderCallback = new TaskBridge(binding, 8);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        ((View) views[6]).setTag(null);
        ((View) views[7]).setTag(null);
        ((View) views[8]).setTag(null);
        ((View) views[9]).setTag(null);
        ((View) views[10]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558515.
      case 38: {
        if (!"layout/fragment_dnd_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_dnd is invalid. Received: "));
        }
        Object ids = MainListBinding.viewIds;
        // Count 7 covers slots 0 to 6; the RecyclerView at slot 6 is the highest read.
        Object[] views = Views.map(null, view, 7, null, MainListBinding.viewIds);
        AppBarLayout layout = (AppBarLayout) views[1];
        AppCompatImageView view1 = (AppCompatImageView) views[3];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[2];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) views[5];
        RecyclerView view2 = (RecyclerView) views[6];
        MaterialToolbar toolbar = (MaterialToolbar) views[4];
        // Four mapped views reach the constructor: the AppBarLayout, the root CoordinatorLayout,
        // the ExtendedFloatingActionButton and the RecyclerView.
        MainListBinding binding = new MainListBinding(null, view, layout, layout2, button, view2);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558516.
      case 39: {
        if (!"layout/fragment_dnd_edit_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_dnd_edit is invalid. Received: "));
        }
        Object ids = CorrectionSettingsBinding.sViewsWithIds;
        // Count 26 covers slots 0 to 25; slot 25, the highest read, is the first of the two
        // ViewStubs.
        Object[] views = Views.map(null, view, 26, null, CorrectionSettingsBinding.sViewsWithIds);
        ViewStub stub = (ViewStub) views[25];
        ViewStubProxy stubProxy = new ViewStubProxy(stub);
        TextInputEditText text = (TextInputEditText) views[1];
        TextInputLayout layout = (TextInputLayout) views[9];
        AppBarLayout layout1 = (AppBarLayout) views[7];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        MaterialDivider divider = (MaterialDivider) views[23];
        MaterialDivider divider1 = (MaterialDivider) views[24];
        MaterialSwitch ms = (MaterialSwitch) views[3];
        MaterialSwitch ms1 = (MaterialSwitch) views[5];
        MaterialSwitch ms2 = (MaterialSwitch) views[6];
        MaterialTextView view1 = (MaterialTextView) views[4];
        ViewStub stub1 = (ViewStub) views[15];
        // This layout has two ViewStubs. Slot 25 becomes stubProxy and slot 15 becomes stubProxy1.
        // Each proxy gets its containing binding below.
        ViewStubProxy stubProxy1 = new ViewStubProxy(stub1);
        ToggleButton button = (ToggleButton) views[16];
        ToggleButton button1 = (ToggleButton) views[17];
        ToggleButton button2 = (ToggleButton) views[18];
        ToggleButton button3 = (ToggleButton) views[19];
        ToggleButton button4 = (ToggleButton) views[20];
        ToggleButton button5 = (ToggleButton) views[21];
        ToggleButton button6 = (ToggleButton) views[22];
        MaterialSwitch ms3 = (MaterialSwitch) views[2];
        TextInputEditText text1 = (TextInputEditText) views[14];
        TextInputLayout layout3 = (TextInputLayout) views[13];
        AppCompatImageView view2 = (AppCompatImageView) views[12];
        TextInputEditText text2 = (TextInputEditText) views[11];
        TextInputLayout layout4 = (TextInputLayout) views[10];
        MaterialToolbar toolbar = (MaterialToolbar) views[8];
        // The constructor takes 25 arguments, both proxies among them: stubProxy third and
        // stubProxy1 twelfth. The seven ToggleButtons from slots 16 to 22 follow stubProxy1 in
        // slot order.
        CorrectionSettingsBinding binding = new CorrectionSettingsBinding(null, view, stubProxy, text, layout, layout2, divider, ms, ms1, ms2, view1, stubProxy1,
            button, button1, button2, button3, button4, button5, button6, ms3, text1, layout3, text2,
            layout4, toolbar);
        // Five listener fields, each built from this binding and an int. Within each listener
        // class the ints differ: 0, 1 and 2 for SettingsSyncListener, 0 and 1 for ClickListener.
        // All five are set before the flag reset and invalidateAll.
        binding.correctionListener = new SettingsSyncListener(binding, 0);
        binding.correctionRegexListener = new ClickListener(binding, 0);
        binding.textNameListener = new SettingsSyncListener(binding, 1);
        binding.wakelockListener = new ClickListener(binding, 1);
        binding.immediateListener = new SettingsSyncListener(binding, 2);
        binding.dirtyFlags = -1L;
        // Linking the first proxy comes before the tag clears; the second proxy is linked among
        // them further down. Both links precede invalidateAll.
        binding.stubProxy.setContainingBinding(binding);
        // Seven views are cleared through binding fields in this case. These clears are
        // independent of one another; only their place before invalidateAll matters.
        binding.nameInput.setTag(null);
        binding.coordinatorLayout.setTag(null);
        binding.switch1.setTag(null);
        binding.switch2.setTag(null);
        binding.switch3.setTag(null);
        binding.statusText.setTag(null);
        // The second proxy gets its containing binding separately.
        binding.secondStubProxy.setContainingBinding(binding);
        binding.switch4.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558517.
      case 40: {
        if (!"layout/fragment_export_data_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_export_data is invalid. Received: "));
        }
        Object ids = EntryEditBinding.viewIds;
        // Count 31 covers slots 0 to 30; slot 30, the highest read, is a MaterialButton.
        Object[] views = Views.map(null, view, 31, null, EntryEditBinding.viewIds);
        MaterialDivider divider = (MaterialDivider) views[9];
        MaterialDivider divider1 = (MaterialDivider) views[24];
        MaterialDivider divider2 = (MaterialDivider) views[19];
        MaterialDivider divider3 = (MaterialDivider) views[14];
        MaterialDivider divider4 = (MaterialDivider) views[29];
        MaterialButton button = (MaterialButton) views[10];
        MaterialCardView view1 = (MaterialCardView) views[6];
        TextInputEditText text = (TextInputEditText) views[1];
        TextInputLayout layout = (TextInputLayout) views[8];
        MaterialTextView view2 = (MaterialTextView) views[7];
        MaterialButton button1 = (MaterialButton) views[25];
        MaterialCardView view3 = (MaterialCardView) views[21];
        TextInputEditText text1 = (TextInputEditText) views[4];
        TextInputLayout layout1 = (TextInputLayout) views[23];
        MaterialTextView view4 = (MaterialTextView) views[22];
        MaterialButton button2 = (MaterialButton) views[20];
        MaterialCardView view5 = (MaterialCardView) views[16];
        TextInputEditText text2 = (TextInputEditText) views[3];
        TextInputLayout layout2 = (TextInputLayout) views[18];
        MaterialTextView view6 = (MaterialTextView) views[17];
        MaterialButton button3 = (MaterialButton) views[15];
        MaterialCardView view7 = (MaterialCardView) views[11];
        TextInputEditText text3 = (TextInputEditText) views[2];
        TextInputLayout layout3 = (TextInputLayout) views[13];
        MaterialTextView view8 = (MaterialTextView) views[12];
        MaterialButton button4 = (MaterialButton) views[30];
        MaterialCardView view9 = (MaterialCardView) views[26];
        TextInputEditText text4 = (TextInputEditText) views[5];
        TextInputLayout layout4 = (TextInputLayout) views[28];
        MaterialTextView view10 = (MaterialTextView) views[27];
        // Thirteen arguments. The five TextInputEditText values come from slots 1, 4, 3, 2 and 5,
        // interleaved with buttons from slots 10, 25, 20, 15 and 30, and one MaterialCardView from
        // slot 21.
        EntryEditBinding binding = new EntryEditBinding(null, view, button, text, button1, view3, text1, button2, text2, button3, text3,
            button4, text4);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558518.
      case 41: {
        if (!"layout/fragment_export_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_export_main is invalid. Received: "));
        }
        Object ids = TabsPagerBinding.viewIndexes;
        // Count 7 covers slots 0 to 6; the ViewPager2 sits at slot 6.
        Object[] views = Views.map(null, view, 7, null, TabsPagerBinding.viewIndexes);
        AppBarLayout layout = (AppBarLayout) views[1];
        AppCompatImageView view1 = (AppCompatImageView) views[3];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[2];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        ViewPager2 pager = (ViewPager2) views[6];
        TabLayout layout3 = (TabLayout) views[5];
        MaterialToolbar toolbar = (MaterialToolbar) views[4];
        // Three mapped views reach the constructor: the root CoordinatorLayout, the ViewPager2 and
        // the TabLayout.
        TabsPagerBinding binding = new TabsPagerBinding(null, view, layout2, pager, layout3);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558519.
      case 42: {
        if (!"layout/fragment_feedback_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_feedback is invalid. Received: "));
        }
        Object ids = ItemCardBinding.viewsWithIds;
        // Count 21 covers slots 0 to 20; slot 20, the highest read, is an AppCompatImageButton.
        Object[] views = Views.map(null, view, 21, null, ItemCardBinding.viewsWithIds);
        AppBarLayout layout = (AppBarLayout) views[2];
        AppCompatImageView view1 = (AppCompatImageView) views[4];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[3];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        MaterialTextView view2 = (MaterialTextView) views[15];
        MaterialTextView view3 = (MaterialTextView) views[14];
        AppCompatImageButton button = (AppCompatImageButton) views[11];
        MaterialCardView view4 = (MaterialCardView) views[7];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[10];
        ConstraintLayout layout3 = (ConstraintLayout) views[8];
        MaterialTextView view5 = (MaterialTextView) views[9];
        NestedScrollView view6 = (NestedScrollView) views[6];
        AppCompatImageButton button1 = (AppCompatImageButton) views[16];
        MaterialCardView view7 = (MaterialCardView) views[12];
        ConstraintLayout layout4 = (ConstraintLayout) views[13];
        AppCompatImageButton button2 = (AppCompatImageButton) views[20];
        MaterialCardView view8 = (MaterialCardView) views[17];
        ConstraintLayout layout5 = (ConstraintLayout) views[18];
        MaterialTextView view9 = (MaterialTextView) views[19];
        MaterialTextView view10 = (MaterialTextView) views[1];
        MaterialToolbar toolbar = (MaterialToolbar) views[5];
        // Ten arguments. The last, from slot 1, is a MaterialTextView, and slots 0 and 1 are the
        // only slots whose tags are cleared below.
        ItemCardBinding binding = new ItemCardBinding(null, view, layout2, button, view4, button1, view7, button2, view8, view10);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558520.
      case 43: {
        if (!"layout/fragment_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_main is invalid. Received: "));
        }
        Object included = ActionButtonsBinding.sIncludes;
        // ActionButtonsBinding.sIncludes turns slot 6 into an included binding. Count 15 covers
        // the ViewStub at slot 14.
        Object[] views = Views.map(null, view, 15, ActionButtonsBinding.sIncludes, ActionButtonsBinding.sViewsWithIds);
        ViewStub stub = (ViewStub) views[14];
        ViewStubProxy stubProxy = new ViewStubProxy(stub);
        AppBarLayout layout = (AppBarLayout) views[1];
        AppCompatImageView view1 = (AppCompatImageView) views[8];
        MaterialTextView view2 = (MaterialTextView) views[9];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[7];
        ConstraintLayout layout2 = (ConstraintLayout) views[12];
        CoordinatorLayout layout3 = (CoordinatorLayout) views[0];
        MaterialButtonGroup group = (MaterialButtonGroup) views[13];
        MaterialButton button = (MaterialButton) views[3];
        MaterialButton button1 = (MaterialButton) views[4];
        MaterialButton button2 = (MaterialButton) views[2];
        ProgressIndicatorLayoutBinding header = (ProgressIndicatorLayoutBinding) views[6];
        View view3 = (View) views[5];
        NestedScrollView view4 = (NestedScrollView) views[11];
        MaterialToolbar toolbar = (MaterialToolbar) views[10];
        // Twelve arguments; the three MaterialButtons from slots 3, 4 and 2 precede the included
        // binding from slot 6 and the plain View from slot 5.
        ActionButtonsBinding binding = new ActionButtonsBinding(null, view, stubProxy, layout, view2, layout2, layout3, button, button1, button2, header,
            view3);
        binding.dirtyFlags = -1L;
        // The proxy built from slot 14 is linked before slots 0 to 4 are cleared and before
        // invalidateAll.
        binding.viewStub.setContainingBinding(binding);
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558523, the first key after 2131558521 and 2131558522, which are absent.
      case 44: {
        if (!"layout/fragment_main_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_main_setting is invalid. Received: "));
        }
        Object ids = MainListBinding2.viewIds;
        // Count 6 covers slots 0 to 5; the ViewStub at slot 5 is the highest read.
        Object[] views = Views.map(null, view, 6, null, MainListBinding2.viewIds);
        ViewStub stub = (ViewStub) views[5];
        ViewStubProxy stubProxy = new ViewStubProxy(stub);
        AppBarLayout layout = (AppBarLayout) views[2];
        CoordinatorLayout layout1 = (CoordinatorLayout) views[1];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[0];
        RecyclerView view1 = (RecyclerView) views[4];
        MaterialToolbar toolbar = (MaterialToolbar) views[3];
        MainListBinding2 binding = new MainListBinding2(null, view, stubProxy, layout1, compat, view1, toolbar);
        binding.dirtyFlags = -1L;
        // contentRoot is the ViewStubProxy field, and the only proxy passed to the constructor is
        // the one wrapping slot 5. Linking it precedes invalidateAll, as in the other stub cases.
        binding.contentRoot.setContainingBinding(binding);
        binding.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558524.
      case 45: {
        if (!"layout/fragment_notification_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_notification is invalid. Received: "));
        }
        Object ids = ExtendedFabListBinding.viewIndexes;
        // Count 7 covers slots 0 to 6; the RecyclerView sits at slot 6.
        Object[] views = Views.map(null, view, 7, null, ExtendedFabListBinding.viewIndexes);
        AppBarLayout layout = (AppBarLayout) views[1];
        AppCompatImageView view1 = (AppCompatImageView) views[3];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[2];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) views[5];
        RecyclerView view2 = (RecyclerView) views[6];
        MaterialToolbar toolbar = (MaterialToolbar) views[4];
        ExtendedFabListBinding binding = new ExtendedFabListBinding(null, view, layout2, button, view2);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558525.
      case 46: {
        if (!"layout/fragment_notification_edit_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_notification_edit is invalid. Received: "));
        }
        Object ids = FilterInputBinding.viewsWithIds;
        // Count 6 covers slots 0 to 5. The TextInputEditText sits at slot 1, just after the root
        // CoordinatorLayout at slot 0.
        Object[] views = Views.map(null, view, 6, null, FilterInputBinding.viewsWithIds);
        AppBarLayout layout = (AppBarLayout) views[2];
        CoordinatorLayout layout1 = (CoordinatorLayout) views[0];
        TextInputEditText text = (TextInputEditText) views[1];
        TextInputLayout layout2 = (TextInputLayout) views[4];
        ViewPager2 pager = (ViewPager2) views[5];
        MaterialToolbar toolbar = (MaterialToolbar) views[3];
        FilterInputBinding binding = new FilterInputBinding(null, view, layout1, text, layout2, pager, toolbar);
        // Set after construction, so the constructor cannot have read it, and before
        // invalidateAll, so the first requested pass can.
        binding.viewModel2 = new TaskBridge(binding, 9);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558526.
      case 47: {
        if (!"layout/fragment_notification_edit_correction_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_notification_edit_correction is invalid. Received: "));
        }
        Object ids = CorrectionSettingsBinding2.viewIds;
        // Count 8 covers slots 0 to 7; slot 7, the highest read, is a MaterialTextView.
        Object[] views = Views.map(null, view, 8, null, CorrectionSettingsBinding2.viewIds);
        MaterialSwitch ms = (MaterialSwitch) views[1];
        MaterialCheckBox box = (MaterialCheckBox) views[3];
        MaterialTextView view1 = (MaterialTextView) views[5];
        MaterialTextView view2 = (MaterialTextView) views[7];
        RecyclerView view3 = (RecyclerView) views[6];
        MaterialCheckBox box1 = (MaterialCheckBox) views[4];
        MaterialCheckBox box2 = (MaterialCheckBox) views[2];
        CorrectionSettingsBinding2 binding = new CorrectionSettingsBinding2(null, view, ms, box, view1, view3, box1, box2);
        // Four listener fields from two classes, CorrectionCheckListener and
        // CorrectionSettingsListener, each class given the ints 0 and 1. All four are set before
        // the flag reset.
        binding.correctionListener = new CorrectionCheckListener(binding, 0);
        binding.contentListener = new CorrectionSettingsListener(binding, 0);
        binding.regexListener = new CorrectionCheckListener(binding, 1);
        binding.titleListener = new CorrectionSettingsListener(binding, 1);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        ((View) views[6]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558527.
      case 48: {
        if (!"layout/fragment_notification_edit_filter_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_notification_edit_filter is invalid. Received: "));
        }
        Object ids = FilterPanelBinding2.viewsWithIds;
        // Count 16 covers slots 0 to 15; slot 15, the highest read, is a MaterialTextView.
        Object[] views = Views.map(null, view, 16, null, FilterPanelBinding2.viewsWithIds);
        MaterialSwitch ms = (MaterialSwitch) views[1];
        MaterialButton button = (MaterialButton) views[8];
        MaterialButton button1 = (MaterialButton) views[9];
        ChipGroup group = (ChipGroup) views[6];
        TextInputEditText text = (TextInputEditText) views[7];
        MaterialTextView view1 = (MaterialTextView) views[14];
        MaterialCheckBox box = (MaterialCheckBox) views[3];
        MaterialTextView view2 = (MaterialTextView) views[5];
        MaterialButton button2 = (MaterialButton) views[12];
        MaterialButton button3 = (MaterialButton) views[13];
        ChipGroup group1 = (ChipGroup) views[10];
        TextInputEditText text1 = (TextInputEditText) views[11];
        MaterialTextView view3 = (MaterialTextView) views[15];
        MaterialCheckBox box1 = (MaterialCheckBox) views[4];
        MaterialCheckBox box2 = (MaterialCheckBox) views[2];
        // Fifteen arguments. The ChipGroups from slots 6 and 10 and the TextInputEditTexts from
        // slots 7 and 11 come in same-typed pairs, and within each pair only argument position
        // decides which field gets which view.
        FilterPanelBinding2 binding = new FilterPanelBinding2(null, view, ms, button, button1, group, text, box, view2, button2, button3,
            group1, text1, box1, box2);
        // Same pattern as case 47: two listener classes, FilterToggleListener and
        // FilterSwitchListener, each given the ints 0 and 1, all set before the flag reset.
        binding.filterListener = new FilterToggleListener(binding, 0);
        binding.contentListener = new FilterSwitchListener(binding, 0);
        binding.regexListener = new FilterToggleListener(binding, 1);
        binding.titleListener = new FilterSwitchListener(binding, 1);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        ((View) views[6]).setTag(null);
        ((View) views[7]).setTag(null);
        ((View) views[8]).setTag(null);
        ((View) views[9]).setTag(null);
        ((View) views[10]).setTag(null);
        ((View) views[11]).setTag(null);
        ((View) views[12]).setTag(null);
        ((View) views[13]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558529, the key after the absent 2131558528.
      case 49:
        if (!"layout/fragment_notification_edit_setting_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_notification_edit_setting is invalid. Received: "));
        }
        return new NotificationFormBinding(view);
      // Key 2131558531, the last key this method serves.
      case 50: {
        if (!"layout/fragment_privacy_policy_eu_consent_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_privacy_policy_eu_consent is invalid. Received: "));
        }
        Object ids = SettingsPanelBinding.viewIndexes;
        // Count 10 covers slots 0 to 9. The root is a NestedScrollView at slot 0, and three
        // AppCompatCheckedTextView values sit at slots 3, 4 and 9.
        Object[] views = Views.map(null, view, 10, null, SettingsPanelBinding.viewIndexes);
        MaterialCardView view1 = (MaterialCardView) views[1];
        AppCompatCheckedTextView view2 = (AppCompatCheckedTextView) views[3];
        NestedScrollView view3 = (NestedScrollView) views[0];
        MaterialButton button = (MaterialButton) views[5];
        CircularProgressIndicator indicator = (CircularProgressIndicator) views[6];
        MaterialTextView view4 = (MaterialTextView) views[2];
        AppCompatCheckedTextView view5 = (AppCompatCheckedTextView) views[4];
        MaterialCardView view6 = (MaterialCardView) views[7];
        AppCompatCheckedTextView view7 = (AppCompatCheckedTextView) views[9];
        MaterialTextView view8 = (MaterialTextView) views[8];
        // Five mapped views reach the constructor: three AppCompatCheckedTextView values, the root
        // NestedScrollView and the MaterialButton.
        SettingsPanelBinding binding = new SettingsPanelBinding(null, view, view2, view3, button, view5, view7);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Indices outside 1 to 50 return null. getDataBinder sends only 1 to 50 here, because (idx - 1)
      // / 50 is 0 for exactly that range.
      default:
        return null;
    }
  }

  /**
   * Same contract as createBindingFirst, for indices 51 to 100. For example, key 2131558532 gives
   * 51 in getDataBinder, (51 - 1) / 50 = 1 picks this method, and case 51 runs. The switch
   * receives the index, not the resource id, and a null tag from a direct caller fails every
   * equals check.
   */
  public static ViewDataBinding createBindingSecond(View view, int localizedId, Object tag) {
    switch (localizedId) {
      // Key 2131558532, the first key past the group boundary.
      case 51:
        if (!"layout/fragment_privacy_policy_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_privacy_policy_main is invalid. Received: "));
        }
        return new CollapsingHeaderBinding(view);
      // Key 2131558533.
      case 52:
        if (!"layout/fragment_pulse_details_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_pulse_details is invalid. Received: "));
        }
        return new PulseChartsBinding(view);
      // Key 2131558534.
      case 53:
        if (!"layout/fragment_purchase_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_purchase is invalid. Received: "));
        }
        return new DetailBinding(view);
      // Key 2131558535.
      case 54:
        if (!"layout/fragment_reminder_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_reminder is invalid. Received: "));
        }
        return new ToolbarCollapsingBinding(view);
      // Key 2131558536.
      case 55:
        if (!"layout/fragment_reminder_edit_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_reminder_edit is invalid. Received: "));
        }
        return new ReminderSettingsBinding(view);
      // Key 2131558537.
      case 56:
        if (!"layout/fragment_settings_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_settings is invalid. Received: "));
        }
        return new AppBarBinding(view);
      // Key 2131558538.
      case 57:
        if (!"layout/fragment_sleep_details_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_sleep_details is invalid. Received: "));
        }
        return new SleepDetailsBinding(view);
      // Key 2131558539.
      case 58:
        if (!"layout/fragment_step_details_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_step_details is invalid. Received: "));
        }
        return new StepDetailsBinding(view);
      // Key 2131558540.
      case 59:
        if (!"layout/fragment_text_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_text is invalid. Received: "));
        }
        return new SettingsBinding5(view);
      // Key 2131558543, after the absent 2131558541 and 2131558542.
      case 60:
        if (!"layout/fragment_touch_control_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_touch_control is invalid. Received: "));
        }
        return new EditFormBinding3(view);
      // Key 2131558544. Cases 61 to 76 come from the run of consecutive keys 2131558544 to
      // 2131558559.
      case 61:
        if (!"layout/fragment_touch_function_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_touch_function is invalid. Received: "));
        }
        return new TouchSettingsBinding(view);
      // Key 2131558545.
      case 62:
        if (!"layout/fragment_touch_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_touch_main is invalid. Received: "));
        }
        return new MainPagerBinding2(view);
      // Key 2131558546.
      case 63:
        if (!"layout/fragment_touch_settings_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_touch_settings is invalid. Received: "));
        }
        return new EditFormBinding(view);
      // Key 2131558547.
      case 64:
        if (!"layout/fragment_watch_face_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face is invalid. Received: "));
        }
        return new WatchFaceSettingsBinding(view);
      // Key 2131558548.
      case 65:
        if (!"layout/fragment_watch_face_custom_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_custom is invalid. Received: "));
        }
        return new SwipeListBinding(view);
      // Key 2131558549.
      case 66:
        if (!"layout/fragment_watch_face_edit_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_edit is invalid. Received: "));
        }
        return new FragmentWatchFaceEditBinding(view);
      // Key 2131558550.
      case 67:
        if (!"layout/fragment_watch_face_edit_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_edit_main is invalid. Received: "));
        }
        return new PagerScreenBinding(view);
      // Key 2131558551.
      case 68:
        if (!"layout/fragment_watch_face_edit_new_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_edit_new is invalid. Received: "));
        }
        return new ToolbarGridBinding(view);
      // Key 2131558552.
      case 69:
        if (!"layout/fragment_watch_face_edit_resource_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_edit_resource is invalid. Received: "));
        }
        return new HistoryCardBinding(view);
      // Key 2131558553.
      case 70:
        if (!"layout/fragment_watch_face_editor_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_editor is invalid. Received: "));
        }
        return new WorkoutScreenBinding(view);
      // Key 2131558554.
      case 71:
        if (!"layout/fragment_watch_face_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_main is invalid. Received: "));
        }
        return new MainActivityBinding2(view);
      // Key 2131558555, the first mapped case in this method.
      case 72: {
        if (!"layout/fragment_watch_face_more_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_watch_face_more is invalid. Received: "));
        }
        Object ids = ItemHistoryBindingImpl.sViewsWithIds;
        // Count 11 covers slots 0 to 10; the AppCompatImageButton at slot 10 is the highest read.
        Object[] views = Views.map(null, view, 11, null, ItemHistoryBindingImpl.sViewsWithIds);
        MaterialCardView view1 = (MaterialCardView) views[2];
        MaterialTextView view2 = (MaterialTextView) views[4];
        MaterialTextView view3 = (MaterialTextView) views[3];
        AppCompatImageButton button = (AppCompatImageButton) views[10];
        MaterialTextView view4 = (MaterialTextView) views[9];
        MaterialTextView view5 = (MaterialTextView) views[8];
        MaterialCardView view6 = (MaterialCardView) views[5];
        MaterialTextView view7 = (MaterialTextView) views[7];
        MaterialTextView view8 = (MaterialTextView) views[6];
        // Five mapped views reach the constructor, from slots 2, 4, 10, 5 and 7 in that order.
        ItemHistoryBindingImpl binding = new ItemHistoryBindingImpl(null, view, view1, view2, button, view6, view7);
        // The clears below cast slot 0 to NestedScrollView and slot 1 to LinearLayoutCompat, so
        // those two slots are type-checked too and throw ClassCastException if the layout changes
        // them.
        binding.dirtyFlags = -1L;
        ((NestedScrollView) views[0]).setTag(null);
        ((LinearLayoutCompat) views[1]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558556.
      case 73:
        if (!"layout/fragment_weather_forecast_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_weather_forecast is invalid. Received: "));
        }
        return new FragmentWeatherForecastBinding(view);
      // Key 2131558557.
      case 74:
        if (!"layout/fragment_weather_location_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_weather_location is invalid. Received: "));
        }
        return new SettingsItemBindingImpl(view);
      // Key 2131558558.
      case 75: {
        if (!"layout/fragment_weather_main_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_weather_main is invalid. Received: "));
        }
        Object included = HomeActivityBindingImpl.sIncludes;
        // HomeActivityBindingImpl.sIncludes turns slot 3 into an included binding; count 9 reaches
        // the ViewPager2 at slot 8.
        Object[] views = Views.map(null, view, 9, HomeActivityBindingImpl.sIncludes, HomeActivityBindingImpl.sViewsWithIds);
        AppBarLayout layout = (AppBarLayout) views[1];
        AppCompatImageView view1 = (AppCompatImageView) views[5];
        CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) views[4];
        CoordinatorLayout layout2 = (CoordinatorLayout) views[0];
        ViewPager2 pager = (ViewPager2) views[8];
        ProgressIndicatorLayoutBinding header = (ProgressIndicatorLayoutBinding) views[3];
        View view2 = (View) views[2];
        TabLayout layout3 = (TabLayout) views[7];
        MaterialToolbar toolbar = (MaterialToolbar) views[6];
        // The included binding from slot 3 enters sixth, between the ViewPager2 and the plain View
        // from slot 2.
        HomeActivityBindingImpl binding = new HomeActivityBindingImpl(null, view, layout, layout2, pager, header, view2, layout3);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558559, the last key of the consecutive run.
      case 76:
        if (!"layout/fragment_workout_details_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for fragment_workout_details is invalid. Received: "));
        }
        return new WorkoutDetailBinding(view);
      // Key 2131558564, after the absent 2131558560 to 2131558563.
      case 77: {
        if (!"layout/incl_error_watch_face_not_available_layout_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for incl_error_watch_face_not_available_layout is invalid. Received: "));
        }
        Object ids = ContentSectionBinding.sViewsWithIds;
        // Count 3 covers slots 0 to 2; all three slots reach the constructor.
        Object[] views = Views.map(null, view, 3, null, ContentSectionBinding.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) views[0];
        AppCompatImageView view1 = (AppCompatImageView) views[1];
        MaterialTextView view2 = (MaterialTextView) views[2];
        // The clear below casts the rootLayout field back to ConstraintLayout, so that field must
        // hold a ConstraintLayout or the clear throws ClassCastException.
        ContentSectionBinding binding = new ContentSectionBinding(null, view, layout, view1, view2);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) binding.rootLayout).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558567.
      case 78: {
        if (!"layout/incl_progress_indicator_layout_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for incl_progress_indicator_layout is invalid. Received: "));
        }
        Object ids = ProgressBinding2.viewIds;
        // Count 4 covers slots 0 to 3; slot 0 is the root ConstraintLayout, cleared below by a
        // cast.
        Object[] views = Views.map(null, view, 4, null, ProgressBinding2.viewIds);
        AppCompatImageView view1 = (AppCompatImageView) views[2];
        LinearProgressIndicator indicator = (LinearProgressIndicator) views[1];
        MaterialTextView view2 = (MaterialTextView) views[3];
        // The three slots after the root, 2, 1 and 3, reach the constructor as image, progress
        // indicator and text.
        ProgressBinding2 binding = new ProgressBinding2(null, view, view1, indicator, view2);
        binding.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558568.
      case 79: {
        if (!"layout/incl_progress_indicator_layout_action_mode_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for incl_progress_indicator_layout_action_mode is invalid. Received: "));
        }
        Object ids = ActionModeProgressBinding.viewsWithIds;
        // Count 8 covers slots 0 to 7; slot 7, the highest read, is a MaterialDivider.
        Object[] views = Views.map(null, view, 8, null, ActionModeProgressBinding.viewsWithIds);
        MaterialButton button = (MaterialButton) views[6];
        MaterialTextView view1 = (MaterialTextView) views[1];
        MaterialButton button1 = (MaterialButton) views[5];
        MaterialDivider divider = (MaterialDivider) views[7];
        MaterialTextView view2 = (MaterialTextView) views[4];
        AppCompatImageView view3 = (AppCompatImageView) views[3];
        LinearProgressIndicator indicator = (LinearProgressIndicator) views[2];
        // This constructor takes the root, 0 and null and none of the cast slots, unlike its
        // neighbours; the casts above still check each slot's type before it runs.
        ActionModeProgressBinding binding = new ActionModeProgressBinding(view, 0, null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558570.
      case 80:
        if (!"layout/incl_weather_map_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for incl_weather_map is invalid. Received: "));
        }
        return new MapBinding(view);
      // Key 2131558572.
      case 81:
        if (!"layout/item_main_alarm_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_alarm is invalid. Received: "));
        }
        return new TimerStatusBinding(view);
      // Key 2131558573.
      case 82: {
        if (!"layout/item_main_battery_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_battery is invalid. Received: "));
        }
        Object ids = PulseDetailsBinding.sViewsWithIds;
        // Count 5 covers slots 0 to 4. The root is a MaterialCardView at slot 0 and the
        // MaterialButton sits at slot 4.
        Object[] views = Views.map(null, view, 5, null, PulseDetailsBinding.sViewsWithIds);
        MaterialTextView view1 = (MaterialTextView) views[3];
        MaterialCardView view2 = (MaterialCardView) views[0];
        MaterialButton button = (MaterialButton) views[4];
        MaterialTextView view3 = (MaterialTextView) views[1];
        MaterialTextView view4 = (MaterialTextView) views[2];
        // The root comes first here and null second, the reverse of most constructors in this
        // file; each binding class fixes its own argument order.
        PulseDetailsBinding binding = new PulseDetailsBinding(view, null, view2, view1, view3);
        binding.dirtyFlags = -1L;
        binding.valueText.setTag(null);
        binding.titleText.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558574.
      case 83:
        if (!"layout/item_main_connection_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_connection is invalid. Received: "));
        }
        return new BloodPressureCardBinding(view);
      // Key 2131558575.
      case 84:
        if (!"layout/item_main_control_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_control is invalid. Received: "));
        }
        return new PulseToggleBinding(view);
      // Key 2131558576.
      case 85:
        if (!"layout/item_main_dnd_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_dnd is invalid. Received: "));
        }
        return new PulseDetailsBinding2(view);
      // Key 2131558577.
      case 86: {
        if (!"layout/item_main_pulse_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_pulse is invalid. Received: "));
        }
        Object ids = PulseDailyDetailsBinding.sViewsWithIds;
        // Count 11 covers slots 0 to 10; the chart view sits at slot 9 and the MaterialButton at
        // slot 10.
        Object[] views = Views.map(null, view, 11, null, PulseDailyDetailsBinding.sViewsWithIds);
        PulseDailyAndDetailsChartsView view1 = (PulseDailyAndDetailsChartsView) views[9];
        MaterialButton button = (MaterialButton) views[10];
        MaterialCardView view2 = (MaterialCardView) views[0];
        MaterialTextView view3 = (MaterialTextView) views[1];
        AppCompatImageView view4 = (AppCompatImageView) views[6];
        MaterialTextView view5 = (MaterialTextView) views[7];
        AppCompatImageView view6 = (AppCompatImageView) views[8];
        AppCompatImageView view7 = (AppCompatImageView) views[2];
        MaterialTextView view8 = (MaterialTextView) views[3];
        AppCompatImageView view9 = (AppCompatImageView) views[4];
        MaterialTextView view10 = (MaterialTextView) views[5];
        // Eight mapped views, with the chart view from slot 9 first. The remaining six alternate
        // image and text, from slots 6 and 7 and then 2, 3, 4 and 5.
        PulseDailyDetailsBinding binding = new PulseDailyDetailsBinding(null, view, view1, view2, view4, view5, view7, view8, view9, view10);
        binding.mDirtyFlags = -1L;
        // Only the root MaterialCardView's tag is cleared, and it is reached through a field.
        binding.cardView.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558578.
      case 87: {
        if (!"layout/item_main_reminder_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_reminder is invalid. Received: "));
        }
        // No id map, so slots 1 to 3 can only be filled from child views tagged binding_1 to
        // binding_3. An untagged child leaves its slot null, and the clear on that slot below then
        // throws NullPointerException.
        Object[] views = Views.map(null, view, 4, null, null);
        MaterialTextView view1 = (MaterialTextView) views[2];
        MaterialButton button = (MaterialButton) views[3];
        MaterialCardView view2 = (MaterialCardView) views[0];
        MaterialTextView view3 = (MaterialTextView) views[1];
        // All four slots reach the constructor, in the order 2, 3, 0, 1.
        CardTextBinding binding = new CardTextBinding(null, view, view1, button, view2, view3);
        binding.mDirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558579.
      case 88: {
        if (!"layout/item_main_sleep_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_sleep is invalid. Received: "));
        }
        Object ids = SleepDetailsBinding2.VIEWS_WITH_IDS;
        // Count 13 covers slots 0 to 12; the chart view is at slot 11 and the MaterialButton at
        // slot 12.
        Object[] views = Views.map(null, view, 13, null, SleepDetailsBinding2.VIEWS_WITH_IDS);
        SleepDailyAndDetailsChartsView view1 = (SleepDailyAndDetailsChartsView) views[11];
        MaterialButton button = (MaterialButton) views[12];
        MaterialCardView view2 = (MaterialCardView) views[0];
        MaterialTextView view3 = (MaterialTextView) views[5];
        AppCompatImageView view4 = (AppCompatImageView) views[9];
        MaterialTextView view5 = (MaterialTextView) views[4];
        AppCompatImageView view6 = (AppCompatImageView) views[7];
        MaterialTextView view7 = (MaterialTextView) views[2];
        AppCompatImageView view8 = (AppCompatImageView) views[10];
        AppCompatImageView view9 = (AppCompatImageView) views[8];
        MaterialTextView view10 = (MaterialTextView) views[3];
        AppCompatImageView view11 = (AppCompatImageView) views[6];
        MaterialTextView view12 = (MaterialTextView) views[1];
        // Ten mapped views reach the constructor, starting with the chart view from slot 11 and
        // the root card from slot 0.
        SleepDetailsBinding2 binding = new SleepDetailsBinding2(null, view, view1, view2, view4, view5, view6, view7, view9, view10, view11,
            view12);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558580.
      case 89: {
        if (!"layout/item_main_step_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_step is invalid. Received: "));
        }
        Object ids = StepDailyAndDetailsBinding.sViewsWithIds;
        // Count 9 covers slots 0 to 8; the chart view is at slot 6 and the MaterialButton at slot
        // 8.
        Object[] views = Views.map(null, view, 9, null, StepDailyAndDetailsBinding.sViewsWithIds);
        StepDailyAndDetailsChartsView view1 = (StepDailyAndDetailsChartsView) views[6];
        MaterialButton button = (MaterialButton) views[8];
        MaterialCardView view2 = (MaterialCardView) views[0];
        MaterialTextView view3 = (MaterialTextView) views[3];
        AppCompatImageView view4 = (AppCompatImageView) views[2];
        MaterialTextView view5 = (MaterialTextView) views[5];
        AppCompatImageView view6 = (AppCompatImageView) views[7];
        AppCompatImageView view7 = (AppCompatImageView) views[1];
        MaterialTextView view8 = (MaterialTextView) views[4];
        StepDailyAndDetailsBinding binding = new StepDailyAndDetailsBinding(null, view, view1, view2, view4, view5, view7, view8);
        binding.mDirtyFlags = -1L;
        // Three views are cleared through fields here, the root card and two icons, instead of
        // through slot casts.
        binding.cardView.setTag(null);
        binding.firstIcon.setTag(null);
        binding.secondIcon.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558581.
      case 90: {
        if (!"layout/item_main_tracking_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_tracking is invalid. Received: "));
        }
        Object ids = ProgressCardBinding2.viewIdMap;
        // Count 10 covers slots 0 to 9. Two CircularProgressIndicator values sit at slots 1 and 9.
        Object[] views = Views.map(null, view, 10, null, ProgressCardBinding2.viewIdMap);
        ConstraintLayout layout = (ConstraintLayout) views[6];
        MaterialCardView view1 = (MaterialCardView) views[0];
        CircularProgressIndicator indicator = (CircularProgressIndicator) views[1];
        MaterialTextView view2 = (MaterialTextView) views[5];
        MaterialTextView view3 = (MaterialTextView) views[4];
        MaterialTextView view4 = (MaterialTextView) views[3];
        MaterialTextView view5 = (MaterialTextView) views[2];
        MaterialButton button = (MaterialButton) views[8];
        CircularProgressIndicator indicator1 = (CircularProgressIndicator) views[9];
        MaterialTextView view6 = (MaterialTextView) views[7];
        // Ten arguments. The two CircularProgressIndicator values have the same type, so only
        // their positions, third and last among the mapped views, decide which field each fills.
        ProgressCardBinding2 binding = new ProgressCardBinding2(null, view, view1, indicator, view2, view3, view4, view5, button, indicator1);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558582.
      case 91: {
        if (!"layout/item_main_weather_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_weather is invalid. Received: "));
        }
        Object ids = TransactionItemBinding.VIEW_ID_TO_INDEX;
        // Count 33 covers slots 0 to 32; slot 32, the highest read, is the MaterialButton.
        Object[] views = Views.map(null, view, 33, null, TransactionItemBinding.VIEW_ID_TO_INDEX);
        MaterialCardView view1 = (MaterialCardView) views[0];
        AppCompatImageView view2 = (AppCompatImageView) views[3];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[2];
        MaterialTextView view3 = (MaterialTextView) views[6];
        AppCompatImageView view4 = (AppCompatImageView) views[8];
        LinearLayoutCompat compat1 = (LinearLayoutCompat) views[7];
        MaterialTextView view5 = (MaterialTextView) views[11];
        AppCompatImageView view6 = (AppCompatImageView) views[13];
        LinearLayoutCompat compat2 = (LinearLayoutCompat) views[12];
        MaterialTextView view7 = (MaterialTextView) views[16];
        AppCompatImageView view8 = (AppCompatImageView) views[18];
        LinearLayoutCompat compat3 = (LinearLayoutCompat) views[17];
        MaterialTextView view9 = (MaterialTextView) views[21];
        AppCompatImageView view10 = (AppCompatImageView) views[23];
        LinearLayoutCompat compat4 = (LinearLayoutCompat) views[22];
        MaterialTextView view11 = (MaterialTextView) views[26];
        MaterialButton button = (MaterialButton) views[32];
        MaterialTextView view12 = (MaterialTextView) views[1];
        MaterialTextView view13 = (MaterialTextView) views[4];
        MaterialTextView view14 = (MaterialTextView) views[5];
        MaterialTextView view15 = (MaterialTextView) views[9];
        MaterialTextView view16 = (MaterialTextView) views[10];
        MaterialTextView view17 = (MaterialTextView) views[14];
        MaterialTextView view18 = (MaterialTextView) views[15];
        MaterialTextView view19 = (MaterialTextView) views[19];
        MaterialTextView view20 = (MaterialTextView) views[20];
        MaterialTextView view21 = (MaterialTextView) views[24];
        MaterialTextView view22 = (MaterialTextView) views[25];
        MaterialDivider divider = (MaterialDivider) views[27];
        MaterialDivider divider1 = (MaterialDivider) views[28];
        MaterialDivider divider2 = (MaterialDivider) views[29];
        MaterialDivider divider3 = (MaterialDivider) views[30];
        MaterialDivider divider4 = (MaterialDivider) views[31];
        // 29 arguments. After the card from slot 0 come image and LinearLayoutCompat from slots 3
        // and 2, then text, image and LinearLayoutCompat from 6/8/7, 11/13/12, 16/18/17 and
        // 21/23/22, text from 26, and eleven more text views from slots 1, 4, 5, 9, 10, 14, 15,
        // 19, 20, 24 and 25.
        TransactionItemBinding binding = new TransactionItemBinding(null, view, view1, view2, compat, view3, view4, compat1, view5, view6, compat2,
            view7, view8, compat3, view9, view10, compat4, view11, view12, view13, view14, view15,
            view16, view17, view18, view19, view20, view21, view22);
        // This binding keeps two flag words, and both are set to all ones; setting only the first
        // would leave every bit of the second clear.
        binding.dirtyFlags = -1L;
        binding.dirtyFlags2 = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        ((View) views[6]).setTag(null);
        ((View) views[7]).setTag(null);
        ((View) views[8]).setTag(null);
        ((View) views[9]).setTag(null);
        ((View) views[10]).setTag(null);
        ((View) views[11]).setTag(null);
        ((View) views[12]).setTag(null);
        ((View) views[13]).setTag(null);
        ((View) views[14]).setTag(null);
        ((View) views[15]).setTag(null);
        ((View) views[16]).setTag(null);
        ((View) views[17]).setTag(null);
        ((View) views[18]).setTag(null);
        ((View) views[19]).setTag(null);
        ((View) views[20]).setTag(null);
        ((View) views[21]).setTag(null);
        ((View) views[22]).setTag(null);
        ((View) views[23]).setTag(null);
        ((View) views[24]).setTag(null);
        ((View) views[25]).setTag(null);
        ((View) views[26]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558583, the last key before the widest gap.
      case 92: {
        if (!"layout/item_main_workout_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for item_main_workout is invalid. Received: "));
        }
        Object ids = WorkoutDetailsBinding2.viewIdMap;
        // Count 13 covers slots 0 to 12; the chart view sits at slot 11 and the MaterialButton at
        // slot 12.
        Object[] views = Views.map(null, view, 13, null, WorkoutDetailsBinding2.viewIdMap);
        WorkoutDailyAndDetailsChartsView view1 = (WorkoutDailyAndDetailsChartsView) views[11];
        MaterialButton button = (MaterialButton) views[12];
        MaterialCardView view2 = (MaterialCardView) views[0];
        MaterialTextView view3 = (MaterialTextView) views[7];
        AppCompatImageView view4 = (AppCompatImageView) views[1];
        MaterialTextView view5 = (MaterialTextView) views[2];
        AppCompatImageView view6 = (AppCompatImageView) views[8];
        MaterialTextView view7 = (MaterialTextView) views[9];
        AppCompatImageView view8 = (AppCompatImageView) views[3];
        MaterialTextView view9 = (MaterialTextView) views[4];
        AppCompatImageView view10 = (AppCompatImageView) views[10];
        AppCompatImageView view11 = (AppCompatImageView) views[5];
        MaterialTextView view12 = (MaterialTextView) views[6];
        // Ten mapped views. After the chart view and root card, pairs of image and text follow
        // from slots 1 and 2, 8 and 9, 3 and 4, and 5 and 6.
        WorkoutDetailsBinding2 binding = new WorkoutDetailsBinding2(null, view, view1, view2, view4, view5, view6, view7, view8, view9, view11, view12);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        ((View) views[6]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558751, the first key after the 167 absent keys.
      case 93: {
        if (!"layout/row_alarm_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_alarm is invalid. Received: "));
        }
        // Count 13 covers slots 0 to 12; slot 12, the highest read, is a MaterialTextView.
        Object[] views = Views.map(null, view, 13, null, ToggleChartBinding.VIEW_INDICES);
        MaterialButton button = (MaterialButton) views[10];
        Barrier barrier = (Barrier) views[11];
        AppCompatImageView view1 = (AppCompatImageView) views[1];
        ToggleButton button1 = (ToggleButton) views[3];
        ToggleButton button2 = (ToggleButton) views[4];
        ToggleButton button3 = (ToggleButton) views[5];
        ToggleButton button4 = (ToggleButton) views[6];
        ToggleButton button5 = (ToggleButton) views[7];
        ToggleButton button6 = (ToggleButton) views[8];
        ToggleButton button7 = (ToggleButton) views[9];
        MaterialTextView view2 = (MaterialTextView) views[12];
        MaterialCardView view3 = (MaterialCardView) views[0];
        MaterialTextView view4 = (MaterialTextView) views[2];
        // Thirteen arguments. The seven ToggleButtons come from slots 3 to 9 in slot order,
        // between the image from slot 1 and the text from slot 12.
        ToggleChartBinding binding = new ToggleChartBinding(null, view, view1, button1, button2, button3, button4, button5, button6, button7,
            view2, view3, view4);
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        ((View) views[5]).setTag(null);
        ((View) views[6]).setTag(null);
        ((View) views[7]).setTag(null);
        ((View) views[8]).setTag(null);
        ((View) views[9]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558754.
      case 94: {
        if (!"layout/row_blood_oxygen_daily_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_oxygen_daily is invalid. Received: "));
        }
        Object ids = OxygenDailyDetailsBinding.VIEW_INDICES;
        // Count 14 covers slots 0 to 13. The chart view is at slot 12 and the MaterialButton at
        // slot 11; case 109 uses the same slots.
        Object[] views = Views.map(null, view, 14, null, OxygenDailyDetailsBinding.VIEW_INDICES);
        BloodOxygenDailyAndDetailsChartsView view1 = (BloodOxygenDailyAndDetailsChartsView) views[12];
        AppCompatImageView view2 = (AppCompatImageView) views[10];
        MaterialTextView view3 = (MaterialTextView) views[4];
        MaterialButton button = (MaterialButton) views[11];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
        AppCompatImageView view4 = (AppCompatImageView) views[7];
        AppCompatImageView view5 = (AppCompatImageView) views[13];
        AppCompatImageView view6 = (AppCompatImageView) views[8];
        MaterialTextView view7 = (MaterialTextView) views[2];
        AppCompatImageView view8 = (AppCompatImageView) views[9];
        MaterialTextView view9 = (MaterialTextView) views[3];
        MaterialTextView view10 = (MaterialTextView) views[1];
        MaterialCardView view11 = (MaterialCardView) views[0];
        RelativeLayout layout = (RelativeLayout) views[5];
        // Seven mapped views reach the constructor, from slots 12, 4, 11, 2, 3, 1 and 0.
        OxygenDailyDetailsBinding binding = new OxygenDailyDetailsBinding(null, view, view1, view3, button, view7, view9, view10, view11);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558756.
      case 95: {
        if (!"layout/row_blood_oxygen_monthly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_oxygen_monthly is invalid. Received: "));
        }
        Object ids = OxygenMonthlyBinding.VIEW_INDICES;
        // Count 13 covers slots 0 to 12. Cases 96, 97, 110, 111 and 112 use the same slots: chart
        // view at 11, RelativeLayout at 5 and root card at 0.
        Object[] views = Views.map(null, view, 13, null, OxygenMonthlyBinding.VIEW_INDICES);
        BloodOxygenMonthlyChartsView view1 = (BloodOxygenMonthlyChartsView) views[11];
        AppCompatImageView view2 = (AppCompatImageView) views[10];
        MaterialTextView view3 = (MaterialTextView) views[4];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
        AppCompatImageView view4 = (AppCompatImageView) views[7];
        AppCompatImageView view5 = (AppCompatImageView) views[12];
        AppCompatImageView view6 = (AppCompatImageView) views[8];
        MaterialTextView view7 = (MaterialTextView) views[2];
        AppCompatImageView view8 = (AppCompatImageView) views[9];
        MaterialTextView view9 = (MaterialTextView) views[3];
        MaterialTextView view10 = (MaterialTextView) views[1];
        MaterialCardView view11 = (MaterialCardView) views[0];
        RelativeLayout layout = (RelativeLayout) views[5];
        // Six mapped views reach the constructor, from slots 11, 4, 2, 3, 1 and 0; the other cases
        // with this slot layout pass the same six.
        OxygenMonthlyBinding binding = new OxygenMonthlyBinding(null, view, view1, view3, view7, view9, view10, view11);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558757.
      case 96: {
        if (!"layout/row_blood_oxygen_weekly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_oxygen_weekly is invalid. Received: "));
        }
        Object ids = BloodOxygenWeeklyChartsBindingImpl.sViewsWithIds;
        Object[] views = Views.map(null, view, 13, null, BloodOxygenWeeklyChartsBindingImpl.sViewsWithIds);
        BloodOxygenWeeklyChartsView view1 = (BloodOxygenWeeklyChartsView) views[11];
        AppCompatImageView view2 = (AppCompatImageView) views[10];
        MaterialTextView view3 = (MaterialTextView) views[4];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
        AppCompatImageView view4 = (AppCompatImageView) views[7];
        AppCompatImageView view5 = (AppCompatImageView) views[12];
        AppCompatImageView view6 = (AppCompatImageView) views[8];
        MaterialTextView view7 = (MaterialTextView) views[2];
        AppCompatImageView view8 = (AppCompatImageView) views[9];
        MaterialTextView view9 = (MaterialTextView) views[3];
        MaterialTextView view10 = (MaterialTextView) views[1];
        MaterialCardView view11 = (MaterialCardView) views[0];
        RelativeLayout layout = (RelativeLayout) views[5];
        BloodOxygenWeeklyChartsBindingImpl binding = new BloodOxygenWeeklyChartsBindingImpl(null, view, view1, view3, view7, view9, view10, view11);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558758.
      case 97: {
        if (!"layout/row_blood_oxygen_yearly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_oxygen_yearly is invalid. Received: "));
        }
        Object ids = BloodOxygenYearlyBinding2.VIEW_ID_TO_INDEX;
        Object[] views = Views.map(null, view, 13, null, BloodOxygenYearlyBinding2.VIEW_ID_TO_INDEX);
        BloodOxygenYearlyChartsView view1 = (BloodOxygenYearlyChartsView) views[11];
        AppCompatImageView view2 = (AppCompatImageView) views[10];
        MaterialTextView view3 = (MaterialTextView) views[4];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
        AppCompatImageView view4 = (AppCompatImageView) views[7];
        AppCompatImageView view5 = (AppCompatImageView) views[12];
        AppCompatImageView view6 = (AppCompatImageView) views[8];
        MaterialTextView view7 = (MaterialTextView) views[2];
        AppCompatImageView view8 = (AppCompatImageView) views[9];
        MaterialTextView view9 = (MaterialTextView) views[3];
        MaterialTextView view10 = (MaterialTextView) views[1];
        MaterialCardView view11 = (MaterialCardView) views[0];
        RelativeLayout layout = (RelativeLayout) views[5];
        BloodOxygenYearlyBinding2 binding = new BloodOxygenYearlyBinding2(null, view, view1, view3, view7, view9, view10, view11);
        binding.dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        ((View) views[1]).setTag(null);
        ((View) views[2]).setTag(null);
        ((View) views[3]).setTag(null);
        ((View) views[4]).setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558759.
      case 98: {
        if (!"layout/row_blood_pressure_daily_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_pressure_daily is invalid. Received: "));
        }
        Object ids = BloodPressureDailyBinding.VIEW_ID_TO_INDEX;
        // Count 22 covers slots 0 to 21. The chart view is at slot 20 and the MaterialButton at
        // slot 19.
        Object[] views = Views.map(null, view, 22, null, BloodPressureDailyBinding.VIEW_ID_TO_INDEX);
        BloodPressureDailyAndDetailsChartsView view1 = (BloodPressureDailyAndDetailsChartsView) views[20];
        MaterialButton button = (MaterialButton) views[19];
        AppCompatImageView view2 = (AppCompatImageView) views[18];
        MaterialTextView view3 = (MaterialTextView) views[7];
        AppCompatImageView view4 = (AppCompatImageView) views[14];
        MaterialTextView view5 = (MaterialTextView) views[3];
        AppCompatImageView view6 = (AppCompatImageView) views[16];
        MaterialTextView view7 = (MaterialTextView) views[5];
        MaterialTextView view8 = (MaterialTextView) views[12];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[9];
        AppCompatImageView view9 = (AppCompatImageView) views[10];
        AppCompatImageView view10 = (AppCompatImageView) views[21];
        AppCompatImageView view11 = (AppCompatImageView) views[17];
        MaterialTextView view12 = (MaterialTextView) views[6];
        AppCompatImageView view13 = (AppCompatImageView) views[13];
        MaterialTextView view14 = (MaterialTextView) views[2];
        AppCompatImageView view15 = (AppCompatImageView) views[15];
        MaterialTextView view16 = (MaterialTextView) views[4];
        MaterialTextView view17 = (MaterialTextView) views[11];
        MaterialTextView view18 = (MaterialTextView) views[1];
        MaterialCardView view19 = (MaterialCardView) views[0];
        RelativeLayout layout = (RelativeLayout) views[8];
        // Ten mapped views. The chart view and MaterialButton come first, then six
        // MaterialTextView values from slots 7, 3, 5, 6, 2 and 4, then the text from slot 1 and
        // the root card.
        BloodPressureDailyBinding binding = new BloodPressureDailyBinding(null, view, view1, button, view3, view5, view7, view12, view14, view16, view18,
            view19);
        binding.dirtyFlags = -1L;
        // Eight views are cleared through fields. They must be the views the constructor stored
        // under those names, or these calls clear some other view's tag.
        binding.firstText.setTag(null);
        binding.secondText.setTag(null);
        binding.thirdText.setTag(null);
        binding.fourthText.setTag(null);
        binding.fifthText.setTag(null);
        binding.sixthText.setTag(null);
        binding.titleText.setTag(null);
        binding.cardView.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558761.
      case 99: {
        if (!"layout/row_blood_pressure_monthly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_pressure_monthly is invalid. Received: "));
        }
        Object ids = BloodPressureMonthlyBinding2.viewIds;
        // Count 21, one fewer than case 98: the chart view moves from slot 20 to slot 19, and no
        // slot is read as a MaterialButton.
        Object[] views = Views.map(null, view, 21, null, BloodPressureMonthlyBinding2.viewIds);
        BloodPressureMonthlyChartsView view1 = (BloodPressureMonthlyChartsView) views[19];
        AppCompatImageView view2 = (AppCompatImageView) views[18];
        MaterialTextView view3 = (MaterialTextView) views[7];
        AppCompatImageView view4 = (AppCompatImageView) views[14];
        MaterialTextView view5 = (MaterialTextView) views[3];
        AppCompatImageView view6 = (AppCompatImageView) views[16];
        MaterialTextView view7 = (MaterialTextView) views[5];
        MaterialTextView view8 = (MaterialTextView) views[12];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[9];
        AppCompatImageView view9 = (AppCompatImageView) views[10];
        AppCompatImageView view10 = (AppCompatImageView) views[20];
        AppCompatImageView view11 = (AppCompatImageView) views[17];
        MaterialTextView view12 = (MaterialTextView) views[6];
        AppCompatImageView view13 = (AppCompatImageView) views[13];
        MaterialTextView view14 = (MaterialTextView) views[2];
        AppCompatImageView view15 = (AppCompatImageView) views[15];
        MaterialTextView view16 = (MaterialTextView) views[4];
        MaterialTextView view17 = (MaterialTextView) views[11];
        MaterialTextView view18 = (MaterialTextView) views[1];
        MaterialCardView view19 = (MaterialCardView) views[0];
        RelativeLayout layout = (RelativeLayout) views[8];
        // Same argument order as case 98 without the MaterialButton: chart view, six texts, the
        // text from slot 1, then the root card.
        BloodPressureMonthlyBinding2 binding = new BloodPressureMonthlyBinding2(null, view, view1, view3, view5, view7, view12, view14, view16, view18, view19);
        binding.dirtyFlags = -1L;
        binding.firstText.setTag(null);
        binding.secondText.setTag(null);
        binding.thirdText.setTag(null);
        binding.fourthText.setTag(null);
        binding.fifthText.setTag(null);
        binding.sixthText.setTag(null);
        binding.titleText.setTag(null);
        binding.cardView.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Key 2131558762, the last key this method serves.
      case 100: {
        if (!"layout/row_blood_pressure_weekly_0".equals(tag)) {
          throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_pressure_weekly is invalid. Received: "));
        }
        Object ids = BloodPressureWeeklyBinding.viewIds;
        // Same count and slots as case 99.
        Object[] views = Views.map(null, view, 21, null, BloodPressureWeeklyBinding.viewIds);
        BloodPressureWeeklyChartsView view1 = (BloodPressureWeeklyChartsView) views[19];
        AppCompatImageView view2 = (AppCompatImageView) views[18];
        MaterialTextView view3 = (MaterialTextView) views[7];
        AppCompatImageView view4 = (AppCompatImageView) views[14];
        MaterialTextView view5 = (MaterialTextView) views[3];
        AppCompatImageView view6 = (AppCompatImageView) views[16];
        MaterialTextView view7 = (MaterialTextView) views[5];
        MaterialTextView view8 = (MaterialTextView) views[12];
        LinearLayoutCompat compat = (LinearLayoutCompat) views[9];
        AppCompatImageView view9 = (AppCompatImageView) views[10];
        AppCompatImageView view10 = (AppCompatImageView) views[20];
        AppCompatImageView view11 = (AppCompatImageView) views[17];
        MaterialTextView view12 = (MaterialTextView) views[6];
        AppCompatImageView view13 = (AppCompatImageView) views[13];
        MaterialTextView view14 = (MaterialTextView) views[2];
        AppCompatImageView view15 = (AppCompatImageView) views[15];
        MaterialTextView view16 = (MaterialTextView) views[4];
        MaterialTextView view17 = (MaterialTextView) views[11];
        MaterialTextView view18 = (MaterialTextView) views[1];
        MaterialCardView view19 = (MaterialCardView) views[0];
        RelativeLayout layout = (RelativeLayout) views[8];
        BloodPressureWeeklyBinding binding = new BloodPressureWeeklyBinding(null, view, view1, view3, view5, view7, view12, view14, view16, view18, view19);
        binding.dirtyFlags = -1L;
        binding.firstText.setTag(null);
        binding.secondText.setTag(null);
        binding.thirdText.setTag(null);
        binding.fourthText.setTag(null);
        binding.fifthText.setTag(null);
        binding.sixthText.setTag(null);
        binding.titleText.setTag(null);
        binding.cardView.setTag(null);
        view.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
      }
      // Indices outside 51 to 100 return null. getDataBinder sends only that range here.
      default:
        return null;
    }
  }

  /**
   * The component argument is never read here, and every binding is built without it. An index of
   * 0 skips everything and returns null, while any positive index requires a non-null root tag
   * before its group is chosen.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int localizedId) {
    // An unknown key gives 0, and so does an alias that copied 0. Both skip the tag read and fall
    // through to the final return null.
    int idx = layoutIds.get(localizedId);
    if (idx > 0) {
      Object tag = view.getTag();
      // A case that clears slot 0, which holds the root, leaves the root without a plain tag, so a
      // second call on that same root then throws here instead of building a second binding.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout indices are split into groups of 50.
      switch ((idx - 1) / 50) {
        // Indices 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0:
          return createBindingFirst(view, idx, tag);
        case 1:
          // A null from the second method's default branch is returned from here, not from the
          // final return.
          return createBindingSecond(view, idx, tag);
        // Group 2 covers indices 101 to 150, but only 101 to 134 have cases. An index from 135 to
        // 150 reaches the inner default after the tag has already been checked, and an index of
        // 151 or more gives group 3, which no case matches.
        case 2: {
          switch (idx) {
            // Key 2131558763.
            case 101:
              if (!"layout/row_blood_pressure_yearly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_blood_pressure_yearly is invalid. Received: "));
              }
              return new YearlyBloodPressureBinding(view);
            // Key 2131558764.
            case 102: {
              if (!"layout/row_bottom_sheet_watch_face_color_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_bottom_sheet_watch_face_color is invalid. Received: "));
              }
              Object ids = WatchFaceColorBindingImpl.viewIdIndex;
              // Count 3 covers slots 0 to 2. The root ConstraintLayout at slot 0 also goes into
              // the constructor.
              Object[] views = Views.map(null, view, 3, null, WatchFaceColorBindingImpl.viewIdIndex);
              BottomSheetWatchFaceColorView view1 = (BottomSheetWatchFaceColorView) views[1];
              AppCompatImageView view2 = (AppCompatImageView) views[2];
              ConstraintLayout layout = (ConstraintLayout) views[0];
              WatchFaceColorBindingImpl binding = new WatchFaceColorBindingImpl(null, view, view1, view2, layout);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558765.
            case 103:
              if (!"layout/row_call_contact_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_call_contact is invalid. Received: "));
              }
              return new ProgressCardBinding(view);
            // Key 2131558766.
            case 104:
              if (!"layout/row_call_contact_edit_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_call_contact_edit is invalid. Received: "));
              }
              return new StatCardBinding(view);
            // Key 2131558767.
            case 105: {
              if (!"layout/row_device_setting_menu_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_device_setting_menu is invalid. Received: "));
              }
              Object ids = IconCardBindingImpl.sViewsWithIds;
              // Count 4 covers slots 0 to 3; slot 3 is a ConstraintLayout inside the root card.
              Object[] views = Views.map(null, view, 4, null, IconCardBindingImpl.sViewsWithIds);
              MaterialButton button = (MaterialButton) views[2];
              MaterialCardView view1 = (MaterialCardView) views[0];
              ConstraintLayout layout = (ConstraintLayout) views[3];
              MaterialTextView view2 = (MaterialTextView) views[1];
              // The root comes first and null second, as in case 82.
              IconCardBindingImpl binding = new IconCardBindingImpl(view, null, button, view1, view2);
              binding.mDirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558769.
            case 106:
              if (!"layout/row_dnd_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_dnd is invalid. Received: "));
              }
              return new ToggleRowBindingImpl(view);
            // Key 2131558771.
            case 107: {
              if (!"layout/row_main_setting_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_main_setting is invalid. Received: "));
              }
              Object ids = CardButtonBindingImpl.sViewsWithIds;
              // Count 5 covers slots 0 to 4; slot 4, the highest read, is a MaterialButton.
              Object[] views = Views.map(null, view, 5, null, CardButtonBindingImpl.sViewsWithIds);
              MaterialCardView view1 = (MaterialCardView) views[0];
              MaterialButton button = (MaterialButton) views[4];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[3];
              MaterialTextView view2 = (MaterialTextView) views[1];
              MaterialButton button1 = (MaterialButton) views[2];
              // The MaterialButton from slot 2 reaches the constructor, not the one from slot 4;
              // both have the same type, so the slot index alone picks it.
              CardButtonBindingImpl binding = new CardButtonBindingImpl(view, null, button1, view1, view2);
              // Assigned after construction and before the flag reset and invalidateAll, so the
              // first requested pass finds it set.
              binding.lifecycleOwner = new TaskBridge(binding, 13);
              binding.mDirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              // Stores the binding on its root view.
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558772.
            case 108:
              if (!"layout/row_notification_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_notification is invalid. Received: "));
              }
              return new CorrectionFilterBinding(view);
            // Key 2131558775.
            case 109: {
              if (!"layout/row_pulse_daily_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_pulse_daily is invalid. Received: "));
              }
              Object ids = PulseChartBinding.indexByViewId;
              // Count 14 and the same slots as case 94: chart view at 12, MaterialButton at 11.
              Object[] views = Views.map(null, view, 14, null, PulseChartBinding.indexByViewId);
              PulseDailyAndDetailsChartsView view1 = (PulseDailyAndDetailsChartsView) views[12];
              AppCompatImageView view2 = (AppCompatImageView) views[10];
              MaterialTextView view3 = (MaterialTextView) views[4];
              MaterialButton button = (MaterialButton) views[11];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
              AppCompatImageView view4 = (AppCompatImageView) views[7];
              AppCompatImageView view5 = (AppCompatImageView) views[13];
              AppCompatImageView view6 = (AppCompatImageView) views[8];
              MaterialTextView view7 = (MaterialTextView) views[2];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[3];
              MaterialTextView view10 = (MaterialTextView) views[1];
              MaterialCardView view11 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[5];
              // Same argument order as case 94, from slots 12, 4, 11, 2, 3, 1 and 0.
              PulseChartBinding binding = new PulseChartBinding(null, view, view1, view3, button, view7, view9, view10, view11);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558777.
            case 110: {
              if (!"layout/row_pulse_monthly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_pulse_monthly is invalid. Received: "));
              }
              Object ids = PulseMonthlyBindingImpl.VIEW_IDS;
              Object[] views = Views.map(null, view, 13, null, PulseMonthlyBindingImpl.VIEW_IDS);
              PulseMonthlyChartsView view1 = (PulseMonthlyChartsView) views[11];
              AppCompatImageView view2 = (AppCompatImageView) views[10];
              MaterialTextView view3 = (MaterialTextView) views[4];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
              AppCompatImageView view4 = (AppCompatImageView) views[7];
              AppCompatImageView view5 = (AppCompatImageView) views[12];
              AppCompatImageView view6 = (AppCompatImageView) views[8];
              MaterialTextView view7 = (MaterialTextView) views[2];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[3];
              MaterialTextView view10 = (MaterialTextView) views[1];
              MaterialCardView view11 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[5];
              PulseMonthlyBindingImpl binding = new PulseMonthlyBindingImpl(null, view, view1, view3, view7, view9, view10, view11);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558778.
            case 111: {
              if (!"layout/row_pulse_weekly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_pulse_weekly is invalid. Received: "));
              }
              Object ids = PulseWeeklyChartsBindingImpl.sViewsWithIds;
              Object[] views = Views.map(null, view, 13, null, PulseWeeklyChartsBindingImpl.sViewsWithIds);
              PulseWeeklyChartsView view1 = (PulseWeeklyChartsView) views[11];
              AppCompatImageView view2 = (AppCompatImageView) views[10];
              MaterialTextView view3 = (MaterialTextView) views[4];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
              AppCompatImageView view4 = (AppCompatImageView) views[7];
              AppCompatImageView view5 = (AppCompatImageView) views[12];
              AppCompatImageView view6 = (AppCompatImageView) views[8];
              MaterialTextView view7 = (MaterialTextView) views[2];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[3];
              MaterialTextView view10 = (MaterialTextView) views[1];
              MaterialCardView view11 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[5];
              PulseWeeklyChartsBindingImpl binding = new PulseWeeklyChartsBindingImpl(null, view, view1, view3, view7, view9, view10, view11);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558779.
            case 112: {
              if (!"layout/row_pulse_yearly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_pulse_yearly is invalid. Received: "));
              }
              Object ids = PulseYearlyChartsBindingImpl.sViewsWithIds;
              Object[] views = Views.map(null, view, 13, null, PulseYearlyChartsBindingImpl.sViewsWithIds);
              PulseYearlyChartsView view1 = (PulseYearlyChartsView) views[11];
              AppCompatImageView view2 = (AppCompatImageView) views[10];
              MaterialTextView view3 = (MaterialTextView) views[4];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[6];
              AppCompatImageView view4 = (AppCompatImageView) views[7];
              AppCompatImageView view5 = (AppCompatImageView) views[12];
              AppCompatImageView view6 = (AppCompatImageView) views[8];
              MaterialTextView view7 = (MaterialTextView) views[2];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[3];
              MaterialTextView view10 = (MaterialTextView) views[1];
              MaterialCardView view11 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[5];
              PulseYearlyChartsBindingImpl binding = new PulseYearlyChartsBindingImpl(null, view, view1, view3, view7, view9, view10, view11);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558780.
            case 113: {
              if (!"layout/row_purchase_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_purchase is invalid. Received: "));
              }
              Object ids = ChipItemBindingImpl.sViewsWithIds;
              // Count 6 covers slots 0 to 5. The Chip is at slot 5, the highest read.
              Object[] views = Views.map(null, view, 6, null, ChipItemBindingImpl.sViewsWithIds);
              MaterialCardView view1 = (MaterialCardView) views[0];
              ConstraintLayout layout = (ConstraintLayout) views[4];
              MaterialTextView view2 = (MaterialTextView) views[2];
              MaterialButton button = (MaterialButton) views[3];
              Chip chip = (Chip) views[5];
              AppCompatCheckedTextView view3 = (AppCompatCheckedTextView) views[1];
              // All five non-root slots the constructor needs come in the order 0, 2, 3, 5, 1,
              // with the Chip fourth.
              ChipItemBindingImpl binding = new ChipItemBindingImpl(null, view, view1, view2, button, chip, view3);
              binding.mDirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558781.
            case 114: {
              if (!"layout/row_reminder_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_reminder is invalid. Received: "));
              }
              Object ids = ProgressPanelBinding.ID_INDEX_MAP;
              // Count 14 covers slots 0 to 13. This matches case 93 shifted by one: the
              // ToggleButtons sit at 4 to 10 instead of 3 to 9, and an extra image takes slot 3.
              Object[] views = Views.map(null, view, 14, null, ProgressPanelBinding.ID_INDEX_MAP);
              MaterialButton button = (MaterialButton) views[11];
              Barrier barrier = (Barrier) views[12];
              AppCompatImageView view1 = (AppCompatImageView) views[1];
              ToggleButton button1 = (ToggleButton) views[4];
              ToggleButton button2 = (ToggleButton) views[5];
              ToggleButton button3 = (ToggleButton) views[6];
              ToggleButton button4 = (ToggleButton) views[7];
              ToggleButton button5 = (ToggleButton) views[8];
              ToggleButton button6 = (ToggleButton) views[9];
              ToggleButton button7 = (ToggleButton) views[10];
              AppCompatImageView view2 = (AppCompatImageView) views[3];
              MaterialTextView view3 = (MaterialTextView) views[13];
              MaterialCardView view4 = (MaterialCardView) views[0];
              MaterialTextView view5 = (MaterialTextView) views[2];
              // Fourteen arguments. The seven ToggleButtons again appear in slot order, after the
              // image from slot 1.
              ProgressPanelBinding binding = new ProgressPanelBinding(null, view, view1, button1, button2, button3, button4, button5, button6,
                  button7, view2, view3, view4, view5);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              ((View) views[7]).setTag(null);
              ((View) views[8]).setTag(null);
              ((View) views[9]).setTag(null);
              ((View) views[10]).setTag(null);
              // The binding is stored under the integer key written out here. Code that reads it
              // back from the root must use this same key, which is not the expression some other
              // cases store under.
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558782.
            case 115:
              if (!"layout/row_sleep_daily_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_sleep_daily is invalid. Received: "));
              }
              return new SleepDailyAndDetailsBinding(view);
            // Key 2131558784.
            case 116: {
              if (!"layout/row_sleep_monthly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_sleep_monthly is invalid. Received: "));
              }
              Object ids = SleepMonthlyChartsBinding.viewIdMap;
              // Count 15 covers slots 0 to 14. Cases 117 and 118 use the same slots: chart view at
              // 13, RelativeLayout at 6 and LinearLayoutCompat at 7.
              Object[] views = Views.map(null, view, 15, null, SleepMonthlyChartsBinding.viewIdMap);
              SleepMonthlyChartsView view1 = (SleepMonthlyChartsView) views[13];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[7];
              AppCompatImageView view2 = (AppCompatImageView) views[8];
              AppCompatImageView view3 = (AppCompatImageView) views[14];
              MaterialTextView view4 = (MaterialTextView) views[1];
              MaterialCardView view5 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[6];
              AppCompatImageView view6 = (AppCompatImageView) views[12];
              MaterialTextView view7 = (MaterialTextView) views[5];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[2];
              AppCompatImageView view10 = (AppCompatImageView) views[10];
              MaterialTextView view11 = (MaterialTextView) views[3];
              AppCompatImageView view12 = (AppCompatImageView) views[11];
              MaterialTextView view13 = (MaterialTextView) views[4];
              // Seven mapped views, from slots 13, 1, 0, 5, 2, 3 and 4; cases 117 and 118 pass the
              // same seven.
              SleepMonthlyChartsBinding binding = new SleepMonthlyChartsBinding(null, view, view1, view4, view5, view7, view9, view11, view13);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              // Slots 0 to 5 are cleared before this store, and invalidateAll follows it.
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558785.
            case 117: {
              if (!"layout/row_sleep_weekly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_sleep_weekly is invalid. Received: "));
              }
              Object ids = SleepWeeklyChartsBinding.viewIdMap;
              Object[] views = Views.map(null, view, 15, null, SleepWeeklyChartsBinding.viewIdMap);
              SleepWeeklyChartsView view1 = (SleepWeeklyChartsView) views[13];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[7];
              AppCompatImageView view2 = (AppCompatImageView) views[8];
              AppCompatImageView view3 = (AppCompatImageView) views[14];
              MaterialTextView view4 = (MaterialTextView) views[1];
              MaterialCardView view5 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[6];
              AppCompatImageView view6 = (AppCompatImageView) views[12];
              MaterialTextView view7 = (MaterialTextView) views[5];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[2];
              AppCompatImageView view10 = (AppCompatImageView) views[10];
              MaterialTextView view11 = (MaterialTextView) views[3];
              AppCompatImageView view12 = (AppCompatImageView) views[11];
              MaterialTextView view13 = (MaterialTextView) views[4];
              SleepWeeklyChartsBinding binding = new SleepWeeklyChartsBinding(null, view, view1, view4, view5, view7, view9, view11, view13);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558786.
            case 118: {
              if (!"layout/row_sleep_yearly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_sleep_yearly is invalid. Received: "));
              }
              Object ids = SleepYearlyChartsBinding.viewIdMap;
              Object[] views = Views.map(null, view, 15, null, SleepYearlyChartsBinding.viewIdMap);
              SleepYearlyChartsView view1 = (SleepYearlyChartsView) views[13];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[7];
              AppCompatImageView view2 = (AppCompatImageView) views[8];
              AppCompatImageView view3 = (AppCompatImageView) views[14];
              MaterialTextView view4 = (MaterialTextView) views[1];
              MaterialCardView view5 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[6];
              AppCompatImageView view6 = (AppCompatImageView) views[12];
              MaterialTextView view7 = (MaterialTextView) views[5];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[2];
              AppCompatImageView view10 = (AppCompatImageView) views[10];
              MaterialTextView view11 = (MaterialTextView) views[3];
              AppCompatImageView view12 = (AppCompatImageView) views[11];
              MaterialTextView view13 = (MaterialTextView) views[4];
              SleepYearlyChartsBinding binding = new SleepYearlyChartsBinding(null, view, view1, view4, view5, view7, view9, view11, view13);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558787.
            case 119: {
              if (!"layout/row_step_daily_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_step_daily is invalid. Received: "));
              }
              Object ids = StepDailyDetailsBinding.VIEW_INDICES;
              // Count 12 covers slots 0 to 11. The chart view is at slot 10 and the MaterialButton
              // at slot 9.
              Object[] views = Views.map(null, view, 12, null, StepDailyDetailsBinding.VIEW_INDICES);
              StepDailyAndDetailsChartsView view1 = (StepDailyAndDetailsChartsView) views[10];
              MaterialButton button = (MaterialButton) views[9];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[7];
              AppCompatImageView view2 = (AppCompatImageView) views[1];
              AppCompatImageView view3 = (AppCompatImageView) views[11];
              MaterialTextView view4 = (MaterialTextView) views[2];
              MaterialCardView view5 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[6];
              AppCompatImageView view6 = (AppCompatImageView) views[8];
              MaterialTextView view7 = (MaterialTextView) views[3];
              AppCompatImageView view8 = (AppCompatImageView) views[4];
              MaterialTextView view9 = (MaterialTextView) views[5];
              // Eight mapped views, from slots 10, 9, 1, 2, 0, 3, 4 and 5.
              StepDailyDetailsBinding binding = new StepDailyDetailsBinding(null, view, view1, button, view2, view4, view5, view7, view8, view9);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558789.
            case 120: {
              if (!"layout/row_step_monthly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_step_monthly is invalid. Received: "));
              }
              Object ids = StepMonthlyBinding.VIEW_INDICES;
              // Count 15 covers slots 0 to 14. Cases 121 and 122 use the same slots, with the
              // LinearLayoutCompat at 8 and the RelativeLayout at 7.
              Object[] views = Views.map(null, view, 15, null, StepMonthlyBinding.VIEW_INDICES);
              StepMonthlyChartsView view1 = (StepMonthlyChartsView) views[13];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[8];
              AppCompatImageView view2 = (AppCompatImageView) views[1];
              AppCompatImageView view3 = (AppCompatImageView) views[14];
              MaterialTextView view4 = (MaterialTextView) views[2];
              MaterialCardView view5 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[7];
              AppCompatImageView view6 = (AppCompatImageView) views[12];
              MaterialTextView view7 = (MaterialTextView) views[6];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[3];
              AppCompatImageView view10 = (AppCompatImageView) views[10];
              MaterialTextView view11 = (MaterialTextView) views[4];
              AppCompatImageView view12 = (AppCompatImageView) views[11];
              MaterialTextView view13 = (MaterialTextView) views[5];
              // Eight mapped views, from slots 13, 1, 2, 0, 6, 3, 4 and 5; slots 0 to 6 are then
              // cleared below.
              StepMonthlyBinding binding = new StepMonthlyBinding(null, view, view1, view2, view4, view5, view7, view9, view11, view13);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558790.
            case 121: {
              if (!"layout/row_step_weekly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_step_weekly is invalid. Received: "));
              }
              Object ids = StepWeeklyChartsBindingImpl.sViewsWithIds;
              Object[] views = Views.map(null, view, 15, null, StepWeeklyChartsBindingImpl.sViewsWithIds);
              StepWeeklyChartsView view1 = (StepWeeklyChartsView) views[13];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[8];
              AppCompatImageView view2 = (AppCompatImageView) views[1];
              AppCompatImageView view3 = (AppCompatImageView) views[14];
              MaterialTextView view4 = (MaterialTextView) views[2];
              MaterialCardView view5 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[7];
              AppCompatImageView view6 = (AppCompatImageView) views[12];
              MaterialTextView view7 = (MaterialTextView) views[6];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[3];
              AppCompatImageView view10 = (AppCompatImageView) views[10];
              MaterialTextView view11 = (MaterialTextView) views[4];
              AppCompatImageView view12 = (AppCompatImageView) views[11];
              MaterialTextView view13 = (MaterialTextView) views[5];
              StepWeeklyChartsBindingImpl binding = new StepWeeklyChartsBindingImpl(null, view, view1, view2, view4, view5, view7, view9, view11, view13);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558791.
            case 122: {
              if (!"layout/row_step_yearly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_step_yearly is invalid. Received: "));
              }
              Object ids = StepYearlyChartsBindingImpl.sViewsWithIds;
              Object[] views = Views.map(null, view, 15, null, StepYearlyChartsBindingImpl.sViewsWithIds);
              StepYearlyChartsView view1 = (StepYearlyChartsView) views[13];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[8];
              AppCompatImageView view2 = (AppCompatImageView) views[1];
              AppCompatImageView view3 = (AppCompatImageView) views[14];
              MaterialTextView view4 = (MaterialTextView) views[2];
              MaterialCardView view5 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[7];
              AppCompatImageView view6 = (AppCompatImageView) views[12];
              MaterialTextView view7 = (MaterialTextView) views[6];
              AppCompatImageView view8 = (AppCompatImageView) views[9];
              MaterialTextView view9 = (MaterialTextView) views[3];
              AppCompatImageView view10 = (AppCompatImageView) views[10];
              MaterialTextView view11 = (MaterialTextView) views[4];
              AppCompatImageView view12 = (AppCompatImageView) views[11];
              MaterialTextView view13 = (MaterialTextView) views[5];
              StepYearlyChartsBindingImpl binding = new StepYearlyChartsBindingImpl(null, view, view1, view2, view4, view5, view7, view9, view11, view13);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558794.
            case 123: {
              if (!"layout/row_watch_face_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face is invalid. Received: "));
              }
              Object ids = CheckableCardAltBinding.VIEW_ID_TO_INDEX;
              // Count 4 covers slots 0 to 3; the MaterialCheckBox is at slot 2.
              Object[] views = Views.map(null, view, 4, null, CheckableCardAltBinding.VIEW_ID_TO_INDEX);
              MaterialTextView view1 = (MaterialTextView) views[3];
              MaterialCardView view2 = (MaterialCardView) views[0];
              MaterialCheckBox box = (MaterialCheckBox) views[2];
              AppCompatImageView view3 = (AppCompatImageView) views[1];
              // All four slots reach the constructor in the order 3, 0, 2, 1, but only slot 0's
              // tag is cleared below.
              CheckableCardAltBinding binding = new CheckableCardAltBinding(null, view, view1, view2, box, view3);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558795.
            case 124: {
              if (!"layout/row_watch_face_custom_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face_custom is invalid. Received: "));
              }
              Object ids = ImageCardAltBinding.VIEW_ID_TO_INDEX;
              Object[] views = Views.map(null, view, 4, null, ImageCardAltBinding.VIEW_ID_TO_INDEX);
              MaterialTextView view1 = (MaterialTextView) views[3];
              MaterialCardView view2 = (MaterialCardView) views[0];
              AppCompatImageView view3 = (AppCompatImageView) views[2];
              AppCompatImageView view4 = (AppCompatImageView) views[1];
              // The two AppCompatImageView values from slots 2 and 1 have the same type, so only
              // their positions decide which field each fills.
              ImageCardAltBinding binding = new ImageCardAltBinding(null, view, view1, view2, view3, view4);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558796.
            case 125: {
              if (!"layout/row_watch_face_edit_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face_edit is invalid. Received: "));
              }
              Object ids = WatchConnectionBinding.viewIds;
              // Count 9 covers slots 0 to 8; the MaterialDivider at slot 8 is the highest read.
              Object[] views = Views.map(null, view, 9, null, WatchConnectionBinding.viewIds);
              MaterialDivider divider = (MaterialDivider) views[8];
              View view1 = (View) views[2];
              MaterialTextView view2 = (MaterialTextView) views[1];
              MaterialButton button = (MaterialButton) views[7];
              AppCompatImageView view3 = (AppCompatImageView) views[4];
              ConstraintLayout layout = (ConstraintLayout) views[0];
              MaterialTextView view4 = (MaterialTextView) views[3];
              MaterialTextView view5 = (MaterialTextView) views[5];
              MaterialTextView view6 = (MaterialTextView) views[6];
              WatchConnectionBinding binding = new WatchConnectionBinding(null, view, view1, view2, button, view3, layout, view4, view5, view6);
              // Assigned after the constructor and built with the binding and 7; it is in place
              // before invalidateAll.
              binding.actionButtonListener = new BindingClickCallback(binding, 7);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              ((View) views[7]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558797.
            case 126: {
              if (!"layout/row_watch_face_edit_new_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face_edit_new is invalid. Received: "));
              }
              // Count 2 with no id map: slot 0 is the root through its _0 tag, and slot 1 is
              // filled only by a child tagged binding_1.
              Object[] views = Views.map(null, view, 2, null, null);
              WatchFaceEditPreviewView view1 = (WatchFaceEditPreviewView) views[1];
              MaterialCardView view2 = (MaterialCardView) views[0];
              WatchFacePreviewBinding binding = new WatchFacePreviewBinding(null, view, view1, view2);
              binding.dirtyFlags = -1L;
              // Both slots are cleared through fields, the preview view first and the root card
              // second.
              binding.previewView.setTag(null);
              binding.cardView.setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558798.
            case 127: {
              if (!"layout/row_watch_face_edit_resource_character_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face_edit_resource_character is invalid. Received: "));
              }
              Object ids = WatchFaceActionsBinding.viewIds;
              // Count 8 covers slots 0 to 7. Case 129 uses the same slots, with two
              // MaterialButtons at 6 and 5.
              Object[] views = Views.map(null, view, 8, null, WatchFaceActionsBinding.viewIds);
              MaterialDivider divider = (MaterialDivider) views[7];
              MaterialButton button = (MaterialButton) views[6];
              MaterialButton button1 = (MaterialButton) views[5];
              MaterialTextView view1 = (MaterialTextView) views[1];
              View view2 = (View) views[2];
              AppCompatImageView view3 = (AppCompatImageView) views[4];
              MaterialTextView view4 = (MaterialTextView) views[3];
              // Six mapped views, from slots 6, 5, 1, 2, 4 and 3; the two buttons are passed with
              // slot 6 before slot 5.
              WatchFaceActionsBinding binding = new WatchFaceActionsBinding(null, view, button, button1, view1, view2, view3, view4);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558799.
            case 128: {
              if (!"layout/row_watch_face_edit_resource_font_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face_edit_resource_font is invalid. Received: "));
              }
              Object ids = ActionBindingImpl.viewIdIndex;
              // Count 3 covers slots 0 to 2. The root ConstraintLayout is cleared below through a
              // cast on slot 0.
              Object[] views = Views.map(null, view, 3, null, ActionBindingImpl.viewIdIndex);
              MaterialButton button = (MaterialButton) views[2];
              MaterialTextView view1 = (MaterialTextView) views[1];
              ActionBindingImpl binding = new ActionBindingImpl(null, view, button, view1);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) views[0]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558800.
            case 129: {
              if (!"layout/row_watch_face_edit_resource_image_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face_edit_resource_image is invalid. Received: "));
              }
              Object ids = WatchFaceItemBinding.sViewsWithIds;
              Object[] views = Views.map(null, view, 8, null, WatchFaceItemBinding.sViewsWithIds);
              MaterialDivider divider = (MaterialDivider) views[7];
              MaterialButton button = (MaterialButton) views[6];
              MaterialButton button1 = (MaterialButton) views[5];
              MaterialTextView view1 = (MaterialTextView) views[1];
              View view2 = (View) views[2];
              AppCompatImageView view3 = (AppCompatImageView) views[4];
              MaterialTextView view4 = (MaterialTextView) views[3];
              WatchFaceItemBinding binding = new WatchFaceItemBinding(null, view, button, button1, view1, view2, view3, view4);
              binding.mDirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558801.
            case 130: {
              if (!"layout/row_watch_face_editor_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_watch_face_editor is invalid. Received: "));
              }
              Object ids = ThumbnailCardBinding.sViewsWithIds;
              Object[] views = Views.map(null, view, 4, null, ThumbnailCardBinding.sViewsWithIds);
              MaterialTextView view1 = (MaterialTextView) views[3];
              MaterialCardView view2 = (MaterialCardView) views[0];
              AppCompatImageView view3 = (AppCompatImageView) views[2];
              AppCompatImageView view4 = (AppCompatImageView) views[1];
              ThumbnailCardBinding binding = new ThumbnailCardBinding(null, view, view1, view2, view3, view4);
              // This binding class names its flag word mDirtyFlags3, and that is the word reset
              // here.
              binding.mDirtyFlags3 = -1L;
              binding.cardView.setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558802.
            case 131: {
              if (!"layout/row_workout_daily_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_workout_daily is invalid. Received: "));
              }
              Object ids = WorkoutDetailsBinding.viewIndexMap;
              // Count 17 covers slots 0 to 16. The chart view is at slot 15 and the MaterialButton
              // at slot 14.
              Object[] views = Views.map(null, view, 17, null, WorkoutDetailsBinding.viewIndexMap);
              WorkoutDailyAndDetailsChartsView view1 = (WorkoutDailyAndDetailsChartsView) views[15];
              MaterialButton button = (MaterialButton) views[14];
              AppCompatImageView view2 = (AppCompatImageView) views[6];
              MaterialTextView view3 = (MaterialTextView) views[7];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[11];
              AppCompatImageView view4 = (AppCompatImageView) views[4];
              MaterialTextView view5 = (MaterialTextView) views[5];
              AppCompatImageView view6 = (AppCompatImageView) views[12];
              AppCompatImageView view7 = (AppCompatImageView) views[16];
              AppCompatImageView view8 = (AppCompatImageView) views[1];
              AppCompatImageView view9 = (AppCompatImageView) views[8];
              MaterialTextView view10 = (MaterialTextView) views[9];
              AppCompatImageView view11 = (AppCompatImageView) views[13];
              MaterialTextView view12 = (MaterialTextView) views[3];
              MaterialTextView view13 = (MaterialTextView) views[2];
              MaterialCardView view14 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[10];
              // Fourteen arguments, from slots 15, 14, 6, 7, 4, 5, 1, 8, 9, 3, 2 and 0 after the
              // null component and the root.
              WorkoutDetailsBinding binding = new WorkoutDetailsBinding(null, view, view1, button, view2, view3, view4, view5, view8, view9,
                  view10, view12, view13, view14);
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              ((View) views[7]).setTag(null);
              ((View) views[8]).setTag(null);
              ((View) views[9]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558804, after the absent 2131558803.
            case 132: {
              if (!"layout/row_workout_monthly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_workout_monthly is invalid. Received: "));
              }
              Object ids = MonthlyChartsBindingImpl.sViewsWithIds;
              // Count 15 covers slots 0 to 14. Cases 133 and 134 use the same slots, with the
              // chart view at 13 and the RelativeLayout at 9.
              Object[] views = Views.map(null, view, 15, null, MonthlyChartsBindingImpl.sViewsWithIds);
              WorkoutMonthlyChartsView view1 = (WorkoutMonthlyChartsView) views[13];
              AppCompatImageView view2 = (AppCompatImageView) views[5];
              MaterialTextView view3 = (MaterialTextView) views[6];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[10];
              AppCompatImageView view4 = (AppCompatImageView) views[3];
              MaterialTextView view5 = (MaterialTextView) views[4];
              AppCompatImageView view6 = (AppCompatImageView) views[11];
              AppCompatImageView view7 = (AppCompatImageView) views[14];
              AppCompatImageView view8 = (AppCompatImageView) views[7];
              MaterialTextView view9 = (MaterialTextView) views[8];
              AppCompatImageView view10 = (AppCompatImageView) views[12];
              MaterialTextView view11 = (MaterialTextView) views[2];
              MaterialTextView view12 = (MaterialTextView) views[1];
              MaterialCardView view13 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[9];
              // Ten mapped views, from slots 13, 5, 6, 3, 4, 7, 8, 2, 1 and 0; slots 0 to 8 are
              // then cleared below.
              MonthlyChartsBindingImpl binding = new MonthlyChartsBindingImpl(null, view, view1, view2, view3, view4, view5, view8, view9, view11,
                  view12, view13);
              binding.mDirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              ((View) views[7]).setTag(null);
              ((View) views[8]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558805.
            case 133: {
              if (!"layout/row_workout_weekly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_workout_weekly is invalid. Received: "));
              }
              Object ids = WeeklyChartsBindingImpl.sViewsWithIds;
              Object[] views = Views.map(null, view, 15, null, WeeklyChartsBindingImpl.sViewsWithIds);
              WorkoutWeeklyChartsView view1 = (WorkoutWeeklyChartsView) views[13];
              AppCompatImageView view2 = (AppCompatImageView) views[5];
              MaterialTextView view3 = (MaterialTextView) views[6];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[10];
              AppCompatImageView view4 = (AppCompatImageView) views[3];
              MaterialTextView view5 = (MaterialTextView) views[4];
              AppCompatImageView view6 = (AppCompatImageView) views[11];
              AppCompatImageView view7 = (AppCompatImageView) views[14];
              AppCompatImageView view8 = (AppCompatImageView) views[7];
              MaterialTextView view9 = (MaterialTextView) views[8];
              AppCompatImageView view10 = (AppCompatImageView) views[12];
              MaterialTextView view11 = (MaterialTextView) views[2];
              MaterialTextView view12 = (MaterialTextView) views[1];
              MaterialCardView view13 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[9];
              WeeklyChartsBindingImpl binding = new WeeklyChartsBindingImpl(null, view, view1, view2, view3, view4, view5, view8, view9, view11,
                  view12, view13);
              binding.mDirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              ((View) views[7]).setTag(null);
              ((View) views[8]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Key 2131558806, the highest key in the table.
            case 134: {
              if (!"layout/row_workout_yearly_0".equals(tag)) {
                throw new IllegalArgumentException(StringUtils.format(tag, "The tag for row_workout_yearly is invalid. Received: "));
              }
              Object ids = WorkoutYearlyChartsBinding.sViewsWithIds;
              Object[] views = Views.map(null, view, 15, null, WorkoutYearlyChartsBinding.sViewsWithIds);
              WorkoutYearlyChartsView view1 = (WorkoutYearlyChartsView) views[13];
              AppCompatImageView view2 = (AppCompatImageView) views[5];
              MaterialTextView view3 = (MaterialTextView) views[6];
              LinearLayoutCompat compat = (LinearLayoutCompat) views[10];
              AppCompatImageView view4 = (AppCompatImageView) views[3];
              MaterialTextView view5 = (MaterialTextView) views[4];
              AppCompatImageView view6 = (AppCompatImageView) views[11];
              AppCompatImageView view7 = (AppCompatImageView) views[14];
              AppCompatImageView view8 = (AppCompatImageView) views[7];
              MaterialTextView view9 = (MaterialTextView) views[8];
              AppCompatImageView view10 = (AppCompatImageView) views[12];
              MaterialTextView view11 = (MaterialTextView) views[2];
              MaterialTextView view12 = (MaterialTextView) views[1];
              MaterialCardView view13 = (MaterialCardView) views[0];
              RelativeLayout layout = (RelativeLayout) views[9];
              WorkoutYearlyChartsBinding binding = new WorkoutYearlyChartsBinding(null, view, view1, view2, view3, view4, view5, view8, view9, view11, view12,
                  view13);
              binding.dirtyFlags = -1L;
              ((View) views[0]).setTag(null);
              ((View) views[1]).setTag(null);
              ((View) views[2]).setTag(null);
              ((View) views[3]).setTag(null);
              ((View) views[4]).setTag(null);
              ((View) views[5]).setTag(null);
              ((View) views[6]).setTag(null);
              ((View) views[7]).setTag(null);
              ((View) views[8]).setTag(null);
              view.setTag(2131362184, binding);
              binding.invalidateAll();
              return binding;
            }
            // Uses break rather than return, so control leaves both switches and reaches the
            // single return null below.
            default:
              break;
          }
        }
      }
    }
    // A shared exit for an unknown key, for indices 135 to 150 after their break, and for any
    // group number with no case.
    return null;
  }

  /**
   * Array form of the lookup. It never builds a binding: it either throws for an untagged first
   * view of a known layout or returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int localizedId) {
    // The conditions run left to right. An empty array stops at the length test, so views[0] is
    // never read, and an unknown key stops before getTag is called.
    if (views.length != 0 && layoutIds.get(localizedId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /** The bindings declare no variables by name, so no BR id has a name here. */
  @Override
  public final String convertBrIdToString(int localId) {
    // localId is not read; every id, 0 included, gives null, so a caller must treat null as "no
    // name".
    return null;
  }

  /**
   * Maps a tag string to a layout id through app.core2.LayoutIdMap, not through layoutIds, which
   * runs from resource id to index. Both a null tag and a tag the map lacks give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null is handled before the lookup, so the map is never asked about a null key.
    if (tag == null) {
      return 0;
    }
    // The cast expects the map's values to be Integer; a value of another type would throw
    // ClassCastException here.
    Integer tmpVal = (Integer) app.core2.LayoutIdMap.layoutIds.get(tag);
    // Unboxing happens only after the null test, so a missing tag yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Each call builds a new one-element list naming the data binding library's base adapters
   * mapper, so changes a caller makes to the list do not carry over to later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reaches ViewDataBinding.mapBindings, which only a binding class may call, for the cases above that
   * build their bindings from the mapped views.
   */
  private abstract static class Views extends ViewDataBinding {
    /**
     * Private, on an abstract class, so no instance of Views is ever created; the class is used
     * only for its static map method.
     */
    private Views() {
      // The cast to Object fixes which superclass constructor overload the null first argument
      // binds to.
      super((Object) null, null, 0);
    }

    /**
     * A non-null fourth argument appears only in cases 24, 27, 32, 43 and 75, and those are
     * exactly the cases that cast a slot to ProgressIndicatorLayoutBinding. Every call passes null
     * as the component.
     */
    static Object[] map(androidx.databinding.DataBindingComponent component, View root, int count,
        ViewDataBinding.IncludedLayouts includes, android.util.SparseIntArray viewsWithIds) {
      // The result has count slots. Slots for views the layout does not provide stay null, and a
      // cast of null succeeds, but a later setTag on such a slot throws NullPointerException.
      // Reading an index at or above count throws ArrayIndexOutOfBoundsException.
      return ViewDataBinding.mapBindings(component, root, count, includes, viewsWithIds);
    }
  }
}
