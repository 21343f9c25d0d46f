/*
 * Routes Observer callbacks to one of many screens: the int type fixed at construction picks a
 * branch in onChanged, and the Object target is cast to the screen, adapter, channel or LiveData
 * that the branch expects. Most branches write the emitted value, or a value read back from the
 * target's view model, into views and adapters, while several ignore the value and only trigger a
 * refresh. The five chart screens share one pattern. Each pushes the data into its binding and
 * both charts. Only when the data object's change flag is set does it clear the flag, rebuild the
 * sorted list in a batch, restore the selected row by id and post a deferred task with the first
 * visible position. The observer keeps no state beyond its two final fields, so any memory between
 * emissions lives in the data objects' flags and in the targets.
 */
package app.ui2;

import android.util.SparseIntArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SortedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.AlarmEditBinding;
import app.ui.binding.FilterSheetBinding;
import app.ui.binding.BloodOxygenDetailsBinding;
import app.ui.binding.BloodOxygenDailyDetailsBinding;
import app.ui.binding.BloodPressureDetailsBinding;
import app.ui.binding.BloodPressureDetailsBinding2;
import app.ui.binding.FragmentDndEditBinding;
import app.ui.binding.PulseChartsBinding;
import app.ui.binding.PulseDetailsBinding3;
import app.ui.binding.SleepDetailsBinding;
import app.ui.binding.SleepSummaryBinding;
import app.ui.binding.StepDetailsBinding;
import app.ui.binding.StepDetailsBinding2;
import app.ui.binding.WorkoutDetailBinding;
import databinding.WorkoutDetailsBinding;
import app.call.chart.CallChartFragment;
import app.call.chart.ContactAdapter;
import app.call.chart.SearchableContactAdapter;
import app.chart.ChartAdapter;
import chart.data.ChartLabel;
import chart.data.ChartItem;
import chart.data.ChartBloodOxygenData;
import chart.data.ChartBloodPressureData;
import chart.data.ChartPulseData;
import chart.data.ChartStepData;
import chart.data.ChartSummary;
import chart.data.ChartWorkoutData;
import chart.data.SleepChartData;
import chart.data.ChartConstants;
import chart.data.ChartStyle;
import chart.data.ChartRange;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import label.LabelItem;
import app.notification.CorrectionFragment;
import app.notification.FilterFragment;
import app.notification.NotificationAdapter;
import app.notification.NotificationSettingsFragment;
import app.ui.BackgroundTask;
import app.ui3.TimeUtils;
import app.weather.ui.SwipeRefreshFragment;

