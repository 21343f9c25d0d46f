package hu.selronia.quatedex.ui.blood_pressure;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.HealthPages;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import app.bloodpressure.BloodPressureMenuFragment;
import app.bloodpressure.DetailsNavAction;
import app.bloodpressure.EntryViewHolder;
import app.core2.AppComponent;
import app.core2.DataLoadTask;
import app.core2.FetchDataHandler;

/** Blood pressure: a day row's click stops at the premium gate (unpaid); its day opens the details with its reading. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureDetailsTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_blood_pressure");
    }

    @Test
    public void aDayRowStopsAtThePremiumGateAndItsDayOpensTheDetails() throws Exception {
        store(HealthPages.anHourAgo(), new int[][] {{0, 120, 80}});

        AppScreens app = new AppScreens();
        BloodPressureMainFragment screen = (BloodPressureMainFragment) app.go(R.id.menu_blood_pressure_settings);
        BloodPressureMenuFragment days = HealthPages.page(screen, screen.getBinding().pager, 0, BloodPressureMenuFragment.class);
        RecyclerView rows = HealthPages.rows(days.getView());
        // the day's chart: its value axis spans the reading, from 120 down
        java.util.List<String> texts = HealthPages.textsDrawn(chart.data.ChartModel.findChart(rows), 1080, 400);
        org.junit.Assert.assertTrue(texts.toString(), texts.contains("120") && texts.contains("110") && texts.contains("80")); // in steps of 10
        Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        dayRow(rows).binding.primaryView.performClick(); // the day row's card
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_blood_pressure_settings, app.nav.getCurrentDestination().getId());
        // the click reached the gate: its notice shows over the screen
        boolean notice = false;
        android.view.ViewGroup coordinator = ((hu.selronia.quatedex.ui.main.MainActivity) app.activity).getCoordinatorLayout();
        for (int i = 0; i < coordinator.getChildCount(); i++) {
            notice |= coordinator.getChildAt(i) instanceof com.google.android.material.snackbar.Snackbar.SnackbarLayout;
        }
        org.junit.Assert.assertTrue(notice);

        app.nav.navigate(new DetailsNavAction(
                (DailyPeriodModel) ((List<?>) screen.getViewModel().allEntries.getValue()).get(rows.getChildAdapterPosition(rows.getChildAt(0)))));
        ShadowLooper.idleMainLooper();
        assertEquals(1, HealthPages.rows(((BloodPressureDetailsFragment) app.top()).getView()).getAdapter().getItemCount());
        org.junit.Assert.assertNotNull(((BloodPressureDetailsFragment) app.top()).binding.dailyChart.getChartBloodPressureData()); // the day's chart has its readings
    }

    /** The list's first day row (an ad row may come before it). */
    private static app.bloodpressure.DailyPeriodViewHolder dayRow(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildViewHolder(rows.getChildAt(i)) instanceof app.bloodpressure.DailyPeriodViewHolder) {
                return (app.bloodpressure.DailyPeriodViewHolder) rows.getChildViewHolder(rows.getChildAt(i));
            }
        }
        throw new AssertionError("no day row");
    }

    /** A day row's menu deletes the day's readings; the snackbar's undo stores them again. */
    @Test
    public void aDayRowsMenuDeletesTheDayAndItsUndoStoresItAgain() throws Exception {
        store(HealthPages.anHourAgo(), new int[][] {{0, 120, 80}});
        BloodPressureMainFragment screen = (BloodPressureMainFragment) new AppScreens().go(R.id.menu_blood_pressure_settings);
        RecyclerView rows = HealthPages.rows(HealthPages.page(screen, screen.getBinding().pager, 0, BloodPressureMenuFragment.class).getView());
        assertEquals(0, HealthPages.deleteTheDay(rows.getChildAt(0), "hh_blood_pressure"));
        HealthPages.undo(screen.requireActivity().getWindow().getDecorView());
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> HealthPages.count("hh_blood_pressure") == 1);
        assertEquals(1, HealthPages.count("hh_blood_pressure"));
    }

    /** A reading deleted in the details leaves the list, the store and the day's figures; the snackbar's undo brings all three back. A reading picked below it stays the picked row. */
    @Test
    public void aDeletedReadingLeavesTheDaysFiguresAndItsUndoBringsItBack() throws Exception {
        AppScreens app = new AppScreens();
        BloodPressureDetailsFragment details = openTheDayOf(app, HealthPages.anHourAgo(), new int[][] {{0, 140, 90}, {20, 125, 75}, {40, 111, 71}});
        RecyclerView readings = HealthPages.rows(details.getView());
        assertEquals("140/111/125 90/71/79", figures(details));

        assertEquals(java.util.Arrays.asList("2 125/111/118 75/71/73 picked", "3 140/111/125 90/71/79 picked"), // the 140/90 deleted, then put back; the 111/71 stays picked
                HealthPages.deleteAndUndo(app.activity.getWindow().getDecorView(), readings, 0, "hh_blood_pressure", () -> figures(details)));
        int picked = ((app.chart.ChartAdapter) readings.getAdapter()).selectedPosition;
        readings.findViewHolderForAdapterPosition(picked).itemView.performClick(); // tapped again, it is let go in the list too
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> readings.getChildCount() > 0 && !readings.findViewHolderForAdapterPosition(picked).itemView.isSelected());
        org.junit.Assert.assertFalse(readings.findViewHolderForAdapterPosition(picked).itemView.isSelected());
    }

    /**
     * Merged per hour after per quarter hour (the 8:05 and 8:20 each in its own quarter, though in one half hour), every row
     * shows its hour: the 9 o'clock row, which the merge leaves as it was, too.
     */
    @Test
    public void mergedPerHourEachRowShowsItsHour() throws Exception {
        AppScreens app = new AppScreens();
        BloodPressureDetailsFragment details = openTheDayOf(app, HealthPages.yesterdayAt(8), new int[][] {{5, 120, 80}, {20, 130, 85}, {70, 125, 82}});
        List<String> nine = HealthPages.nineOClockMergedPerHour(app.activity, details.getView(), R.id.action_0047, R.id.action_0045,
                row -> ((EntryViewHolder) row).dateText.getText());
        assertEquals(nine.get(0), nine.get(1));
    }

    /** The details' chart button puts a narrow fixed legend beside the day chart, which then scrolls over three widths. */
    @Test
    public void theChartButtonPutsALegendBesideTheWideDayChart() throws Exception {
        AppScreens app = new AppScreens();
        BloodPressureDetailsFragment details = openTheDayOf(app, HealthPages.anHourAgo(), new int[][] {{0, 140, 90}, {20, 125, 75}});
        HealthPages.rows(details.getView());
        details.binding.rangeButton.performClick();
        ShadowLooper.idleMainLooper();
        android.view.View scroller = details.binding.chartScroll;
        org.junit.Assert.assertTrue(details.binding.detailsChart.getWidth() < scroller.getWidth() / 4); // the legend alone is narrow
        assertEquals(3 * scroller.getWidth(), details.binding.dailyChart.getWidth());
        List<Float> limits = HealthPages.referenceLinesDrawn(details.binding.dailyChart, details.binding.dailyChart.getWidth(), 400);
        org.junit.Assert.assertTrue(limits.toString(), limits.size() == 2 && limits.get(0) < limits.get(1)); // the 120 and 80 lines, 120 above
    }

    /** Stores readings ({minute, systolic, diastolic}) in the given hour, as a fetch does. */
    static void store(Calendar c, int[][] readings) {
        FetchDataHandler fetch = new FetchDataHandler();
        for (int[] reading : readings) {
            c.set(Calendar.MINUTE, reading[0]);
            fetch.bloodPressureBuffer.add(new BloodPressureEntity(c.getTimeInMillis(), c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), reading[1], reading[2], true));
        }
        new DataLoadTask(fetch, ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase(), 3).run();
    }

    /** Stores readings ({minute, systolic, diastolic}) in the given hour and opens their day's details from the days page. */
    private static BloodPressureDetailsFragment openTheDayOf(AppScreens app, Calendar c, int[][] readings) throws Exception {
        store(c, readings);
        BloodPressureMainFragment screen = (BloodPressureMainFragment) app.go(R.id.menu_blood_pressure_settings);
        HealthPages.rows(HealthPages.page(screen, screen.getBinding().pager, 0, BloodPressureMenuFragment.class).getView());
        app.nav.navigate(new DetailsNavAction((DailyPeriodModel) ((List<?>) screen.getViewModel().allEntries.getValue()).get(0)));
        ShadowLooper.idleMainLooper();
        return (BloodPressureDetailsFragment) app.top();
    }

    /** The day's highest, lowest and average systolic, then diastolic value that the details show. */
    private static String figures(BloodPressureDetailsFragment details) {
        app.ui.binding.BloodPressureDetailsBinding2 shown = details.binding;
        return shown.weightText.getText() + "/" + shown.statusText.getText() + "/" + shown.pulseText.getText() + " "
                + shown.systolicText.getText() + "/" + shown.diastolicText.getText() + "/" + shown.headerText.getText();
    }
}
