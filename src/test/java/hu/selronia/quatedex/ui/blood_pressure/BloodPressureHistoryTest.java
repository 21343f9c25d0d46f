package hu.selronia.quatedex.ui.blood_pressure;

import static org.junit.Assert.assertEquals;


import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.BloodPressureEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.bloodpressure.BloodPressureChartFragment;
import app.bloodpressure.BloodPressureChartFragment2;
import app.bloodpressure.BloodPressureHistoryFragment;
import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;

/** Blood pressure: the history and the two chart pages show the values that a fetch stored. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureHistoryTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_blood_pressure");
    }

    @Test
    public void theHistoryAndChartPagesShowTheStoredValues() throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -1);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.bloodPressureBuffer.add(new BloodPressureEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, 120, 80, true));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 3).run();

        AppScreens app = new AppScreens();
        BloodPressureMainFragment screen = (BloodPressureMainFragment) app.go(R.id.menu_blood_pressure_settings);
        BloodPressureHistoryFragment page = HealthPages.page(screen, screen.getBinding().pager, 1, BloodPressureHistoryFragment.class);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> page.adapter.getItemCount() >= 1); // loaded in the background
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(1, AppScreens.drawRows(page.getView()));
        assertEquals(1, HealthPages.rows(HealthPages.page(screen, screen.getBinding().pager, 2, BloodPressureChartFragment.class).getView())
                .getChildCount());
        assertEquals(1, HealthPages.rows(HealthPages.page(screen, screen.getBinding().pager, 3, BloodPressureChartFragment2.class).getView())
                .getChildCount());
    }
}
