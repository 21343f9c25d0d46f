/*
 * Runs with AppComponent as the application. It checks that setLanguage changes both the locale of
 * contexts built by wrapContext and the JVM default locale, and that "DEFAULT" brings back the
 * system locale read at the start.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
        // Resources resolve against the first entry of the configuration's locale list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void chosenLanguageReachesWrappedContextsAndDefaultFollowsSystem() {
        AppComponent app = (AppComponent) RuntimeEnvironment.getApplication();
        assertSame(app, AppComponent.getApp());
        // Read before any change, so the last two asserts compare against the untouched system
        // locale.
        Locale system = AppComponent.getDefaultLocale();

        app.setLanguage("de");
        assertEquals("de", localeOf(app.wrapContext(app.getBaseContext())).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());

        app.setLanguage("DEFAULT");
        assertEquals(system, AppComponent.getDefaultLocale());
        assertEquals(system, localeOf(app.wrapContext(app.getBaseContext())));
    }
}
