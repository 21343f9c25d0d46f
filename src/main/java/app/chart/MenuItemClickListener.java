/*
 * Handles popup-menu clicks for several screens, with the constructor's int choosing what kind of
 * object the stored holder is and how each item id is treated. For the watch face editor it
 * rebuilds the selected-element set by filtering the face's elements, then republishes the set.
 * For the list screens it either opens the clicked row's details, or looks up that row's
 * DailyPeriodModel in the host fragment's view-model list by adapter position. In the second case
 * it hands the model, the adapter and the database to a TaskRunnable2 on the database executor. It
 * returns true for a handled item id and false for any other.
 */
package app.chart;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bloodoxygen.BloodOxygenChartAdapter;
import app.bloodoxygen.BloodOxygenNormalizeFragment;
import app.bloodoxygen.DailyPeriodHolder;
import app.bloodpressure.BloodPressureMenuFragment;
import app.bloodpressure.EntryAdapter;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.sleep.ui.SleepDetailsAdapter;
import app.sleep.ui.SleepWeekChartFragment;
import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.TaskHolder;
import app.steps.TaskViewHolder;
import app.ui2.TaskRunnable2;
import app.workout.chart.WorkoutEntriesAdapter;
import app.workout.chart.WorkoutListFragment;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.model.WatchFaceModel;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSet;

