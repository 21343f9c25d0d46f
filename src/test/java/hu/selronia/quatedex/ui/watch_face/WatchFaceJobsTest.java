package hu.selronia.quatedex.ui.watch_face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import hu.selronia.quatedex.R;

/** The watch-face jobs, each started as the user starts it: the launcher activity, then the app's own navigation. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceJobsTest {

    @SuppressWarnings("unchecked")
    private static FragmentActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The "more" sheet's watch-face entry opens the watch-face screen. */
    private static WatchFaceMainFragment openWatchFaces(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.action_watch_face_ip);
        ShadowLooper.idleMainLooper();
        return (WatchFaceMainFragment) shown(activity);
    }

    @Test
    public void browsingShowsTheFacePages() throws Exception {
        WatchFaceMainFragment main = openWatchFaces(launch());
        assertEquals(2, main.pagerAdapter.getItemCount());
        WatchFaceUploadFragment page = (WatchFaceUploadFragment) main.getChildFragmentManager().getFragments().get(0);
        assertNotNull(page.binding.gridList.getAdapter());
        assertTrue(page.binding.gridList.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
    }

    @Test
    public void theNewFaceButtonOpensTheEditor() throws Exception {
        FragmentActivity activity = launch();
        openWatchFaces(activity).binding.fabPrimary.performClick();
        ShadowLooper.idleMainLooper();
        WatchFaceEditMainFragment editor = (WatchFaceEditMainFragment) shown(activity);
        WatchFaceEditFragment elements = (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0);
        assertNotNull(elements.adapter.mModelList);
        assertTrue(editor.getChildFragmentManager().getFragments().get(1) instanceof WatchFaceEditResourceFragment);
    }

    @Test
    public void theImportButtonAsksForADocument() throws Exception {
        FragmentActivity activity = launch();
        openWatchFaces(activity).binding.fabSecondary.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_OPENABLE));
    }
}
