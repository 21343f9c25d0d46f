package hu.selronia.quatedex.ui.app_chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.ui.touch.TouchFunctionFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;

/** The app chooser, opened from the row whose preference it edits: the touch screen's music app. */
@RunWith(RobolectricTestRunner.class)
public class AppChooserFragmentTest {

    /** Job: the music-app row opens the chooser for that preference, which lists the phone's launchable apps. */
    @Test
    public void musicAppRowOpensChooserListingApps() throws Exception {
        AppScreens screens = new AppScreens();
        ShadowPackageManager packages = Shadows.shadowOf(screens.activity.getPackageManager());
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Main");
        packages.addActivityIfNotPresent(player);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(player, launcher);
        android.content.pm.PackageInfo service = new android.content.pm.PackageInfo(); // an app with no launcher entry
        service.packageName = "org.example.sync";
        service.applicationInfo = new android.content.pm.ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        packages.installPackage(service);

        // the apps load in an AsyncTask, run here once the screen has stored it as its load task (as the phone's start
        // returns first), on an executor of its own, so that no task an earlier test left queues before it
        PausedExecutorService loads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loads);
        TouchFunctionFragment touch = (TouchFunctionFragment) screens.go(R.id.menu_touch_settings);
        ScreenSteps.tap(touch.binding.musicAppButton);
        touch.binding.musicAppButton.performClick(); // a double tap opens one chooser
        ShadowLooper.idleMainLooper();
        AppChooserFragment chooser = (AppChooserFragment) screens.top();
        assertEquals(R.id.menu_touch_settings, screens.nav.getPreviousBackStackEntry().getDestination().getId());
        assertEquals("MUSIC", chooser.args.getPrimaryKey());
        // the search bar's search, once; the show-all toggle stays hidden while only launchable apps are listed
        assertEquals(java.util.Collections.singletonList(R.id.action_search), AppScreens.shownMenuItems(chooser.requireView()));
        android.widget.TextView styled = new android.widget.TextView(screens.activity);
        styled.setTextAppearance(R.style.TextAppearance_MaterialComponents_BehindSearch);
        assertEquals(styled.getTextSize(), ((android.widget.TextView) chooser.searchView
                .findViewById(androidx.appcompat.R.id.search_src_text)).getTextSize(), 0f); // the search field's own style
        ScreenSteps.waitFor(() -> {
            loads.runAll(); // the apps load off the main thread, after the screen's entry animation
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return chooser.adapter != null && chooser.adapter.getItemCount() > 0;
        });
        assertTrue(String.valueOf(chooser.adapter.entries.stream().map(app -> app.packageName).toList()),
                chooser.adapter.entries.stream().anyMatch(app -> "org.example.player".equals(app.packageName)));
        assertTrue(chooser.adapter.entries.stream().noneMatch(app -> "org.example.sync".equals(app.packageName)));
        // a phone from Android 11 on shows the app other apps only when its manifest asks to see them
        assertTrue(java.util.Arrays.asList(screens.activity.getPackageManager().getPackageInfo(screens.activity.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains(android.Manifest.permission.QUERY_ALL_PACKAGES));
    }
}
