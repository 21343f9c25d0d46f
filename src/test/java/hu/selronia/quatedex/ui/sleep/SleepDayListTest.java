package hu.selronia.quatedex.ui.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
        fetch.sleepBuffer.add(new SleepValueEntity(night, start, y, w, m, d, 2, 0, SleepStage.LIGHT, 3_600_000L)); // in ms, as the sync stores it
        fetch.sleepBuffer.add(new SleepValueEntity(night, start + 3_600_000L, y, w, m, d, 3, 0, SleepStage.DEEP, 1_800_000L));
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.SLEEP, 0).run();
    }

    /** Each page (years, nights, weeks, months) charts the stored night: its row's chart holds it and draws. */
    @Test
    public void everyPageChartsTheStoredNight() throws Exception {
        storeLastNight();

        SleepMainFragment screen = (SleepMainFragment) new AppScreens().go(R.id.menu_sleep_settings);
        List<Class<? extends Fragment>> pages = Arrays.asList(SleepDayFragment.class, SleepWeekChartFragment.class,
                SleepDayListFragment.class, SleepMonthlyChartFragment.class);
        int charted = 0;
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = HealthPages.page(screen, screen.getBinding().pager, i, pages.get(i));
            HealthPages.rows(page.getView());
            charted += HealthPages.chartsDrawn(page.getView());
        }
        assertEquals(4, charted);
    }

    /** The monthly page's menu turns the months to compact lines: stored, and the month is charted anew so. */
    @Test
    public void theMonthlyPagesMenuChartsCompactMonths() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepMonthlyChartFragment page = page(app, 3, SleepMonthlyChartFragment.class);
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.menu_monthly_view_compact));
        HealthPages.rows(page.getView());

        assertEquals("COMPACT", page.getPrefs().getString("pref_sleep_chart_monthly_type", null));
        assertEquals(1, HealthPages.chartsDrawn(page.getView()));
    }

    /** A night row's button (the nights page) opens its menu; its card asks for the night's details, which stay shut unpaid. */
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

    /** The nights page shows the night's length and its stages'; the night opens the details (the row's own way stops at the gate above) with its two stages, each named, a tapped one picked out in the chart; their sort stays paid. */
    @Test
    public void aNightOpensItsDetailsWithItsStages() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepWeekChartFragment page = page(app, 1, SleepWeekChartFragment.class);
        chart.data.SleepChartData night = (chart.data.SleepChartData) HealthPages.rowsOf(page).get(0); // the night's row: its length and its stages'
        assertEquals("1h 30m 30m 1h 0m", night.sumTitle + " " + night.deepTitle + " " + night.lightTitle);
        app.nav.navigate(new app.sleep.ui.SleepToSleepDetailsDirections(
                (hu.selronia.quatedex.model.DailyPeriodModel) ((java.util.List<?>) page.viewModel.sleepSessionsData.getValue()).get(0)));
        ShadowLooper.idleMainLooper();
        SleepDetailsFragment details = (SleepDetailsFragment) app.top();
        androidx.recyclerview.widget.RecyclerView stages = HealthPages.rows(details.getView());
        assertEquals(2, stages.getAdapter().getItemCount());
        java.util.Set<String> labels = new java.util.HashSet<>(); // each row names its stage and its length
        for (int i = 0; i < stages.getChildCount(); i++)
            labels.add(((android.widget.TextView) stages.getChildAt(i).findViewById(R.id.durationText)).getText() + " "
                    + ((android.widget.TextView) stages.getChildAt(i).findViewById(R.id.endTimeText)).getText());
        assertEquals(new java.util.HashSet<>(Arrays.asList(details.getString(R.string.sleep_state_mid) + " 1 hour",
                details.getString(R.string.sleep_state_deep) + " 30 minutes")), labels);
        stages.getChildAt(0).performClick(); // the stage is picked out in the night's chart
        org.junit.Assert.assertSame(((androidx.recyclerview.widget.SortedList<?>) details.adapter.data).get(0), details.binding.model.selectedEntity);
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu().performIdentifierAction(R.id.sleep_details_action_sort_value_desc, 0));
        assertNull(details.getPrefs().getString("pref_sleep_chart_sort", null)); // sorting is a purchased option
    }

    /** A night row's menu deletes the night: its stored sleep goes, and the snackbar's undo stores it again with its stages. */
    @Test
    public void aNightRowsMenuDeletesTheNightAndItsUndoStoresItAgain() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepWeekChartFragment page = page(app, 1, SleepWeekChartFragment.class);
        assertEquals(1, AppScreens.drawRows(page.getView()));
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(page.getView()); // so that the delete's own snackbar shows at once
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        AppScreens.list(page.getView()).getChildAt(0).findViewById(R.id.actionButton).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0051, 0);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> HealthPages.count("hh_sleep") == 0);
        assertEquals(0, HealthPages.count("hh_sleep"));
        HealthPages.undo(app.activity.getWindow().getDecorView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> HealthPages.count("hh_sleep_value") == 2);
        assertEquals(1, HealthPages.count("hh_sleep"));
        assertEquals(2, HealthPages.count("hh_sleep_value"));
    }

    /** Opens the sleep screen on a page of its pager and gives that page once its list holds the stored night's row. */
    private static <T extends Fragment> T page(AppScreens app, int index, Class<T> type) throws InterruptedException {
        SleepMainFragment screen = (SleepMainFragment) app.go(R.id.menu_sleep_settings);
        T page = HealthPages.page(screen, screen.getBinding().pager, index, type);
        assertNotNull(type.getSimpleName() + " isn't shown", page);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(page.getView()) >= 1); // loaded in the background
        return page;
    }
}
