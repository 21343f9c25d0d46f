package app.ui2;

import java.util.List;
import java.util.concurrent.Executor;

import app.notification.ClickActionListener;
import app.notification.GroupUpdateTask;
import app.notification.NotificationAdapter;
import hu.selronia.quatedex.db.NotificationDatabase;
import hu.selronia.quatedex.db.NotificationGroupEntity;
import hu.selronia.quatedex.db.PackageGroupItem;
import hu.selronia.quatedex.ui.notifications.NotificationFragment;

/**
 * A database write run on a database executor, chosen by the selector that the caller passes last
 * (owner, database, item, selector). Each selector's write comes in with the database classes that
 * it writes through (notification groups: 3 deletes a group and offers undo, 4 adds an app to a
 * group, 5 puts a removed app back; these three are here; 0 draws a picked battery row's samples; 6, 11, 18 and 20
 * delete a day of pulse, steps, blood oxygen or blood pressure from a row's menu, 9 and 13 a night or a workout, with
 * an undo that 10 and 14 run; 12 starts the weather location page's map).
 */
public final class TaskRunnable2 implements Runnable {
    public final Object owner;
    public final Object database;
    public final Object item;
    public final int selector;

    public TaskRunnable2(Object owner, Object database, Object item, int selector) {
        this.owner = owner;
        this.database = database;
        this.item = item;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0: {
                // A battery row picked: the watch's discharging samples from the row's charge (the
                // database slot) up to the next charge (the item) are read, then TaskRunner 0 draws
                // them in the screen's two charts and puts their dates in its header, on the main thread.
                BatteryDetailsAdapter adapter = (BatteryDetailsAdapter) owner;
                hu.selronia.quatedex.db.BatteryEntity start = (hu.selronia.quatedex.db.BatteryEntity) database;
                hu.selronia.quatedex.db.BatteryEntity end = (hu.selronia.quatedex.db.BatteryEntity) item;
                List samples = (List) androidx.room.util.DBUtil.performBlocking(
                        ((app.core2.AppComponent) app.core2.SharedHolder.getComponent()).getDatabase(), true, false,
                        new hu.selronia.quatedex.db.BatteryQuery(hu.selronia.quatedex.db.ChargingState.DISCHARGING.ordinal(), 1,
                                start.time, end.time));
                ((Executor) hu.selronia.quatedex.db.AppDatabase.databaseSettings.first)
                        .execute(new TaskRunner(adapter, start, end, samples, 0));
                return;
            }
            case 3: {
                // A swiped-away notification group: its apps and corrections are read first (the
                // group's delete cascades to them), then the undo snackbar is offered on the main
                // thread with all three.
                NotificationFragment fragment = (NotificationFragment) owner;
                NotificationDatabase notificationDatabase = (NotificationDatabase) database;
                NotificationGroupEntity group = (NotificationGroupEntity) item;
                List packages = notificationDatabase.getNotificationDao().findByGroupId(group.getId());
                List corrections = notificationDatabase.getNotificationDao().getByGroupId(group.getId());
                int position = fragment.adapter != null ? fragment.adapter.getCurrentList().indexOf(group) : 0;
                notificationDatabase.getNotificationDao().deleteGroup(group);
                ((Executor) NotificationDatabase.databaseSettings.first).execute(
                        new GroupUpdateTask(fragment, notificationDatabase, group, packages, corrections, position, 0));
                return;
            }
            case 4:
            case 5: {
                // An app chosen for a group (4, from the app chooser's result) or a removed app put
                // back (5, the undo): its row is stored, then the group's row shows its apps again.
                PackageGroupItem packageItem = (PackageGroupItem) item;
                ((NotificationDatabase) database).getNotificationDao().insertPackage(packageItem);
                if (selector == 4) {
                    ((Executor) NotificationDatabase.databaseSettings.first).execute(new TaskDispatcher(6, owner, packageItem));
                    return;
                }
                NotificationAdapter adapter = (NotificationAdapter) ((ClickActionListener) owner).third;
                if (adapter != null) {
                    ((Executor) NotificationDatabase.databaseSettings.first).execute(
                            () -> adapter.refreshItem(packageItem.groupId, "ADDED"));
                }
                return;
            }
            case 8: {
                // A removed reminder put back (the undo): its row returns under its own id, it is set on the watch
                // again (the swipe took it off there) and the phone's reminder alarms are set again.
                hu.selronia.quatedex.db.TableInsertionAdapter adapter = new hu.selronia.quatedex.db.TableInsertionAdapter(2);
                androidx.room.util.DBUtil.performBlocking((hu.selronia.quatedex.db.AppDatabase) database, false, true, connection -> {
                    adapter.insert(connection, item);
                    return null;
                });
                hu.selronia.quatedex.MiBandIntentService.setReminder(app.core2.SharedHolder.getContext(), (hu.selronia.quatedex.db.ReminderEntity) item, true);
                hu.selronia.quatedex.DeviceIntentService.startReminderService(app.core2.SharedHolder.getContext());
                return;
            }
            case 9:
            case 13: {
                // The sleep (9) or workout (13) list's row menu: the row's night or workout (its id) is read with its
                // values, then deleted (the night's day as the day query deletes it, the workout as the workout store
                // deletes one; the values go with it), and the page offers the undo (TaskRunner 4, 6).
                hu.selronia.quatedex.model.DailyPeriodModel day = (hu.selronia.quatedex.model.DailyPeriodModel) item;
                hu.selronia.quatedex.db.AppDatabase appDatabase = (hu.selronia.quatedex.db.AppDatabase) database;
                boolean sleep = selector == 9;
                Object deleted = androidx.room.util.DBUtil.performBlocking(appDatabase, true, false,
                        new hu.selronia.quatedex.db.HealthDataQuery(day.id, sleep ? 5 : 3));
                Object values; // the night's or the workout's values (BackgroundTask2 0, 1)
                try {
                    values = new app.ui.BackgroundTask2(deleted, sleep ? 0 : 1).call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                if (sleep) {
                    androidx.room.util.DBUtil.performBlocking(appDatabase, false, true,
                            new hu.selronia.quatedex.db.HealthDayReader(day.year, day.month, day.day, 13));
                } else {
                    hu.selronia.quatedex.db.WorkoutEntity workout = (hu.selronia.quatedex.db.WorkoutEntity) deleted;
                    androidx.room.util.DBUtil.performBlocking(appDatabase, false, true, new hu.selronia.quatedex.db.WorkoutDeleter(
                            workout.year, workout.month, workout.day, workout.timeStart, workout.type));
                }
                ((Executor) hu.selronia.quatedex.db.AppDatabase.databaseSettings.first).execute(
                        new TaskRunner(owner, appDatabase, deleted, values, sleep ? 4 : 6));
                return;
            }
            case 10:
            case 14: {
                // The undo of a deleted night (10) or workout (14), from its snackbar (ClickActionListener 3, 5):
                // the row and its values are stored again under their own ids.
                androidx.room.util.DBUtil.performBlocking((hu.selronia.quatedex.db.AppDatabase) owner, false, true, connection -> {
                    new hu.selronia.quatedex.db.TableInsertionAdapter(selector == 10 ? 11 : 13).insert(connection, database);
                    new hu.selronia.quatedex.db.TableInsertionAdapter(selector == 10 ? 12 : 14).insert(connection, (List) item);
                    return null;
                });
                return;
            }
            case 6:
            case 11:
            case 18:
            case 20: {
                // A row menu's "delete day" (6 pulse, 11 steps, 18 blood oxygen, 20 blood
                // pressure): that day's records go, as the day queries delete them; the pages'
                // lists follow the table's change. Each page offers the undo of its day's rows (their raw day reads 7, 8, -1, 2).
                hu.selronia.quatedex.model.DailyPeriodModel day = (hu.selronia.quatedex.model.DailyPeriodModel) item;
                List rows = (List) androidx.room.util.DBUtil.performBlocking((hu.selronia.quatedex.db.AppDatabase) database, true, false,
                        new hu.selronia.quatedex.db.HealthDayReader(day.year, day.month, day.day, selector == 6 ? 7 : selector == 18 ? -1 : selector == 20 ? 2 : 8));
                int query = selector == 6 ? 4 : selector == 18 ? 5 : selector == 20 ? 6 : 3;
                androidx.room.util.DBUtil.performBlocking((hu.selronia.quatedex.db.AppDatabase) database, false, true,
                        new hu.selronia.quatedex.db.HealthDayReader(day.year, day.month, day.day, query));
                if (selector != 11) {
                    // The pulse, blood oxygen and blood pressure pages' undo stores the day's rows again (ActionClickListener 0, 1, 2), while the page is shown.
                    java.lang.ref.WeakReference page = selector == 6 ? ((app.chart.ChartListAdapter) owner).hostRef
                            : selector == 18 ? ((app.bloodoxygen.BloodOxygenChartAdapter) owner).fragmentRef : ((app.bloodpressure.EntryAdapter) owner).fragmentRef;
                    ((Executor) hu.selronia.quatedex.db.AppDatabase.databaseSettings.first).execute(() -> {
                        android.view.View view = page == null || page.get() == null ? null : ((androidx.fragment.app.Fragment) page.get()).getView();
                        if (view != null) {
                            app.keyset.SnackbarFactory.make(view, hu.selronia.quatedex.R.string.task_delete_success_message, 0).setAction(hu.selronia.quatedex.R.string.msg_undo,
                                    new app.chart.ActionClickListener((hu.selronia.quatedex.db.AppDatabase) database, rows, selector == 6 ? 0 : selector == 18 ? 1 : 2)).show();
                        }
                    });
                } else {
                    ((Executor) hu.selronia.quatedex.db.AppDatabase.databaseSettings.first).execute(new app.notification.TaskRunnable(
                            (app.quatedex.observers.TaskHolder) owner, (hu.selronia.quatedex.db.AppDatabase) database, rows, null, null));
                }
                return;
            }
            case 12: {
                // The weather location page's map, inflated from its stub (MapVisibilityObserver): it takes its saved
                // state, catches up with the page's lifecycle (which hands it on from now on) and asks for its
                // GoogleMap, which comes to the page's onMapReady.
                app.weather.ui.WeatherLocationFragment fragment = ((app.weather.ui.MapVisibilityObserver) owner).fragment;
                com.google.android.gms.maps.MapView mapView = (com.google.android.gms.maps.MapView) database;
                fragment.mapView = mapView;
                mapView.onCreate((android.os.Bundle) item);
                if (fragment.isResumed()) {
                    mapView.onStart();
                    mapView.onResume();
                }
                mapView.getMapAsync(fragment);
                return;
            }
            default:
                throw new IllegalArgumentException("TaskRunnable2: no task " + selector);
        }
    }
}
