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

/** Sleep: the day list page shows the night that a fetch stored; the screen's pull fetches it from the watch. */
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

    /**
     * Each page (years, nights, weeks, months) charts the stored night: its row's chart holds it and draws; the year's and
     * the week's value axis reads hours.
     */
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
            if (i % 2 == 0) { // the year's and the week's chart: hour lines (h:mm) around the night's 1h 30m
                List<String> texts = HealthPages.textsDrawn(chart.data.ChartModel.findChart(HealthPages.rows(page.getView())), 1080, 400);
                assertTrue(texts.toString(), texts.contains("1h 30m") && texts.contains("3:00") && texts.contains("0:00") && texts.contains("9:00")); // up to the 8 hours' grid line
                java.text.DateFormatSymbols names = java.text.DateFormatSymbols.getInstance();
                assertEquals(texts.toString(), i == 0 ? names.getShortMonths()[0] : names.getShortWeekdays()[Calendar.getInstance().getFirstDayOfWeek()],
                        texts.get(0)); // the axis starts at January, or at the phone's first weekday
            }
        }
        assertEquals(4, charted);
    }

    /**
     * The monthly page's menu turns the months to compact lines: stored, and the month is charted anew so, its value axis
     * in hours.
     */
    @Test
    public void theMonthlyPagesMenuChartsCompactMonths() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepMonthlyChartFragment page = page(app, 3, SleepMonthlyChartFragment.class);
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.menu_monthly_view_compact));
        HealthPages.rows(page.getView());

        assertEquals("COMPACT", page.getPrefs().getString("pref_sleep_chart_monthly_type", null));
        assertEquals(1, HealthPages.chartsDrawn(page.getView()));
        List<String> texts = HealthPages.textsDrawn(chart.data.ChartModel.findChart(HealthPages.rows(page.getView())), 1080, 400);
        assertTrue(texts.toString(), texts.contains("3:00") && texts.contains("0:00") && texts.contains("9:00")); // up to the 8 hours' grid line
    }

    /** The nights page shows the night's length and its stages'; the night opens the details (the row's own way stops at the gate above) with its two stages, each named, a tapped one picked out in the chart; their sort stays paid. */
    @Test
    public void aNightOpensItsDetailsWithItsStages() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepWeekChartFragment page = page(app, 1, SleepWeekChartFragment.class);
        chart.data.SleepChartData night = (chart.data.SleepChartData) HealthPages.rowsOf(page).get(0); // the night's row: its length and its stages'
        assertEquals("1h 30m 30m 1h 0m", night.sumTitle + " " + night.deepTitle + " " + night.lightTitle);
        app.sleep.ui.DailyPeriodViewHolder row = (app.sleep.ui.DailyPeriodViewHolder) HealthPages.rows(page.getView()).findViewHolderForAdapterPosition(0);
        assertEquals("1h 30m 30m 1h 0m", row.binding.value.getText() + " " + row.binding.mainText.getText() + " " + row.binding.secondaryIcon.getText());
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
        details.binding.sleepChart.performClick(); // the night's chart widens in its scroller, the legend beside it
        ShadowLooper.idleMainLooper();
        assertTrue(details.binding.actionButton.isSelected());
        assertEquals(android.view.View.VISIBLE, details.binding.detailChart.getVisibility());
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu().performIdentifierAction(R.id.sleep_details_action_sort_value_desc, 0));
        assertNull(details.getPrefs().getString("pref_sleep_chart_sort", null)); // sorting is a purchased option
    }

    /**
     * A night across a month's end with each stage, stored out of time order: the details list the stages in time order,
     * each named, its icon in the colour that the night's chart draws it; the chart draws them end to end in that order,
     * each within its grid (REM, the fourth level, too), and a picked stage is picked out over just its own bar.
     */
    @Test
    public void aNightsStagesAreNamedAndChartedInTheirOwnColours() throws Exception {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.NOVEMBER, 30, 23, 0);
        long start = c.getTimeInMillis();
        SleepEntity night = new SleepEntity(start, 2026, c.get(Calendar.WEEK_OF_YEAR), 11, 30, start, start + 190 * 60_000L);
        FetchDataHandler fetch = new FetchDataHandler();
        Object[][] stages = {{SleepStage.AWAKE, 180, 10}, {SleepStage.LIGHT, 0, 90}, {SleepStage.REM, 150, 30}, {SleepStage.DEEP, 90, 60}}; // from, minutes
        for (Object[] stage : stages) {
            Calendar t = (Calendar) c.clone();
            t.add(Calendar.MINUTE, (Integer) stage[1]);
            fetch.sleepBuffer.add(new SleepValueEntity(night, t.getTimeInMillis(), t.get(Calendar.YEAR), t.get(Calendar.WEEK_OF_YEAR), t.get(Calendar.MONTH) + 1,
                    t.get(Calendar.DAY_OF_MONTH), t.get(Calendar.HOUR_OF_DAY), t.get(Calendar.MINUTE), (SleepStage) stage[0], (Integer) stage[2] * 60_000L));
        }
        new SaveTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), DataType.SLEEP, 0).run();

        AppScreens app = new AppScreens();
        SleepWeekChartFragment page = page(app, 1, SleepWeekChartFragment.class);
        app.nav.navigate(new app.sleep.ui.SleepToSleepDetailsDirections(
                (hu.selronia.quatedex.model.DailyPeriodModel) ((List<?>) page.viewModel.sleepSessionsData.getValue()).get(0)));
        ShadowLooper.idleMainLooper();
        SleepDetailsFragment details = (SleepDetailsFragment) app.top();
        androidx.recyclerview.widget.RecyclerView list = HealthPages.rows(details.getView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> list.getAdapter().getItemCount() == 4);
        androidx.recyclerview.widget.RecyclerView rows = HealthPages.rows(details.getView()); // laid out with the four
        java.util.List<String> names = new java.util.ArrayList<>();
        java.util.List<Integer> iconColours = new java.util.ArrayList<>();
        for (int i = 0; i < 4; i++) {
            android.widget.TextView name = rows.getChildAt(i).findViewById(R.id.durationText);
            names.add(name.getText().toString());
            iconColours.add(((android.graphics.drawable.GradientDrawable) name.getCompoundDrawablesRelative()[0]).getColor().getDefaultColor());
        }
        assertEquals(Arrays.asList(details.getString(R.string.sleep_state_mid), details.getString(R.string.sleep_state_deep),
                details.getString(R.string.sleep_state_rem), details.getString(R.string.sleep_state_awake)), names);
        assertEquals("10m 30m", details.binding.startText.getText() + " " + details.binding.scoreText.getText()); // the night's awake and REM times
        rows.getChildAt(2).performClick(); // REM
        ShadowLooper.idleMainLooper();

        android.view.View chart = details.binding.sleepChart;
        chart.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY)); // the layout's 200dp
        chart.layout(0, 0, 1080, 200);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 200, android.graphics.Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        org.robolectric.shadows.ShadowCanvas drawn = org.robolectric.shadow.api.Shadow.extract(canvas);
        float gridTop = Float.MAX_VALUE; // the highest of the value axis's marks
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            if (drawn.getDrawnLine(i).startY == drawn.getDrawnLine(i).stopY) gridTop = Math.min(gridTop, drawn.getDrawnLine(i).startY);
        }
        assertEquals(5, drawn.getRectPaintHistoryCount()); // the four bars, then the pick
        for (int i = 0; i < 4; i++) {
            org.robolectric.shadows.ShadowCanvas.RectPaintHistoryEvent bar = drawn.getDrawnRect(i);
            assertEquals(names.get(i), (int) iconColours.get(i), bar.paint.getColor());
            assertTrue(names.get(i) + " rises above the grid", bar.top >= gridTop);
            if (i > 0) assertEquals(drawn.getDrawnRect(i - 1).right, bar.left, 0.01f);
        }
        assertEquals(drawn.getDrawnRect(2).left, drawn.getDrawnRect(4).left, 0.01f); // the pick spans REM's bar
        assertEquals(drawn.getDrawnRect(2).right, drawn.getDrawnRect(4).right, 0.01f);
    }

    /**
     * A night row's card asks for the night's details, which stay shut unpaid; its button opens its menu, which deletes the
     * night: its stored sleep goes, and the snackbar's undo stores it again with its stages.
     */
    @Test
    public void aNightRowsMenuDeletesTheNightAndItsUndoStoresItAgain() throws Exception {
        storeLastNight();

        AppScreens app = new AppScreens();
        SleepWeekChartFragment page = page(app, 1, SleepWeekChartFragment.class);
        assertEquals(1, AppScreens.drawRows(page.getView()));
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        AppScreens.list(page.getView()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_sleep_settings, app.nav.getCurrentDestination().getId());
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

    /** Opened from the more sheet, each tab clicked names the period that its page's first row spans (a day, week, month or year). */
    @Test
    public void eachTabNamesThePeriodOfItsPage() throws Exception {
        storeLastNight();

        SleepMainFragment screen = (SleepMainFragment) new AppScreens().fromTheMoreSheet(R.id.action_sleep);
        com.google.android.material.tabs.TabLayout tabs = screen.getBinding().tabs;
        List<String> named = new java.util.ArrayList<>(), spanned = new java.util.ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).view.performClick();
            ShadowLooper.idleMainLooper();
            Fragment page = screen.getChildFragmentManager().findFragmentByTag("f" + screen.getBinding().pager.getCurrentItem());
            watchface.PeriodModel period = (watchface.PeriodModel) ((base.Api30Implementations) HealthPages.rowsOf(page).get(0)).model;
            long days = Math.round((period.timeEnd - period.timeStart) / 86_400_000d);
            named.add(tabs.getTabAt(i).getText().toString());
            spanned.add(days <= 1 ? "Day" : days <= 7 ? "Week" : days <= 42 ? "Month" : "Year"); // a month's calendar runs over whole weeks
        }
        assertEquals(spanned, named);
    }

    /** With a linked watch, the screen's pull asks the watch service for the sleep data; the fetch's answer ends the fetching. */
    @Test
    public void thePullFetchesTheSleep() throws Exception {
        app.core2.SharedHolder.getAppState().connectedLastTime = 1L; // linked
        SleepMainFragment screen = (SleepMainFragment) new AppScreens().go(R.id.menu_sleep_settings);
        hu.selronia.quatedex.ScreenSteps.waitFor(com.google.android.gms.internal.ads.cOm1_2::catch_); // the ads, initialized at the start
        hu.selronia.quatedex.ScreenSteps.pull(screen.getBinding().refreshLayout);
        assertEquals("com.example.quatedex.action.FETCH SLEEP", hu.selronia.quatedex.ScreenSteps.lastStartedFetch());
        hu.selronia.quatedex.ScreenSteps.fetchAnswered("SLEEP");
        assertNull(screen.getRegistration());
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(screen.requireView()); // the fetching notice is taken down with the answer
        assertNull(screen.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text));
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
