package hu.selronia.quatedex.ui.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;

import org.junit.After;
import org.junit.Test;
import app.sleep.ui.SleepMonthlyChartFragment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Calendar;

import app.core2.AppComponent;
import app.core2.FetchDataHandler;
import app.core2.SaveTask;
import app.sleep.ui.SleepDayFragment;
import app.sleep.ui.SleepDayListFragment;
import app.sleep.ui.SleepWeekChartFragment;
import app.core2.DataType;

/** Sleep: the day list page shows the night that a fetch stored. */
@RunWith(RobolectricTestRunner.class)
public class SleepDayListTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_sleep");
    }

    /** A night of two stages, saved as a fetch saves it (SaveTask, SLEEP). */
    private static void storeLastNight() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 2);
        long start = c.getTimeInMillis();
        int y = c.get(Calendar.YEAR), w = c.get(Calendar.WEEK_OF_YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        SleepEntity night = new SleepEntity(start, y, w, m, d, start, start + 5_400_000L);
        FetchDataHandler fetch = new FetchDataHandler();
        fetch.sleepBuffer.add(new SleepValueEntity(night, start, y, w, m, d, 2, 0, SleepStage.LIGHT, 60));
        fetch.sleepBuffer.add(new SleepValueEntity(night, start + 3_600_000L, y, w, m, d, 3, 0, SleepStage.DEEP, 30));
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.SLEEP, 0).run();
    }

    @Test
    public void theDayListShowsTheStoredNight() throws Exception {
        storeLastNight();

        SleepDayListFragment page = page(new AppScreens(), 2, SleepDayListFragment.class);
        assertEquals(1, page.adapter.getItemCount());
    }

    @Test
    public void theMonthlyChartShowsTheStoredNight() throws Exception {
        storeLastNight();

        SleepMonthlyChartFragment page = page(new AppScreens(), 3, SleepMonthlyChartFragment.class);
        assertEquals(1, page.adapter.getItemCount());
    }

    /** The day and week chart pages draw their rows: each row's title is its period's dates while the chart holds the period. */
    @Test
    public void theDayAndWeekPagesDrawTheStoredNight() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepMainFragment screen = (SleepMainFragment) app.go(R.id.menu_sleep_settings);
        for (int page : new int[]{0, 1}) {
            screen.getBinding().pager.setCurrentItem(page, false);
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        }
        int drawn = 0;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof SleepDayFragment || f instanceof SleepWeekChartFragment) {
                drawn += AppScreens.drawRows(f.getView());
            }
        }
        assertEquals(2, drawn);
    }

    /** A week page row's button opens its menu; its card asks for the night's details, which stay shut unpaid. */
    @Test
    public void aNightRowOpensItsMenuAndKeepsItsDetailsShut() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepWeekChartFragment page = page(app, 1, SleepWeekChartFragment.class);
        assertEquals(1, AppScreens.drawRows(page.getView()));
        android.view.View row = AppScreens.list(page.getView()).getChildAt(0);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        row.findViewById(R.id.actionButton).performClick();
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());

        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_sleep_settings, app.nav.getCurrentDestination().getId());
    }

    /** A week page row's menu deletes the night: its stored sleep goes. */
    @Test
    public void aNightRowsMenuDeletesTheNight() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepWeekChartFragment page = page(app, 1, SleepWeekChartFragment.class);
        assertEquals(1, AppScreens.drawRows(page.getView()));
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        AppScreens.list(page.getView()).getChildAt(0).findViewById(R.id.actionButton).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0051, 0);
        long left = 1;
        for (int i = 0; i < 50 && left > 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            try (android.database.Cursor c = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase()
                    .getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM hh_sleep")) {
                c.moveToFirst();
                left = c.getLong(0);
            }
        }
        assertEquals(0, left);
    }

    /** Opens the sleep screen on a page of its pager and gives that page once its rows have had 3 s to load. */
    private static <T extends Fragment> T page(AppScreens app, int index, Class<T> type) throws InterruptedException {
        SleepMainFragment screen = (SleepMainFragment) app.go(R.id.menu_sleep_settings);
        screen.getBinding().pager.setCurrentItem(index, false);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " isn't shown");
    }
}
