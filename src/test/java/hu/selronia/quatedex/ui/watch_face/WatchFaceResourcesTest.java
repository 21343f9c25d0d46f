package hu.selronia.quatedex.ui.watch_face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import app.ui3.FontLoader;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import watchface.ResourceKind;

/** The face editor's resources page: a new folder named in the text editor sheet, and a picked font, join the face's resources. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceResourcesTest {
    /** A new folder's name joins the list, with no "name taken" message (the sheet hands its name back once). */
    @Test
    public void namedFolderJoinsTheList() throws Exception {
        AppScreens app = new AppScreens();
        android.view.View screen = app.activity.getWindow().getDecorView();
        hu.selronia.quatedex.ScreenSteps.snackbarsGone(screen); // the main screen's own message
        WatchFaceEditResourceFragment resources = withIconsFolder(app);
        assertEquals(null, screen.findViewById(com.google.android.material.R.id.snackbar_text));
        assertTrue(resources.viewModel.modelData.getValue()
                .hasResource(ResourceKind.resourceCharacter.getDirectoryName() + "Icons" + File.separator));
        // the folder's header row shows, then a row for each of its characters
        assertEquals(ResourceKind.resourceCharacter.getDirectoryName() + "Icons" + File.separator,
                ((watchface.SectionLabel) resources.folderListAdapter.getCurrentList().get(0)).getResourceName());
    }

    /**
     * A folder needs a name (the sheet stays open with its error); a name of other characters than letters, digits, spaces,
     * '_' and '-', or one that the face already holds, is refused with its message, and the face's resources stay as they were.
     */
    @Test
    public void aFolderNameTakenIsRefused() throws Exception {
        AppScreens app = new AppScreens();
        WatchFaceEditResourceFragment resources = withIconsFolder(app);
        java.util.Map<String, byte[]> before = new java.util.TreeMap<>(resources.viewModel.modelData.getValue().getResourcesView());
        int rows = resources.folderListAdapter.getItemCount();
        DialogFragment sheet = folderSheet(resources);
        name(sheet, "");
        ShadowLooper.idleMainLooper();
        assertEquals(app.activity.getString(R.string.error_required_field),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) sheet.requireDialog().findViewById(R.id.input_layout)).getError()));
        assertTrue(sheet.isAdded());

        android.view.View screen = app.activity.getWindow().getDecorView();
        String refused = app.activity.getString(R.string.error_file_name_unique);
        for (String name : new String[] {"a/b", "Icons"}) {
            hu.selronia.quatedex.ScreenSteps.snackbarsGone(screen); // the one before, or the answer waits behind it
            name("Icons".equals(name) ? folderSheet(resources) : sheet, name);
            hu.selronia.quatedex.ScreenSteps.waitFor(100, () -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null
                    && refused.equals(((android.widget.TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString()));
            assertEquals(refused, ((android.widget.TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
            assertEquals(before, resources.viewModel.modelData.getValue().getResourcesView());
            assertEquals(rows, resources.folderListAdapter.getItemCount());
        }
    }

    /** A .ttf picked from the resources page joins the face's font list (a name in capitals too); a file of another type, or the face's picture, doesn't. */
    @Test
    public void aPickedTtfJoinsTheFacesFonts() throws Exception {
        AppScreens app = new AppScreens();
        WatchFaceEditResourceFragment resources = newFacesResources(app);

        resources.binding.addFontButton.performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(app.activity).getNextStartedActivity(), open = started;
        if (android.content.Intent.ACTION_CHOOSER.equals(open.getAction())) {
            open = open.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        }
        assertTrue(java.util.Arrays.asList(open.getStringArrayExtra(android.content.Intent.EXTRA_MIME_TYPES)).contains("font/ttf"));

        byte[] font = {0, 1, 0, 0, 0, 4};
        // the face's dial picture is one of its resources too, but no font
        resources.viewModel.modelData.getValue().putResource(FontLoader.elementKey(
                new watchface.TextElement(watchface.ElementType.dial), null), new byte[] {1, 2});
        resources.onActivityResult(1, android.app.Activity.RESULT_OK, WatchFaceJobsTest.pick(app.activity, "notes.txt", font));
        org.robolectric.Shadows.shadowOf(app.activity).receiveResult(started, android.app.Activity.RESULT_OK, WatchFaceJobsTest.pick(app.activity, "Clock.TTF", font)); // the picker's answer, through the activity
        ShadowLooper.idleMainLooper();
        rowsShown(resources.fontListAdapter);
        assertEquals(java.util.Collections.singletonList(FontLoader.fontDirectory + "Clock.ttf"),
                resources.fontListAdapter.getCurrentList());
    }

    /** A character's row of a folder asks for a picture; the one picked is stored as that character, and the row's remove button takes it away. */
    @Test
    public void aCharactersPictureIsStoredAndRemovedFromItsRow() throws Exception {
        AppScreens app = new AppScreens();
        WatchFaceEditResourceFragment resources = withIconsFolder(app);
        androidx.recyclerview.widget.RecyclerView rows = resources.binding.folderList;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        String character = ((watchface.SectionLabel) resources.folderListAdapter.getCurrentList().get(1)).getResourceName(); // under the folder's header row
        ((ImagePickerViewHolder) rows.findViewHolderForAdapterPosition(1)).binding.secondaryButton.performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(app.activity).getNextStartedActivity();
        assertTrue(started != null);

        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        org.robolectric.Shadows.shadowOf(app.activity).receiveResult(started, android.app.Activity.RESULT_OK, WatchFaceJobsTest.pick(app.activity, "one.png", png.toByteArray()));
        ShadowLooper.idleMainLooper();
        assertTrue(resources.viewModel.modelData.getValue().hasResource(character));
        // the row shows the picture once the list's new rows are in (diffed on a background thread)
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> ((watchface.SectionLabel) resources.folderListAdapter.getCurrentList().get(1)).getResourceImage() != null);

        ((ImagePickerViewHolder) rows.findViewHolderForAdapterPosition(1)).binding.primaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!resources.viewModel.modelData.getValue().hasResource(character));
        assertTrue(resources.viewModel.modelData.getValue().hasResource(ResourceKind.resourceCharacter.getDirectoryName() + "Icons" + File.separator));
    }

    /**
     * A row of an element drawn from several pictures (the battery's levels) asks for a picture; the one picked is stored
     * under that level's key and the element takes it, and the row's remove button takes it away again.
     */
    @Test
    public void aLevelsPictureIsStoredUnderItsKeyAndRemovedFromItsRow() throws Exception {
        WatchFaceEditFragment elements = WatchFaceStoredFaceTest.openStored("\"batteryResource\":{\"visible\":true,\"x\":0.5,\"y\":0.5,"
                + "\"color\":{\"gradient\":\"solid\",\"colors\":[-1],\"positions\":[0.0]}}");
        WatchFaceEditResourceFragment resources = (WatchFaceEditResourceFragment) elements.getParentFragment().getChildFragmentManager().getFragments().get(1);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> resources.fileListAdapter.getItemCount() > 1);
        androidx.recyclerview.widget.RecyclerView rows = resources.binding.fileList;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        watchface.WatchFaceElement2 level = (watchface.WatchFaceElement2) resources.fileListAdapter.getCurrentList().get(1); // under the element's header row
        ((WatchFaceResourceViewHolder) rows.findViewHolderForAdapterPosition(1)).binding.secondaryButton.performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(elements.requireActivity()).getNextStartedActivity();
        assertTrue(started != null);

        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        org.robolectric.Shadows.shadowOf(elements.requireActivity()).receiveResult(started, android.app.Activity.RESULT_OK, WatchFaceJobsTest.pick(elements.requireActivity(), "level.png", png.toByteArray()));
        ShadowLooper.idleMainLooper();
        watchface.TextElement battery = level.getWatchFaceElement();
        String key = FontLoader.elementKey(battery, level.getSectionType());
        assertTrue(resources.viewModel.modelData.getValue().hasResource(key));
        assertTrue(battery.getResourceImage() != null);
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> ((watchface.WatchFaceElement2) resources.fileListAdapter.getCurrentList().get(1)).getResourceImage() != null);

        ((WatchFaceResourceViewHolder) rows.findViewHolderForAdapterPosition(1)).binding.primaryButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!resources.viewModel.modelData.getValue().hasResource(key));
        assertEquals(null, battery.getResourceImage());
    }

    /** The resources page's new-folder sheet, opened by its add button. */
    private static DialogFragment folderSheet(WatchFaceEditResourceFragment resources) {
        resources.binding.addFolderButton.performClick();
        ShadowLooper.idleMainLooper();
        return (DialogFragment) resources.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
    }

    /** A new face's resources page, with a folder "Icons" named in its sheet and shown in its list. */
    private static WatchFaceEditResourceFragment withIconsFolder(AppScreens app) throws Exception {
        WatchFaceEditResourceFragment resources = newFacesResources(app);
        name(folderSheet(resources), "Icons");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rowsShown(resources.folderListAdapter);
        return resources;
    }

    /** Waits until a list of the page shows rows: its adapter diffs a new list on a background thread before it shows it. */
    private static void rowsShown(WatchFaceAdapter list) throws InterruptedException {
        hu.selronia.quatedex.ScreenSteps.waitFor(() -> !list.getCurrentList().isEmpty());
    }

    /** A name typed into the sheet's field, and its OK tapped. */
    private static void name(DialogFragment sheet, String name) {
        ((TextInputEditText) sheet.requireDialog().findViewById(R.id.edit_text)).setText(name);
        sheet.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
    }

    /** The resources page of a new face, opened from the watch-face screen's new-face button. */
    private static WatchFaceEditResourceFragment newFacesResources(AppScreens app) throws Exception {
        WatchFaceEditMainFragment editor = WatchFaceJobsTest.openTemplate(app);
        return (WatchFaceEditResourceFragment) editor.getChildFragmentManager().getFragments().get(1);
    }
}
