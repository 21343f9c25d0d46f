/*
 * Runs one blocking health-data query against the app database, with the query selected by kind.
 * Each branch reads a start time from the owner ExportSettings's view model and pairs it with a
 * numeric code fixed per branch to build a HealthDataQuery. It then runs that query through Room's
 * DBUtil.performBlocking on the DAO's database and returns the resulting List. Because call()
 * blocks until the query finishes, the caller decides which thread waits.
 */
package app.ui;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.HealthDataQuery;

import java.util.List;
import java.util.concurrent.Callable;

public final class ExportQueryCallable implements Callable
{
    public final int kind;

    public final ExportSettings owner;

    public ExportQueryCallable(ExportSettings owner, int kind)
    {
        this.kind  = kind;
        this.owner = owner;
    }

    @Override
    public final Object call()
    {
        SleepDao dao;

        // Kind 0 and kind 1 both read activityStartTime, with codes 10 and 7. Kind 2 reads
        // sleepStartTime with 8, kind 3 pulseStartTime with 12, kind 4 oxygenStartTime with 13,
        // and any other kind workoutStartTime with 7.
        switch (this.kind)
        {
        case 1:
            ExportSettings  owner1;
            long            time1;
            HealthDataQuery query1;

            owner1 = this.owner;
            // The DAO is fetched again on every call, and only its database field is used.
            // performBlocking runs the query against that database.
            dao    = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
            // The LiveData must already hold a value, because unboxing a null Long into the
            // primitive throws NullPointerException. ExportViewModel.restoreState leaves these
            // empty when the stored time is 0.
            time1  = (Long) owner1.viewModel.activityStartTime.getValue();
            query1 = new HealthDataQuery(time1, 7);

            return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query1);

        case 2:
            ExportSettings  owner2;
            long            time2;
            HealthDataQuery query2;

            owner2 = this.owner;
            dao    = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
            time2  = (Long) owner2.viewModel.sleepStartTime.getValue();
            query2 = new HealthDataQuery(time2, 8);

            return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query2);

        case 3:
            ExportSettings  owner3;
            long            time3;
            HealthDataQuery query3;

            owner3 = this.owner;
            dao    = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
            time3  = (Long) owner3.viewModel.pulseStartTime.getValue();
            query3 = new HealthDataQuery(time3, 12);

            return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query3);


        case 4:
            ExportSettings  owner4;
            long            time4;
            HealthDataQuery query4;

            owner4 = this.owner;
            dao    = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
            time4  = (Long) owner4.viewModel.oxygenStartTime.getValue();
            query4 = new HealthDataQuery(time4, 13);

            return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query4);


        case 0:
            ExportSettings  owner5;
            long            time5;
            HealthDataQuery query5;

            owner5 = this.owner;
            dao    = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
            time5  = (Long) owner5.viewModel.activityStartTime.getValue();
            query5 = new HealthDataQuery(time5, 10);

            return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query5);

        default:
            ExportSettings  owner;
            long            time;
            HealthDataQuery query;

            owner = this.owner;
            dao   = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
            time  = (Long) owner.viewModel.workoutStartTime.getValue();
            query = new HealthDataQuery(time, 7);

            return (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
        }
    }
}
