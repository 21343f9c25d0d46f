package res;

import android.content.res.Configuration;
import android.content.res.Resources;

import app.core2.AppComponent;

/** A screen's resources show the app language (the touch screen reads its pattern labels from them). */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static void update(Resources resources) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(AppComponent.getDefaultLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
