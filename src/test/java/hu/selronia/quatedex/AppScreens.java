package hu.selronia.quatedex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Starts the app from its launch intent and moves through MainActivity's NavController as the screens do. */
public final class AppScreens {
    public final FragmentActivity activity;
    public final NavController nav;

    @SuppressWarnings("unchecked")
    public AppScreens() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        nav = host().getNavController();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Navigates by a destination or action id and returns the screen (or sheet) that is then on top. */
    public Fragment go(int id) {
        nav.navigate(id);
        ShadowLooper.idleMainLooper();
        return top();
    }

    public Fragment top() {
        List<Fragment> fragments = host().getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }
}
