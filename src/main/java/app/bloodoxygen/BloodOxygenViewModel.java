package app.bloodoxygen;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.room.com5;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.MainApplication;
import app.db.query.QueryDispatcher;

import hu.selronia.quatedex.db.HealthQueryTask;

public class BloodOxygenViewModel extends BaseViewModel {

    public com5 dayRecords = null;
    public com5 weekRecords = null;
    public com5 monthRecords = null;
    public com5 yearRecords = null;

    public BloodOxygenViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each source is built only while its field is null, so a repeated onCreate keeps the existing
     * instances.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (dayRecords == null) {
            // All four sources are registered with the invalidation tracker for the
            // hh_blood_oxygen table. Day and week use QueryDispatcher; month and year use
            // HealthQueryTask.
            dayRecords = ((AppComponent) MainApplication.getComponent()).getDataModule().getDatabaseHolder().database.getInvalidationTracker()
                .default__2(new String[]{ "hh_blood_oxygen" }, new QueryDispatcher(28));
        }

        if (weekRecords == null) {
            weekRecords = ((AppComponent) MainApplication.getComponent()).getDataModule().getDatabaseHolder().database.getInvalidationTracker()
                .default__2(
                    new String[]{ "hh_blood_oxygen" }, new QueryDispatcher(19)
                );
        }

        if (monthRecords == null) {
            monthRecords = ((AppComponent) MainApplication.getComponent()).getDataModule().getDatabaseHolder().database.getInvalidationTracker()
                .default__2(
                    new String[]{ "hh_blood_oxygen" }, new HealthQueryTask(11)
                );
        }

        if (yearRecords == null) {
            yearRecords = ((AppComponent) MainApplication.getComponent()).getDataModule().getDatabaseHolder().database.getInvalidationTracker()
                .default__2(
                    new String[]{ "hh_blood_oxygen" }, new HealthQueryTask(3)
                );
        }
    }
}
