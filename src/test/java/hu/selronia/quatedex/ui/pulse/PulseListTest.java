package hu.selronia.quatedex.ui.pulse;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.PulseEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.chart.PulseListFragment;
import app.chart.PulseMonthlyFragment;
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

    @Test
    public void theMonthlyPageShowsTheStoredMonth() throws Exception {
        PulseMainFragment screen = storeAValueAndOpen();
        screen.binding.pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        PulseMonthlyFragment page = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof PulseMonthlyFragment) page = (PulseMonthlyFragment) f;
        }
        for (int i = 0; i < 50 && page.adapter.getItemCount() < 1; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, page.adapter.getItemCount());
    }

    @Test
    public void theListPageShowsTheStoredValues() throws Exception {
        PulseMainFragment screen = storeAValueAndOpen();
        screen.binding.pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        PulseListFragment page = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof PulseListFragment) page = (PulseListFragment) f;
        }
        for (int i = 0; i < 50 && page.adapter.getItemCount() < 1; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, page.adapter.getItemCount());
    }

    private static PulseMainFragment storeAValueAndOpen() throws Exception {
        AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();
        Calendar c = Calendar.getInstance();
        List<PulseEntity> values = new ArrayList<>();
        values.add(new PulseEntity(c.getTimeInMillis() - 60_000L, c.get(Calendar.YEAR), c.get(Calendar.WEEK_OF_YEAR),
                c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 3, 72, false));
        new app.chart.AppDatabaseTask(database, values, 0).run();

        AppScreens app = new AppScreens();
        return (PulseMainFragment) app.go(R.id.menu_pulse_settings);
    }
}
