package hu.selronia.quatedex.ui.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.PulseEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.chart.PulseCalendarFragment;
import app.chart.PulseListFragment;
import app.chart.PulseMonthlyFragment;
import app.chart.PulseNormalizeFragment;
import app.core2.AppComponent;

/** Pulse: the list and monthly pages show the stored values. */
@RunWith(RobolectricTestRunner.class)
public class PulseListTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_pulse");
    }

    /** Each page (days, weeks, months, years) charts the stored value: its row's chart holds it and draws. */
    @Test
    public void everyPageChartsTheStoredValue() throws Exception {
        PulseMainFragment screen = storeAValueAndOpen();
        List<Class<? extends Fragment>> pages = Arrays.asList(PulseNormalizeFragment.class, PulseListFragment.class,
                PulseMonthlyFragment.class, PulseCalendarFragment.class);
        int charted = 0;
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = HealthPages.page(screen, screen.binding.pager, i, pages.get(i));
            HealthPages.rows(page.getView());
            charted += HealthPages.chartsDrawn(page.getView());
            if (i % 2 == 1) { // the week's and the year's chart: the 72 between its grid lines 80 and 70
                java.util.Map<String, Float> texts = HealthPages.textHeights(
                        chart.data.ChartModel.findChart(HealthPages.rows(page.getView())), 1080, 400);
                assertTrue(texts.toString(), texts.get("80") < texts.get("72") && texts.get("72") < texts.get("70"));
            }
        }
        assertEquals(4, charted);
    }

    /** The monthly page's menu turns the months to compact lines: stored, and the month is charted anew so. */
    @Test
    public void theMonthlyPagesMenuChartsCompactMonths() throws Exception {
        PulseMainFragment screen = storeAValueAndOpen();
        PulseMonthlyFragment page = page(screen, 2, PulseMonthlyFragment.class);
        assertTrue(shadowOf(screen.requireActivity()).clickMenuItem(R.id.action_monthlyCompact));
        HealthPages.rows(page.getView());

        assertEquals("COMPACT", page.getPrefs().getString("pref_pulse_chart_monthly_type", null));
        assertEquals("COMPACT", ((app.chart.MonthlyChartAdapter) AppScreens.list(page.getView()).getAdapter()).monthlyType);
        assertEquals(1, HealthPages.chartsDrawn(page.getView()));
    }

    /** In a month's calendar, a week's line rises from a day's 60 to the next day's 80. */
    @Test
    public void aMonthsCalendarLineRisesToAHigherValue() throws Exception {
        List<PulseEntity> values = new ArrayList<>();
        for (int[] r : new int[][] {{10, 60}, {11, 80}}) { // a Tuesday and a Wednesday of March 2026
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(2026, Calendar.MARCH, r[0], 9, 0);
            values.add(new PulseEntity(c.getTimeInMillis(), 2026, c.get(Calendar.WEEK_OF_YEAR), 3, r[0], 9, 0, r[1], true));
        }
        new app.chart.AppDatabaseTask(((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), values, 0).run();
        PulseMainFragment screen = (PulseMainFragment) new AppScreens().go(R.id.menu_pulse_settings);
        PulseMonthlyFragment page = page(screen, 2, PulseMonthlyFragment.class);
        assertEquals("[rises]", HealthPages.valueLinesDrawn(chart.data.ChartModel.findChart(HealthPages.rows(page.getView())), 1080, 800).toString());
        assertEquals("70", String.valueOf(((chart.data.ChartPulseData) HealthPages.rowsOf(page(screen, 3, PulseCalendarFragment.class)).get(0)).avgTitle)); // the year: March's average
    }

    /**
     * A month's figures give way to the calendar row's icons, which keep their size inside the row, however wide the
     * figures (a large font; Robolectric gives a character 1 px at any size, so the title is written out that wide).
     */
    @Test
    public void aMonthsWideFiguresLeaveTheRowsIconsInTheRow() throws Exception {
        PulseMonthlyFragment page = page(storeAValueAndOpen(), 2, PulseMonthlyFragment.class);
        android.view.ViewGroup row = (android.view.ViewGroup) HealthPages.rows(page.getView()).getChildAt(0);
        android.view.ViewGroup figures = (android.view.ViewGroup) ((android.view.ViewGroup) row.getChildAt(0)).getChildAt(0);
        ((android.widget.TextView) figures.getChildAt(0)).setText(new String(new char[300]).replace("\0", "Month "));
        HealthPages.rows(page.getView());
        for (int id : new int[] {R.id.pager_05b0, R.id.pager_05b4, R.id.pager_05b7, R.id.pager_059f}) {
            android.view.View icon = row.findViewById(id);
            assertTrue(icon.getWidth() > 0 && icon.getRight() <= figures.getWidth());
        }
    }

    /**
     * A day row's card asks for the details, which stay shut with no watch and unpaid; its button opens its menu, which
     * deletes the day: its stored values go, and the snackbar's undo stores them again and the page shows the day.
     */
    @Test
    public void aDayRowsMenuDeletesTheDayAndItsUndoStoresItAgain() throws Exception {
        PulseMainFragment screen = storeAValueAndOpen();
        PulseNormalizeFragment page = page(screen, 0, PulseNormalizeFragment.class);
        assertEquals(1, AppScreens.drawRows(page.getView()));
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        AppScreens.list(page.getView()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_pulse, NavHostFragment.findNavController(screen).getCurrentDestination().getId());
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(page.getView()); // so that the delete's own snackbar shows at once
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the 2 s click guard
        AppScreens.list(page.getView()).getChildAt(0).findViewById(R.id.actionButton).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_0051, 0);
        assertEquals(0, storedValuesOnceThereAre(0));
        HealthPages.undo(screen.requireActivity().getWindow().getDecorView());
        assertEquals(1, storedValuesOnceThereAre(1));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(page.getView()) == 1); // and the page shows the day again
        assertEquals(1, AppScreens.drawRows(page.getView()));
    }

    /** The stored pulse values, once they are that many (or after 30 s). */
    private static long storedValuesOnceThereAre(long count) throws InterruptedException {
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> HealthPages.count("hh_pulse") == count);
        return HealthPages.count("hh_pulse");
    }

    /** A day opens the details with its value, picked out in the chart when its row is tapped, deleted and undone, the chart widening when tapped (the day row's own way stops at the gates above); their normalise menu reloads them per hour; their sort stays paid. */
    @Test
    public void aDayOpensItsDetailsWhereAValueIsPickedDeletedAndUndoneAndTheNormaliseMenuRegroupsTheValues() throws Exception {
        PulseDetailsFragment details = openTheFirstDay(storeAValueAndOpen());
        androidx.recyclerview.widget.RecyclerView readings = HealthPages.rows(details.getView());
        assertEquals(1, readings.getAdapter().getItemCount());
        readings.getChildAt(0).performClick(); // the reading is picked out in the day's chart
        assertEquals(72, details.binding.dailyChart.selectedEntity.value);
        assertEquals(1, HealthPages.selectionsDrawn(details.binding.dailyChart, 1080, 400)); // and marked there
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(readings); // so that the delete's own snackbar shows at once
        readings.getChildAt(0).findViewById(R.id.animator).performClick(); // its delete empties the list and the store
        assertNull(details.binding.dailyChart.selectedEntity);
        assertEquals(0, readings.getAdapter().getItemCount());
        assertEquals(0, storedValuesOnceThereAre(0));
        hu.selronia.quatedex.HealthPages.undo(details.getView()); // the undo stores it again
        assertEquals(1, storedValuesOnceThereAre(1));
        ShadowLooper.idleMainLooper();
        assertEquals(1, readings.getAdapter().getItemCount());
        assertEquals(72, details.binding.dailyChart.selectedEntity.value); // picked out again, as it was
        readings.getChildAt(0).performClick(); // tapped again, it is let go, in the chart and in the list
        assertNull(details.binding.dailyChart.selectedEntity);
        HealthPages.rows(details.getView());
        org.junit.Assert.assertFalse(readings.getChildAt(0).isSelected());
        details.binding.dailyChart.performClick(); // the day chart widens in its scroller, the legend beside it
        ShadowLooper.idleMainLooper();
        assertTrue(details.binding.actionButton.isSelected());

        assertTrue(shadowOf(details.requireActivity()).clickMenuItem(R.id.action_0045));
        ShadowLooper.idleMainLooper();
        assertEquals("HOUR", details.getPrefs().getString("pref_pulse_chart_normalize", null));
        assertEquals(details.getString(R.string.title_hour_normalize_option), // the menu shows the merge chosen, as the pulse screen names it
                shadowOf(details.requireActivity()).getOptionsMenu().findItem(R.id.action_0043).getTitle().toString());
        assertEquals(60, ((chart.data.ChartSummary) details.adapter.chartSettings).startIndex);
        assertTrue(shadowOf(details.requireActivity()).clickMenuItem(R.id.action_004c));
        assertNull(details.getPrefs().getString("pref_pulse_chart_sort", null)); // sorting is a purchased option
        assertEquals(details.getString(R.string.menu_title_sort_time_asc), // the default sort, as the sleep details name it
                shadowOf(details.requireActivity()).getOptionsMenu().findItem(R.id.action_0048).getTitle().toString());
    }

    /** With the heart-rate alerts on, a day's chart draws their limits (the stored 62 and 102) as lines across it, the upper above. */
    @Test
    public void aDaysChartDrawsTheAlertsLimitsAcrossIt() throws Exception {
        AppComponent.getPreferences().setBoolean(app.core2.PreferenceStore.PREF_RATE, true);
        PulseDetailsFragment details = openTheFirstDay(storeAValueAndOpen());
        List<Float> limits = HealthPages.referenceLinesDrawn(details.binding.dailyChart, 1080, 400);
        assertTrue(limits.toString(), limits.size() == 2 && limits.get(0) < limits.get(1));
    }

    /** A value deleted in the details leaves the day's figures and comes back with the undo; a value picked below it stays the picked row. */
    @Test
    public void aValuePickedBelowADeletedOneStaysPicked() throws Exception {
        PulseDetailsFragment details = openADayOf70To90();
        java.util.function.Supplier<String> figures = () -> {
            chart.data.ChartPulseData day = (chart.data.ChartPulseData) details.periodLiveData.getValue();
            return day.maxTitle + "/" + day.minTitle + "/" + day.avgTitle;
        };
        assertEquals(java.util.Arrays.asList("2 90/80/85 picked", "3 90/70/80 picked"), // the 70 deleted, then put back; the 90 stays picked
                HealthPages.deleteAndUndo(details.requireActivity().getWindow().getDecorView(), HealthPages.rows(details.getView()), 0,
                        R.id.animator, "hh_pulse", figures));
        assertEquals(2_400_000L, details.dailyPeriodModel.timeEnd - details.dailyPeriodModel.timeStart); // the chart spans 8:20 to 9:00
    }

    /**
     * The sort changed (a paid choice, handed on as the menu's paid branch does) while a delete's undo waits: the reading
     * put back returns where that sort places it, and the picked 90 stays the row shown picked, as the chart marks it,
     * both when a row above it went and when the picked row itself went.
     */
    @Test
    public void aSortChangedBeforeTheUndoKeepsThePickedRow() throws Exception {
        PulseDetailsFragment details = openADayOf70To90();
        android.view.View screen = details.requireActivity().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView readings = HealthPages.rows(details.getView());
        readings.findViewHolderForAdapterPosition(2).itemView.performClick(); // the 90, last by time
        assertEquals(Arrays.asList("70 90", "90 90"), Arrays.asList(
                deleteSortAndUndo(details, screen, 0, "SORT_TIME_DESC"), // the 70 above it: it comes back last, below the 90
                deleteSortAndUndo(details, screen, 0, "SORT_TIME_ASC"))); // the 90 itself: it comes back last
    }

    /** Yesterday's 70, 80 and 90, stored 20 minutes apart, and their day's details opened from the pulse screen. */
    private static PulseDetailsFragment openADayOf70To90() throws Exception {
        Calendar c = HealthPages.yesterdayAt(8);
        List<PulseEntity> values = new ArrayList<>();
        for (int value : new int[] {70, 80, 90}) {
            c.add(Calendar.MINUTE, 20);
            values.add(new PulseEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), value, true));
        }
        new app.chart.AppDatabaseTask(((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), values, 0).run();
        PulseDetailsFragment details = openTheFirstDay((PulseMainFragment) new AppScreens().go(R.id.menu_pulse_settings));
        return details;
    }

    /** Deletes the row, sorts the list so, undoes: the reading put back, then the one shown picked and marked in the chart. */
    private static String deleteSortAndUndo(PulseDetailsFragment details, android.view.View screen, int row, String sort) throws Exception {
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(screen);
        androidx.recyclerview.widget.RecyclerView readings = HealthPages.rows(details.getView());
        int deleted = ((PulseEntity) ((androidx.recyclerview.widget.SortedList<?>) details.adapter.data).get(row)).value;
        readings.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.animator).performClick();
        assertEquals(2, storedValuesOnceThereAre(2));
        details.getPrefs().edit().putString("pref_pulse_chart_sort", sort).apply();
        details.reloadData(false);
        ShadowLooper.idleMainLooper();
        HealthPages.undo(screen);
        assertEquals(3, storedValuesOnceThereAre(3));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> { ShadowLooper.idleMainLooper(); return details.adapter.getItemCount() == 3; });
        hu.selronia.quatedex.ScreenSteps.settle(); // the reload that follows the undo
        ShadowLooper.idleMainLooper();
        int picked = details.adapter.selectedPosition;
        HealthPages.rows(details.getView()); // laid out again
        assertTrue(readings.findViewHolderForAdapterPosition(picked).itemView.isSelected());
        return deleted + " " + ((PulseEntity) ((androidx.recyclerview.widget.SortedList<?>) details.adapter.data).get(picked)).value
                + (details.binding.dailyChart.selectedEntity.value == 90 ? "" : " chart " + details.binding.dailyChart.selectedEntity.value);
    }

    /**
     * Merged per hour after per quarter hour (the 8:05 and 8:20 each in its own quarter, though in one half hour), every row
     * shows its hour: the 9 o'clock row, which the merge leaves as it was, too.
     */
    @Test
    public void mergedPerHourEachRowShowsItsHour() throws Exception {
        Calendar c = HealthPages.yesterdayAt(8);
        List<PulseEntity> values = new ArrayList<>();
        for (int minute : new int[] {5, 20, 70}) {
            c.set(Calendar.MINUTE, minute);
            values.add(new PulseEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 70 + minute / 10, true));
        }
        new app.chart.AppDatabaseTask(((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), values, 0).run();
        PulseMainFragment screen = (PulseMainFragment) new AppScreens().go(R.id.menu_pulse_settings);
        PulseDetailsFragment details = openTheFirstDay(screen);
        List<String> nine = HealthPages.nineOClockMergedPerHour(details.requireActivity(), details.getView(), R.id.action_0047, R.id.action_0045,
                row -> ((app.chart.EntryHolder) row).titleView.getText());
        assertEquals(nine.get(0), nine.get(1));
    }

    /** The day's chart task, run once its details screen is gone (its reference cleared), ends without a chart. */
    @Test
    public void theChartTaskOfADetailsScreenGoneEndsQuietly() {
        app.chart.ChartAdapter adapter = new app.chart.ChartAdapter(0);
        adapter.fragmentRef = new java.lang.ref.WeakReference<>(null);
        new app.ui.BackgroundTask(adapter, 10).run();
    }

    /** Opens the details of the days page's first day. */
    private static PulseDetailsFragment openTheFirstDay(PulseMainFragment screen) throws InterruptedException {
        page(screen, 0, PulseNormalizeFragment.class);
        NavHostFragment.findNavController(screen).navigate(new app.chart.PulseToDetailsNavArgs(
                (hu.selronia.quatedex.model.DailyPeriodModel) ((List<?>) screen.viewModel.pulseRows.getValue()).get(0)));
        ShadowLooper.idleMainLooper();
        return (PulseDetailsFragment) screen.getParentFragmentManager().getPrimaryNavigationFragment();
    }

    /** Turns the pulse screen's pager to a page and gives that page once its list holds the stored value's row. */
    private static <T extends Fragment> T page(PulseMainFragment screen, int index, Class<T> type) throws InterruptedException {
        T page = HealthPages.page(screen, screen.binding.pager, index, type);
        assertNotNull(type.getSimpleName() + " isn't shown", page);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(page.getView()) >= 1); // loaded in the background
        return page;
    }


    private static PulseMainFragment storeAValueAndOpen() throws Exception {
        AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -1);
        List<PulseEntity> values = new ArrayList<>(); // a watch's reading, as the sync stores it
        values.add(new PulseEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), 72, true));
        new app.chart.AppDatabaseTask(database, values, 0).run();

        AppScreens app = new AppScreens();
        return (PulseMainFragment) app.go(R.id.menu_pulse_settings);
    }
}
