package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;

import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.db.ActivityEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The main screen's step card, chosen in the card settings, charts the day's stored steps (its chart update). */
@RunWith(RobolectricTestRunner.class)
public class MainStepCardTest {
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_activity");
        AppComponent.getPreferences().remove("pref_main_cards"); // the preference store outlives a test
    }

    @Test
    public void theStepCardChartsTodaysSteps() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.activityBuffer.add(new ActivityEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, 1200, 900, 50));
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 0).run();
        AppComponent.getPreferences().setString("pref_main_cards", "TRACKING,STEP");

        MainFragment main = (MainFragment) new AppScreens().top();
        for (int i = 0; i < 50 && main.stepBinding.chart.getChartStepData() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1200, ((ActivityEntity) main.stepBinding.chart.getChartStepData().activityEntities.get(0)).getValue());
    }
}
