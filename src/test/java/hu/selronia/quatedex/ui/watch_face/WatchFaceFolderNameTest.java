package hu.selronia.quatedex.ui.watch_face;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import watchface.ResourceKind;

/** The face editor's resources page: a new folder is named in the text editor sheet and joins the face's resources. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceFolderNameTest {
    @Test
    public void namedFolderJoinsTheList() throws Exception {
        AppScreens app = new AppScreens();
        ((WatchFaceMainFragment) app.go(R.id.action_watch_face_ip)).binding.fabPrimary.performClick();
        ShadowLooper.idleMainLooper();
        WatchFaceEditMainFragment editor = (WatchFaceEditMainFragment) app.top();
        WatchFaceEditResourceFragment resources =
                (WatchFaceEditResourceFragment) editor.getChildFragmentManager().getFragments().get(1);

        resources.binding.addFolderButton.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) resources.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
        ((TextInputEditText) sheet.requireDialog().findViewById(R.id.edit_text)).setText("Icons");
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(resources.viewModel.modelData.getValue()
                .hasResource(ResourceKind.resourceCharacter.getDirectoryName() + "Icons" + File.separator));
    }
}
