package app.core2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The app language setting: the stored choice is what every component's context shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppComponent.class)
public class AppComponentLanguageTest {

    private static Locale localeOf(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The phone's configuration changes, and the app is told, as Android tells it (Robolectric changes it only). */
    private static void phoneChanges(AppComponent app, String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        app.onConfigurationChanged(android.content.res.Resources.getSystem().getConfiguration());
    }

    /**
     * The chosen language reaches wrapped contexts and stays in force after a configuration change; "DEFAULT" follows the
     * system's language, and the phone's new language after a change.
     */
    @Test
    public void chosenLanguageReachesWrappedContextsAndDefaultFollowsThePhone() {
        AppComponent app = (AppComponent) RuntimeEnvironment.getApplication();
        Locale system = AppComponent.getDefaultLocale();
        app.setLanguage("de");
        assertEquals("de", localeOf(app.wrapContext(app.getBaseContext())).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());
        phoneChanges(app, "+land"); // the phone turned: its locale comes back on the process
        assertEquals("de", Locale.getDefault().getLanguage()); // what numbers and dates are formatted in
        assertEquals("de", localeOf(app).getLanguage());

        app.setLanguage("DEFAULT");
        assertEquals(system, AppComponent.getDefaultLocale());
        assertEquals(system, localeOf(app.wrapContext(app.getBaseContext())));
        phoneChanges(app, "fr-rFR"); // the phone's language changed
        assertEquals(Locale.FRANCE, localeOf(app.wrapContext(app.getBaseContext())));
        assertEquals(Locale.FRANCE, Locale.getDefault());
    }
}
