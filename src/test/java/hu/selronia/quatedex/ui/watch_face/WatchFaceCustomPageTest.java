package hu.selronia.quatedex.ui.watch_face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import app.core2.AppStateStore;
import app.core2.DeviceModel;
import app.core2.SharedHolder;
import app.ui3.FontLoader;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.R;

/**
 * The watch-face screen with a watch that takes every kind of face (recognised by its name: the models' names are
 * hidden, so the test sets the model) and linked: four pages, the custom faces page lists the faces made in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceCustomPageTest {

    private static byte[] template(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("watch_face/" + name)) {
            return in.readAllBytes();
        }
    }

    /** One saved face, then the custom faces page (tab 2) with its list read. */
    private static WatchFaceCustomFragment openCustomFaces(AppScreens screens) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = FontLoader.getWatchFaceDir();
        dir.mkdirs();
        Files.write(new File(dir, "mine.tbwf").toPath(), template("dial.tbwf"));
        AppStateStore state = SharedHolder.getAppState();
        state.device = DeviceModel.WATCH_A;
        state.connectedLastTime = 1L;
        WatchFaceMainFragment main = (WatchFaceMainFragment) screens.go(R.id.action_watch_face_ip);
        assertEquals(4, main.pagerAdapter.getItemCount());
        main.binding.pager.setCurrentItem(2, false);
        ScreenSteps.waitFor(() -> main.pagerAdapter.thirdFragmentRef != null // the folder is read on the app's executor
                && main.pagerAdapter.thirdFragmentRef.get() != null && main.pagerAdapter.thirdFragmentRef.get().adapter.getItemCount() > 0);
        WatchFaceCustomFragment page = main.pagerAdapter.thirdFragmentRef.get();
        page.binding.recyclerView.measure(1000, 2000);
        page.binding.recyclerView.layout(0, 0, 1000, 2000);
        return page;
    }

    /**
     * The more-tools page (it has a native-ad slot) shows the linked watch's link in its card, hides the details card
     * with its text (this watch has no details), and offers to ask for a face by mail.
     */
    @Test
    public void theMoreToolsPageShowsTheWatchsLinkAndMailsForAFace() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceMainFragment main = (WatchFaceMainFragment) openCustomFaces(screens).getParentFragment();
        main.binding.pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        WatchFaceMoreToolFragment more = main.pagerAdapter.fourthFragmentRef.get();
        ScreenSteps.waitFor(() -> more.binding.titleText.isShown() && more.binding.titleText.getHeight() > 0);
        assertTrue(more.binding.titleText.getText().toString().startsWith("https://"));
        assertTrue(((android.text.Spanned) more.binding.titleText.getText()).getSpans(0, 1, android.text.style.URLSpan.class)[0].getURL() // the watch's own faces
                .endsWith("/page/watch-faces#" + core.ErrorReporterProvider.getDeviceManager().getCurrentDevice().getDescriptor().getAnchor()));
        assertTrue(more.binding.cardView.getHeight() >= more.binding.titleText.getHeight());
        assertFalse(more.binding.detailsText.isShown());
        main.pagerAdapter.fourthFragmentRef.get().binding.closeButton.performClick();
        Intent mail = shadowOf(screens.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    /** A tapped face opens its card; its favourite toggle, for subscribers only, turns itself off again unpaid. */
    @Test
    public void aFacesFavouriteToggleStopsAtThePurchaseCheck() throws Exception {
        WatchFaceCustomFragment page = openCustomFaces(new AppScreens());
        assertEquals("mine", ((WatchFaceItemViewHolder2) page.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.titleView.getText().toString());
        assertFalse(page.screenBinding.transitionView.isShown()); // the face's card shows once a face is tapped
        tapCard(page, false);
        assertTrue(page.screenBinding.favoriteCheck.isShown());
        assertEquals("mine.tbwf", page.adapter.entry.getKey());
        assertEquals("mine", page.screenBinding.titleView.getText().toString()); // the open card's title
        page.binding.favoriteCheck.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(page.binding.favoriteCheck.isChecked());
        assertNull(page.getPrefs().getStringSet("pref_key_watch_face_favorites", null));
    }

    /**
     * A custom face picked through the page's import button (a .tbwf zip) is copied in and listed; a file that is no zip, or no .tbwf,
     * is not (the screen says so), and a face stored under the refused file's name stays as it was.
     */
    @Test
    public void importingACustomFaceListsIt() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceCustomFragment page = openCustomFaces(screens);
        WatchFaceMainFragment main = (WatchFaceMainFragment) page.getParentFragment();
        ScreenSteps.tap(main.binding.fabSecondary);
        assertNull(shadowOf(screens.activity).getNextStartedActivity()); // importing is a purchased option: the pick is delivered as a paid user's

        android.widget.TextView status = main.binding.tabContent.titleText;
        assertEquals("", status.getText().toString()); // the status line says nothing until a job runs

        main.binding.pager.setCurrentItem(1, false);
        main.onActivityResult(3, Activity.RESULT_OK, WatchFaceJobsTest.pick(screens.activity, "other.tbwf", template("digital.tbwf")));
        ScreenSteps.waitFor(() -> page.adapter.getItemCount() >= 2); // the folder is read again
        assertEquals(app.ui3.UnitFormatter.formatPercent2(100, true).toString(), status.getText().toString()); // the import's progress
        assertEquals(2, page.adapter.getItemCount());
        assertEquals(2, main.binding.pager.getCurrentItem()); // the import ends on the custom faces page
        java.util.function.Supplier<String> notice = () -> {
            android.widget.TextView text = main.requireView().findViewById(com.google.android.material.R.id.snackbar_text);
            return text == null ? null : text.getText().toString();
        };
        ScreenSteps.waitFor(500, () -> main.getString(R.string.import_success).equals(notice.get()));
        assertEquals(main.getString(R.string.import_success), notice.get()); // and says so
        WatchFaceJobsTest.drag(page.binding.recyclerView); // after a drag over the list, both buttons shrink
        assertFalse(main.binding.fabPrimary.isExtended() || main.binding.fabSecondary.isExtended());

        main.binding.pager.setCurrentItem(1, false);
        ScreenSteps.snackbarsGone(main.requireView()); // so that the refusal's own notice shows at once
        main.onActivityResult(3, Activity.RESULT_OK, WatchFaceJobsTest.pick(screens.activity, "mine.tbwf", new byte[] {1, 2, 3}));
        main.importTask.get(30, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.error_general), notice.get()); // the refused face is said to be refused
        main.onActivityResult(3, Activity.RESULT_OK, WatchFaceJobsTest.pick(screens.activity, "face.bin", template("dial.tbwf")));
        main.importTask.get(30, java.util.concurrent.TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        String[] stored = FontLoader.getWatchFaceDir().list((d, n) -> !n.startsWith(".") && !n.endsWith(".png")); // the faces, their thumbnails aside
        Arrays.sort(stored);
        assertEquals(Arrays.asList("mine.tbwf", "other.tbwf"), Arrays.asList(stored));
        assertTrue(Arrays.equals(template("dial.tbwf"), Files.readAllBytes(new File(FontLoader.getWatchFaceDir(), "mine.tbwf").toPath())));
        assertEquals(1, main.binding.pager.getCurrentItem());
    }


    /** A tapped face's card locks the screen (no swiping, no bottom bar); the phone's back closes it and unlocks, on this screen. */
    @Test
    public void backClosesAnOpenFacesCard() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceCustomFragment page = openCustomFaces(screens);
        WatchFaceMainFragment main = (WatchFaceMainFragment) page.getParentFragment();
        int screen = screens.nav.getCurrentDestination().getId();
        tapCard(page, false);
        assertTrue(page.screenBinding.transitionView.isShown());
        assertFalse(main.binding.pager.isUserInputEnabled());
        screens.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(screen, screens.nav.getCurrentDestination().getId());
        assertFalse(page.screenBinding.transitionView.isShown());
        assertEquals(android.view.View.VISIBLE, page.adapter.holder.itemView.getVisibility()); // the face's own cell shows again
        assertTrue(main.binding.pager.isUserInputEnabled());
        android.view.Menu bar = ((hu.selronia.quatedex.ui.main.MainActivity) screens.activity).binding.bottomNavigation.getMenu();
        assertTrue(bar.getItem(0).isEnabled());
    }

    private static void tapCard(WatchFaceCustomFragment page, boolean longPress) {
        page.binding.recyclerView.measure(1000, 2000);
        page.binding.recyclerView.layout(0, 0, 1000, 2000);
        android.view.View card = ((WatchFaceItemViewHolder2) page.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.cardImage;
        if (longPress) {
            card.performLongClick();
        } else {
            card.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A face's card shows the face's own preview: its dial's picture (red on the left, varied on the right), drawn once
     * beside the face as its thumbnail, where the watch's shape stood for it.
     */
    @Test
    public void aCustomFacesCardShowsTheFacesPreview() throws Exception {
        File dir = FontLoader.getWatchFaceDir();
        dir.mkdirs();
        Files.write(new File(dir, "drawn.tbwf").toPath(), drawnFace(android.graphics.Color.RED));
        WatchFaceCustomFragment page = openCustomFaces(new AppScreens());
        android.graphics.Bitmap shown = cardPicture(page, android.graphics.Color.RED);
        assertEquals(FontLoader.watchFaceSize.getWidth(), shown.getWidth());
        assertEquals(android.graphics.Color.RED, shown.getPixel(shown.getWidth() / 8, shown.getHeight() / 2));
        assertTrue(new File(dir, "drawn.tbwf.png").exists());

        // The same face imported again with another dial: its card shows the new dial, not the thumbnail of the old.
        WatchFaceMainFragment main = (WatchFaceMainFragment) page.getParentFragment();
        main.onActivityResult(3, Activity.RESULT_OK, WatchFaceJobsTest.pick(page.requireActivity(), "drawn.tbwf", drawnFace(android.graphics.Color.BLUE)));
        main.importTask.get(30, java.util.concurrent.TimeUnit.SECONDS);
        shown = cardPicture(page, android.graphics.Color.BLUE);
        assertEquals(android.graphics.Color.BLUE, shown.getPixel(shown.getWidth() / 8, shown.getHeight() / 2));
    }

    /** A face whose dial is a 64 px picture, the given colour on the left, varied on the right. */
    private static byte[] drawnFace(int colour) throws Exception {
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(7);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                picture.setPixel(x, y, x < 32 ? colour : 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        java.io.ByteArrayOutputStream face = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(face)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("QuateDexFe.json"));
            zip.write(("{\"version\":1.0,\"elements\":{\"dial\":{\"resourceImage\":{\"resource\":\"/resourceImage/dial.png\",\"width\":64,"
                    + "\"height\":64,\"sections\":1,\"size\":1.0},\"visible\":true,\"x\":0.0,\"y\":0.0}}}").getBytes("UTF-8"));
            zip.putNextEntry(new java.util.zip.ZipEntry("/resourceImage/dial.png"));
            zip.write(png.toByteArray());
        }
        return face.toByteArray();
    }

    /** The picture on the card of drawn.tbwf, once it shows the given colour on its left (or the wait ends). */
    private static android.graphics.Bitmap cardPicture(WatchFaceCustomFragment page, int colour) throws InterruptedException {
        java.util.function.Supplier<android.graphics.Bitmap> card = () -> {
            page.binding.recyclerView.measure(1000, 2000);
            page.binding.recyclerView.layout(0, 0, 1000, 2000);
            WatchFaceItemViewHolder2 holder = (WatchFaceItemViewHolder2) page.binding.recyclerView.findViewHolderForItemId("drawn.tbwf".hashCode());
            android.graphics.drawable.Drawable shown = holder == null ? null : holder.binding.badgeView.getDrawable();
            return shown instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() : null;
        };
        ScreenSteps.waitFor(() -> card.get() != null && card.get().getPixel(card.get().getWidth() / 8, card.get().getHeight() / 2) == colour);
        return card.get();
    }

    /** A long press starts the selection with the pressed face; in the menu's selection mode a tap selects a face and remove deletes it. */
    @Test
    public void selectedCustomFacesAreRemoved() throws Exception {
        WatchFaceCustomFragment page = openCustomFaces(new AppScreens());
        tapCard(page, true);
        assertTrue(page.adapter.selection.isSelected("mine.tbwf"));
        androidx.recyclerview.widget.RecyclerView faces = AppScreens.list(page.getView()); // its card is drawn checked
        ScreenSteps.waitFor(() -> AppScreens.drawRows(faces) == 1 && ((com.google.android.material.card.MaterialCardView) faces.getChildAt(0)).isChecked());
        assertTrue(((com.google.android.material.card.MaterialCardView) faces.getChildAt(0)).isChecked());
        page.actionMode.finish();
        ShadowLooper.idleMainLooper();

        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // taps closer than 2 s apart are dropped
        WatchFaceMainFragment main = (WatchFaceMainFragment) page.getParentFragment();
        assertTrue(main.onMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_selection)));
        tapCard(page, false);
        ScreenSteps.waitFor(() -> new File(FontLoader.getWatchFaceDir(), "mine.tbwf.png").exists()); // the face's thumbnail
        assertTrue(new File(FontLoader.getWatchFaceDir(), "mine.tbwf.png").exists());
        assertTrue(page.actionMode.getMenu().performIdentifierAction(R.id.action_remove, 0));
        ScreenSteps.waitFor(() -> page.adapter.getItemCount() == 0); // the folder is read again
        assertEquals(0, page.adapter.getItemCount());
        assertFalse(new File(FontLoader.getWatchFaceDir(), "mine.tbwf").exists());
        assertFalse(new File(FontLoader.getWatchFaceDir(), "mine.tbwf.png").exists());
        assertNull(page.actionMode);
    }

    /** In the menu's selection mode, Edit opens the selected face in the editor, read from its file. */
    @Test
    public void editOpensTheSelectedFaceInTheEditor() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceCustomFragment page = openCustomFaces(screens);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // taps closer than 2 s apart are dropped
        assertTrue(((WatchFaceMainFragment) page.getParentFragment()).onMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_selection)));
        tapCard(page, false);
        assertTrue(page.actionMode.getMenu().performIdentifierAction(R.id.action_edit, 0));
        ShadowLooper.idleMainLooper();
        WatchFaceEditMainFragment editor = (WatchFaceEditMainFragment) screens.top();
        assertEquals("mine", editor.viewModel.nameText.getValue());
        assertEquals(WatchFaceViewModel4.read(new java.io.ByteArrayInputStream(template("dial.tbwf"))).getElements().keySet(),
                editor.viewModel.currentModel.getValue().getElements().keySet()); // the stored face's elements
    }

    /** On a small phone the custom faces page scrolls: each button of a tapped face's card can be brought on screen whole. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h568dp-port")
    public void onASmallPhoneThePagesButtonsCanBeReached() throws Exception {
        WatchFaceCustomFragment page = openCustomFaces(new AppScreens());
        tapCard(page, false); // the tapped face's card holds the page's buttons
        android.view.ViewGroup column = (android.view.ViewGroup) ((android.view.ViewGroup) page.screenBinding.transitionView).getChildAt(0);
        int buttons = 0;
        for (int i = 0; i < column.getChildCount(); i++) {
            android.view.View child = column.getChildAt(i);
            if (child instanceof com.google.android.material.button.MaterialButton && child.isShown()) {
                assertTrue(AppScreens.reachable(child));
                buttons++;
            }
        }
        assertTrue(buttons > 0);
    }

    /**
     * The selection mode's bar holds the selection's count and its "all" and "done" buttons side by side, each whole; it counts
     * the selected faces of all ("n/total"): "all" is on while a face is left out, "done" once one is selected; its loading
     * views (ActionModeUtilsKt.setLoadingState shows them) stay hidden while nothing loads.
     */
    @Test
    public void theSelectionBarCountsTheSelectedFaces() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FontLoader.getWatchFaceDir().mkdirs();
        Files.write(new File(FontLoader.getWatchFaceDir(), "other.tbwf").toPath(), template("digital.tbwf"));
        WatchFaceCustomFragment page = openCustomFaces(new AppScreens());
        ScreenSteps.waitFor(() -> page.adapter.getItemCount() == 2);
        tapCard(page, true);
        android.view.View bar = page.actionMode.getCustomView();
        assertFalse(bar.findViewById(R.id.progress_linear).isShown() || bar.findViewById(R.id.loading_text).isShown());
        android.widget.TextView count = bar.findViewById(R.id.tv_count);
        android.view.View all = bar.findViewById(R.id.btn_add);
        android.view.View done = bar.findViewById(R.id.btn_pick);
        ScreenSteps.waitFor(() -> "1/2".equals(count.getText().toString()));
        assertEquals("1/2", count.getText().toString());
        android.view.View[] shown = {count, all, done};
        for (int i = 0; i < shown.length; i++) {
            assertTrue(AppScreens.reachable(shown[i]));
            assertFalse(i > 0 && android.graphics.Rect.intersects(AppScreens.onScreen(shown[i - 1]), AppScreens.onScreen(shown[i])));
        }
        assertTrue(all.isEnabled() && done.isEnabled());

        ScreenSteps.tap(all);
        ScreenSteps.waitFor(() -> "2/2".equals(count.getText().toString()));
        assertEquals("2/2", count.getText().toString());
        assertFalse(all.isEnabled());
        assertTrue(done.isEnabled());

        for (int position = 0; position < 2; position++) { // a tap in the mode takes a face out again
            page.binding.recyclerView.measure(1000, 2000);
            page.binding.recyclerView.layout(0, 0, 1000, 2000);
            ((WatchFaceItemViewHolder2) page.binding.recyclerView.findViewHolderForAdapterPosition(position)).binding.cardImage.performClick();
        }
        ScreenSteps.waitFor(() -> "0/2".equals(count.getText().toString()));
        assertEquals("0/2", count.getText().toString());
        assertTrue(all.isEnabled());
        assertFalse(done.isEnabled());
    }
}
