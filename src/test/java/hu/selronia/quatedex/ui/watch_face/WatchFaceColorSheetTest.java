package hu.selronia.quatedex.ui.watch_face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceColor;

/** The editor's colour chip opens the colour sheet; the colour picked there comes back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceColorSheetTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPickedColourComesBackToTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        nav.navigate(R.id.action_watch_face_ip);
        ShadowLooper.idleMainLooper();
        ((WatchFaceMainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).binding.fabPrimary.performClick();
        ShadowLooper.idleMainLooper();
        WatchFaceEditMainFragment editor = (WatchFaceEditMainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        WatchFaceEditFragment elements = (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0);

        // Taps closer together than two seconds (wall clock) are dropped: forget the last one.
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        elements.binding.chipColor.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_bottom_sheet_watch_face_color, nav.getCurrentDestination().getId());
        BottomSheetWatchFaceColorDialogFragment sheet = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof BottomSheetWatchFaceColorDialogFragment) {
                sheet = (BottomSheetWatchFaceColorDialogFragment) f;
            }
        }
        assertNotNull(sheet);

        assertNull(elements.binding.colorChip.getChipIconTint());
        sheet.binding.whiteColorView.performClick();
        sheet.requireView().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.watchFaceEditMainFragment, nav.getCurrentDestination().getId());
        assertEquals(Color.WHITE, elements.binding.colorChip.getChipIconTint().getDefaultColor());
        assertEquals(WatchFaceColor.createSolid(Color.WHITE), nav.getBackStackEntry(R.id.watchFaceEditMainFragment)
                .getSavedStateHandle().get("watch_face_color_values_changed"));
    }
}