import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.AlarmEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WeatherEntry;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.model.WatchFaceModel;
import hu.selronia.quatedex.ui.alarm.AlarmEditFragment;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;
import hu.selronia.quatedex.ui.call.BottomSheetCallContactsEditSettingDialogFragment;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;
import hu.selronia.quatedex.ui.dnd.DndEditFragment;
import hu.selronia.quatedex.ui.main.MainFragmentSetting;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;
import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;
import hu.selronia.quatedex.ui.reminder.ReminderEditFragment;
import hu.selronia.quatedex.ui.sleep.SleepDetailsFragment;
import hu.selronia.quatedex.ui.step.StepDetailsFragment;
import hu.selronia.quatedex.ui.text.TextFragment;
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceSettingDialogFragment;
import hu.selronia.quatedex.ui.watch_face.DelayedVisibilityTask;
import hu.selronia.quatedex.ui.watch_face.WatchFaceCustomFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditAdapter;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditResourceFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceAdapter;
import hu.selronia.quatedex.ui.watch_face.WatchFaceRefreshTask;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSettingsFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceUiTask;
import hu.selronia.quatedex.ui.watch_face.WatchFaceUploadFragment;
import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;
import hu.selronia.quatedex.ui.workout.WorkoutHeartRateZoneView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer that forwards a changed value to one of several screens, chosen by {@link #type}.
 */
public final class DispatchObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 24 each have their own case, and any other value,
     * negative ones included, falls to the default branch, which treats target as a
     * DndEditFragment and the value as a DndEntity. Each branch casts target without checking it,
     * so a type paired with the wrong kind of target throws ClassCastException at the first
     * emission, not at construction.
     */
    public final int type;
    /**
     * Receiver of the forwarded value, whose required class depends on type. For example, 8 needs
     * a StepDetailsFragment, 12 a SendChannel and 23 a MutableLiveData that is given
     * Boolean.FALSE. It is held by a strong reference for as long as this observer exists.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; neither the target's class nor the type's range is
     * looked at until onChanged runs.
     */
    public DispatchObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Applies step data in two stages: every call refreshes the binding and both charts, while the
     * list is rebuilt only when data.goalReached is set. While fragment.binding is null nothing
     * happens at all, so that emission is dropped rather than queued, and its goalReached flag
     * stays set for a later emission of the same object.
     */
    private void bindStepDetails(StepDetailsFragment fragment, ChartStepData data) {
        StepDetailsBinding2 binding = fragment.binding;
        if (binding != null) {
            StepDetailsBinding bindingImpl = (StepDetailsBinding) binding;
            bindingImpl.viewModel = data;
            // The dirty bit is raised under the binding's own lock. notifyPropertyChanged(5) and
            // executePendingBindings then apply the new viewModel to the bound views during this
            // call instead of on the next frame.
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(5);
            bindingImpl.executePendingBindings();
            // Both charts get the same data and the same settings object cast to ChartStyle; if
            // chartSettings holds another class, the cast fails here, after the binding has
            // already been updated.
            fragment.binding.detailsChart.setData(data);
            fragment.binding.detailsChart.setParameters((ChartStyle) fragment.chartAdapter.chartSettings);
            fragment.binding.dailyChart.setData(data);
            fragment.binding.dailyChart.setParameters((ChartStyle) fragment.chartAdapter.chartSettings);
            // invalidate only schedules a redraw, so the charts paint the new data on the next
            // draw pass, not inside this call.
            fragment.binding.detailsChart.invalidate();
            fragment.binding.dailyChart.invalidate();
            // goalReached is cleared before the list is rebuilt, so a later emission carrying the
            // same data object only refreshes the charts. The list and selection are then left as
            // they are.
            if (data.goalReached) {
                int index = 0;
                data.goalReached = false;
                // The first visible row and the selected row's id are read before the list
                // changes, because replacing the items shifts positions and a position read
                // afterwards could point at another entry.
                int firstVisiblePosition = ((LinearLayoutManager) fragment.binding.list.getLayoutManager()).findFirstVisibleItemPosition();
                ChartAdapter chartAdapter = fragment.chartAdapter;
                int selectedPosition = chartAdapter.selectedPosition;
                int newPosition = -1;
                long itemId;
                // -1 stands for no selection, both as selectedPosition and as itemId, so a
                // selected row whose id is itself -1 is treated as no selection and not searched
                // for.
                if (selectedPosition == -1) {
                    itemId = -1L;
                } else {
                    itemId = chartAdapter.getItemId(selectedPosition);
                }
                ((SortedList) fragment.chartAdapter.data).beginBatchedUpdates();
                SortedList items = (SortedList) fragment.chartAdapter.data;
                // An empty list takes clear and then addAll. Otherwise replaceAll runs. Both paths
                // sit between beginBatchedUpdates and endBatchedUpdates, which must stay paired.
                if (items.size() == 0) {
                    items.clear();
                    ((SortedList) fragment.chartAdapter.data).addAll(data.activityEntities);
                } else {
                    items.replaceAll(data.activityEntities);
                }
                ((SortedList) fragment.chartAdapter.data).endBatchedUpdates();
                // Each row's value follows the tracker type: every row is rebound, once the list's moves are handed on.
                fragment.chartAdapter.notifyItemRangeChanged(0, data.activityEntities.size());
                // Restore the selection by item id after the list was replaced
                if (itemId != -1L) {
                    ChartAdapter selectionAdapter = fragment.chartAdapter;
                    // A linear scan from index 0 finds the first entry whose id equals the saved
                    // one. For example, if the selected id 42 sat at position 3 and lands at 5
                    // after replaceAll, selectedPosition becomes 5. If 42 is no longer in the
                    // list, the scan runs off the end and selectedPosition becomes -1, which
                    // clears the selection.
                    while (true) {
                        SortedList list = (SortedList) selectionAdapter.data;
                        if (index < list.size()) {
                            if (itemId != ((ActivityEntity) list.get(index)).id) {
                                index++;
                                continue;
                            }
                            newPosition = index;
                        }
                        selectionAdapter.selectedPosition = newPosition;
                        break;
                    }
                }
                // The task is queued for a later animation frame, not run now, and carries the
                // first visible position captured before the update, the kind code 4 and the
                // fragment.
                fragment.binding.list.postOnAnimation(new DeferredActionTask(firstVisiblePosition, 4, fragment));
                // animateIn is reached only on the rebuild path, so a chart-only refresh does not
                // replay it.
                fragment.animateIn(fragment.binding.list);
            }
        }
    }

    /**
     * Follows the same two-stage update as bindStepDetails, keyed on data.completed and using
     * ChartRange settings. It adds a heart-rate zone breakdown that is recomputed on every call,
     * whether or not the list is rebuilt. Each entry's value is divided by rangeStep from the
     * adapter's settings to place it in one of six zones, and the share of entries per zone is
     * written into the zone view before it is redrawn.
     */
    private void bindWorkoutDetails(WorkoutDetailsFragment fragment, ChartWorkoutData data) {
        WorkoutDetailsBinding binding = fragment.binding;
        if (binding != null) {
            WorkoutDetailBinding bindingImpl = (WorkoutDetailBinding) binding;
            bindingImpl.workoutData = data;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(5);
            bindingImpl.executePendingBindings();
            fragment.binding.detailsChart.setData(data);
            fragment.binding.detailsChart.setParameters((ChartRange) fragment.adapter.chartSettings);
            fragment.binding.dailyChart.setData(data);
            fragment.binding.dailyChart.setParameters((ChartRange) fragment.adapter.chartSettings);
            WorkoutHeartRateZoneView heartRateZoneView = fragment.binding.heartRateZoneView;
            ChartRange parameters = (ChartRange) fragment.adapter.chartSettings;
            // index belongs to the selection search further down. The six counters hold how many
            // entries fall into each zone, for this call only.
            int index = 0;
            int upTo50 = 0;
            int upTo60 = 0;
            int upTo70 = 0;
            int upTo80 = 0;
            int above90 = 0;
            int upTo90 = 0;
            // Count the entries per heart-rate zone, as percentage of the maximum heart rate
            for (WorkoutValueEntity value : (List<WorkoutValueEntity>) data.pulseEntries) {
                // The percentage is truncated toward zero by the int cast. For example, a heart
                // rate of 150 with rangeStep 190 gives 78.9, which becomes 78 and is counted up
                // to 80. Each bound below is inclusive, so exactly 50 falls in the first zone.
                // With rangeStep 0 the float division gives Infinity, which is counted above
                // 90. A heart rate of 0 as well gives NaN, which casts to 0 and is counted up to
                // 50.
                int percent = (int) ((float) value.value / parameters.rangeStep * 100.0F);
                if (percent <= 50) {
                    upTo50++;
                    continue;
                }
                if (percent <= 60) {
                    upTo60++;
                    continue;
                }
                if (percent <= 70) {
                    upTo70++;
                    continue;
                }
                if (percent <= 80) {
                    upTo80++;
                    continue;
                }
                if (percent <= 90) {
                    upTo90++;
                    continue;
                }
                above90++;
            }
            // Each zone's share is its count divided by all entries, times 100, rounded half up.
            // For example, 3 of 8 entries gives 37.5, stored as 38. The six shares are rounded
            // separately, so they need not add up to 100: three zones with one entry each give 33
            // apiece, 99 in all. An empty list leaves every counter at 0, so all six keys get 0
            // and no division runs.
            SparseIntArray zones = heartRateZoneView.zoneCounts;
            // SparseIntArray.append falls back to a plain put when the key is not above the
            // largest key present, so on a reused zoneCounts the keys 0 to 5 are overwritten
            // rather than duplicated.
            if (upTo50 > 0) {
                zones.append(0, Math.round((float) upTo50 / data.pulseEntries.size() * 100.0F));
            } else {
                zones.append(0, 0);
            }
            if (upTo60 > 0) {
                zones.append(1, Math.round((float) upTo60 / data.pulseEntries.size() * 100.0F));
            } else {
                zones.append(1, 0);
            }
            if (upTo70 > 0) {
                zones.append(2, Math.round((float) upTo70 / data.pulseEntries.size() * 100.0F));
            } else {
                zones.append(2, 0);
            }
            if (upTo80 > 0) {
                zones.append(3, Math.round((float) upTo80 / data.pulseEntries.size() * 100.0F));
            } else {
                zones.append(3, 0);
            }
            if (upTo90 > 0) {
                zones.append(4, Math.round((float) upTo90 / data.pulseEntries.size() * 100.0F));
            } else {
                zones.append(4, 0);
            }
            if (above90 > 0) {
                zones.append(5, Math.round((float) above90 / data.pulseEntries.size() * 100.0F));
            } else {
                zones.append(5, 0);
            }
            fragment.binding.detailsChart.invalidate();
            fragment.binding.dailyChart.invalidate();
            // The zone view is invalidated after the six values are written, so its next draw
            // shows this call's breakdown.
            fragment.binding.heartRateZoneView.invalidate();
            // completed gates the list rebuild and is reset at once. Only the first emission of a
            // given data object with the flag set reorders the list, while the zone breakdown
            // above is still recomputed every time.
            if (data.completed) {
                data.completed = false;
                int firstVisiblePosition = ((LinearLayoutManager) fragment.binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                ChartAdapter chartAdapter = fragment.adapter;
                int selectedPosition = chartAdapter.selectedPosition;
                int newPosition = -1;
                long itemId;
                if (selectedPosition == -1) {
                    itemId = -1L;
                } else {
                    itemId = chartAdapter.getItemId(selectedPosition);
                }
                ((SortedList) fragment.adapter.data).beginBatchedUpdates();
                SortedList items = (SortedList) fragment.adapter.data;
                if (items.size() == 0) {
                    items.clear();
                    ((SortedList) fragment.adapter.data).addAll(data.pulseEntries);
                } else {
                    items.replaceAll(data.pulseEntries);
                }
                ((SortedList) fragment.adapter.data).endBatchedUpdates();
                // Each row's zone colour follows the zones' settings: every row is rebound, once the list's moves are handed on.
                fragment.adapter.notifyItemRangeChanged(0, data.pulseEntries.size());
                // Restore the selection by item id after the list was replaced
                if (itemId != -1L) {
                    ChartAdapter selectionAdapter = fragment.adapter;
                    while (true) {
                        SortedList list = (SortedList) selectionAdapter.data;
                        if (index < list.size()) {
                            if (itemId != ((WorkoutValueEntity) list.get(index)).id) {
                                index++;
                                continue;
                            }
                            newPosition = index;
                        }
                        selectionAdapter.selectedPosition = newPosition;
                        break;
                    }
                }
                // Kind code 6 tells the deferred task which screen it serves. It runs on a later
                // animation frame with the first visible position read before the update.
                fragment.binding.recyclerView.postOnAnimation(new DeferredActionTask(firstVisiblePosition, 6, fragment));
                // Visibility 0 is View.VISIBLE, so this block runs only while the zone container
                // is hidden or gone and the entry list is non-empty. The BackgroundTask with code
                // 24 is then posted after the platform's medium animation duration.
                if (fragment.binding.zoneContainer.getVisibility() != 0) {
                    List entries = data.pulseEntries;
                    if (entries != null && !entries.isEmpty()) {
                        fragment.getView()
                                .postDelayed(new BackgroundTask(fragment, 24),
                                fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                    }
                }
                // The list animation is started in the same call that posted the zone task, so it
                // begins before that delayed task runs.
                fragment.animateIn(fragment.binding.recyclerView);
            }
        }
    }

    /**
     * Blood-oxygen form of the same pattern: ChartLabel settings, showAverage as the rebuild flag,
     * recyclerView as the list and kind code 11 for the deferred task. This binding keeps its
     * dirty bits in mDirtyFlags rather than dirtyFlags.
     */
    private void bindBloodOxygenDetails(BloodOxygenDetailsFragment fragment, ChartBloodOxygenData data) {
        BloodOxygenDetailsBinding binding = fragment.binding;
        if (binding != null) {
            BloodOxygenDailyDetailsBinding bindingImpl = (BloodOxygenDailyDetailsBinding) binding;
            bindingImpl.viewModel = data;
            synchronized (bindingImpl) {
                bindingImpl.mDirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(5);
            bindingImpl.executePendingBindings();
            fragment.binding.detailsChart.setData(data);
            fragment.binding.detailsChart.setParameters((ChartLabel) fragment.adapter.chartSettings);
            fragment.binding.dailyChart.setData(data);
            fragment.binding.dailyChart.setParameters((ChartLabel) fragment.adapter.chartSettings);
            fragment.binding.detailsChart.invalidate();
            fragment.binding.dailyChart.invalidate();
            // showAverage gates the rebuild here and is cleared before the list changes, so a
            // second emission of the same object only redraws the charts.
            if (data.showAverage) {
                int index = 0;
                data.showAverage = false;
                int firstVisiblePosition = ((LinearLayoutManager) fragment.binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                ChartAdapter chartAdapter = fragment.adapter;
                int selectedPosition = chartAdapter.selectedPosition;
                int newPosition = -1;
                long itemId;
                if (selectedPosition == -1) {
                    itemId = -1L;
                } else {
                    itemId = chartAdapter.getItemId(selectedPosition);
                }
                ((SortedList) fragment.adapter.data).beginBatchedUpdates();
                SortedList items = (SortedList) fragment.adapter.data;
                if (items.size() == 0) {
                    items.clear();
                    ((SortedList) fragment.adapter.data).addAll(data.bloodOxygenEntries);
                } else {
                    items.replaceAll(data.bloodOxygenEntries);
                }
                ((SortedList) fragment.adapter.data).endBatchedUpdates();
                // Each row's time label follows the merge setting: every row is rebound, once the list's moves are handed on.
                fragment.adapter.notifyItemRangeChanged(0, data.bloodOxygenEntries.size());
                // Restore the selection by item id after the list was replaced
                if (itemId != -1L) {
                    ChartAdapter selectionAdapter = fragment.adapter;
                    while (true) {
                        SortedList list = (SortedList) selectionAdapter.data;
                        // This is the same id search as for steps, comparing BloodOxygenEntity.id.
                        // If the new list is empty, the loop ends at once with -1.
                        if (index < list.size()) {
                            if (itemId != ((BloodOxygenEntity) list.get(index)).id) {
                                index++;
                                continue;
                            }
                            newPosition = index;
                        }
                        selectionAdapter.selectedPosition = newPosition;
                        break;
                    }
                }
                fragment.binding.recyclerView.postOnAnimation(new DeferredActionTask(firstVisiblePosition, 11, fragment));
                fragment.animateIn(fragment.binding.recyclerView);
            }
        }
    }

    /**
     * Uses ChartItem settings, the showAverage flag, historyList as the list and kind code 12.
     * Otherwise it matches the blood-oxygen path, including reading the first visible row and the
     * selected id before the update.
     */
    private void bindBloodPressureDetails(BloodPressureDetailsFragment fragment, ChartBloodPressureData data) {
        BloodPressureDetailsBinding2 binding = fragment.binding;
        if (binding != null) {
            BloodPressureDetailsBinding bindingImpl = (BloodPressureDetailsBinding) binding;
            bindingImpl.viewModel = data;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(5);
            bindingImpl.executePendingBindings();
            fragment.binding.detailsChart.setData(data);
            fragment.binding.detailsChart.setParameters((ChartItem) fragment.adapter.chartSettings);
            fragment.binding.dailyChart.setData(data);
            fragment.binding.dailyChart.setParameters((ChartItem) fragment.adapter.chartSettings);
            fragment.binding.detailsChart.invalidate();
            fragment.binding.dailyChart.invalidate();
            // The flag is cleared before the rebuild, so the list is reordered once per data
            // object that arrives with it set.
            if (data.showAverage) {
                int index = 0;
                data.showAverage = false;
                int firstVisiblePosition = ((LinearLayoutManager) fragment.binding.historyList.getLayoutManager()).findFirstVisibleItemPosition();
                ChartAdapter chartAdapter = fragment.adapter;
                int selectedPosition = chartAdapter.selectedPosition;
                int newPosition = -1;
                long itemId;
                if (selectedPosition == -1) {
                    itemId = -1L;
                } else {
                    itemId = chartAdapter.getItemId(selectedPosition);
                }
                ((SortedList) fragment.adapter.data).beginBatchedUpdates();
                SortedList items = (SortedList) fragment.adapter.data;
                if (items.size() == 0) {
                    items.clear();
                    ((SortedList) fragment.adapter.data).addAll(data.bloodPressureEntries);
                } else {
                    items.replaceAll(data.bloodPressureEntries);
                }
                ((SortedList) fragment.adapter.data).endBatchedUpdates();
                // Each row's time label follows the merge setting: every row is rebound, once the list's moves are handed on.
                fragment.adapter.notifyItemRangeChanged(0, data.bloodPressureEntries.size());
                // Restore the selection by item id after the list was replaced
                if (itemId != -1L) {
                    ChartAdapter selectionAdapter = fragment.adapter;
                    while (true) {
                        SortedList list = (SortedList) selectionAdapter.data;
                        if (index < list.size()) {
                            if (itemId != ((BloodPressureEntity) list.get(index)).id) {
                                index++;
                                continue;
                            }
                            newPosition = index;
                        }
                        selectionAdapter.selectedPosition = newPosition;
                        break;
                    }
                }
                fragment.binding.historyList.postOnAnimation(new DeferredActionTask(firstVisiblePosition, 12, fragment));
                fragment.animateIn(fragment.binding.historyList);
            }
        }
    }

    /**
     * Sleep charts take setParameter rather than setParameters, with ChartConstants settings.
     * updateAdapter is the rebuild flag, binding.item is the list and 3 is the kind code for the
     * deferred task. As in the other bind methods, a null binding drops the emission and leaves
     * updateAdapter set.
     */
    private void bindSleepDetails(SleepDetailsFragment fragment, SleepChartData data) {
        SleepSummaryBinding binding = fragment.binding;
        if (binding != null) {
            SleepDetailsBinding bindingImpl = (SleepDetailsBinding) binding;
            bindingImpl.sleepData = data;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(5);
            bindingImpl.executePendingBindings();
            fragment.binding.detailsChart.setData(data);
            fragment.binding.detailsChart.setParameter((ChartConstants) fragment.adapter.chartSettings);
            fragment.binding.dailyChart.setData(data);
            fragment.binding.dailyChart.setParameter((ChartConstants) fragment.adapter.chartSettings);
            fragment.binding.detailsChart.invalidate();
            fragment.binding.dailyChart.invalidate();
            if (data.updateAdapter) {
                int index = 0;
                data.updateAdapter = false;
                int firstVisiblePosition = ((LinearLayoutManager) fragment.binding.item.getLayoutManager()).findFirstVisibleItemPosition();
                ChartAdapter chartAdapter = fragment.adapter;
                int selectedPosition = chartAdapter.selectedPosition;
                int newPosition = -1;
                long itemId;
                if (selectedPosition == -1) {
                    itemId = -1L;
                } else {
                    itemId = chartAdapter.getItemId(selectedPosition);
                }
                ((SortedList) fragment.adapter.data).beginBatchedUpdates();
                SortedList items = (SortedList) fragment.adapter.data;
                if (items.size() == 0) {
                    items.clear();
                    ((SortedList) fragment.adapter.data).addAll(data.entities);
                } else {
                    items.replaceAll(data.entities);
                }
                ((SortedList) fragment.adapter.data).endBatchedUpdates();
                // Every row is rebound, once the list's moves are handed on.
                fragment.adapter.notifyItemRangeChanged(0, data.entities.size());
                // Restore the selection by item id after the list was replaced
                if (itemId != -1L) {
                    ChartAdapter selectionAdapter = fragment.adapter;
                    while (true) {
                        SortedList list = (SortedList) selectionAdapter.data;
                        if (index < list.size()) {
                            if (itemId != ((SleepValueEntity) list.get(index)).id) {
                                index++;
                                continue;
                            }
                            newPosition = index;
                        }
                        selectionAdapter.selectedPosition = newPosition;
                        break;
                    }
                }
                // Posted after endBatchedUpdates and the range rebind, so the task sees the list
                // in its new order.
                fragment.binding.item.postOnAnimation(new DeferredActionTask(firstVisiblePosition, 3, fragment));
                fragment.animateIn(fragment.binding.item);
            }
        }
    }

    /**
     * Dispatches on type with one switch in which every branch returns, so exactly one branch runs
     * per emission. The value is cast to whatever the branch expects. Branches 0, 1, 2, 3, 10, 22
     * and 24 never read it and act only as a trigger.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // The adapter's weak reference to the fragment is checked once here. The lookups
                // below dereference it again, and the list is read from the view model rather than
                // from the emitted value.
                SettingItemAdapter settingItemAdapter = ((MainFragmentSetting) this.target).adapter;
                Reference fragmentRef = settingItemAdapter.fragmentRef;
                if (fragmentRef == null || fragmentRef.get() == null) {
                    return;
                }
                // submitList gets the view model's current items, so the emission acts only as a
                // signal to re-read them.
                settingItemAdapter.submitList((List) ((MainFragmentSetting) settingItemAdapter.fragmentRef.get()).viewModel.items.getValue());
                // animateIn runs only while itemList is not VISIBLE (0).
                if (((MainFragmentSetting) settingItemAdapter.fragmentRef.get()).binding.itemList.getVisibility() == 0) {
                    return;
                }
                ((MainFragmentSetting) settingItemAdapter.fragmentRef.get()).animateIn(((MainFragmentSetting) settingItemAdapter.fragmentRef.get()).binding.itemList);
                return;
            case 1:
                ((CorrectionFragment) this.target).refreshList(true);
                return;
            case 2:
                ((FilterFragment) this.target).updateChipState(true);
                return;
            case 3:
                ((NotificationSettingsFragment) this.target).refreshUi(true);
                return;
            case 4:
                // The emitted list is modified in place before it reaches the adapter. The object
                // held by the LiveData gains the extra entry too, and a second delivery of the
                // same list object would gain another.
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.target;
                List<NotificationGroupEntity> groups = (List) obj;
                if (notificationAdapter.fragmentRef.get() == null) {
                    return;
                }
                // The fragment's lifecycle must be at least CREATED. Otherwise the update is
                // skipped, just as it is when the weak reference has been cleared.
                LifecycleRegistry lifecycle = (LifecycleRegistry) ((NotificationFragment) notificationAdapter.fragmentRef.get()).getLifecycle();
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                if (!SharedHolder.getInstance().getPreferenceStore().isAdEnabled()) {
                    // When isAdEnabled() returns false, a group with id -9999 and name "Ad" is
                    // inserted. It goes at index 0 for a list of zero or one entries and otherwise
                    // at index 1, just after the first group. For example, with three groups it
                    // becomes the second of four.
                    groups.add(groups.size() <= 1 ? 0 : 1, new NotificationGroupEntity(-9999L, "Ad", false, null, false, false, true, true, false, 0, 0, 0, true, true, false, false, false, 0, false, NotificationGroupEntity.GroupDisplay.AUTO.name(), NotificationGroupEntity.GroupOrder.NORMAL.name(), true, true, false, true, true, false, "", "", false, true, true, false, 0));
                }
                // updateGroups receives the list as extended above, and animateIn on the
                // fragment's list runs on every delivery that passes the checks.
                notificationAdapter.updateGroups(groups);
                ((NotificationFragment) notificationAdapter.fragmentRef.get()).animateIn(((NotificationFragment) notificationAdapter.fragmentRef.get()).binding.list);
                return;
            case 5:
                // Pulse data goes through the same steps as the private bind methods, written
                // inline, with ChartSummary settings, eventList as the list and kind code 2 for
                // the deferred task. A null binding returns before showAverage is touched, so the
                // flag stays set.
                PulseDetailsFragment pulseDetailsFragment = (PulseDetailsFragment) this.target;
                ChartPulseData chartPulseData = (ChartPulseData) obj;
                PulseDetailsBinding3 pulseChartsBinding = pulseDetailsFragment.binding;
                if (pulseChartsBinding == null) {
                    return;
                }
                PulseChartsBinding pulseDetailsBinding3 = (PulseChartsBinding) pulseChartsBinding;
                pulseDetailsBinding3.pulseModel = chartPulseData;
                synchronized (pulseDetailsBinding3) {
                    pulseDetailsBinding3.dirtyFlags |= 1L;
                }
                pulseDetailsBinding3.notifyPropertyChanged(5);
                pulseDetailsBinding3.executePendingBindings();
                pulseDetailsFragment.binding.detailsChart.setData(chartPulseData);
                pulseDetailsFragment.binding.detailsChart.setParameters((ChartSummary) pulseDetailsFragment.adapter.chartSettings);
                pulseDetailsFragment.binding.dailyChart.setData(chartPulseData);
                pulseDetailsFragment.binding.dailyChart.setParameters((ChartSummary) pulseDetailsFragment.adapter.chartSettings);
                pulseDetailsFragment.binding.detailsChart.invalidate();
                pulseDetailsFragment.binding.dailyChart.invalidate();
                // For pulse data, showAverage works as the change flag. The list is rebuilt only
                // while it is set, and it is cleared first, as goalReached is for the other
                // charts.
                if (chartPulseData.showAverage) {
                    chartPulseData.showAverage = false;
                    int firstVisiblePosition = ((LinearLayoutManager) pulseDetailsFragment.binding.eventList.getLayoutManager()).findFirstVisibleItemPosition();
                    int selectedPosition = pulseDetailsFragment.adapter.selectedPosition;
                    // The selected id is taken before beginBatchedUpdates, so a position shift
                    // during replaceAll cannot change which row is looked for.
                    long itemId = selectedPosition == -1 ? -1L : pulseDetailsFragment.adapter.getItemId(selectedPosition);
                    ((SortedList) pulseDetailsFragment.adapter.data).beginBatchedUpdates();
                    if (((SortedList) pulseDetailsFragment.adapter.data).size() == 0) {
                        ((SortedList) pulseDetailsFragment.adapter.data).clear();
                        ((SortedList) pulseDetailsFragment.adapter.data).addAll(chartPulseData.pulseEntries);
                    } else {
                        ((SortedList) pulseDetailsFragment.adapter.data).replaceAll(chartPulseData.pulseEntries);
                    }
                    ((SortedList) pulseDetailsFragment.adapter.data).endBatchedUpdates();
                    // Each row's time label follows the merge setting: every row is rebound, once the list's moves are handed on.
                    pulseDetailsFragment.adapter.notifyItemRangeChanged(0, chartPulseData.pulseEntries.size());
                    // Restore the selection by item id after the list was replaced
                    if (itemId != -1) {
                        // The search state is declared inside the selection branch here. The
                        // result is the same as in the bind methods: the matching PulseEntity's
                        // position, or -1 when the id is gone.
                        ChartAdapter pulseDetailAdapter = pulseDetailsFragment.adapter;
                        int index = 0;
                        int newPosition = -1;
                        while (true) {
                            SortedList sortedList = (SortedList) pulseDetailAdapter.data;
                            if (index < sortedList.size()) {
                                if (itemId != ((PulseEntity) sortedList.get(index)).id) {
                                    index++;
                                    continue;
                                }
                                newPosition = index;
                            }
                            pulseDetailAdapter.selectedPosition = newPosition;
                            break;
                        }
                    }
                    pulseDetailsFragment.binding.eventList.postOnAnimation(new DeferredActionTask(firstVisiblePosition, 2, pulseDetailsFragment));
                    pulseDetailsFragment.animateIn(pulseDetailsFragment.binding.eventList);
                    return;
                }
                return;
            case 6:
                // The emitted reminder supplies the start and end times, while the weekday toggles
                // are read from the view model's current reminder. The two can come from different
                // objects, and a null reminder in the view model fails at the first isDay call.
                ReminderEntity reminderEntity = (ReminderEntity) obj;
                ReminderEditFragment reminderEditFragment = (ReminderEditFragment) this.target;
                // The start time is written to its field (noteInput, in startTimeInput) and the end time to timeInput.
                reminderEditFragment.binding.noteInput.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, reminderEntity.getTimeStart())));
                reminderEditFragment.binding.timeInput.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, reminderEntity.getTimeEnd())));
                ReminderEntity reminderEntity2 = (ReminderEntity) reminderEditFragment.viewModel.reminder.getValue();
                AlarmEditBinding reminderEditBinding = reminderEditFragment.binding;
                // The day flags are passed Sunday first, while the toggle views are passed Monday
                // first; the receiving method's parameter order has to match both.
                TimeUtils.bindWeekDayToggles(reminderEditBinding.dayMon, reminderEditBinding.dayTue, reminderEditBinding.dayWed, reminderEditBinding.dayThu, reminderEditBinding.dayFri, reminderEditBinding.daySat, reminderEditBinding.daySun, reminderEditFragment.calendar, reminderEntity2.isDaySunday(), reminderEntity2.isDayMonday(), reminderEntity2.isDayTuesday(), reminderEntity2.isDayWednesday(), reminderEntity2.isDayThursday(), reminderEntity2.isDayFriday(), reminderEntity2.isDaySaturday());
                return;
            case 7:
                // Cases 7, 8, 11, 19 and 20 only pick the matching bind method, and each of those
                // methods checks for a null binding on its own.
                bindSleepDetails((SleepDetailsFragment) this.target, (SleepChartData) obj);
                return;
            case 8:
                bindStepDetails((StepDetailsFragment) this.target, (ChartStepData) obj);
                return;
            case 9:
                // The value is a JSON array of objects, and each object with both an "f" and an
                // "r" string becomes one LabelItem of find and replacement text. Null or empty
                // input returns before anything is cleared, so the current labels stay as they
                // are.
                String str = (String) obj;
                TextFragment textFragment = (TextFragment) this.target;
                if (str == null || str.isEmpty()) {
                    return;
                }
                SortedList charList = textFragment.labels;
                // The labels and section chips are cleared before parsing, so a string that fails
                // to parse leaves only the entries added before the failure.
                charList.clear();
                textFragment.binding.sectionChips.removeAllViews();
                // Every exit after this point goes through the finally block, which calls endBatchedUpdates.
                // That keeps beginBatchedUpdates and endBatchedUpdates paired even when the JSON cannot be parsed.
                charList.beginBatchedUpdates();
                try {
                    JSONArray jSONArray = new JSONArray(str);
                    for (int index = 0; index < jSONArray.length(); index++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(index);
                        // optString with a null fallback returns null for a missing key, so an
                        // object lacking either field is skipped without an error.
                        String find = jSONObject.optString("f", null);
                        String replacement = jSONObject.optString("r", null);
                        if (find != null && replacement != null) {
                            LabelItem[] labelItemArr = {new LabelItem(find, replacement)};
                            // The list copies the items into an array of its own item class.
                            Object[] items = new Object[labelItemArr.length];
                            System.arraycopy(labelItemArr, 0, items, 0, labelItemArr.length);
                            // Each valid pair is added on its own. Inside the batch, SortedList
                            // holds back its change callbacks until endBatchedUpdates runs in the
                            // finally block.
                            charList.addAll(items);
                        }
                    }
                    return;
                } catch (JSONException e) {
                    ((AppComponent) SharedHolder.getComponent()).logError("TextFragment.onLoadCharReplacement() ", e);
                    return;
                } finally {
                    charList.endBatchedUpdates();
                }
            case 10:
                // Shows or hides the weather card from the view model, without reading the emitted
                // value. The fragment must be added and not being removed, weather must be enabled
                // and a location must be set; otherwise the views are left as they are.
                SwipeRefreshFragment swipeRefreshFragment = (SwipeRefreshFragment) this.target;
                if (!swipeRefreshFragment.isAdded() || swipeRefreshFragment.isRemoving()) {
                    return;
                }
                if (!((Boolean) swipeRefreshFragment.viewModel.enabled.getValue()).booleanValue() || swipeRefreshFragment.viewModel.location == null) {
                    return;
                }
                // Visibility codes are View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE.
                // The card starts as GONE and its parts as INVISIBLE, and the card becomes visible
                // only at the end, once a forecast exists.
                swipeRefreshFragment.binding.weatherLayout.setVisibility(8);
                swipeRefreshFragment.binding.temperatureView.setVisibility(4);
                swipeRefreshFragment.binding.conditionView.setVisibility(4);
                LiveData currentWeather = swipeRefreshFragment.viewModel.currentWeather;
                if (currentWeather != null && currentWeather.getValue() != null) {
                    // Each metric's icon and text become INVISIBLE when its value is positive and
                    // GONE when it is zero or below. A metric with data keeps its space in the
                    // layout, while one without data takes none. For example, humidity 0 with
                    // pressure 1013 removes the humidity pair and keeps space for the pressure
                    // pair.
                    swipeRefreshFragment.binding.humidityIcon.setVisibility(((WeatherEntry) currentWeather.getValue()).humidity > 0 ? 4 : 8);
                    swipeRefreshFragment.binding.humidityText.setVisibility(((WeatherEntry) currentWeather.getValue()).humidity > 0 ? 4 : 8);
                    int pressure = ((WeatherEntry) currentWeather.getValue()).pressure;
                    int pressureVisibility = pressure > 0 ? 4 : 8;
                    swipeRefreshFragment.binding.pressureIcon.setVisibility(pressureVisibility);
                    swipeRefreshFragment.binding.pressureText.setVisibility(pressureVisibility);
                    float windSpeed = ((WeatherEntry) currentWeather.getValue()).windSpeed;
                    int windVisibility = windSpeed > 0.0f ? 4 : 8;
                    swipeRefreshFragment.binding.windIcon.setVisibility(windVisibility);
                    swipeRefreshFragment.binding.windText.setVisibility(windVisibility);
                    swipeRefreshFragment.binding.precipitationIcon.setVisibility(((WeatherEntry) currentWeather.getValue()).precipitation > 0.0f ? 4 : 8);
                    swipeRefreshFragment.binding.precipitationText.setVisibility(((WeatherEntry) currentWeather.getValue()).precipitation > 0.0f ? 4 : 8);
                }
                swipeRefreshFragment.binding.providerName.setVisibility(8);
                swipeRefreshFragment.binding.providerLogo.setVisibility(4);
                // With an empty forecast the method returns here, leaving the whole card GONE even
                // when current weather exists.
                if (((List) swipeRefreshFragment.viewModel.forecast.getValue()).isEmpty()) {
                    return;
                }
                String provider = (String) swipeRefreshFragment.viewModel.provider.getValue();
                // Only two provider names change the logo; any other name keeps whatever image the
                // logo already showed.
                switch (provider) {
                    case "OPEN_WEATHER_MAP":
                        swipeRefreshFragment.binding.providerLogo.setImageResource(2131232063);
                        break;
                    case "ACCU_WEATHER":
                        swipeRefreshFragment.binding.providerLogo.setImageResource(2131232061);
                        break;
                }
                swipeRefreshFragment.binding.weatherLayout.setVisibility(0);
                // The BackgroundTask with code 21 is posted on an animation frame after the
                // platform's medium animation time, once the card has been made visible.
                swipeRefreshFragment.getView().postOnAnimationDelayed(new BackgroundTask(swipeRefreshFragment, 21), swipeRefreshFragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
                return;
            case 11:
                bindWorkoutDetails((WorkoutDetailsFragment) this.target, (ChartWorkoutData) obj);
                return;
            case 12:
                ((kotlinx.coroutines.channels.SendChannel) this.target).offer(obj);
                return;
            case 13:
                // One specific integer selects ALTERNATIVE, and every other value writes DEFAULT.
                Integer num = (Integer) obj;
                BottomSheetWatchFaceSettingDialogFragment bottomSheetWatchFaceSettingDialogFragment = (BottomSheetWatchFaceSettingDialogFragment) this.target;
                if (num.intValue() == 2131363770) {
                    bottomSheetWatchFaceSettingDialogFragment.viewModel.displayMode.setValue("ALTERNATIVE");
                    return;
                } else {
                    bottomSheetWatchFaceSettingDialogFragment.viewModel.displayMode.setValue("DEFAULT");
                    return;
                }
            case 14:
                // Cases 14, 16 and 17 share this shape: stop the pull-to-refresh indicator if it
                // is showing, then submit the list together with a task object of the screen's own
                // kind.
                List list4 = (List) obj;
                WatchFaceSettingsFragment watchFaceSettingsFragment = (WatchFaceSettingsFragment) this.target;
                SwipeRefreshLayout swipeRefreshLayout = watchFaceSettingsFragment.binding.swipeRefresh;
                // setRefreshing(false) is called only while the layout is refreshing. After
                // that, the list is handed to the adapter along with a task for it to use.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                watchFaceSettingsFragment.adapter.submitList(list4, new DelayedVisibilityTask(watchFaceSettingsFragment, 0));
                return;
            case 15:
                // Whenever the binding exists, three new adapters are created and attached,
                // replacing any from an earlier emission, and each holds only a weak reference to
                // the fragment. The model is then handed to whichever adapters are stored, so with
                // a null binding the adapters from a previous emission still receive it.
                WatchFaceModel watchFaceModel = (WatchFaceModel) obj;
                WatchFaceEditResourceFragment watchFaceEditResourceFragment = (WatchFaceEditResourceFragment) this.target;
                if (watchFaceEditResourceFragment.binding != null) {
                    // The font names (kind 1), the folders' sections (kind 0) and the files' elements,
                    // as the editor page names its adapters and lists.
                    WatchFaceAdapter watchFaceEditAdapter = new WatchFaceAdapter(new ItemDiffCallback(25), 1);
                    watchFaceEditAdapter.fragmentRef = new WeakReference(watchFaceEditResourceFragment);
                    watchFaceEditResourceFragment.fontListAdapter = watchFaceEditAdapter;
                    watchFaceEditResourceFragment.binding.fontList.setAdapter(watchFaceEditAdapter);
                    WatchFaceAdapter watchFaceEditAdapter2 = new WatchFaceAdapter(new ItemDiffCallback(24), 0);
                    watchFaceEditAdapter2.fragmentRef = new WeakReference(watchFaceEditResourceFragment);
                    watchFaceEditResourceFragment.folderListAdapter = watchFaceEditAdapter2;
                    watchFaceEditResourceFragment.binding.folderList.setAdapter(watchFaceEditAdapter2);
                    WatchFaceEditAdapter watchFaceUploadAdapter = new WatchFaceEditAdapter(new ItemDiffCallback(26));
                    watchFaceUploadAdapter.fragmentRef = new WeakReference(watchFaceEditResourceFragment);
                    watchFaceEditResourceFragment.fileListAdapter = watchFaceUploadAdapter;
                    watchFaceEditResourceFragment.binding.fileList.setAdapter(watchFaceUploadAdapter);
                }
                // Each adapter builds its own items from the same model, and a null field skips
                // only that list.
                WatchFaceAdapter watchFaceEditAdapter3 = watchFaceEditResourceFragment.fontListAdapter;
                if (watchFaceEditAdapter3 != null) {
                    watchFaceEditAdapter3.buildItems(watchFaceModel);
                }
                WatchFaceAdapter watchFaceEditAdapter4 = watchFaceEditResourceFragment.folderListAdapter;
                if (watchFaceEditAdapter4 != null) {
                    watchFaceEditAdapter4.buildItems(watchFaceModel);
                }
                WatchFaceEditAdapter watchFaceUploadAdapter2 = watchFaceEditResourceFragment.fileListAdapter;
                if (watchFaceUploadAdapter2 != null) {
                    watchFaceUploadAdapter2.buildItems(watchFaceModel);
                }
                return;
            case 16:
                List list5 = (List) obj;
                WatchFaceCustomFragment watchFaceCustomFragment = (WatchFaceCustomFragment) this.target;
                SwipeRefreshLayout swipeRefreshLayout2 = watchFaceCustomFragment.binding.swipeRefresh;
                if (swipeRefreshLayout2.isRefreshing()) {
                    swipeRefreshLayout2.setRefreshing(false);
                }
                watchFaceCustomFragment.adapter.submitList(list5, new WatchFaceUiTask(watchFaceCustomFragment, 0));
                return;
            case 17:
                List list6 = (List) obj;
                // The upload screen's refresh layout is named refreshLayout rather than
                // swipeRefresh, but the sequence is the same as in cases 14 and 16.
                WatchFaceUploadFragment watchFaceUploadFragment = (WatchFaceUploadFragment) this.target;
                SwipeRefreshLayout swipeRefreshLayout3 = watchFaceUploadFragment.binding.refreshLayout;
                if (swipeRefreshLayout3.isRefreshing()) {
                    swipeRefreshLayout3.setRefreshing(false);
                }
                watchFaceUploadFragment.adapter.submitList(list6, new WatchFaceRefreshTask(watchFaceUploadFragment, 0));
                return;
            case 18:
                // A null alarm leaves nothing to edit, so the screen navigates up instead of
                // filling its fields. Otherwise the time comes from the emitted alarm and the
                // weekday toggles from the view model's alarm, as for reminders.
                AlarmEntity alarmEntity = (AlarmEntity) obj;
                AlarmEditFragment alarmEditFragment = (AlarmEditFragment) this.target;
                if (alarmEntity != null) {
                    alarmEditFragment.binding.timeText.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, alarmEntity.getTime())));
                    AlarmEntity alarmEntity2 = (AlarmEntity) alarmEditFragment.viewModel.alarm.getValue();
                    FilterSheetBinding alarmEditBinding = alarmEditFragment.binding;
                    TimeUtils.bindWeekDayToggles(alarmEditBinding.dayMon, alarmEditBinding.dayTue, alarmEditBinding.dayWed, alarmEditBinding.dayThu, alarmEditBinding.dayFri, alarmEditBinding.daySat, alarmEditBinding.daySun, alarmEditFragment.calendar, alarmEntity2.isDaySunday(), alarmEntity2.isDayMonday(), alarmEntity2.isDayTuesday(), alarmEntity2.isDayWednesday(), alarmEntity2.isDayThursday(), alarmEntity2.isDayFriday(), alarmEntity2.isDaySaturday());
                    return;
                }
                androidx.navigation.fragment.NavHostFragment.findNavController(alarmEditFragment).navigateUp();
                return;
            case 19:
                bindBloodOxygenDetails((BloodOxygenDetailsFragment) this.target, (ChartBloodOxygenData) obj);
                return;
            case 20:
                bindBloodPressureDetails((BloodPressureDetailsFragment) this.target, (ChartBloodPressureData) obj);
                return;
            case 21:
                // Two integer values map to FIRST_NAME and LAST_NAME, and any other value writes
                // DEFAULT.
                Integer num2 = (Integer) obj;
                BottomSheetCallContactsEditSettingDialogFragment bottomSheetCallContactsEditSettingDialogFragment = (BottomSheetCallContactsEditSettingDialogFragment) this.target;
                if (num2.intValue() == 2131362123) {
                    bottomSheetCallContactsEditSettingDialogFragment.viewModel.nameOrder.setValue("FIRST_NAME");
                    return;
                } else if (num2.intValue() == 2131362125) {
                    bottomSheetCallContactsEditSettingDialogFragment.viewModel.nameOrder.setValue("LAST_NAME");
                    return;
                } else {
                    bottomSheetCallContactsEditSettingDialogFragment.viewModel.nameOrder.setValue("DEFAULT");
                    return;
                }
            case 22:
                // The emitted value is ignored, and the fragment's adapter is refreshed as a
                // whole.
                SearchableContactAdapter.refreshContacts(((CallContactsEditFragment) this.target).getMAdapter());
                return;
            case 23:
                // A true value is answered by writing FALSE to the target LiveData, and false is
                // ignored. If the target is the LiveData this observer watches, the FALSE comes
                // back here and stops at this check, ending the loop after one round.
                if (((Boolean) obj).booleanValue()) {
                    ((MutableLiveData) this.target).setValue(Boolean.FALSE);
                    return;
                }
                return;
            case 24:
                // Requires a binding and a fragment that is added and not being removed. The
                // submitted list comes from the view model reached through the adapter's fragment
                // reference, not from the emitted value.
                CallChartFragment callChartFragment = (CallChartFragment) this.target;
                if (callChartFragment.binding == null || !callChartFragment.isAdded() || callChartFragment.isRemoving()) {
                    return;
                }
                ContactAdapter contactAdapter = callChartFragment.adapter;
                contactAdapter.submitList((List) ((CallChartFragment) contactAdapter.fragmentRef.get()).viewModel.database.getValue());
                // The list is set VISIBLE on every accepted emission, whatever the submitted list
                // holds.
                callChartFragment.binding.recyclerView.setVisibility(0);
                return;
            default:
                // Catches every type without its own case, so a new type value needs a case of its
                // own or it is treated as DndEditFragment input. Start and end times come from the
                // emitted entity, and the weekday toggles come from the view model's entity.
                DndEntity dndEntity = (DndEntity) obj;
                DndEditFragment dndEditFragment = (DndEditFragment) this.target;
                dndEditFragment.binding.timeStart.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, dndEntity.getTimeStart())));
                dndEditFragment.binding.timeEnd.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, dndEntity.getTimeEnd())));
                DndEntity dndEntity2 = (DndEntity) dndEditFragment.viewModel.dndEntity.getValue();
                FragmentDndEditBinding fragmentDndEditBinding = dndEditFragment.binding;
                TimeUtils.bindWeekDayToggles(fragmentDndEditBinding.dayMon, fragmentDndEditBinding.dayTue, fragmentDndEditBinding.dayWed, fragmentDndEditBinding.dayThu, fragmentDndEditBinding.dayFri, fragmentDndEditBinding.daySat, fragmentDndEditBinding.daySun, dndEditFragment.calendar, dndEntity2.isDaySunday(), dndEntity2.isDayMonday(), dndEntity2.isDayTuesday(), dndEntity2.isDayWednesday(), dndEntity2.isDayThursday(), dndEntity2.isDayFriday(), dndEntity2.isDaySaturday());
                return;
        }
    }
}
