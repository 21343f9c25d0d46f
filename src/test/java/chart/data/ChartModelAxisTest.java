package chart.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The value axis the charts draw against: rounded to the unit, capped, spread over the lines. */
@RunWith(RobolectricTestRunner.class)
public class ChartModelAxisTest {

    /** A weekly chart as the screens have: data only, drawn by the base. */
    static final class WeeklyChart extends ChartModel {
        WeeklyChart(Context context) {
            super(context, null);
        }

        @Override
        public boolean hasData() {
            return true;
        }
    }

    private WeeklyChart chart(long min, long max) {
        WeeklyChart chart = new WeeklyChart(RuntimeEnvironment.getApplication());
        chart.minValue = min;
        chart.maxValue = max;
        return chart;
    }

    @Test
    public void oxygenRangeRoundsToTheUnitUnderTheCap() {
        WeeklyChart chart = chart(91, 99);
        chart.configurePaints(4, 5L, 100L);
        assertEquals(100L, chart.maxLimit);
        assertEquals(5L, chart.stepValue);
        assertEquals(4, chart.lineCount);
    }

    /** The given top (a goal, 8 hours of sleep, 100 %) is the least top: data above it raise the axis; 0 leaves the top to the data. */
    @Test
    public void theGivenTopIsTheLeastTopAndZeroLeavesItToTheData() {
        WeeklyChart above = chart(0, 150);
        above.setupAxisY(5, 10L, 100L);
        assertEquals(150L, above.baseValue);
        assertEquals(30L, above.stepValue);
        WeeklyChart below = chart(0, 60);
        below.setupAxisY(5, 10L, 100L);
        assertEquals(100L, below.baseValue);

        WeeklyChart open = chart(0, 25);
        open.configureAxis(3, 10L, 0L);
        assertEquals(30L, open.baseValue);
        assertEquals(10L, open.stepValue);
    }

    @Test
    public void unitYMapsTheAxisOntoThePlotHeight() {
        WeeklyChart chart = chart(0, 100);
        chart.layout(0, 0, 400, 300);
        chart.layoutChart();
        chart.setupAxis(10, 10L, 100L);
        float plot = chart.bottom - chart.top;
        assertEquals(plot / 100f, chart.getUnitY(), 0.001f);
        // A week has seven day slots and one empty slot before the first.
        assertEquals((chart.right - chart.left) / 8f, chart.computeSpacing(null), 0.001f);
    }

    /** The month's day axis asks for each day by its time (the key of the charts' day maps), so only days with data are numbered. */
    @Test
    public void theDayAxisAsksForEachDayByItsTime() {
        WeeklyChart chart = chart(0, 100);
        chart.layout(0, 0, 400, 300);
        chart.layoutChart();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(2026, java.util.Calendar.MARCH, 1, 0, 0, 0);
        long first = c.getTimeInMillis();
        java.util.List<Long> asked = new java.util.ArrayList<>();
        chart.drawTimeAxis(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)),
                first, day -> asked.add(day) && day == first);
        c.add(java.util.Calendar.DAY_OF_MONTH, 30);
        assertEquals(31, asked.size());
        assertEquals(first, (long) asked.get(0));
        assertEquals(c.getTimeInMillis(), (long) asked.get(30));
    }
}
