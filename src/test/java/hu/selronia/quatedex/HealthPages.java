package hu.selronia.quatedex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import chart.data.ChartModel;

import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Shows a page of a health screen's pager and waits for the rows that the page loads in the background. */
public final class HealthPages {
    private HealthPages() {
    }

    /** An hour ago (in a month's first hour, now), the time of the readings that the tests store. */
    public static Calendar anHourAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -1);
        if (c.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) c.add(Calendar.HOUR_OF_DAY, 1); // month pages open at this month
        return c;
    }

    /** Yesterday at that hour, on the hour. */
    public static Calendar yesterdayAt(int hour) {
        Calendar c = anHourAgo();
        c.add(Calendar.DAY_OF_MONTH, -1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * On details that show readings of yesterday 8:05, 8:35 and 9:10, picks in the options menu the merge per quarter
     * hour, then per hour (menu item ids); gives the span that the 9 o'clock row should show, then the one it shows.
     */
    public static java.util.List<String> nineOClockMergedPerHour(android.app.Activity activity, View details, int quarterItem,
            int hourItem, java.util.function.Function<RecyclerView.ViewHolder, CharSequence> label) throws InterruptedException {
        RecyclerView list = rows(details);
        long nine = yesterdayAt(9).getTimeInMillis();
        String quarter = app.ui3.TimeUtils.formatDateRange(1, nine, nine + 14 * 60_000L).toString();
        org.robolectric.Shadows.shadowOf(activity).clickMenuItem(quarterItem);
        ScreenSteps.waitFor(() -> quarter.equals(label.apply(laidOut(list).findViewHolderForAdapterPosition(2)).toString()));
        org.robolectric.Shadows.shadowOf(activity).getOptionsMenu().performIdentifierAction(hourItem, 0);
        ScreenSteps.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return java.util.Arrays.asList(app.ui3.TimeUtils.formatDateRange(1, nine, nine + 59 * 60_000L).toString(),
                label.apply(laidOut(list).findViewHolderForAdapterPosition(1)).toString());
    }

    /** Stores one blood oxygen reading of that value, an hour ago, as a fetch from the watch does. */
    public static void storeBloodOxygen(int value) {
        Calendar c = anHourAgo();
        app.core2.FetchDataHandler fetch = new app.core2.FetchDataHandler();
        fetch.bloodOxygenBuffer.add(new hu.selronia.quatedex.db.BloodOxygenEntity(c.getTimeInMillis(), c.get(Calendar.YEAR),
                c.get(Calendar.WEEK_OF_YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), 0, value, true));
        new app.core2.DataLoadTask(fetch, ((app.core2.AppComponent) org.robolectric.RuntimeEnvironment.getApplication()).getDatabase(), 2).run();
    }

    /** Stores a ten-minute workout of that many steps, from an hour ago, with one heart rate value, as a fetch does. */
    public static void storeWorkoutSteps(int steps) {
        Calendar c = anHourAgo();
        int y = c.get(Calendar.YEAR), w = c.get(Calendar.WEEK_OF_YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        hu.selronia.quatedex.db.WorkoutEntity workout = new hu.selronia.quatedex.db.WorkoutEntity(c.getTimeInMillis(), y, w, m, d,
                c.getTimeInMillis(), c.getTimeInMillis() + 600_000L, hu.selronia.quatedex.db.ActivityType.UNKNOWN);
        workout.step = steps;
        app.core2.FetchDataHandler fetch = new app.core2.FetchDataHandler();
        fetch.workoutBuffer.add(new hu.selronia.quatedex.db.WorkoutValueEntity(workout, c.getTimeInMillis(), y, w, m, d,
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), hu.selronia.quatedex.db.MeasurementType.HEART_RATE, 110, 60));
        new app.core2.SaveTask(fetch, ((app.core2.AppComponent) org.robolectric.RuntimeEnvironment.getApplication()).getDatabase(),
                app.core2.DataType.WORKOUT, 1).run();
    }

    /** Shows the page at that position of the screen's pager and returns it. */
    public static <T extends Fragment> T page(Fragment screen, ViewPager2 pager, int position, Class<T> type) {
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        T page = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) page = type.cast(f);
        }
        return page;
    }

    /** The first list in the view, once it holds rows (or after 30 s), laid out so that its rows exist. */
    public static RecyclerView rows(View view) throws InterruptedException {
        RecyclerView list = firstList(view);
        ScreenSteps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        return laidOut(list);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // tall enough for a page's rows, each a card of stacked figures and a chart
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The chart data of a page's rows, newest first, once they have loaded. */
    public static java.util.List<?> rowsOf(Fragment page) throws Exception {
        RecyclerView list = rows(page.getView());
        ScreenSteps.settle(); // the further rows that the laid-out ones ask for load in the background
        RecyclerView.Adapter<?> adapter = laidOut(list).getAdapter();
        if (adapter instanceof androidx.paging.PagingDataAdapter) return ((androidx.paging.PagingDataAdapter<?, ?>) adapter).snapshot().getItems();
        // the step pages' own adapters hold their paged rows in a differ named pages
        return ((androidx.paging.AsyncPagingDataDiffer<?>) adapter.getClass().getField("pages").get(adapter)).snapshot().getItems();
    }

    /** The text that each row's chart data gives, in the rows' order. */
    @SuppressWarnings("unchecked")
    public static <T> String each(java.util.List<?> rows, java.util.function.Function<T, String> text) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Object row : rows) texts.add(text.apply((T) row));
        return texts.toString();
    }

    /**
     * Picks the list's last row when it lies below the one to delete, taps the delete button of a details screen's row,
     * then the undo of the snackbar that follows: gives the rows and the figures shown after each, once the table and the
     * figures have changed (or after 30 s), and whether the picked reading is still the row shown picked.
     */
    public static java.util.List<String> deleteAndUndo(View screen, RecyclerView readings, int position, String table,
            java.util.function.Supplier<String> figures) throws InterruptedException {
        return deleteAndUndo(screen, readings, position, hu.selronia.quatedex.R.id.pager_05c7, table, figures);
    }

    /** The same, with the rows' delete button of that id. */
    public static java.util.List<String> deleteAndUndo(View screen, RecyclerView readings, int position, int deleteButton, String table,
            java.util.function.Supplier<String> figures) throws InterruptedException {
        ScreenSteps.snackbarsGone(screen); // so that the delete's own shows at once
        long stored = count(table);
        String before = figures.get();
        app.chart.ChartAdapter adapter = (app.chart.ChartAdapter) readings.getAdapter();
        int last = adapter.getItemCount() - 1;
        long picked = -1; // the picked reading's id
        if (last > position) {
            readings.findViewHolderForAdapterPosition(last).itemView.performClick();
            picked = adapter.getItemId(last);
        }
        readings.findViewHolderForAdapterPosition(position).itemView.findViewById(deleteButton).performClick();
        ScreenSteps.waitFor(() -> count(table) == stored - 1 && !before.equals(figures.get())); // deleted in the background
        String deleted = adapter.getItemCount() + " " + figures.get() + picked(adapter, picked);
        undo(screen);
        ScreenSteps.waitFor(() -> count(table) == stored && before.equals(figures.get()));
        return java.util.Arrays.asList(deleted, adapter.getItemCount() + " " + figures.get() + picked(adapter, picked));
    }

    /** " picked" while the row shown picked holds that reading (by its id), " moved" otherwise; "" with none picked. */
    private static String picked(app.chart.ChartAdapter adapter, long reading) {
        return reading == -1 ? "" : adapter.selectedPosition > -1 && adapter.getItemId(adapter.selectedPosition) == reading ? " picked" : " moved";
    }

    /** Draws the view as the screen would and gives how many of its charts hold records. */
    public static int chartsDrawn(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        return charted(view);
    }

    /** Draws the view on a canvas of that size and gives the texts it draws, in their order. */
    public static java.util.List<String> textsDrawn(View view, int width, int height) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /**
     * Lays the chart out at that size, draws it and gives each text it draws with the height it is drawn at (the last, if
     * drawn more than once; NaN for a text it does not draw, which no comparison passes).
     */
    public static java.util.Map<String, Float> textHeights(View chart, int width, int height) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, width, height);
        java.util.Map<String, Float> texts = new java.util.HashMap<String, Float>() {
            @Override
            public Float get(Object text) {
                return getOrDefault(text, Float.NaN);
            }
        };
        chart.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                texts.put(text, y);
            }
        });
        return texts;
    }

    /** Lays the chart out at that size, draws it and gives the heights each of its value line's segments runs from and to. */
    public static java.util.List<String> valueLinesDrawn(View chart, int width, int height) {
        java.util.List<String> lines = new java.util.ArrayList<>();
        for (float[] line : linesDrawn(chart, width, height, ChartModel.getPaintValueLine())) {
            lines.add(line[0] > line[1] ? "rises" : line[0] < line[1] ? "falls" : "level");
        }
        return lines;
    }

    /** Lays the chart out at that size, draws it and gives the height of each goal or limit line it draws (the reference paint's). */
    public static java.util.List<Float> referenceLinesDrawn(View chart, int width, int height) {
        java.util.List<Float> lines = new java.util.ArrayList<>();
        for (float[] line : linesDrawn(chart, width, height, ChartModel.getPaintReferenceLine())) {
            lines.add(line[0]);
        }
        return lines;
    }

    /** Lays the chart out at that size, draws it and gives the start and stop heights of each line drawn with that paint. */
    private static java.util.List<float[]> linesDrawn(View chart, int width, int height, android.graphics.Paint with) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, width, height);
        java.util.List<float[]> lines = new java.util.ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, android.graphics.Paint paint) {
                if (paint == with) lines.add(new float[]{startY, stopY});
            }
        });
        return lines;
    }

    /** Draws the chart at that size and gives how many marks of a picked reading (the selection's lines) it draws. */
    public static int selectionsDrawn(View chart, int width, int height) {
        int[] marks = {0};
        chart.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(android.graphics.Path path, android.graphics.Paint paint) {
                if (paint == ChartModel.getPaintSelectedLine()) marks[0]++;
            }
        });
        return marks[0];
    }

    private static int charted(View view) {
        int charts = view instanceof ChartModel && ((ChartModel) view).hasData() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            charts += charted(((ViewGroup) view).getChildAt(i));
        }
        return charts;
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = firstList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a page row's menu by its button and picks "delete day"; gives the table's count once it is empty (or after 30 s). */
    public static long deleteTheDay(View row, String table) throws InterruptedException {
        ScreenSteps.snackbarsGone(row); // so that the delete's own shows at once
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // the two-second click guard: this click counts
        row.findViewById(hu.selronia.quatedex.R.id.actionButton).performClick();
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu()
                .performIdentifierAction(hu.selronia.quatedex.R.id.action_0051, 0);
        ScreenSteps.waitFor(() -> count(table) == 0);
        return count(table);
    }

    /** The rows stored in a table of the app's database. */
    public static long count(String table) {
        try (android.database.Cursor c = ((app.core2.AppComponent) org.robolectric.RuntimeEnvironment.getApplication())
                .getDatabase().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /** Taps the undo of the snackbar that a delete shows under view, once it shows (after any still shown). */
    public static void undo(View view) throws InterruptedException {
        // the delete on the database's executor, then the snackbars before it
        ScreenSteps.waitFor(1000, () -> view.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        view.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    }
}
