/*
 * Fills in missing start times on an ExportViewModel. For each id field that is zero, run makes
 * one blocking read through the sleep DAO's database and posts the returned entity's time to one
 * of the view model's LiveData fields. Nonzero ids skip their query entirely. The five checks are
 * independent and run one after another on the calling thread.
 */
package app.ui;

import androidx.room.util.DBUtil;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.db.query.QueryDispatcher;

import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.WorkoutEntity;

public final class MissingReferenceLoader implements Runnable {
    /**
     * run only compares each id field with zero, so the stored values act purely as flags.
     */
    public final long activityId;
    public final ExportViewModel owner;
    public final long sleepId;
    public final long oxygenId;
    public final long pulseId;
    public final long workoutId;

    /**
     * The arguments come in the order pulse, activity, sleep, oxygen, workout, which is also the
     * order in which run tests them.
     */
    public MissingReferenceLoader(ExportViewModel viewModel, long pulseId, long activityId, long sleepId, long oxygenId, long workoutId) {
        this.owner = viewModel;
        this.pulseId = pulseId;
        this.activityId = activityId;
        this.sleepId = sleepId;
        this.oxygenId = oxygenId;
        this.workoutId = workoutId;
    }

    @Override
    public final void run() {
        ExportViewModel viewModel = this.owner;
        long pulseId = this.pulseId;
        // A zero pulseId selects the query of kind 26, whose ActivityEntity result feeds
        // activityStartTime; each later block pairs its field with a different query and target in
        // the same way.
        if (pulseId == 0) {
            SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
            QueryDispatcher query = new QueryDispatcher(26);
            ActivityEntity activity = (ActivityEntity) DBUtil.performBlocking(dao.db, true, false, query);
            // A null result, such as from an empty table, leaves the LiveData unchanged rather
            // than posting null.
            if (activity != null) {
                // postValue hands the value to the main thread, so it can be called from the
                // worker thread running these queries.
                viewModel.activityStartTime.postValue(activity.time);
            }
        }
        if (this.activityId == 0) {
            SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
            QueryDispatcher query = new QueryDispatcher(22);
            SleepEntity sleep = (SleepEntity) DBUtil.performBlocking(dao.db, true, false, query);
            if (sleep != null) {
                viewModel.sleepStartTime.postValue(sleep.time);
            }
        }
        if (this.sleepId == 0) {
            SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
            QueryDispatcher query = new QueryDispatcher(27);
            PulseEntity pulse = (PulseEntity) DBUtil.performBlocking(dao.db, true, false, query);
            if (pulse != null) {
                viewModel.pulseStartTime.postValue(pulse.time);
            }
        }
        if (this.oxygenId == 0) {
            SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
            QueryDispatcher query = new QueryDispatcher(21);
            BloodOxygenEntity bloodOxygen = (BloodOxygenEntity) DBUtil.performBlocking(dao.db, true, false, query);
            if (bloodOxygen != null) {
                viewModel.oxygenStartTime.postValue(bloodOxygen.time);
            }
        }
        // Because every block re-fetches the DAO and blocks, several zero ids mean several
        // sequential database reads.
        if (this.workoutId == 0) {
            SleepDao dao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getSleepDao();
            QueryDispatcher query = new QueryDispatcher(20);
            WorkoutEntity workout = (WorkoutEntity) DBUtil.performBlocking(dao.db, true, false, query);
            if (workout != null) {
                viewModel.workoutStartTime.postValue(workout.time);
            }
        }
    }
}
