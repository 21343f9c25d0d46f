package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static hu.selronia.quatedex.ScreenSteps.waitFor;

import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.ChargingState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.core2.AppComponent;
import app.ui3.TimeUtils;

/**
 * Battery: the history list shows each stored charge, one row each, with its levels and length; the selected row's
 * discharge from that charge to the next one (the newest's up to now, as the list opens) is drawn in the history chart.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryListTest {
    /** The app's database is static and outlives the test: the rows stored here are removed. */
    @After
    public void removeTheStoredRows() {
        ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase().getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM hh_battery");
    }

    @Test
    public void theHistoryListShowsTheChargesAndAPickedRowsDischargeIsCharted() throws Exception {
        AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();
        long now = System.currentTimeMillis();
        database.getAppDao().insertEntry(new BatteryEntity(ChargingState.CHARGING, now - 7_200_000L, 80));
        database.getAppDao().insertEntry(new BatteryEntity(ChargingState.DISCHARGING, now - 5_400_000L, 70));
        database.getAppDao().insertEntry(new BatteryEntity(ChargingState.CHARGING, now - 3_600_000L, 60));
        database.getAppDao().insertEntry(new BatteryEntity(ChargingState.DISCHARGING, now - 1_800_000L, 50));

        AppScreens app = new AppScreens();
        BatteryDetailsFragment screen = (BatteryDetailsFragment) app.go(R.id.menu_battery_alarm_settings);
        RecyclerView list = screen.binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2 && screen.binding.batteryChart.hasData());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(now - 3_600_000L, screen.binding.batteryChart.firstSample.time); // the newest row, selected, is charted untapped
        assertEquals(50, ((BatteryEntity) screen.binding.batteryChart.batteryEntities.get(0)).level);

        AppScreens.drawRows(list);
        app.ui2.EntryViewHolder newest = (app.ui2.EntryViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("60% 50%", newest.countView.getText() + " " + newest.caloriesView.getText()); // the newest charge's level, and its last level since
        app.ui2.EntryViewHolder earlier = (app.ui2.EntryViewHolder) list.findViewHolderForAdapterPosition(1);
        // the earlier charge's row: its level when charged, its last level before the next charge, the time between
        assertEquals("80% 70% 1h 0m", earlier.countView.getText() + " " + earlier.caloriesView.getText() + " " + earlier.timeView.getText());
        assertEquals(TimeUtils.formatDateRange(524307, now - 7_200_000L, now - 7_200_000L), earlier.labelView.getText().toString()); // when it was charged
        assertTrue(earlier.progressBar.getProgress() >= 99); // its bar: its hour of the longest time between charges (the newest's hour, still running)
        earlier.itemView.performClick(); // the earlier charge
        waitFor(() -> screen.binding.batteryChart.firstSample.time == now - 7_200_000L);
        assertEquals(now - 7_200_000L, screen.binding.batteryChart.firstSample.time);
        assertEquals(1, screen.binding.batteryChart.batteryEntities.size());
        assertEquals(70, screen.binding.batteryChart.lastSample.level);
        assertEquals(TimeUtils.formatDateRange(524307, now - 7_200_000L, now - 3_600_000L), // the header: its dates
                screen.binding.periodText.getText().toString());

        // the hour's chart: its levels' axis, and no day names below its time axis
        java.util.List<String> texts = hu.selronia.quatedex.HealthPages.textsDrawn(screen.binding.batteryChart, 1080, 400);
        assertTrue(texts.toString(), texts.contains("100%") && texts.stream().allMatch(text -> text.endsWith("%")));
        assertFalse(screen.binding.legendChart.isShown()); // the chart draws its own legend
        screen.binding.showChartButton.performClick(); // the wide chart, scrolled in its scroller, beside a fixed legend
        ShadowLooper.idleMainLooper();
        assertTrue(screen.binding.showChartButton.isSelected());
        assertTrue(screen.binding.legendChart.isShown());
    }

    /** A row's delete removes its charge from the list and the database; the snackbar's undo stores it back. */
    @Test
    public void aDeletedChargeGoesAndItsUndoBringsItBack() throws Exception {
        AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();
        long now = System.currentTimeMillis();
        database.getAppDao().insertEntry(new BatteryEntity(ChargingState.CHARGING, now - 7_200_000L, 80));
        database.getAppDao().insertEntry(new BatteryEntity(ChargingState.CHARGING, now - 3_600_000L, 60));
        AppScreens app = new AppScreens();
        BatteryDetailsFragment screen = (BatteryDetailsFragment) app.go(R.id.menu_battery_alarm_settings);
        RecyclerView list = screen.binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        AppScreens.drawRows(list);
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(list); // so that the delete's own snackbar shows at once
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteEntry).performClick();
        waitFor(() -> storedCharges(database) == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        hu.selronia.quatedex.HealthPages.undo(screen.binding.sheetChartContainer);
        waitFor(() -> storedCharges(database) == 2 && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, storedCharges(database));
    }

    private static long storedCharges(AppDatabase database) {
        try (android.database.Cursor cursor = database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM hh_battery")) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