import watchface.ElementType;
import watchface.TextElement;
import watchface.WatchFaceElement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Picks the branch in onMenuItemClick, so it must match the real type of holder; every branch
     * casts holder without checking.
     */
    public final int mode;
    /**
     * A WatchFaceEditFragment in mode 4 and a list view holder in the other modes, typed Object so
     * one class can serve all of them.
     */
    public final Object holder;

    public MenuItemClickListener(Object viewHolder, int type) {
        mode = type;
        holder = viewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The default label sits among the cases, but Java still sends modes 1 and 2 to their own
        // cases. Only a mode outside 0 to 5 reaches the blood pressure branch.
        switch (mode) {
            case 4: {//watch face edit fragment options menu item click actions
                WatchFaceEditFragment fragment = (WatchFaceEditFragment) holder;
                switch (menuItem.getItemId()) {
                    // Selects every element whose type reports isFont. The set is emptied and the
                    // adapter redrawn first, so no earlier selection survives the rebuild.
                    case 2131361940:
                        ((WatchFaceSet) fragment.viewModel.selectedElements.getValue()).clear();
                        fragment.adapter.notifyDataSetChanged();
                        Iterator iterator = ((WatchFaceModel) fragment.viewModel.watchFace.getValue()).getElements().values().iterator();
                        while (iterator.hasNext()) {
                            // Each element is cast to TextElement, so the face's element map must
                            // hold only that type or the loop throws ClassCastException.
                            WatchFaceElement element = (TextElement) iterator.next();
                            if (element.getWatchFaceElementType().isFont()) {
                                ((WatchFaceSet) fragment.viewModel.selectedElements.getValue()).add(element);
                            }
                        }
                        // Adding to the set in place does not notify LiveData observers. Setting
                        // the same instance back does, so views watching the selection refresh.
                        LiveData liveSet = fragment.viewModel.selectedElements;
                        ((MutableLiveData) liveSet).setValue((WatchFaceSet) liveSet.getValue());
                        break;
                    // Same rebuild as the previous id, keeping only elements whose type reports
                    // isResourceIcon.
                    case 2131361939:
                        ((WatchFaceSet) fragment.viewModel.selectedElements.getValue()).clear();
                        fragment.adapter.notifyDataSetChanged();
                        Iterator iterator2 = ((WatchFaceModel) fragment.viewModel.watchFace.getValue()).getElements().values().iterator();
                        while (iterator2.hasNext()) {
                            WatchFaceElement element = (TextElement) iterator2.next();
                            if (element.getWatchFaceElementType().isResourceIcon()) {
                                ((WatchFaceSet) fragment.viewModel.selectedElements.getValue()).add(element);
                            }
                        }
                        LiveData liveSet2 = fragment.viewModel.selectedElements;
                        ((MutableLiveData) liveSet2).setValue((WatchFaceSet) liveSet2.getValue());
                        break;
                    // Same rebuild, keeping every element except the dial, so this bulk selection
                    // never includes the dial.
                    case 2131361938:
                        ((WatchFaceSet) fragment.viewModel.selectedElements.getValue()).clear();
                        fragment.adapter.notifyDataSetChanged();
                        Iterator iterator3 = ((WatchFaceModel) fragment.viewModel.watchFace.getValue()).getElements().values().iterator();
                        while (iterator3.hasNext()) {
                            WatchFaceElement element = (TextElement) iterator3.next();
                            if (element.getWatchFaceElementType() != ElementType.dial) {
                                ((WatchFaceSet) fragment.viewModel.selectedElements.getValue()).add(element);
                            }
                        }
                        LiveData liveSet3 = fragment.viewModel.selectedElements;
                        ((MutableLiveData) liveSet3).setValue((WatchFaceSet) liveSet3.getValue());
                        break;
                    // Clears the selection without the adapter refresh the other ids do, relying
                    // only on the republished value to update observers.
                    case 2131361874:
                        ((WatchFaceSet) fragment.viewModel.selectedElements.getValue()).clear();
                        liveSet = fragment.viewModel.selectedElements;
                        ((MutableLiveData) liveSet).setValue((WatchFaceSet) liveSet.getValue());
                        break;
                    default:
                        // Returning false reports the item as not consumed by this listener.
                        return false;
                }
                return true;
            }
            case 3: {//WorkoutEntriesAdapter options menu clicks
                app.workout.chart.DailyPeriodViewHolder viewHolder3 = (app.workout.chart.DailyPeriodViewHolder) holder;
                // In every list mode, this id opens the row's details and the other handled id
                // runs a database task for the row.
                if (menuItem.getItemId() == 2131361875) {
                    // A binding position of -1 means the holder is not bound to an item right now,
                    // for example while it is being removed. The click is dropped so the list is
                    // never indexed with -1.
                    if (viewHolder3.getBindingAdapterPosition() > -1) {
                        viewHolder3.openPeriodDetails();
                    }
                } else if (menuItem.getItemId() == 2131361873) {
                    if (viewHolder3.getBindingAdapterPosition() > -1) {
                        WorkoutEntriesAdapter adapter = (WorkoutEntriesAdapter) viewHolder3.getBindingAdapter();
                        int adapterPosition = viewHolder3.getBindingAdapterPosition();
                        // The adapter position indexes the fragment's workouts list directly, so
                        // that list must hold the rows in the order they are shown.
                        DailyPeriodModel dailyPeriod = (DailyPeriodModel) ((List<DailyPeriodModel>) ((WorkoutListFragment) adapter.fragmentRef.get()).viewModel.workouts.getValue()).get(adapterPosition);
                        // The database comes from the shared app component at click time rather
                        // than being stored in this listener.
                        AppComponent component = (AppComponent) SharedHolder.getComponent();
                        AppDatabase database = component.getDatabase();
                        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                                new TaskRunnable2(adapter, database, dailyPeriod, (int) 13)
                        );
                    }
                } else {
                    return false;
                }
                // Both handled ids return true even when the position guard skipped the action, so
                // a matched click counts as consumed.
                return true;
            }
            case 0: {
                final PulseEntryViewHolder viewHolder;
                // Mode 0 is the pulse list, whose adapter is a ChartListAdapter hosted by a
                // PulseNormalizeFragment.
                viewHolder = (PulseEntryViewHolder) this.holder;
                if (menuItem.getItemId() == 2131361875) {
                    if (viewHolder.getBindingAdapterPosition() > -1) {
                        viewHolder.openDetails();
                    }
                } else if (menuItem.getItemId() == 2131361873) {
                    if (viewHolder.getBindingAdapterPosition() > -1) {
                        int position = viewHolder.getBindingAdapterPosition();
                        ChartListAdapter chartListAdapter = (ChartListAdapter) viewHolder.getBindingAdapter();
                        final PulseNormalizeFragment fragment = (PulseNormalizeFragment) chartListAdapter.hostRef.get();
                        // Rows are read from pulseRows at click time, so that value must already
                        // hold a list long enough for the holder's position.
                        List<DailyPeriodModel> models = (List<DailyPeriodModel>) fragment.viewModel.pulseRows.getValue();
                        DailyPeriodModel model = models.get(position);
                        AppComponent component = (AppComponent) SharedHolder.getComponent();
                        AppDatabase appDatabase = component.getDatabase();
                        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                                new TaskRunnable2(chartListAdapter, appDatabase, model, (int) 6)
                        );
                    }
                } else {
                    return false;
                }
                return true;
            }
            case 5: {
                // Mode 5 is the blood oxygen list. It returns from inside the switch, but gives
                // the same result: true for the two handled ids, false otherwise.
                DailyPeriodHolder dailyPeriodHolder = (DailyPeriodHolder) holder;
                switch (menuItem.getItemId()) {
                    case 2131361875:
                        if (dailyPeriodHolder.getBindingAdapterPosition() > -1) {
                            dailyPeriodHolder.showEntryDetails();
                        }
                        return true;
                    case 2131361873:
                        if (dailyPeriodHolder.getBindingAdapterPosition() > -1) {
                            final BloodOxygenChartAdapter adapter = (BloodOxygenChartAdapter) dailyPeriodHolder.getBindingAdapter();
                            int adapterPosition = dailyPeriodHolder.getBindingAdapterPosition();
                            BloodOxygenNormalizeFragment fragment = (BloodOxygenNormalizeFragment) adapter.fragmentRef.get();
                            // The row model comes from dayRecords at the holder's position, and
                            // the task gets 18 as its int.
                            final DailyPeriodModel dailyPeriod = (DailyPeriodModel) ((List<DailyPeriodModel>) fragment.viewModel.dayRecords.getValue()).get(adapterPosition);
                            AppDatabase database2 = (AppDatabase) ((AppComponent) SharedHolder.getComponent()).getDatabase();
                            ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                                    new TaskRunnable2(adapter, database2, dailyPeriod, (int) 18)
                            );
                        }
                        return true;
                    default:
                        return false;
                }
            }
            default: {// blood pressure menu options
                // Reached by any mode without its own case, so a wrong mode shows up here as a
                // ClassCastException on this cast.
                final app.bloodpressure.DailyPeriodViewHolder periodViewHolder = (app.bloodpressure.DailyPeriodViewHolder) holder;
                if (menuItem.getItemId() == 2131361875) {
                    if (periodViewHolder.getBindingAdapterPosition() > -1) {
                        periodViewHolder.openDetails();
                    }
                } else if (menuItem.getItemId() == 2131361873) {
                    if (periodViewHolder.getBindingAdapterPosition() > -1) {
                        EntryAdapter adapter = (EntryAdapter) periodViewHolder.getBindingAdapter();
                        int adapterPosition = periodViewHolder.getBindingAdapterPosition();
                        final BloodPressureMenuFragment fragment = (BloodPressureMenuFragment) adapter.fragmentRef.get();
                        // Blood pressure rows come from allEntries, and the task gets 20 as its
                        // int.
                        final DailyPeriodModel dailyModel = (DailyPeriodModel) ((List<DailyPeriodModel>) fragment.viewModel.allEntries.getValue()).get(adapterPosition);
                        AppComponent component4 = (AppComponent) SharedHolder.getComponent();
                        AppDatabase database3 = ((AppComponent) component4).getDatabase();
                        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                                new TaskRunnable2(adapter, database3, dailyModel, (int) 20)
                        );
                    }
                } else {
                    return false;
                }
                return true;
            }
            case 1: {
                // Mode 1 is the sleep list, with rows from sleepSessionsData and 9 as the task's
                // int.
                final app.sleep.ui.DailyPeriodViewHolder viewHolder2 = (app.sleep.ui.DailyPeriodViewHolder) holder;
                if (menuItem.getItemId() == 2131361875) {
                    if (viewHolder2.getBindingAdapterPosition() > -1) {
                        viewHolder2.openDetails();
                    }
                } else if (menuItem.getItemId() == 2131361873) {
                    if (viewHolder2.getBindingAdapterPosition() > -1) {
                        SleepDetailsAdapter adapter = (SleepDetailsAdapter) viewHolder2.getBindingAdapter();
                        int adapterPosition = viewHolder2.getBindingAdapterPosition();
                        SleepWeekChartFragment fragment = (SleepWeekChartFragment) adapter.fragmentRef.get();
                        DailyPeriodModel dailyPeriod = (DailyPeriodModel) ((List<DailyPeriodModel>) fragment.viewModel.sleepSessionsData.getValue()).get(adapterPosition);
                        final AppComponent component3 = (AppComponent) SharedHolder.getComponent();
                        AppDatabase database4 = component3.getDatabase();
                        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                                new TaskRunnable2(adapter, database4, dailyPeriod, (int) 9)
                        );
                    }
                } else {
                    return false;
                }
                return true;
            }
            case 2: {
                // Mode 2 is the steps list. Its adapter is a TaskHolder whose fragment supplies
                // rows from monthlyItems, with 11 as the task's int.
                final TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                if (menuItem.getItemId() == 2131361875) {
                    if (taskViewHolder.getBindingAdapterPosition() > -1) {
                        taskViewHolder.openDetails();
                    }
                } else if (menuItem.getItemId() == 2131361873) {
                    if (taskViewHolder.getBindingAdapterPosition() > -1) {
                        TaskHolder adapter = (TaskHolder) taskViewHolder.getBindingAdapter();
                        int adapterPosition = taskViewHolder.getBindingAdapterPosition();
                        StepMonthlyFragment fragment = (StepMonthlyFragment) adapter.fragmentRef.get();
                        DailyPeriodModel dailyPeriod = (DailyPeriodModel) ((List<DailyPeriodModel>) fragment.viewModel.monthlyItems.getValue()).get(adapterPosition);
                        final AppComponent component2 = (AppComponent) SharedHolder.getComponent();
                        AppDatabase database5 = component2.getDatabase();
                        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(
                                new TaskRunnable2(adapter, database5, dailyPeriod, (int) 11)
                        );
                    }
                } else {
                    return false;
                }
                return true;
            }
        }
    }

}
