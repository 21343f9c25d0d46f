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

        main.binding.pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        WatchFaceSettingsFragment local = (WatchFaceSettingsFragment) main.pagerAdapter.secondFragmentRef.get();
        assertNotNull(local.binding.recyclerView.getAdapter());
    }

    /** The layout columns are a paid feature: unpaid, the grid keeps its two columns. */
    @Test
    public void layoutColumnsStayBehindThePurchase() throws Exception {
        WatchFaceMainFragment main = openWatchFaces(launch());
        assertTrue(main.onMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_watch_face_layout_columns_3)));
        assertEquals(2, main.getColumnCount());
        WatchFaceUploadFragment page = (WatchFaceUploadFragment) main.pagerAdapter.firstFragmentRef.get();
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) page.binding.gridList.getLayoutManager()).getSpanCount());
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

        // Done without a name keeps the editor open; with one, the face is saved with the faces.
        org.robolectric.fakes.RoboMenuItem done = new org.robolectric.fakes.RoboMenuItem(R.id.action_watch_face_done);
        editor.onMenuItemSelected(done);
        ShadowLooper.idleMainLooper();
        assertEquals(0, app.ui3.FontLoader.getWatchFaceDir().listFiles((d, n) -> n.endsWith(".tbwf")).length);
        editor.getViewModel().nameText.setValue("myface");
        editor.onMenuItemSelected(done);
        ShadowLooper.idleMainLooper();
        assertTrue(new java.io.File(app.ui3.FontLoader.getWatchFaceDir(), "myface.tbwf").length() > 0);
    }

    @Test
    public void theImportButtonAsksForADocument() throws Exception {
        FragmentActivity activity = launch();
        openWatchFaces(activity).binding.fabSecondary.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_OPENABLE));
    }

    /** A picked document as the document provider gives it: its display name and its bytes. */
    private static Intent pick(FragmentActivity activity, String name, byte[] bytes) {
        android.net.Uri uri = android.net.Uri.parse("content://docs/" + android.net.Uri.encode(name));
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.setCursor(uri, new org.robolectric.fakes.BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return name; }
            @Override public void close() { }
        });
        resolver.registerInputStream(uri, new java.io.ByteArrayInputStream(bytes));
        return new Intent().setData(uri);
    }

    /** Import: a font (no extension) is stored with the faces; a face that is no .bin, or a name leaving the folder, is not. */
    @Test
    public void importStoresOnlyWhatItMayInItsFolder() throws Exception {
        FragmentActivity activity = launch();
        WatchFaceMainFragment main = openWatchFaces(activity);
        java.io.File dir = app.ui3.FontLoader.getWatchFaceDir();
        byte[] bytes = {1, 2, 3};

        main.onActivityResult(2, Activity.RESULT_OK, pick(activity, "myfont", bytes));
        org.junit.Assert.assertArrayEquals(bytes, java.nio.file.Files.readAllBytes(new java.io.File(dir, "myfont").toPath()));

        main.onActivityResult(1, Activity.RESULT_OK, pick(activity, "face.txt", bytes));
        assertTrue(!new java.io.File(dir, "face.txt").exists());

        main.onActivityResult(2, Activity.RESULT_OK, pick(activity, "../escaped", bytes));
        assertTrue(!new java.io.File(dir.getParentFile(), "escaped").exists());
    }
}
