/*
 * Runs one of about two dozen unrelated small jobs, chosen by the integer kind fixed at
 * construction, against a single target object that each branch casts to the type it needs.
 * Database branches fetch the shared AppComponent from SharedHolder, take a DAO, run a Room
 * callback through DBUtil.performBlocking and post any result into LiveData with postValue, which
 * may be called from any thread. View branches scroll lists, show views, detach views or start
 * animations on the target screen. Chart branches reach their fragment only through a Reference
 * and stop quietly once it has been cleared. Kinds 4, 19 and 27 return at once, and any kind
 * outside 0 to 27 falls to the default branch, which expects a WeatherEntry.
 */
package app.ui;

import app.ui2.TrackingFeature;
import app.ui2.CallbackAdapter;
import app.ui2.CardOrderViewModel;
import app.ui2.SettingItem;
import app.ui2.BatteryDetailsAdapter;
import app.ui2.TaskDispatcher;

import app.notification.NotificationSettingsFragment;
import app.notification.NotificationEditViewModel;
import app.chart.ChartAdapter;
import app.notification.ChipAdapter;


import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import app.animation.AnimatorDispatchListener;


import app.core2.PreferenceStore;
import app.core2.MiBandSupport;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.SharedHolder;

import app.chart.util.ChartUtils;
// databaseSettings.executor is the ExecutorService the other tasks run on; kind 1 hands its list to the main thread (first)
/*
import app.concurrent.TaskExecutor;
*/
import app.interpolator.EaseInterpolator;
// Kind 4's library types (datatransport's work initializer, merged in by R8), kept with it below
/*
import app.jobs.SchedulerJob;
*/
import app.listeners.UpdateListenerAdapter;
/*
import app.scheduler.SchedulerContext;
*/
import app.ads.BaseViewModel;
import app.billing2.PurchaseResultHandler;
import app.settings.ColorPickerDialog;
import app.settings.ThemePickerDialog;
import app.settings.ColorAdapter;
import app.settings.ThemeAdapter;
import app.ui.adapters.EditViewModel;
import app.util.AnimatorUtils;
import app.weather.ui.SwipeRefreshFragment;
import app.weather.ui.SettingsViewModel;
import app.ble.util.FunctionSelector;
import app.ui.binding.DashboardBinding;
import app.ui.binding.WorkoutDetailsBinding;
import app.widget.ViewContainer;
import chart.data.SleepChartData;
import chart.data.ChartWorkoutData;
import chart.data.ChartPulseData;
import chart.data.ChartStepData;
import chart.data.ChartSummary;
import chart.data.ChartStyle;
import chart.data.ChartRange;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.EntityDao;
import hu.selronia.quatedex.db.ReminderEntity;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationDatabase_Impl;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.db.NotificationQuery;
import hu.selronia.quatedex.db.WeatherEntry;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.ProxyQueryTask;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.WorkoutValueQuery;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.HealthDataQuery;
import hu.selronia.quatedex.db.PreferenceCallback;
import hu.selronia.quatedex.db.QueryDispatcher;
import hu.selronia.quatedex.db.DaoTask;
import hu.selronia.quatedex.db.BatteryDeltaTask;
import hu.selronia.quatedex.ui.export.ExportMainFragment;
import hu.selronia.quatedex.ui.notifications.NotificationEditPlayDialogFragment;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;
import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;
import hu.selronia.quatedex.ui.purchase.PurchaseFragment;
import hu.selronia.quatedex.ui.sleep.SleepDetailsFragment;
import hu.selronia.quatedex.ui.step.StepDetailsFragment;
import hu.selronia.quatedex.ui.text.TextFragment;
import hu.selronia.quatedex.ui.watch_face.CollectionSupplier;
import hu.selronia.quatedex.ui.weather.WeatherMainFragment;
import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance does one fixed job, so a caller builds a new instance per job rather than reusing
 * one with a different target.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Selects the switch branch; values 0 to 27 each have their own case, and anything else,
     * negative numbers included, runs the default branch.
     */
    public final int kind;
    /**
     * The only input a branch gets; every branch casts it, so pairing a kind with the wrong object
     * type throws ClassCastException when run, not when constructed.
     */
    public final Object target;

    /**
     * Always yields kind 9 with the database as its target; the second argument is neither stored
     * nor read.
     */
    public BackgroundTask(NotificationDatabase notificationDatabase, SharedPreferences preferences) {
        this.kind = 9;
        this.target = notificationDatabase;
    }

    /**
     * No check ties obj to kind here; the match is only tested by the cast inside run.
     */
    public BackgroundTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Read once so every branch casts the same reference.
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                // Kind 0: releases the export screen's view model; a null model means there is
                // nothing to release and the task ends.
                BaseViewModel baseViewModel = ((ExportMainFragment) obj).viewModel;
                if (baseViewModel != null) {
                    baseViewModel.release();
                    return;
                }
                return;
            }
            case 1: {
                // Kind 1: finds the longest gap between consecutive battery records and stores it
                // on the adapter.
                BatteryDetailsAdapter batteryAdapter = (BatteryDetailsAdapter) obj;
                batteryAdapter.getClass();
                SleepDao appDao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
                appDao.getClass();
                // The BatteryDeltaTask result is cast straight to List and indexed, so the
                // callback must return a list; an empty list skips both the loop and the dispatch
                // below.
                final List list = (List) DBUtil.performBlocking(appDao.database, false, true, new BatteryDeltaTask(appDao, 0));
                // Each record's gap runs from its own time up to the previous record's time, and
                // the first record's gap runs up to now. Example: now 10000 and times 9000, 6000,
                // 5500 give gaps 1000, 3000 and 500. Gaps are positive only when the list comes
                // newest first.
                for (int index = 0; index < list.size(); index++) {
                    BatteryEntity entity = (BatteryEntity) list.get(index);
                    long endTime;
                    long startTime;
                    if (index == 0) {
                        endTime = System.currentTimeMillis();
                        startTime = entity.time;
                    } else {
                        endTime = ((BatteryEntity) list.get(index - 1)).time;
                        startTime = entity.time;
                    }
                    long duration = endTime - startTime;
                    long totalDuration = batteryAdapter.totalDuration;
                    // Only ever raises totalDuration, so it holds the largest gap seen over this
                    // and any earlier run. In the example it becomes 3000 unless it already held
                    // more.
                    if (duration > totalDuration) {
                        batteryAdapter.totalDuration = duration;
                    }
                }
                // Only a non-empty list is handed on, paired with the adapter in TaskDispatcher
                // kind 0.
                if (!list.isEmpty()) {
                    ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getClass();
                    ((java.util.concurrent.Executor) AppDatabase.databaseSettings.first).execute(new TaskDispatcher(0, batteryAdapter, list));
                    return;
                }
                return;
            }
            case 2: {
                // Kind 2: writes the target BatteryEntity through PreferenceCallback in one
                // blocking call; the returned count is unboxed and not used further.
                SleepDao appDao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
                appDao.getClass();
                Integer num = (Integer) DBUtil.performBlocking(appDao.database, false, true, new PreferenceCallback(appDao, (BatteryEntity) obj, 0));
                num.intValue();
                return;
            }
            case 3: {
                // Kind 3: builds the card order the settings screen shows: the saved cards first,
                // in saved order, then every card not yet present.
                CardOrderViewModel cardHolder = (CardOrderViewModel) obj;
                cardHolder.getClass();
                // Saved cards from preferences are mapped by FunctionSelector 6 into the mutable
                // collection supplied by CollectionSupplier 1. It is cast to ArrayList, so that
                // supplier must produce one.
                ArrayList cards = (ArrayList) ((java.util.Collection) ((AppComponent) SharedHolder.getInstance()).getPreferences().getMainCards()).stream().map(new FunctionSelector(6)).collect(Collectors.toCollection(new CollectionSupplier(1)));
                // The full list of candidates, one per TrackingFeature value in declaration order,
                // mapped by FunctionSelector 5.
                ArrayList defaultCards = (ArrayList) Arrays.stream(TrackingFeature.values()).map(new FunctionSelector(5)).collect(Collectors.toList());
                int size = defaultCards.size();
                int index = 0;
                // Appends each candidate missing from the saved list. Example: saved B, A and
                // features A, B, C yield B, A, C. Membership relies on SettingItem equality, and a
                // candidate repeated in the defaults is added only once.
                while (index < size) {
                    Object item = defaultCards.get(index);
                    index++;
                    SettingItem entry = (SettingItem) item;
                    if (!cards.contains(entry)) {
                        cards.add(entry);
                    }
                }
                // postValue lets this branch run off the main thread; observers get the merged
                // list later.
                cardHolder.cards.postValue(cards);
                return;
            }
            // Kind 4 does nothing when run.
            case 4: {
                // Library code (datatransport's work initializer, merged in by R8); the app builds no kind 4
                /*
                SchedulerContext schedulerContext = (SchedulerContext) obj;
                schedulerContext.getClass();
                CallbackAdapter callback = new CallbackAdapter(schedulerContext, 6);
                ((SchedulerJob) schedulerContext.scheduler).register(callback);
                */
                return;
            }
            // Kind 5: starts the dialog's animated icon, which must already be set when this runs.
            case 5:
                ((NotificationEditPlayDialogFragment) obj).mAnimatedIcon.start();
                return;
            case 6: {
                // Kind 6: scrolls the chip list to the chip the adapter marks as selected.
                NotificationSettingsFragment settingsFragment = (NotificationSettingsFragment) obj;
                // binding itself is dereferenced without a check, so the fragment must still hold
                // it; only the list and the adapter are tested for null.
                RecyclerView recyclerView = settingsFragment.binding.recyclerView;
                if (recyclerView != null) {
                    ChipAdapter adapter = settingsFragment.adapter;
                    if (adapter != null) {
                        recyclerView.smoothScrollToPosition(adapter.selectedPosition);
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                // Kind 7: loads a notification group and its notifications for the edit screen and
                // publishes them.
                NotificationEditViewModel notificationEditViewModel = (NotificationEditViewModel) obj;
                notificationEditViewModel.getClass();
                EntityDao notificationDao = ((AppComponent) SharedHolder.getInstance()).getNotificationDatabase().getNotificationDao();
                LiveData groupId = notificationEditViewModel.groupId;
                // Unboxes the group id held in LiveData, so the id must already be set before this
                // task runs.
                long id = (Long) groupId.getValue();
                notificationDao.getClass();
                // HealthDataQuery kind 19 fetches the group by id. Its result is dereferenced two
                // lines later, so the id must name an existing group.
                NotificationGroupEntity group = (NotificationGroupEntity) DBUtil.performBlocking((NotificationDatabase_Impl) notificationDao.database, true, false, new HealthDataQuery(id, 19));
                // Reads the id again from the same LiveData; the two reads agree only if nothing
                // changes the value in between.
                List byGroupId = ((AppComponent) SharedHolder.getInstance()).getNotificationDatabase().getNotificationDao().getByGroupId((Long) groupId.getValue());
                // The group is posted before its monitoring flag and notification list.
                notificationEditViewModel.group.postValue(group);
                notificationEditViewModel.monitoring.postValue(group.isMonitoring());
                notificationEditViewModel.notifications.postValue(byGroupId);
                return;
            }
            case 8: {
                // Kind 8: refreshes the list only while the fragment's view exists and its view
                // lifecycle has reached at least CREATED.
                NotificationFragment notificationFragment = (NotificationFragment) obj;
                // getView is checked first because getViewLifecycleOwner throws
                // IllegalStateException when the fragment has no view.
                if (notificationFragment.getView() != null && notificationFragment.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    notificationFragment.adapter.refreshItems();
                    return;
                }
                return;
            }
            case 9: {
                // Kind 9: trims notification groups in the database, or clears them all, depending
                // on how many there are.
                NotificationDatabase notificationDatabase = (NotificationDatabase) obj;
                EntityDao countDao = notificationDatabase.getNotificationDao();
                // The count from NotificationQuery 2 plus one. Example: a count of 3 gives 4 and
                // takes the trimming path; a count of 4 gives 5 and takes the delete-all path.
                int groupCount = ((Integer) DBUtil.performBlocking((NotificationDatabase_Impl) countDao.database, true, false, new NotificationQuery(2))).intValue() + 1;
                SharedHolder.getComponent().getPreferences();
                if (groupCount <= 4) {
                    EntityDao listDao = notificationDatabase.getNotificationDao();
                    // Walks every group returned by NotificationQuery 1.
                    for (NotificationGroupEntity group : (List<NotificationGroupEntity>) DBUtil.performBlocking((NotificationDatabase_Impl) listDao.database, true, false, new NotificationQuery(1))) {
                        EntityDao packageCountDao = notificationDatabase.getNotificationDao();
                        long id = group.getId();
                        packageCountDao.getClass();
                        // When HealthDataQuery 16 reports more than two for this group, its
                        // package items from index 2 onward are deleted one at a time, keeping
                        // only the first two. Example: five items lose indices 2, 3 and 4.
                        if (((Integer) DBUtil.performBlocking((NotificationDatabase_Impl) packageCountDao.database, true, false, new HealthDataQuery(id, 16))).intValue() > 2) {
                            List packageItems = notificationDatabase.getNotificationDao().getPackageItems(group.getId());
                            for (int index = 2; index < packageItems.size(); index++) {
                                EntityDao deleteDao = notificationDatabase.getNotificationDao();
                                PackageGroupItem packageGroupItem = (PackageGroupItem) packageItems.get(index);
                                deleteDao.getClass();
                                ((Integer) DBUtil.performBlocking((NotificationDatabase_Impl) deleteDao.database, false, true, new ProxyQueryTask(deleteDao, packageGroupItem, 0))).intValue();
                            }
                        }
                        // A filter text that splits into more than one line is cleared to an empty
                        // string and the group is saved. "a\nb" gives two pieces and is cleared;
                        // "a" and "a\n" give one piece, because split drops trailing empty
                        // strings, and are kept.
                        String filterContainsText = group.getFilterContainsText();
                        if (filterContainsText != null && !filterContainsText.isEmpty() && filterContainsText.split("\n").length > 1) {
                            group.setFilterContainsText("");
                            notificationDatabase.getNotificationDao().update(group);
                        }
                        // Same rule for the exclusion filter; a group with both filters multi-line
                        // is updated twice.
                        String filterNotContainsText = group.getFilterNotContainsText();
                        if (filterNotContainsText != null && !filterNotContainsText.isEmpty() && filterNotContainsText.split("\n").length > 1) {
                            group.setFilterNotContainsText("");
                            notificationDatabase.getNotificationDao().update(group);
                        }
                        // When the group has more than one notification, HealthDataQuery 17 runs
                        // for it as a write.
                        if (notificationDatabase.getNotificationDao().getByGroupId(group.getId()).size() > 1) {
                            EntityDao cleanupDao = notificationDatabase.getNotificationDao();
                            long groupId = group.getId();
                            cleanupDao.getClass();
                            DBUtil.performBlocking((NotificationDatabase_Impl) cleanupDao.database, false, true, new HealthDataQuery(groupId, 17));
                        }
                    }
                } else {
                    // Five or more groups by the count above: NotificationQuery 4 runs once as a
                    // write instead of any per-group work.
                    EntityDao deleteAllDao = notificationDatabase.getNotificationDao();
                    DBUtil.performBlocking((NotificationDatabase_Impl) deleteAllDao.database, false, true, new NotificationQuery(4));
                }
                return;
            }
            case 10: {
                // Kind 10: builds the pulse screen's daily trend chart and hands it to that
                // screen.
                ChartAdapter chartTask = (ChartAdapter) obj;
                Reference fragmentRef = chartTask.fragmentRef;
                // An empty Reference means the screen is gone, so no chart is built.
                PulseDetailsFragment pulseFragment = (PulseDetailsFragment) fragmentRef.get();
                if (pulseFragment == null) {
                    return;
                }
                pulseFragment.getContext();
                // chartSettings is cast to ChartSummary here, while kinds 17 and 25 cast the same
                // field to other types, so each ChartAdapter must be built with settings that
                // match the kind it is paired with.
                ChartPulseData pulseData = ChartUtils.buildDailyTrendChart(pulseFragment.dailyPeriodModel, (ChartSummary) chartTask.chartSettings);
                if (pulseFragment != null) {
                    // showAverage is set before posting, so observers always see a chart flagged
                    // to show the average.
                    pulseData.showAverage = true;
                    pulseFragment.periodLiveData.postValue(pulseData);
                    return;
                }
                return;
            }
            case 11: {
                // Kind 11: writes the target PulseEntity through QueryDispatcher in one blocking
                // call; the returned count is not used further.
                SleepDao appDao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
                appDao.getClass();
                Integer num = (Integer) DBUtil.performBlocking(appDao.database, false, true, new QueryDispatcher(appDao, (PulseEntity) obj, 0));
                num.intValue();
                return;
            }
            case 12: {
                // Kind 12: calls AppGuardNames.enforceIntegrity with the purchase screen's
                // activity.
                PurchaseResultHandler resultHandler = (PurchaseResultHandler) obj;
                Reference fragmentRef = resultHandler.fragmentRef;
                // Runs only while the screen is still referenced, added and not being removed;
                // requireActivity would throw on a detached fragment.
                if (fragmentRef != null && fragmentRef.get() != null && ((PurchaseFragment) resultHandler.fragmentRef.get()).isAdded() && !((PurchaseFragment) resultHandler.fragmentRef.get()).isRemoving()) {
                    AppGuardNames.enforceIntegrity(((PurchaseFragment) resultHandler.fragmentRef.get()).requireActivity());
                    return;
                }
                return;
            }
            case 13: {
                // Kind 13: loads a reminder by the id held in the view model and publishes it.
                EditViewModel editViewModel = (EditViewModel) obj;
                editViewModel.getClass();
                SleepDao appDao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
                // Unboxes the LiveData id, so it must be set before this task runs.
                long reminderId = (Long) editViewModel.reminderId.getValue();
                appDao.getClass();
                // HealthDataQuery 0 fetches the reminder; the result is dereferenced below, so the
                // id must name a stored reminder.
                ReminderEntity reminder = (ReminderEntity) DBUtil.performBlocking(appDao.database, true, false, new HealthDataQuery(reminderId, 0));
                editViewModel.reminderLive.postValue(reminder);
                // enabledLive receives whether the reminder has an end time, posted after the
                // reminder itself.
                editViewModel.enabledLive.postValue(reminder.hasEndTime());
                return;
            }
            case 14: {
                // Kind 14: scrolls the colour list to the colour the adapter marks as selected,
                // when both list and adapter exist.
                ColorPickerDialog colorDialog = (ColorPickerDialog) obj;
                RecyclerView recyclerView = colorDialog.recyclerView;
                if (recyclerView != null) {
                    ColorAdapter colorAdapter = colorDialog.adapter;
                    if (colorAdapter != null) {
                        recyclerView.smoothScrollToPosition(colorAdapter.selectedPosition);
                        return;
                    }
                    return;
                }
                return;
            }
            case 15: {
                // Kind 15: scrolls the theme list to the selected theme.
                ThemePickerDialog themeDialog = (ThemePickerDialog) obj;
                RecyclerView recyclerView = themeDialog.recyclerView;
                // Here the adapter is taken from the list rather than a dialog field, and it must
                // be a ThemeAdapter for the cast below.
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    RecyclerView themeRecyclerView = themeDialog.recyclerView;
                    themeRecyclerView.smoothScrollToPosition(((ThemeAdapter) themeRecyclerView.getAdapter()).selectedPosition);
                    return;
                }
                return;
            }
            case 16: {
                // Kind 16: builds the sleep chart from the sleep screen's model and hands it to
                // that screen.
                Reference fragmentRef = ((ChartAdapter) obj).fragmentRef;
                SleepDetailsFragment sleepFragment = (SleepDetailsFragment) fragmentRef.get();
                if (sleepFragment == null) {
                    return;
                }
                // The context is passed on to buildSleepChart as returned, null included, when the
                // fragment is no longer attached.
                Context context = sleepFragment.getContext();
                SleepChartData sleepData = ChartUtils.buildSleepChart(context, sleepFragment.model);
                if (sleepFragment != null) {
                    // updateAdapter is set before posting, so observers always receive a chart
                    // flagged for an adapter update.
                    sleepData.updateAdapter = true;
                    sleepFragment.dataLiveData.postValue(sleepData);
                    return;
                }
                return;
            }
            case 17: {
                // Kind 17: builds the step screen's daily chart with chartSettings cast to
                // ChartStyle and the final flag set to true.
                ChartAdapter chartTask = (ChartAdapter) obj;
                Reference fragmentRef = chartTask.fragmentRef;
                StepDetailsFragment stepFragment = (StepDetailsFragment) fragmentRef.get();
                if (stepFragment == null) {
                    return;
                }
                stepFragment.getContext();
                ChartStepData stepData = ChartUtils.buildDailyChart(stepFragment.periodModel, (ChartStyle) chartTask.chartSettings, true);
                if (stepFragment != null) {
                    // goalReached is forced to true on the result before it is posted to
                    // pendingData.
                    stepData.goalReached = true;
                    stepFragment.pendingData.postValue(stepData);
                    return;
                }
                return;
            }
            case 18: {
                // Kind 18: runs a chain of checks against the running app, and resets the text
                // screen's presenter only when every check passes.
                TextFragment textFragment = (TextFragment) obj;
                // Skipped entirely unless the binding exists and the fragment is added and not
                // being removed; the activity must be an AppCompatActivity for the cast below.
                if (textFragment.binding != null && textFragment.isAdded() && !textFragment.isRemoving()) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) textFragment.getActivity();
                    try {
                        // Reads the app's own ApplicationInfo and a public field on it whose name
                        // comes from PreferenceStore.decodeString, once as an object and once as
                        // text.
                        ApplicationInfo applicationInfo = appCompatActivity.getPackageManager().getApplicationInfo(appCompatActivity.getPackageName(), 0);
                        Object fieldValue = applicationInfo.getClass().getField(PreferenceStore.decodeString(2, new byte[0])).get(applicationInfo);
                        // toString on a null field value throws NullPointerException, which lands
                        // in the catch below, so a missing value ends the task there.
                        String fieldText = applicationInfo.getClass().getField(PreferenceStore.decodeString(2, new byte[0])).get(applicationInfo).toString();
                        // Java groups this as (value set and not found in the application class
                        // name) or (application classes differ), so either condition alone leads
                        // to shutdown.
                        if (fieldValue != null && !SharedHolder.getApplication().getClass().getCanonicalName().contains(fieldValue.toString())
                                || !SharedHolder.getApplication().getClass().equals(appCompatActivity.getApplication().getClass())) {
                            SharedHolder.getComponent().shutdown(null, null);
                            return;
                        }
                        // Both the field text and the package of SharedHolder's application class
                        // must start with AppGuardNames.packagePrefix; otherwise the component is
                        // shut down.
                        String packagePrefix = AppGuardNames.packagePrefix;
                        if (!fieldText.startsWith(packagePrefix) || !SharedHolder.getApplication().getClass().getPackage().getName().startsWith(packagePrefix)) {
                            SharedHolder.getComponent().shutdown(null, null);
                            return;
                        }
                    } catch (Exception checkFailed) {
                        // Any exception in the checks above leads here: a no-argument method,
                        // named by MiBandSupport.decodeShiftedString, is invoked on the activity
                        // by reflection, its own failure is ignored, and the task ends without a
                        // reset.
                        try {
                            appCompatActivity.getClass().getMethod(MiBandSupport.decodeShiftedString(4, new byte[0]), (Class[]) null).invoke(appCompatActivity, (Object[]) null);
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                    // The remaining checks only run when none of these classes can be loaded.
                    try {
                        // The first two lookups use Class.forName with its default loader and
                        // initialize the class; one that loads falls through to the final return,
                        // so the presenter is not reset.
                        Class.forName(AppGuardNames.classNameOne);
                    } catch (Exception notFoundOne) {
                        try {
                            Class.forName(AppGuardNames.classNameTwo);
                        } catch (Exception notFoundTwo) {
                            try {
                                // Lookups three to five pass false, so the class is found without
                                // being initialized, and use the activity's class loader.
                                Class.forName(AppGuardNames.classNameThree, false, appCompatActivity.getClass().getClassLoader());
                            } catch (Exception notFoundThree) {
                                try {
                                    Class.forName(AppGuardNames.classNameFour, false, appCompatActivity.getClass().getClassLoader());
                                } catch (Exception notFoundFour) {
                                    try {
                                        Class.forName(AppGuardNames.classNameFive, false, appCompatActivity.getClass().getClassLoader());
                                        return;
                                    } catch (Exception notFoundFive) {
                                    }
                                    try {
                                        // The sixth lookup uses the system class loader instead.
                                        Class.forName(AppGuardNames.classNameSix, false, ClassLoader.getSystemClassLoader());
                                        return;
                                    } catch (Exception notFoundSix) {
                                    }
                                    try {
                                        // A non-empty listing of AppGuardNames.assetFolder also
                                        // ends the task without a reset; a null listing or a
                                        // failed listing lets the checks go on.
                                        String[] assetNames = appCompatActivity.getAssets().list(AppGuardNames.assetFolder);
                                        if (assetNames != null && assetNames.length > 0) {
                                            return;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        // Invokes a PackageManager method, named by a decoded
                                        // string, with the package name and 64, then reads an
                                        // array field from its result and a char array from that
                                        // array's first element. Any failure here, an empty array
                                        // included, goes to the catch and ends the task.
                                        Object packageData = PackageManager.class.getMethod(MiBandSupport.decodeShiftedString(3, new byte[0]), String.class, int.class).invoke(appCompatActivity.getPackageManager(), appCompatActivity.getPackageName(), 64);
                                        Object[] entries = (Object[]) packageData.getClass().getDeclaredField(MiBandSupport.decodeShiftedString(3, new byte[0])).get(packageData);
                                        char[] chars = (char[]) Class.forName(MiBandSupport.decodeShiftedString(3, new byte[0])).getDeclaredMethod(MiBandSupport.decodeShiftedString(3, new byte[0]), (Class[]) null).invoke(entries[0], (Object[]) null);
                                        // Characters at offsets 550, 600 and 800 must equal the
                                        // first characters of three string resources; a shorter
                                        // array throws and ends in the catch, and any mismatch
                                        // invokes a decoded method on the activity.
                                        if (chars[550] != appCompatActivity.getString(2132018016).charAt(0) || chars[600] != appCompatActivity.getString(2132018017).charAt(0) || chars[800] != appCompatActivity.getString(2132018019).charAt(0)) {
                                            appCompatActivity.getClass().getMethod(MiBandSupport.decodeShiftedString(6, new byte[0]), (Class[]) null).invoke(appCompatActivity, (Object[]) null);
                                            return;
                                        }
                                        // Bit 1 of ApplicationInfo.flags is FLAG_DEBUGGABLE (value
                                        // 2); when it is set the component is shut down and a
                                        // decoded method is invoked on the activity.
                                        if ((appCompatActivity.getPackageManager().getApplicationInfo(appCompatActivity.getPackageName(), 0).flags >> 1 & 1) != 0) {
                                            SharedHolder.getComponent().shutdown(null, null);
                                            appCompatActivity.getClass().getMethod(MiBandSupport.decodeShiftedString(6, new byte[0]), (Class[]) null).invoke(appCompatActivity, (Object[]) null);
                                            return;
                                        }
                                    } catch (Exception checkFailed) {
                                        // Any failure during these steps ends the task without a
                                        // reset.
                                        return;
                                    }
                                    // Reached only when no listed class loads, the asset folder is
                                    // empty, the characters match and the flag is clear.
                                    textFragment.presenter.reset();
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 19: {
                // Library code that the release build's shrinker merged into this runnable (the
                // dynamic-animation frame callback that steps spring animations). The library runs
                // it with its own runnable; the app builds no BackgroundTask of this kind.
                /*
                // Steps every registered spring animation to the current frame.
                TypedDelegate dispatcher = ((AnimationScheduler) obj).dispatcher;
                dispatcher.getClass();
                long frameTime = SystemClock.uptimeMillis();
                AnimationScheduler scheduler = (AnimationScheduler) dispatcher.delegate;
                scheduler.getClass();
                long currentTime = SystemClock.uptimeMillis();
                ArrayList items = scheduler.items;
                for (int index = 0; index < items.size(); index++) {
                    SpringMotion motion = (SpringMotion) items.get(index);
                    if (motion == null) {
                        continue;
                    }
                    LookupMap timestamps = scheduler.timestamps;
                    Long startTime = (Long) timestamps.get(motion);
                    if (startTime != null) {
                        if (startTime >= currentTime) {
                            continue;
                        }
                        timestamps.remove(motion);
                    }
                    long lastUpdate = motion.lastUpdate;
                    if (lastUpdate == 0L) {
                        motion.lastUpdate = frameTime;
                        motion.setValue(motion.startValue);
                        continue;
                    }
                    motion.lastUpdate = frameTime;
                    float scale = SpringMotion.getScheduler().scale;
                    long deltaTime = scale == 0.0F ? 2147483647L : (long) ((frameTime - lastUpdate) / scale);
                    boolean finished;
                    if (motion.endRequested) {
                        float pending = motion.pending;
                        if (pending != Float.MAX_VALUE) {
                            motion.spring.lastUpdate = pending;
                            motion.pending = Float.MAX_VALUE;
                        }
                        motion.startValue = (float) motion.spring.lastUpdate;
                        motion.startVelocity = 0.0F;
                        motion.endRequested = false;
                        finished = true;
                    } else {
                        if (motion.pending != Float.MAX_VALUE) {
                            SpringForceModel spring = motion.spring;
                            double value = motion.startValue;
                            double velocity = motion.startVelocity;
                            long halfTime = deltaTime / 2L;
                            MotionState halfState = spring.updateValues(value, velocity, halfTime);
                            SpringForceModel pendingSpring = motion.spring;
                            pendingSpring.lastUpdate = motion.pending;
                            motion.pending = Float.MAX_VALUE;
                            MotionState endState = pendingSpring.updateValues(halfState.value, halfState.velocity, halfTime);
                            motion.startValue = endState.value;
                            motion.startVelocity = endState.velocity;
                        } else {
                            MotionState state = motion.spring.updateValues(motion.startValue, motion.startVelocity, deltaTime);
                            motion.startValue = state.value;
                            motion.startVelocity = state.velocity;
                        }
                        float clampedValue = motion.startValue = Math.min(motion.startValue = Math.max(motion.startValue,
                                motion.minValue), motion.maxValue);
                        float velocity = motion.startVelocity;
                        SpringForceModel spring = motion.spring;
                        spring.getClass();
                        if (!(Math.abs(velocity) < spring.velocityThreshold)
                                || !(Math.abs(clampedValue - (float) spring.lastUpdate) < spring.valueThreshold)) {
                            finished = false;
                        } else {
                            motion.startValue = (float) motion.spring.lastUpdate;
                            motion.startVelocity = 0.0F;
                            finished = true;
                        }
                    }
                    motion.setValue(motion.startValue = Math.max(motion.startValue = Math.min(motion.startValue,
                            motion.maxValue), motion.minValue));
                    if (finished) {
                        motion.running = false;
                        AnimationScheduler owner = SpringMotion.getScheduler();
                        owner.timestamps.remove(motion);
                        ArrayList ownerItems = owner.items;
                        int indexOf = ownerItems.indexOf(motion);
                        if (indexOf >= 0) {
                            ownerItems.set(indexOf, null);
                            owner.dirty = true;
                        }
                        motion.lastUpdate = 0L;
                        motion.active = false;
                        ArrayList endListeners = motion.endListeners;
                        for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                            if (endListeners.get(listenerIndex) != null) {
                                AnimatorEntry entry = (AnimatorEntry) endListeners.get(listenerIndex);
                                float value = motion.startValue;
                                AnimatorTrack track = entry.track;
                                androidx.core.view.COM1_2 notification = AnimatorConfig.interpolator;
                                AnimatorGroup group = track.group;
                                if (value < 1.0F) {
                                    long totalDuration = group.totalDuration;
                                    AnimationRunner runner = group.runnerAt(0);
                                    AnimationRunner next = runner.next;
                                    runner.next = null;
                                    long trackTime = track.currentTime;
                                    group.seekTo(-1L, trackTime);
                                    group.seekTo(totalDuration, -1L);
                                    track.currentTime = totalDuration;
                                    androidx.fragment.app.coM2 endAction = track.endAction;
                                    if (endAction != null) {
                                        endAction.run();
                                    }
                                    group.activeRunners.clear();
                                    if (next != null) {
                                        next.notifyListeners(next, notification, true);
                                    }
                                } else {
                                    group.notifyListeners(group, notification, false);
                                }
                            }
                        }
                        for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                            if (endListeners.get(listenerIndex) == null) {
                                endListeners.remove(listenerIndex);
                            }
                        }
                    }
                }
                if (scheduler.dirty) {
                    for (int index = items.size() - 1; index >= 0; index--) {
                        if (items.get(index) == null) {
                            items.remove(index);
                        }
                    }
                    if (items.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        CompleteListener finisher = scheduler.finisher;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) finisher.target);
                        finisher.target = null;
                    }
                    scheduler.dirty = false;
                }
                if (items.size() > 0) {
                    CompleteListener timer = scheduler.timer;
                    timer.getClass();
                    FrameCallbackWrapper frameCallback = new FrameCallbackWrapper(scheduler.frameCallback);
                    ((Choreographer) timer.target).postFrameCallback(frameCallback);
                }
                */
                return;
            }
            case 20: {
                // Kind 20: detaches the container's view from its parent. A view with no parent
                // fails the instanceof test, so running this again does nothing.
                View view = ((ViewContainer) obj).view;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            }
            case 21: {
                // Kind 21: reveals the summary icon with a one-second animation, building the
                // animator set on the first run and replaying it on later runs.
                SwipeRefreshFragment swipeStoreFragment = (SwipeRefreshFragment) obj;
                DashboardBinding binding = swipeStoreFragment.binding;
                if (binding != null) {
                    binding.summaryIcon.setVisibility(View.VISIBLE);
                    if (swipeStoreFragment.animatorSet == null) {
                        // Holds the clip animation's start and end; the end is set to the icon
                        // width inside the translation holder's argument list, before setIntValues
                        // reads the array. Example: a width of 120 animates the clip value from 0
                        // to 120 while the icon slides from 120 to 0.
                        int[] clipValues = new int[2];
                        clipValues[0] = 0;

                        // The width is read only when the set is first built, so a later change in
                        // the icon's size is not reflected in the reused animation.
                        int width = swipeStoreFragment.binding.summaryIcon.getWidth();
                        // Clip bounds start with zero width and the icon's full height, so nothing
                        // is visible until the update listener changes them.
                        swipeStoreFragment.binding.summaryIcon.setClipBounds(new Rect(0, 0, 0, swipeStoreFragment.binding.summaryIcon.getHeight()));
                        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(swipeStoreFragment.binding.summaryIcon,
                                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, clipValues[1] = width, 0),
                                PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1.0f),
                                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1.0f));
                        // Animates the clip values; UpdateListenerAdapter 2 receives each update
                        // for the same fragment.
                        ValueAnimator ofInt = new ValueAnimator();
                        ofInt.setIntValues(clipValues);
                        ofInt.addUpdateListener(new UpdateListenerAdapter(swipeStoreFragment, 2));
                        AnimatorUtils.link(ofPropertyValuesHolder, ofInt);
                        swipeStoreFragment.animatorSet = new AnimatorSet();
                        swipeStoreFragment.animatorSet.playTogether(ofPropertyValuesHolder, ofInt);
                        // AnimatorSet.setDuration applies the 1000 ms to both child animators,
                        // overriding their own durations.
                        swipeStoreFragment.animatorSet.setDuration(1000);
                        swipeStoreFragment.animatorSet.setInterpolator(new EaseInterpolator(1));
                        swipeStoreFragment.animatorSet.addListener(new AnimatorDispatchListener(swipeStoreFragment, 2));
                    }
                    // Starts the animation whether the set was just built or cached from an
                    // earlier run.
                    swipeStoreFragment.animatorSet.start();
                    return;
                }
                return;
            }
            case 22: {
                // Kind 22: releases the weather screen's view model when one is present, as kind 0
                // does for the export screen.
                BaseViewModel baseViewModel = ((WeatherMainFragment) obj).viewModel;
                if (baseViewModel != null) {
                    baseViewModel.release();
                    return;
                }
                return;
            }
            case 23: {
                // Kind 23: loads the latest sleep value and the sleeps for the last 5 days from
                // the app DAO, posting them into showNotifications and language respectively.
                SettingsViewModel settingsViewModel = (SettingsViewModel) obj;
                settingsViewModel.showNotifications.postValue(((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao().getLatestSleepValue());
                List sleepsForLastDays = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao().getSleepsForLastDays(5);
                settingsViewModel.language.postValue(sleepsForLastDays);
                return;
            }
            case 24: {
                // the details screen's binding, and its heart-rate zone block (DispatchObserver posts this while it is hidden)
                databinding.WorkoutDetailsBinding workoutBinding = ((WorkoutDetailsFragment) obj).binding;
                // Kind 24: makes the zone container visible only when the binding and that view
                // both exist; otherwise nothing changes.
                if (workoutBinding != null) {
                    View emptyView = workoutBinding.zoneContainer;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            }
            case 25: {
                // Kind 25: builds the workout screen's heart-rate chart with chartSettings cast to
                // ChartRange and hands it to that screen.
                ChartAdapter chartTask = (ChartAdapter) obj;
                Reference fragmentRef = chartTask.fragmentRef;
                WorkoutDetailsFragment workoutFragment = (WorkoutDetailsFragment) fragmentRef.get();
                // A cleared Reference means the screen is gone, so no chart is built.
                if (workoutFragment == null) {
                    return;
                }
                workoutFragment.getContext();
                ChartWorkoutData workoutData = ChartUtils.buildHeartRateChart(workoutFragment.dailyPeriodModel, (ChartRange) chartTask.chartSettings);
                if (workoutFragment != null) {
                    // completed is forced to true before the chart is posted to dataLiveData.
                    workoutData.completed = true;
                    workoutFragment.dataLiveData.postValue(workoutData);
                }
                return;
            }
            case 26: {
                // Kind 26: writes the single target WorkoutValueEntity through DaoTask 0, which
                // takes an array, so the entity is wrapped in a one-element array; the returned
                // count is not used further.
                SleepDao appDao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
                WorkoutValueEntity[] entities = {(WorkoutValueEntity) obj};
                appDao.getClass();
                Integer num = (Integer) DBUtil.performBlocking(appDao.database, false, true, new DaoTask(0, appDao, entities));
                num.intValue();
                return;
            }
            case 27: {
                // Library code that the release build's shrinker merged into this runnable (the
                // colour picker view's selection update). The library runs it with its own runnable;
                // the app builds no BackgroundTask of this kind.
                /*
                int pickerConstant = ColorPickerView.e;
                ColorPickerView colorPickerView = (ColorPickerView) obj;
                colorPickerView.throws_(colorPickerView.getColor());
                colorPickerView.extends_(colorPickerView.final_);
                */
                return;
            }
            default: {
                // Any kind outside 0 to 27: stores a weather entry by first running
                // WorkoutValueQuery for the entry's city id, then inserting the entry with DaoTask
                // 4.
                SleepDao appDao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
                WeatherEntry entry = (WeatherEntry) obj;
                long cityId = entry.cityId;
                appDao.getClass();
                // This and the insert below are two separate performBlocking calls, so the insert
                // starts only after this call returns.
                DBUtil.performBlocking(appDao.database, false, true, new WorkoutValueQuery(appDao, cityId));
                SleepDao insertDao = ((AppComponent) SharedHolder.getInstance()).getAppDatabase().getAppDao();
                insertDao.getClass();
                // The returned row id is cast to Long and unboxed, so the callback must return a
                // non-null Long; the value is not used further.
                Long rowId = (Long) DBUtil.performBlocking(insertDao.database, false, true, new DaoTask(4, insertDao, entry));
                rowId.longValue();
                return;
            }
        }
    }
}
