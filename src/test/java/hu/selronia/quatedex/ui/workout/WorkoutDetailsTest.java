package hu.selronia.quatedex.ui.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.ActivityType;
import hu.selronia.quatedex.db.MeasurementType;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import app.core2.AppComponent;
import app.core2.DataType;
import app.core2.FetchDataHandler;
import app.core2.SaveTask;
import app.workout.chart.WorkoutDetailsAction;
import app.workout.chart.WorkoutListFragment;

/** Workouts: a row's click stops at the premium gate (unpaid); its day opens the details with heart-rate zones. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsTest {
    /** The app's database is static and outlives each test: its workouts are removed before and after. */
    @Before
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_workout");
    }

    @Test
    public void aRowStopsAtThePremiumGateAndItsDayOpensTheDetailsWithZones() throws Exception {
        Calendar c = HealthPages.anHourAgo();
        long start = c.getTimeInMillis();
        int y = c.get(Calendar.YEAR), w = c.get(Calendar.WEEK_OF_YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        WorkoutEntity workout = new WorkoutEntity(start, y, w, m, d, start, start + 1_800_000L, ActivityType.PLUS_DATA);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.workoutBuffer.add(new WorkoutValueEntity(workout, start, y, w, m, d, 10, 0, MeasurementType.HEART_RATE, 110, 60));
        fetch.workoutBuffer.add(new WorkoutValueEntity(workout, start + 60_000L, y, w, m, d, 10, 1, MeasurementType.HEART_RATE, 130, 60));
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.WORKOUT, 1).run();

        AppScreens app = new AppScreens();
        WorkoutMainFragment screen = (WorkoutMainFragment) app.go(R.id.menu_workout_settings);
        WorkoutListFragment list = HealthPages.page(screen, screen.getBinding().pager, 0, WorkoutListFragment.class);
        RecyclerView rows = HealthPages.rows(list.getView());
        Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_workout_settings, app.nav.getCurrentDestination().getId());

        app.nav.navigate(new WorkoutDetailsAction(
                (DailyPeriodModel) ((List<?>) screen.viewModel.workouts.getValue()).get(rows.getChildAdapterPosition(rows.getChildAt(0)))));
        ShadowLooper.idleMainLooper();
        WorkoutDetailsFragment details = (WorkoutDetailsFragment) app.top();
        assertEquals(2, HealthPages.rows(details.getView()).getAdapter().getItemCount());
        assertTrue(details.binding.heartRateZoneView.hasData());
    }
}
