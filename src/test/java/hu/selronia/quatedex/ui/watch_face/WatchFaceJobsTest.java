package hu.selronia.quatedex.ui.watch_face;

import static hu.selronia.quatedex.ScreenSteps.typeAndPressAction;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.ui3.FontLoader;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.ScreenSteps;
import hu.selronia.quatedex.R;

/** The watch-face jobs, each started as the user starts it: the launcher activity, then the app's own navigation. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceJobsTest {

    /** The "more" sheet's watch-face entry opens the watch-face screen. */
    private static WatchFaceMainFragment openWatchFaces(AppScreens screens) {
        return (WatchFaceMainFragment) screens.go(R.id.action_watch_face_ip);
    }

    /** Two faces stored on the phone, then the screen's page of them, its list read. */
    private static WatchFaceSettingsFragment openLocalFaces(AppScreens screens) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = FontLoader.getWatchFaceDir();
        dir.mkdirs();
        Files.write(new File(dir, "a.bin").toPath(), new byte[2048]);
        Files.write(new File(dir, "b.bin").toPath(), new byte[2048]);
        WatchFaceMainFragment main = openWatchFaces(screens);
        main.binding.pager.setCurrentItem(1, false);
        ScreenSteps.waitFor(() -> main.pagerAdapter.secondFragmentRef != null // the folder is read on the app's executor
                && main.pagerAdapter.secondFragmentRef.get() != null && settled(main.pagerAdapter.secondFragmentRef.get()));
        WatchFaceSettingsFragment local = main.pagerAdapter.secondFragmentRef.get();
        local.binding.recyclerView.measure(1000, 2000);
        local.binding.recyclerView.layout(0, 0, 1000, 2000);
        return local;
    }

    /** The page shows the list that the view model read last (the adapter diffs off the main thread). */
    private static boolean settled(WatchFaceSettingsFragment page) {
        Object read = page.viewModel.customWatchFaceList.getValue();
        return read != null && read.equals(page.adapter.getCurrentList());
    }

    private static String key(WatchFaceSettingsFragment page, int position) {
        return (String) ((Map.Entry<?, ?>) page.adapter.getEntryAt(position)).getKey();
    }

    /** The selection mode from the screen's menu, with the face at position 0 tapped. */
    private static Menu selectFirst(WatchFaceSettingsFragment local) {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // taps closer than 2 s apart are dropped
        WatchFaceMainFragment main = (WatchFaceMainFragment) local.getParentFragment();
        assertTrue(main.onMenuItemSelected(new RoboMenuItem(R.id.menu_item_selection)));
        Menu menu = local.actionMode.getMenu();
        assertFalse(menu.findItem(R.id.action_remove).isEnabled());
        local.binding.recyclerView.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(menu.findItem(R.id.action_remove).isEnabled());
        assertEquals("1", String.valueOf(local.actionMode.getTitle())); // the mode's title counts the selected faces
        return menu;
    }

    @Test
    public void browsingShowsTheFacePages() throws Exception {
        AppScreens screens = new AppScreens();
        ((app.ads.AdActivity) screens.activity).getSettings().setString("pref_firmware", "V1.2.3"); // as the watch's answer stores it
        WatchFaceSettingsFragment local = openLocalFaces(screens);
        WatchFaceMainFragment main = (WatchFaceMainFragment) local.getParentFragment();
        assertEquals(2, main.pagerAdapter.getItemCount());
        // the settings item's navigation action is no item of the menu
        assertEquals(null, shadowOf(main.requireActivity()).getOptionsMenu().findItem(R.id.action_global_nav_settings));
        WatchFaceUploadFragment offered = main.pagerAdapter.firstFragmentRef.get();
        assertNotNull(offered.binding.gridList.getAdapter());
        assertTrue(offered.binding.gridList.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        // no face tapped: neither its card's install button nor the download's progress shows
        assertFalse(offered.binding.installButton.isShown() || offered.binding.progressBar.isShown());
        // the page's title names the watch
        assertTrue(offered.binding.titleText.getText().toString().endsWith(" " + app.core2.SharedHolder.getAppState().getDevice()));
        assertEquals("V1.2.3", offered.binding.subtitleText.getText().toString()); // and under it the watch's firmware

        // The faces on the phone
        assertEquals(Arrays.asList("a.bin", "b.bin"), Arrays.asList(key(local, 0), key(local, 1)));
        assertEquals(2, local.binding.recyclerView.getChildCount());
        for (int i = 0; i < 2; i++) { // each card shows its face's name
            ImageCardViewHolder card = (ImageCardViewHolder) local.binding.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(key(local, i).replace(".bin", ""), card.binding.titleText.getText().toString());
        }

        // A drag over the list extends the new-face button; once the list rests, the button shrinks
        drag(local.binding.recyclerView);
        assertFalse(main.binding.fabPrimary.isExtended());
    }

    /** A finger drawn up over a list, then lifted, and the list left to rest. */
    static void drag(android.view.View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 100, 500, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** A face with no picture of its own shows the watch's shape on its card: a round watch's faces a circle. */
    @Test
    public void aRoundWatchsFacesShowARoundCard() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_C;
        WatchFaceSettingsFragment local = openLocalFaces(new AppScreens());
        ImageCardViewHolder card = (ImageCardViewHolder) local.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(android.graphics.drawable.GradientDrawable.OVAL,
                ((android.graphics.drawable.GradientDrawable) card.binding.iconTwo.getDrawable()).getShape());
    }

    /** Multi-select from the menu: the tapped face is removed with its file and its favourite mark. */
    @Test
    public void removingSelectedFacesDeletesTheirFiles() throws Exception {
        WatchFaceSettingsFragment local = openLocalFaces(new AppScreens());
        local.getPrefs().edit().putStringSet("pref_key_watch_face_favorites", Collections.singleton("a.bin")).commit();
        Menu menu = selectFirst(local);
        java.util.function.Supplier<ImageCardViewHolder> first = () -> (ImageCardViewHolder) local.binding.recyclerView.findViewHolderForAdapterPosition(0);
        ScreenSteps.waitFor(() -> AppScreens.drawRows(local.binding.recyclerView) == 2 && first.get().binding.cardView.isChecked());
        assertTrue(first.get().binding.cardView.isChecked()); // the selected face's card is drawn checked
        assertTrue(menu.performIdentifierAction(R.id.action_remove, 0));
        ScreenSteps.waitFor(() -> local.adapter.getItemCount() == 1 && settled(local)); // the folder is read again
        assertEquals(Collections.singletonList("b.bin"), Arrays.asList(FontLoader.getWatchFaceDir().list()));
        assertEquals("b.bin", key(local, 0));
        assertTrue(local.getPrefs().getStringSet("pref_key_watch_face_favorites", null).isEmpty());
        assertEquals(null, local.actionMode);
    }

    /** With no favourite stored (as at first), no card carries the favourite mark; a tapped face's favourite toggle needs a purchase: without one it turns itself off again. */
    @Test
    public void aFavouriteNeedsAPurchase() throws Exception {
        WatchFaceSettingsFragment local = openLocalFaces(new AppScreens());
        for (int i = 0; i < 2; i++) {
            ImageCardViewHolder card = (ImageCardViewHolder) local.binding.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(key(local, i), android.view.View.GONE, card.binding.iconOne.getVisibility());
        }
        assertFalse(local.binding.favoriteCheck.isShown()); // the face's card, with its toggle, shows once a face is tapped
        local.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(local.binding.favoriteCheck.isShown());
        assertEquals(key(local, 0).replace(".bin", ""), local.binding.titleView.getText().toString()); // the card names the face
        local.binding.favoriteCheck.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(local.binding.favoriteCheck.isChecked());
        assertEquals(null, local.getPrefs().getStringSet("pref_key_watch_face_favorites", null));
    }

    /** A favourite face (stored by the toggle for paying users) comes first and carries the favourite mark when the page opens again. */
    @Test
    public void aStoredFavouriteIsMarkedOnItsCard() throws Exception {
        AppScreens screens = new AppScreens();
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(screens.activity).edit()
                .putStringSet("pref_key_watch_face_favorites", Collections.singleton("b.bin")).commit();
        WatchFaceSettingsFragment local = openLocalFaces(screens);
        assertEquals(Arrays.asList("b.bin", "a.bin"), Arrays.asList(key(local, 0), key(local, 1)));
        for (int i = 0; i < 2; i++) {
            ImageCardViewHolder card = (ImageCardViewHolder) local.binding.recyclerView.findViewHolderForAdapterPosition(i);
            assertEquals(key(local, i), "b.bin".equals(key(local, i)), card.binding.iconOne.getVisibility() == android.view.View.VISIBLE);
        }
    }

    /** Export of the selected faces (tapped twice): one zip backup named for the day, its progress counted on the page while it writes, copied to the place the user picks. */
    @Test
    public void exportWritesTheZipBackupToThePickedDocument() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceSettingsFragment local = openLocalFaces(screens);
        Menu menu = selectFirst(local);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        assertTrue(menu.performIdentifierAction(R.id.action_download, 0));
        menu.performIdentifierAction(R.id.action_download, 0);
        local.task.get(30, java.util.concurrent.TimeUnit.SECONDS); // the (last) zip is written first
        // While it writes, the page counts the faces written ("done/total"); at the end the count goes
        android.widget.TextView progress = local.requireView().findViewById(R.id.export_progress);
        while (!progress.isShown() && !shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        assertTrue(progress.isShown());
        assertEquals("1/1", progress.getText().toString());
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShown());
        ScreenSteps.waitFor(() -> shadowOf(screens.activity).peekNextStartedActivity() != null);
        Intent create = shadowOf(screens.activity).getNextStartedActivity();
        assertNull(shadowOf(screens.activity).peekNextStartedActivity());
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertEquals("wf_bin_backup_" + day + ".zip", create.getStringExtra(Intent.EXTRA_TITLE));

        Uri picked = Uri.parse("content://docs/backup.zip");
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(screens.activity.getContentResolver()).registerOutputStream(picked, saved);
        shadowOf(screens.activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(picked)); // the picker's answer, through the activity
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(saved.toByteArray()));
        assertEquals("a.bin", zip.getNextEntry().getName());
        assertEquals(2048, zip.readAllBytes().length);
        assertEquals(null, zip.getNextEntry()); // the face that wasn't selected stays out
    }

    /** The layout columns are a paid feature: unpaid, the grid keeps its two columns. */
    @Test
    public void layoutColumnsStayBehindThePurchase() throws Exception {
        WatchFaceMainFragment main = openWatchFaces(new AppScreens());
        assertTrue(main.onMenuItemSelected(new RoboMenuItem(R.id.menu_watch_face_layout_columns_3)));
        assertEquals(2, main.getColumnCount());
        WatchFaceUploadFragment page = (WatchFaceUploadFragment) main.pagerAdapter.firstFragmentRef.get();
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) page.binding.gridList.getLayoutManager()).getSpanCount());
    }

    /** A face download that fails once the page's view is gone (its binding nulled) is logged without touching the views. */
    @Test
    public void aFailedFaceDownloadAfterThePagesViewIsGoneDoesNotCrash() throws Exception {
        WatchFaceMainFragment main = openWatchFaces(new AppScreens());
        WatchFaceUploadFragment page = (WatchFaceUploadFragment) main.pagerAdapter.firstFragmentRef.get();
        page.binding = null; // as onDestroyView leaves it
        new WatchFaceErrorHandler(page, 1).onErrorResponse(new com.android.volley.VolleyError());
    }

    /** The face index answered after the user left the screen (the page's view gone) no longer touches the page's views. */
    @Test
    public void theFaceIndexAnsweredAfterTheScreenIsLeftDoesNotCrash() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceUploadFragment page = (WatchFaceUploadFragment) openWatchFaces(screens).pagerAdapter.firstFragmentRef.get();
        screens.nav.popBackStack();
        ShadowLooper.idleMainLooper();
        new WatchFaceResponseCallback(page, 0).onResponse(new org.json.JSONObject("{\"list\":[]}"));
    }

    /** A refresh that cancels a running thumbnail loader and stores its successor's task: the old loader's end leaves that task in place. */
    @Test
    public void aReplacedThumbnailLoaderLeavesItsSuccessorsTask() throws Exception {
        WatchFaceViewModel3 model = new WatchFaceViewModel3(org.robolectric.RuntimeEnvironment.getApplication());
        java.util.concurrent.FutureTask<?> newer = new java.util.concurrent.FutureTask<>(() -> null);
        java.util.concurrent.FutureTask<?>[] older = new java.util.concurrent.FutureTask<?>[1];
        java.util.List<String> names = new java.util.AbstractList<String>() {
            @Override public String get(int i) {
                if (i == 1) { // the refresh comes while the loader reads its second name, as WatchFaceListRefresher replaces it
                    older[0].cancel(true);
                    model.pendingCleanupTask = newer;
                }
                return "f" + i;
            }
            @Override public int size() { return 3; }
        };
        older[0] = new java.util.concurrent.FutureTask<>(new ThumbnailLoader(model, names, new java.util.ArrayList<>(), null, 0), null);
        model.pendingCleanupTask = older[0];
        older[0].run();
        Thread.interrupted(); // the cancel interrupted this thread, which ran the old loader
        org.junit.Assert.assertSame(newer, model.pendingCleanupTask);
    }

    /** The screen's settings item opens the upload settings sheet; its language list gives the faces' language, its method buttons the upload method; its upload speed slider the speed, its quality slider a fraction up to 100 %; its save button stores what was set. */
    @Test
    public void uploadSettingsAreStoredFromTheSheet() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceMainFragment main = openWatchFaces(screens);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // taps closer than 2 s apart are dropped
        assertTrue(main.onMenuItemSelected(new RoboMenuItem(R.id.action_settings)));
        ShadowLooper.idleMainLooper();
        BottomSheetWatchFaceSettingDialogFragment sheet = (BottomSheetWatchFaceSettingDialogFragment) screens.top();
        assertEquals("DEFAULT", sheet.viewModel.uploadMethod.getValue());
        assertFalse(sheet.binding.getLocaleButton().isShown()); // with no watch the advanced rows are hidden, the locale's field with its box
        com.google.android.material.slider.Slider quality = sheet.binding.getQualitySlider();
        quality.setValue(quality.getValueTo()); // the quality is a fraction: the slider's top is 100 %
        ShadowLooper.idleMainLooper();
        assertEquals("100%", sheet.binding.qualityText.getText().toString());
        quality.setValue(quality.getValueFrom());
        ShadowLooper.idleMainLooper();
        assertEquals(Math.round(10 * quality.getValueFrom()) * 10 + "%", sheet.binding.qualityText.getText().toString());
        // The upload speed slider, tapped at its start by the user: the fastest speed (the slider runs opposite to it).
        com.google.android.material.slider.Slider speed = sheet.binding.getUploadSpeedSlider();
        speed.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        speed.layout(0, 0, 1000, 200);
        speed.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 100, 0));
        speed.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 0, 100, 0));

        // The locale button opens the language list; the language picked there comes back to the sheet.
        sheet.binding.getLocaleButton().performClick();
        Intent languages = shadowOf(screens.activity).getNextStartedActivity();
        WatchFaceEditorActivity list = org.robolectric.Robolectric.buildActivity(WatchFaceEditorActivity.class, languages).setup().get();
        assertEquals("DEFAULT", list.tags.get(0));
        int german = list.tags.indexOf(java.util.Locale.GERMAN.toLanguageTag());
        list.listView.performItemClick(null, german, german);
        assertTrue(list.isFinishing());
        sheet.onActivityResult(2, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        sheet.requireView().findViewById(R.id.watchFaceUploadMethodAlternativeRadioButton).performClick();

        sheet.requireView().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        app.core2.PreferenceStore prefs = app.core2.AppComponent.getContext().getPreferenceStore();
        assertEquals(quality.getValueFrom(), prefs.getFloat("pref_watch_face_tbwf_quality", 1f), 0.01f);
        assertEquals("de", prefs.getString("pref_watch_face_tbwf_locale", null));
        assertEquals("ALTERNATIVE", prefs.getString("pref_watch_face_upload_method", null));
        assertEquals(150L, prefs.getLong("pref_watch_face_upload_speed", -1L));
        assertFalse(sheet.isAdded());

        // Opened again, the sheet shows what was stored
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        main.onMenuItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowLooper.idleMainLooper();
        BottomSheetWatchFaceSettingDialogFragment again = (BottomSheetWatchFaceSettingDialogFragment) screens.top();
        assertEquals(java.util.Locale.GERMAN.getDisplayName(), again.binding.localeText.getText().toString());
        assertEquals(Math.round(10 * quality.getValueFrom()) * 10 + "%", again.binding.qualityText.getText().toString());
        assertEquals(R.id.watchFaceUploadMethodAlternativeRadioButton, again.binding.toggleGroup.getCheckedButtonId());
        assertEquals(speed.getValueFrom(), again.binding.getUploadSpeedSlider().getValue(), 0f); // the fastest speed where it was tapped
    }

    /** The new-face button opens the bundled templates' grid; the tapped template (watch_face/dial.tbwf) opens in the editor. */
    static WatchFaceEditMainFragment openTemplate(AppScreens screens) throws Exception {
        ScreenSteps.tap(openWatchFaces(screens).binding.fabPrimary);
        ShadowLooper.idleMainLooper();
        WatchFaceEditNewFragment templates = (WatchFaceEditNewFragment) screens.top();
        ScreenSteps.waitFor(() -> AppScreens.drawRows(templates.binding.gridView) >= 2); // the templates are read in the background
        assertEquals(2, templates.binding.gridView.getChildCount());
        int dial = "watch_face/dial.tbwf".equals(((Map.Entry<?, ?>) templates.adapter.peek(0)).getKey()) ? 0 : 1;
        android.view.View preview = ((WatchFaceItemViewHolder) templates.binding.gridView.findViewHolderForAdapterPosition(dial)).binding.previewView;
        ScreenSteps.waitFor(() -> preview.getBackground() != null); // the dial image is read in the background
        assertTrue(preview.getBackground() instanceof android.graphics.drawable.BitmapDrawable); // the template's dial image
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // taps closer than 2 s apart are dropped
        preview.performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return (WatchFaceEditMainFragment) screens.top();
    }

    @Test
    public void theNewFaceButtonOpensATemplateInTheEditor() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditMainFragment editor = openTemplate(screens);
        WatchFaceEditFragment elements = (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0);
        assertEquals("dial", editor.getViewModel().nameText.getValue());
        // the dial's image (the template's 64 px picture) is drawn behind the preview
        assertEquals(64, ((android.graphics.drawable.BitmapDrawable) elements.binding.imagePreview.getDrawable()).getBitmap().getWidth());
        assertEquals(new java.util.TreeSet<>(Arrays.asList(watchface.ElementType.dial, watchface.ElementType.hour, watchface.ElementType.minute)),
                editor.getViewModel().watchFaceModelLive.getValue().getElements().keySet());
        assertEquals(3, elements.adapter.mModelList.size());
        assertTrue(editor.getChildFragmentManager().getFragments().get(1) instanceof WatchFaceEditResourceFragment);
        // a row that starts a group shows its title, and its divider sits below it (anchored to the title's id)
        androidx.recyclerview.widget.RecyclerView list = elements.binding.recyclerElements;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        int titled = 0;
        for (int i = 0; i < 3; i++) {
            app.ui.binding.WatchFaceBinding row = ((ItemClickHolder) list.findViewHolderForAdapterPosition(i)).binding;
            if (row.divider.isShown() && row.titleText.isShown()) {
                assertEquals(row.titleText.getBottom(), row.divider.getTop());
                titled++;
            }
        }
        assertEquals(1, titled);

        // Done without a name keeps the editor open; with one, the face is saved with the faces.
        RoboMenuItem done = new RoboMenuItem(R.id.action_watch_face_done);
        editor.binding.searchField.setText("");
        editor.onMenuItemSelected(done);
        ShadowLooper.idleMainLooper();
        assertEquals(0, FontLoader.getWatchFaceDir().listFiles((d, n) -> n.endsWith(".tbwf")).length);
        typeAndPressAction(editor.binding.searchField, "myface"); // the keyboard's action key puts no new line into the name
        editor.onMenuItemSelected(done);
        ShadowLooper.idleMainLooper();
        assertTrue(new File(FontLoader.getWatchFaceDir(), "myface.tbwf").length() > 0);
        assertEquals(R.id.watchFaceEditNewFragment, screens.nav.getCurrentDestination().getId()); // the saved face's editor closes
    }

    /** The templates' grid (one, for a double tap), below the top level, has the toolbar's Up, which leads back to the faces. */
    @Test
    public void theTemplatesGridsUpLeadsBackToTheFaces() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceMainFragment main = openWatchFaces(screens);
        ScreenSteps.tap(main.binding.fabPrimary);
        main.binding.fabPrimary.performClick(); // a double tap: the second, before the grid shows, is dropped
        ShadowLooper.idleMainLooper();
        androidx.appcompat.widget.Toolbar toolbar = screens.top().requireView().findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        for (int i = 0; i < toolbar.getChildCount(); i++) { // the Up button is the toolbar's child that shows its navigation icon
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                toolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_watch_face_list, screens.nav.getCurrentDestination().getId());
    }

    /** The editor's move buttons (up, left, right, down) share their row, each whole, so that each can be tapped. */
    @Test
    public void theEditorsMoveButtonsEachShowWhole() throws Exception {
        WatchFaceEditMainFragment editor = openTemplate(new AppScreens());
        android.graphics.Rect before = new android.graphics.Rect();
        for (int id : new int[] {R.id.buttonFirst, R.id.buttonSecond, R.id.buttonThird, R.id.buttonFourth}) {
            android.view.View button = editor.requireView().findViewById(id);
            assertTrue(AppScreens.reachable(button));
            assertFalse(android.graphics.Rect.intersects(before, AppScreens.onScreen(button)));
            before = AppScreens.onScreen(button);
        }
    }

    /** The editor's preview writes dates and decimals with the separators of the face's locale (the settings sheet's). */
    @Test
    public void thePreviewTakesTheFaceLocalesSeparators() throws Exception {
        AppScreens screens = new AppScreens();
        app.core2.AppComponent.getContext().getPreferenceStore().putString("pref_watch_face_tbwf_locale", "de");
        WatchFaceEditFragment elements = (WatchFaceEditFragment) openTemplate(screens).getChildFragmentManager().getFragments().get(0);
        assertEquals("5,6", FontLoader.resolveText(elements.touchHelper, new watchface.TextElement(watchface.ElementType.distance)));
        assertEquals(".", FontLoader.resolveText(elements.touchHelper, new watchface.TextElement(watchface.ElementType.dateSeparator)));
    }

    /**
     * The image chip acts on the first selected element: with nothing selected it isn't shown (nor the icon chip); the
     * template's dial, selected, shows it with its close icon, which removes the dial's image; the chip then asks for a
     * picture.
     */
    @Test
    public void theImageChipShowsForASelectedElementThatTakesAnImage() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditFragment elements = (WatchFaceEditFragment) openTemplate(screens).getChildFragmentManager().getFragments().get(0);
        com.google.android.material.chip.Chip image = elements.binding.chipImage;
        ScreenSteps.waitFor(100, () -> !elements.binding.hasPendingBindings());
        assertEquals(android.view.View.GONE, image.getVisibility());
        assertEquals(android.view.View.GONE, elements.binding.chipIcon.getVisibility());

        watchface.TextElement dial = elements.viewModel.watchFace.getValue().getElements().get(watchface.ElementType.dial);
        androidx.recyclerview.widget.RecyclerView list = elements.binding.recyclerElements;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((ItemClickHolder) list.findViewHolderForAdapterPosition(elements.adapter.mModelList.indexOf(dial))).binding.container.performClick();
        ScreenSteps.waitFor(100, () -> image.getVisibility() == android.view.View.VISIBLE);
        assertTrue(image.isCloseIconVisible());
        assertFalse(elements.binding.chipColor.isEnabled());
        image.performCloseIconClick();
        assertEquals(null, dial.getResourceImage());
        ScreenSteps.tap(image);
        Intent pick = shadowOf(screens.activity).getNextStartedActivity();
        assertEquals("image/*", Intent.ACTION_CHOOSER.equals(pick.getAction())
                ? ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getType() : pick.getType());
    }

    /** A tap on the image chip of an element that has an image takes the image off, and opens no picker. */
    @Test
    public void tappingTheImageChipTakesTheImageOff() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditFragment elements = (WatchFaceEditFragment) openTemplate(screens).getChildFragmentManager().getFragments().get(0);
        watchface.TextElement dial = elements.viewModel.watchFace.getValue().getElements().get(watchface.ElementType.dial);
        androidx.recyclerview.widget.RecyclerView list = elements.binding.recyclerElements;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((ItemClickHolder) list.findViewHolderForAdapterPosition(elements.adapter.mModelList.indexOf(dial))).binding.container.performClick();
        ScreenSteps.waitFor(100, () -> elements.binding.chipImage.getVisibility() == android.view.View.VISIBLE);
        assertNotNull(dial.getResourceImage());
        ScreenSteps.tap(elements.binding.chipImage);
        assertEquals(null, dial.getResourceImage());
        assertEquals(null, shadowOf(screens.activity).getNextStartedActivity());
    }

    /** The editor's zoom item grows the face's preview a step, up to three quarters, and keeps the size for the next time; the preview item turns the preview on. */
    @Test
    public void zoomGrowsTheEditorsPreview() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditMainFragment editor = openTemplate(screens);
        WatchFaceEditFragment elements = (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0);
        assertTrue(shadowOf(screens.activity).getOptionsMenu().performIdentifierAction(R.id.action_zoom, 0));
        float width = ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                elements.binding.imagePreview.getLayoutParams()).matchConstraintPercentWidth;
        assertEquals(0.55f, width, 0.001f);
        assertEquals(width, elements.getPrefs().getFloat("pref_watch_face_zoom_level", 0f), 0.001f);
        // Up to three quarters of the width, the move buttons stacked from 0.7 on; the next step starts again at half
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) elements.binding.imagePreview.getLayoutParams();
        for (int i = 0; i < 4; i++) {
            shadowOf(screens.activity).getOptionsMenu().performIdentifierAction(R.id.action_zoom, 0);
        }
        assertEquals(0.75f, params.matchConstraintPercentWidth, 0.001f);
        assertEquals(android.widget.LinearLayout.VERTICAL, elements.binding.toggleMoveMode.getOrientation());
        shadowOf(screens.activity).getOptionsMenu().performIdentifierAction(R.id.action_zoom, 0);
        assertEquals(0.5f, params.matchConstraintPercentWidth, 0.001f);
        assertEquals(android.widget.LinearLayout.HORIZONTAL, elements.binding.toggleMoveMode.getOrientation());

        // The preview item's sub-item turns the preview on; the item then offers to close it.
        Menu menu = shadowOf(screens.activity).getOptionsMenu();
        assertTrue(menu.performIdentifierAction(R.id.action_preview_enable, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(editor.getViewModel().previewEnabled.getValue());
        assertEquals(screens.activity.getString(R.string.action_close_preview),
                shadowOf(screens.activity).getOptionsMenu().findItem(R.id.action_preview).getTitle().toString());
    }

    /**
     * On a round watch the editor draws the face's elements (its preview) over the dial's picture, both the watch's
     * square, at the zoom kept from the last time (a step past half the editor's width) and a zoom step wider.
     */
    @Test
    public void aRoundWatchsFaceIsDrawnOverTheDialInTheEditor() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_C;
        AppScreens screens = new AppScreens();
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(screens.activity).edit().putFloat("pref_watch_face_zoom_level", 0.55f).commit();
        WatchFaceEditFragment elements = (WatchFaceEditFragment) openTemplate(screens).getChildFragmentManager().getFragments().get(0);
        android.view.View dial = elements.binding.imagePreview, face = elements.binding.watchFacePreview;
        int editor = elements.binding.layoutContent.getWidth();
        for (float share : new float[] {0.55f, 0.6f}) {
            ScreenSteps.waitFor(100, () -> Math.abs(dial.getWidth() - share * editor) <= 1); // the zoom's transition
            assertEquals(share * editor, dial.getWidth(), 1f);
            assertEquals(dial.getWidth(), dial.getHeight());
            assertEquals(AppScreens.onScreen(dial), AppScreens.onScreen(face));
            shadowOf(screens.activity).getOptionsMenu().performIdentifierAction(R.id.action_zoom, 0);
        }
    }

    /** A picked document as the document provider gives it: its display name and its bytes. */
    static Intent pick(FragmentActivity activity, String name, byte[] bytes) {
        Uri uri = Uri.parse("content://docs/" + Uri.encode(name));
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.setCursor(uri, new org.robolectric.fakes.BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return name; }
            @Override public void close() { }
        });
        resolver.registerInputStream(uri, new ByteArrayInputStream(bytes));
        return new Intent().setData(uri);
    }

    /** Import: unpaid, the import button asks for no document; a picked font (no extension) is stored with the faces; a face that is no .bin, or a name leaving the folder, is not. */
    @Test
    public void importStoresOnlyWhatItMayInItsFolder() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceMainFragment main = openWatchFaces(screens);
        ScreenSteps.tap(main.binding.fabSecondary);
        assertNull(shadowOf(screens.activity).getNextStartedActivity()); // importing is a purchased option, as the menu's Import
        File dir = FontLoader.getWatchFaceDir();
        byte[] bytes = {1, 2, 3};

        main.onActivityResult(2, Activity.RESULT_OK, pick(screens.activity, "myfont", bytes));
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir, "myfont").toPath()));

        main.onActivityResult(1, Activity.RESULT_OK, pick(screens.activity, "face.txt", bytes));
        assertFalse(new File(dir, "face.txt").exists());
        // a .bin face is kept only once the watch has checked it
        main.onActivityResult(1, Activity.RESULT_OK, pick(screens.activity, "face.bin", bytes));
        assertFalse(new File(dir, "face.bin").exists());

        main.onActivityResult(2, Activity.RESULT_OK, pick(screens.activity, "../escaped", bytes));
        assertFalse(new File(dir.getParentFile(), "escaped").exists());
    }
}
