package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Walks MainActivity's navigation graph: each destination opens in a fresh main activity (started from the launch
 * intent) through the NavController, shows its view, and its toolbar's Up returns to the screen before.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNavigationWalkTest {
    /** Destinations that open only inside another screen, or with an argument that only a click supplies. */
    private static final Set<String> SKIPPED = new HashSet<>(Arrays.asList(
            "WeatherLocationFragment", // a page of WeatherMainFragment's pager: it reads its parent fragment
            "navigation_fragment_weather_forecast", // the same
            "navigation_activity_app_chooser", // primary_key: the preference that the clicked row edits
            "navigation_bottom_sheet_watch_face_color", // watchFaceColor: the colour slot clicked in the editor
            "navigation_fragment_blood_pressure_details", // dailyPeriodModel: the day clicked in the chart
            "navigation_fragment_pulse_details", // the same
            "navigation_fragment_blood_oxygen_details", // the same
            "navigation_fragment_step_details", // the same
            "navigation_fragment_sleep_details", // the same
            "navigation_fragment_workout_details", // the same
            "navigation_dialog_rewarded_ad")); // its title and button name hidden strings

    /** Destinations that don't open yet (named in the report). */
    private static final Set<String> NOT_YET = new HashSet<>();

    @Test
    public void everyDestinationOpensFromTheMainScreen() throws Exception {
        List<NavDestination> all = new ArrayList<>();
        for (NavDestination node : new AppScreens().nav.getGraph()) {
            all.add(node);
            if (node instanceof NavGraph) {
                for (NavDestination child : (NavGraph) node) {
                    if (child.getId() != ((NavGraph) node).getStartDestinationId()) {
                        all.add(child); // opened from its graph's start
                    }
                }
            }
        }
        List<String> failed = new ArrayList<>();
        for (NavDestination step : all) {
            String name = step.getDisplayName();
            String entry = name.substring(name.indexOf('/') + 1);
            if (SKIPPED.contains(entry) || NOT_YET.contains(entry)) {
                continue;
            }
            try {
                AppScreens screens = new AppScreens();
                if (step.getParent() != screens.nav.getGraph()) {
                    screens.go(step.getParent().getId());
                }
                if (step.getId() == R.id.navigation_dialog_main_mac_address) {
                    screens.go(R.id.navigation_bottom_sheet_main_discover); // the MAC-address dialog opens over the discover sheet, which takes its answer
                }
                int before = screens.nav.getCurrentDestination().getId();
                Fragment shown = screens.go(step.getId());
                int expected = step instanceof NavGraph ? ((NavGraph) step).getStartDestinationId() : step.getId();
                assertEquals(name, expected, screens.nav.getCurrentDestination().getId());
                assertTrue(name + " shows nothing", shown instanceof DialogFragment
                        ? ((DialogFragment) shown).requireDialog().isShowing() : shown.getView() != null);
                new app.ui2.ClickHandler(screens.activity, 1).onClick(new android.view.View(screens.activity)); // the toolbar's Up
                ShadowLooper.idleMainLooper();
                assertEquals(name + " up", before, screens.nav.getCurrentDestination().getId());
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals("", String.join("\n", failed));
        assertTrue("graph of " + all.size(), all.size() > 50);
    }
}
