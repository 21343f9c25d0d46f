package app.splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import app.info.TypedDelegate;
import hu.selronia.quatedex.R;

/**
 * The splash screen installer of Android 12 (S) and later: the platform draws the splash itself,
 * so installing only moves the activity from its splash theme to the theme that the splash
 * theme's postSplashScreenTheme names. Below S, MainActivity uses TypedDelegate kind 14, whose
 * install() does the same.
 */
public class SplashScreenInstaller extends TypedDelegate {

    public SplashScreenInstaller(Activity activity) {
        super(activity, 14);
    }

    @Override
    public void install() {
        applyPostSplashTheme((Activity) this.delegate);
    }

    /** Sets the theme that postSplashScreenTheme names, when the current theme names one. */
    public static void applyPostSplashTheme(Activity activity) {
        Resources.Theme theme = activity.getTheme();
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId);
        }
    }
}
