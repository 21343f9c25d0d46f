package hu.selronia.quatedex.ui.blood_oxygen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import app.bloodoxygen.BloodOxygenEntryHolder;
import app.bloodoxygen.BloodOxygenNormalizeFragment;
import app.bloodoxygen.BloodOxygenToDetailsDirections;
import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;

/** Blood oxygen: a day row's click stops at the premium gate (unpaid); its day opens the details, where its reading is picked out in the chart. */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenDetailsTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_blood_oxygen");
    }

    @Test
    public void aDayRowStopsAtThePremiumGateAndItsDayOpensTheDetails() throws Exception {
        HealthPages.storeBloodOxygen(97);

        AppScreens app = new AppScreens();
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) app.go(R.id.menu_blood_oxygen_settings);
        BloodOxygenNormalizeFragment days = HealthPages.page(screen, screen.getBinding().pager, 3, BloodOxygenNormalizeFragment.class);
        RecyclerView rows = HealthPages.rows(days.getView());
        Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        rows.getChildAt(0).performClick(); // the day card
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_blood_oxygen_settings, app.nav.getCurrentDestination().getId());

        app.nav.navigate(new BloodOxygenToDetailsDirections(
                (DailyPeriodModel) ((List<?>) days.viewModel.dayRecords.getValue()).get(rows.getChildAdapterPosition(rows.getChildAt(0)))));
        ShadowLooper.idleMainLooper();
        BloodOxygenDetailsFragment details = (BloodOxygenDetailsFragment) app.top();
        RecyclerView readings = HealthPages.rows(details.getView());
        assertEquals(1, readings.getAdapter().getItemCount());
        readings.getChildAt(0).performClick(); // the reading is picked out in the day's chart
        assertEquals(97, details.binding.chartView.selectedEntity.value);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(readings) == 1 && readings.getChildAt(0).isSelected()); // and marked in the list
        readings.getChildAt(0).performClick(); // tapped again, it is let go, in the chart and in the list
        assertNull(details.binding.chartView.selectedEntity);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> AppScreens.drawRows(readings) == 1 && !readings.getChildAt(0).isSelected());
        org.junit.Assert.assertFalse(readings.getChildAt(0).isSelected());
    }

    /**
     * The details' menu: readings of one hour are shown one a row, or merged into one row per hour, or per quarter hour
     * (the :05 and the :20 each in its own), and back; sorting is for paying users.
     */
    @Test
    public void theDetailsMenuMergesAnHoursReadingsAndKeepsSortingForPayingUsers() throws Exception {
        AppScreens app = new AppScreens();
        BloodOxygenDetailsFragment details = openTheDayOf(app, new int[][] {{5, 95}, {20, 97}, {35, 98}});
        assertEquals(3, HealthPages.rows(details.getView()).getAdapter().getItemCount());

        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.activity_blood_oxygen_hourly));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> details.adapter.getItemCount() == 1); // reloaded per hour in the background
        assertEquals("HOUR", details.getPrefs().getString("pref_blood_oxygen_chart_normalize", null));
        assertEquals(1, details.adapter.getItemCount());
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu().performIdentifierAction(R.id.activity_blood_oxygen_quarter_hourly, 0));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> details.adapter.getItemCount() > 1);
        assertEquals(3, details.adapter.getItemCount());
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).getOptionsMenu().performIdentifierAction(R.id.activity_blood_oxygen_minutes, 0));
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> "MINUTE".equals(details.getPrefs().getString("pref_blood_oxygen_chart_normalize", null)));
        assertEquals("MINUTE", details.getPrefs().getString("pref_blood_oxygen_chart_normalize", null));
        assertTrue(org.robolectric.Shadows.shadowOf(app.activity).clickMenuItem(R.id.activity_blood_oxygen_value_desc));
        ShadowLooper.idleMainLooper();
        assertNull(details.getPrefs().getString("pref_blood_oxygen_chart_sort", null));
    }

    /** The details' chart button puts a narrow fixed legend beside the day chart, which then scrolls over three widths. */
    @Test
    public void theChartButtonPutsALegendBesideTheWideDayChart() throws Exception {
        BloodOxygenDetailsFragment details = openTheDayOf(new AppScreens(), new int[][] {{5, 95}, {20, 97}});
        HealthPages.rows(details.getView());
        details.binding.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        android.view.View scroller = details.binding.scrollView;
        assertTrue(details.binding.detailsChart.getWidth() < scroller.getWidth() / 4); // the legend alone is narrow
        assertEquals(3 * scroller.getWidth(), details.binding.dailyChart.getWidth());
    }

    /** Merged per hour after per quarter hour, every row shows its hour: the 9 o'clock row, which the merge leaves as it was, too. */
    @Test
    public void mergedPerHourEachRowShowsItsHour() throws Exception {
        AppScreens app = new AppScreens();
        BloodOxygenDetailsFragment details = openTheDayOf(app, HealthPages.yesterdayAt(8), new int[][] {{5, 95}, {35, 98}, {70, 97}});
        List<String> nine = HealthPages.nineOClockMergedPerHour(app.activity, details.getView(), R.id.activity_blood_oxygen_quarter_hourly,
                R.id.activity_blood_oxygen_hourly, row -> ((BloodOxygenEntryHolder) row).dateView.getText());
        assertEquals(nine.get(0), nine.get(1));
    }

    /** A reading deleted in the details leaves the list, the store and the day's figures; the snackbar's undo brings all three back. A reading picked below it stays the picked row. */
    @Test
    public void aDeletedReadingLeavesTheDaysFiguresAndItsUndoBringsItBack() throws Exception {
        AppScreens app = new AppScreens();
        BloodOxygenDetailsFragment details = openTheDayOf(app, new int[][] {{0, 98}, {20, 90}, {40, 92}});
        RecyclerView readings = HealthPages.rows(details.getView());
        assertEquals("98%/90%/93%", figures(details));
        assertEquals(java.util.Arrays.asList("2 98%/92%/95% picked", "3 98%/90%/93% picked"), // the 90 deleted, then put back; the 92 stays picked
                HealthPages.deleteAndUndo(app.activity.getWindow().getDecorView(), readings, 1, "hh_blood_oxygen", () -> figures(details)));
    }

    /** The day's chart draws its 90 % limit as a line across it, at that height on its value axis (100 to 80 here). */
    @Test
    public void theDaysChartDrawsTheNinetyPercentLineAcrossIt() throws Exception {
        BloodOxygenDetailsFragment details = openTheDayOf(new AppScreens(), new int[][] {{5, 95}, {20, 97}});
        HealthPages.rows(details.getView());
        chart.data.ChartModel chart = details.binding.dailyChart;
        List<Float> lines = HealthPages.referenceLinesDrawn(chart, 1080, 400);
        assertEquals(lines.toString(), 1, lines.size());
        assertEquals(chart.top + (chart.baseValue - 90) * chart.getUnitY(), lines.get(0), 0.5f);
    }

    /** Stores readings ({minute, value}) in the hour an hour ago, as a fetch does, and opens their day's details from the days page. */
    private static BloodOxygenDetailsFragment openTheDayOf(AppScreens app, int[][] readings) throws Exception {
        return openTheDayOf(app, HealthPages.anHourAgo(), readings);
    }

    /** The same in the given hour (a minute past 59 falls in the next hour). */
    private static BloodOxygenDetailsFragment openTheDayOf(AppScreens app, Calendar c, int[][] readings) throws Exception {
        FetchDataHandler fetch = new FetchDataHandler();
        for (int[] reading : readings) {
            c.set(Calendar.MINUTE, reading[0]);
            fetch.bloodOxygenBuffer.add(new BloodOxygenEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), reading[1], true));
        }
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 2).run();
        BloodOxygenMainFragment screen = (BloodOxygenMainFragment) app.go(R.id.menu_blood_oxygen_settings);
        BloodOxygenNormalizeFragment days = HealthPages.page(screen, screen.getBinding().pager, 3, BloodOxygenNormalizeFragment.class);
        HealthPages.rows(days.getView());
        app.nav.navigate(new BloodOxygenToDetailsDirections((DailyPeriodModel) ((List<?>) days.viewModel.dayRecords.getValue()).get(0)));
        ShadowLooper.idleMainLooper();
        return (BloodOxygenDetailsFragment) app.top();
    }

    /** The day's highest, lowest and average reading that the details show. */
    private static String figures(BloodOxygenDetailsFragment details) {
        app.ui.binding.BloodOxygenDetailsBinding shown = details.binding;
        return shown.headerRange.getText() + "/" + shown.headerUnit.getText() + "/" + shown.header.getText();
    }
}
