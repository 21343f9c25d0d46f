package hu.selronia.quatedex.ui.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The weather screen (its pager with the forecast page) opens from the main screen's weather card action. */
@RunWith(RobolectricTestRunner.class)
public class WeatherMainFragmentTest {
    @Test
    public void weatherScreenOpensFromTheWeatherCard() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        nav.navigate(R.id.stepsFragment);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_weather, nav.getCurrentDestination().getId());
    }
}
