package hu.selronia.quatedex.ui.watch_face;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.dialog2.IconListSheet;
import app.dialog2.MapListDialog;
import app.ui3.FontLoader;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

/**
 * Editing a stored face's elements: a hand's icon and offset, the hour's font, the dial's picture; and leaving the
 * editor with and without a change.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceStoredFaceTest {

    /**
     * A face stored with one element of the given type, opened in the editor (by the editor's destination and
     * its fileName argument: the custom-faces page that lists stored faces shows only with a watch), its
     * element tapped in the list.
     */
    private static WatchFaceEditFragment editStoredElement(String type) throws Exception {
        WatchFaceEditFragment elements = openStored("\"" + type + "\":{\"visible\":true,\"x\":0.5,\"y\":0.5,"
                + "\"color\":{\"gradient\":\"solid\",\"colors\":[-1],\"positions\":[0.0]}}");
        RecyclerView list = elements.binding.recyclerElements;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ((ItemClickHolder) list.findViewHolderForAdapterPosition(0)).binding.container.performClick();
        ShadowLooper.idleMainLooper();
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // taps closer than 2 s apart are dropped
        return elements;
    }

    /** A face stored with the given elements (the JSON object's members), opened in the editor. */
    static WatchFaceEditFragment openStored(String elementsJson) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = FontLoader.getWatchFaceDir();
        dir.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "face.tbwf")))) {
            // as the editor's save writes it: the element's type is its key only
            zip.putNextEntry(new ZipEntry("QuateDexFe.json"));
            zip.write(("{\"version\":1.0,\"elements\":{" + elementsJson + "}}").getBytes(StandardCharsets.UTF_8));
        }
        AppScreens app = new AppScreens();
        app.go(R.id.action_watch_face_ip);
        Bundle args = new Bundle();
        args.putString("fileName", "face.tbwf");
        app.nav.navigate(R.id.watchFaceEditMainFragment, args);
        ShadowLooper.idleMainLooper();
        WatchFaceEditMainFragment editor = (WatchFaceEditMainFragment) app.top();
        return (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void aPickedIconReachesTheSelectedElement() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hourHand");
        WatchFaceEditMainFragment editor = (WatchFaceEditMainFragment) elements.getParentFragment();
        watchface.TextElement hand = elements.viewModel.selection.getValue().first();
        assertNotNull(hand);
        elements.binding.chipIcon.performClick();
        ShadowLooper.idleMainLooper();
        IconListSheet sheet = null;
        for (Fragment f : editor.getChildFragmentManager().getFragments()) {
            if (f instanceof IconListSheet) {
                sheet = (IconListSheet) f;
            }
        }
        assertNotNull(sheet);
        sheet.recyclerView.measure(0, 0);
        sheet.recyclerView.layout(0, 0, 1080, 4000);
        int[] icons = sheet.getArguments().getIntArray("com.example.watchapp.extra.ARGUMENT_ICON_ITEMS");
        sheet.recyclerView.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(sheet.isAdded());
        assertEquals(icons[2], FontLoader.getSelectedShape(elements.getContext(), hand));
        assertEquals(String.valueOf(FontLoader.toPixels(elements.previewHelper.getScreenSize(), hand.getResourceIcon().getSize())),
                elements.binding.chipIconSize.getText().toString()); // the size chip shows the picked icon's size

        // Next the hand's offset: its picker runs from below zero; the lowest value puts the pivot at 0.
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        elements.binding.chipOffset.performClick();
        ShadowLooper.idleMainLooper();
        app.dialog2.NumberPickerSheet offset = null;
        for (Fragment f : elements.getParentFragmentManager().getFragments()) {
            if (f instanceof app.dialog2.NumberPickerSheet) {
                offset = (app.dialog2.NumberPickerSheet) f;
            }
        }
        assertNotNull(offset);
        assertEquals(offset.getArguments().getInt("com.example.watchapp.extra.ARGUMENT_PICKER_MAX") // the wheel reaches the top offset
                - offset.getArguments().getInt("com.example.watchapp.extra.ARGUMENT_PICKER_MIN"), offset.picker.getMaxValue());
        offset.requireDialog().findViewById(R.id.button_middle).performClick(); // the middle button: no offset (the wheel counts from the lowest)
        assertEquals(-offset.getArguments().getInt("com.example.watchapp.extra.ARGUMENT_PICKER_MIN"), offset.picker.getValue());
        offset.picker.setValue(offset.picker.getMinValue());
        offset.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-0.15f, hand.getResourceIcon().getPivotY(), 0.001f);
        assertTrue(elements.binding.chipOffset.getText().toString().startsWith("-"));
        elements.binding.chipIcon.performClick(); // opened again, the icon sheet selects the picked icon
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((IconListSheet) editor.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof IconListSheet).findFirst().get()).adapter.selectedIndex);
    }

    /** An element's row in the editor's list stands its name, details, icon and button one under another: none covers another. */
    @Test
    public void anElementsRowShowsItsViewsApart() throws Exception {
        RecyclerView list = editStoredElement("hourHand").binding.recyclerElements;
        android.view.ViewGroup row = (android.view.ViewGroup) list.getChildAt(0);
        assertTrue(row.isSelected()); // the tapped element's row is picked out
        java.util.List<android.graphics.Rect> shown = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(row));
        while (!views.isEmpty()) {
            android.view.View view = views.pop();
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.push(((android.view.ViewGroup) view).getChildAt(i));
                }
            } else if (view.isShown() && view.getWidth() > 1 && view.getHeight() > 1) {
                android.graphics.Rect at = AppScreens.onScreen(view);
                for (android.graphics.Rect other : shown) {
                    assertFalse(view + " covers another view of the row", android.graphics.Rect.intersects(at, other));
                }
                shown.add(at);
            }
        }
        assertTrue(shown.size() >= 2);
    }

    /** A font picked from the list, its size, a colour from the colour sheet and a move reach the element, and stay once the face is saved and opened again. */
    @Test
    public void editsAreKeptAfterSavingAndReopening() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hour");
        watchface.TextElement hour = elements.viewModel.selection.getValue().first();
        MapListDialog sheet = fontList(elements);
        String[] families = sheet.getArguments().getStringArray("com.example.watchapp.extra.ARGUMENT_LIST_VALUES");
        // The rows are grouped under their generic family: a header only where the group changes.
        android.widget.TextView first = sheet.recyclerView.getChildAt(0).findViewById(android.R.id.title);
        android.widget.TextView second = sheet.recyclerView.getChildAt(1).findViewById(android.R.id.title);
        assertEquals("Sans Serif", first.getText().toString());
        assertEquals(android.view.View.GONE, second.getVisibility());
        sheet.recyclerView.getChildAt(5).findViewById(android.R.id.text1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(families[5], hour.getFont().getFamily());

        // the size picker counts the watch screen's pixels: 30 px of its width
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        elements.binding.chipFontSize.performClick();
        ShadowLooper.idleMainLooper();
        app.dialog2.NumberPickerSheet size = (app.dialog2.NumberPickerSheet) elements.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
        size.picker.setValue(30);
        size.requireDialog().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        float fontSize = 30f / elements.previewHelper.getScreenSize().getWidth();
        assertEquals(fontSize, hour.getFont().getSize(), 0.0001f);

        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        elements.binding.chipColor.performClick();
        ShadowLooper.idleMainLooper();
        java.util.List<Fragment> shown = elements.getParentFragment().getParentFragmentManager().getFragments();
        BottomSheetWatchFaceColorDialogFragment colours = (BottomSheetWatchFaceColorDialogFragment) shown.get(shown.size() - 1);
        colours.binding.blackColorView.performClick(); // the face is stored white
        colours.requireView().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        elements.binding.buttonMoveRight.performClick();
        ShadowLooper.idleMainLooper();
        float x = hour.getX();
        androidx.fragment.app.FragmentActivity activity = elements.requireActivity();
        ((WatchFaceEditMainFragment) elements.getParentFragment()).onMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_watch_face_done));
        ShadowLooper.idleMainLooper();

        WatchFaceEditMainFragment reopened = reopen(activity);
        watchface.TextElement saved = reopened.getViewModel().currentModel.getValue().getElements().get(watchface.ElementType.hour);
        assertEquals(families[5], saved.getFont().getFamily());
        assertEquals(fontSize, saved.getFont().getSize(), 0.0001f);
        assertEquals(hu.selronia.quatedex.model.WatchFaceColor.createSolid(FontLoader.darkColor), saved.getColor()); // black, as the editor keeps it
        assertEquals(x, saved.getX(), 0.0001f);
    }

    /**
     * The save keeps no reference to what the face doesn't hold: a font family that is neither built in nor among the
     * face's resources becomes the plain sans-serif, and a characters folder or a levels' picture with no file is dropped;
     * a folder with a file stays.
     */
    @Test
    public void savingDropsReferencesTheFaceDoesNotHold() throws Exception {
        String white = "\"color\":{\"gradient\":\"solid\",\"colors\":[-1],\"positions\":[0.0]}";
        WatchFaceEditFragment elements = openStored("\"hour\":{\"visible\":true,\"x\":0.5,\"y\":0.5," + white + ",\"font\":{\"family\":\"Gone\",\"size\":0.1}},"
                + "\"minute\":{\"visible\":true,\"x\":0.5,\"y\":0.5," + white + ",\"resourceCharacter\":{\"resource\":\"/resourceCharacter/Gone/\",\"sections\":0,\"size\":0.1}},"
                + "\"second\":{\"visible\":true,\"x\":0.5,\"y\":0.5," + white + ",\"resourceCharacter\":{\"resource\":\"/resourceCharacter/Kept/\",\"sections\":1,\"size\":0.1}},"
                + "\"batteryResource\":{\"visible\":true,\"x\":0.5,\"y\":0.5," + white + ",\"resourceImage\":{\"resource\":\"/resourceImage/batteryResource/\",\"sections\":0,\"size\":0.1}}");
        elements.viewModel.watchFace.getValue().putResource("/resourceCharacter/Kept/_0", new byte[] {1});
        androidx.fragment.app.FragmentActivity activity = elements.requireActivity();
        ((WatchFaceEditMainFragment) elements.getParentFragment()).onMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_watch_face_done));
        ShadowLooper.idleMainLooper();

        java.util.Map<watchface.ElementType, watchface.TextElement> saved = reopen(activity).getViewModel().currentModel.getValue().getElements();
        assertEquals(watchface.FontFamily.SANS_SERIF_REGULAR.getFamilyName(), saved.get(watchface.ElementType.hour).getFont().getFamily());
        assertEquals(null, saved.get(watchface.ElementType.minute).getResourceCharacter());
        assertEquals("/resourceCharacter/Kept/", saved.get(watchface.ElementType.second).getResourceCharacter().getResource());
        assertEquals(null, saved.get(watchface.ElementType.batteryResource).getResourceImage());
    }

    /** The characters chip lists the face's character folders; the folder picked there takes the place of the element's font, at the font's size. */
    @Test
    public void aPickedCharactersFolderTakesThePlaceOfTheFont() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hour");
        watchface.TextElement hour = elements.viewModel.selection.getValue().first();
        hour.setFont(new watchface.Font("sans-serif", 0.1f));
        elements.viewModel.watchFace.getValue().putResource("/resourceCharacter/Icons/", null);
        elements.viewModel.watchFace.getValue().putResource("/resourceCharacter/Icons/_0", new byte[] {1});
        elements.binding.chipCharacters.performClick();
        ShadowLooper.idleMainLooper();
        app.dialog2.WatchFaceListDialog folders = (app.dialog2.WatchFaceListDialog) elements.getParentFragmentManager().findFragmentByTag("EditorBottomSheet");
        folders.recyclerView.measure(0, 0);
        folders.recyclerView.layout(0, 0, 1080, 4000);
        folders.recyclerView.getChildAt(0).findViewById(android.R.id.text1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, hour.getFont());
        assertEquals("/resourceCharacter/Icons/", hour.getResourceCharacter().getResource());
        assertEquals(0.1f, hour.getResourceCharacter().getSize(), 0.0001f);
    }

    /** The font chip's list of fonts, its rows laid out. */
    private static MapListDialog fontList(WatchFaceEditFragment elements) {
        elements.binding.chipFont.performClick();
        ShadowLooper.idleMainLooper();
        MapListDialog sheet = null;
        for (Fragment f : elements.getParentFragmentManager().getFragments()) {
            if (f instanceof MapListDialog) {
                sheet = (MapListDialog) f;
            }
        }
        assertNotNull(sheet);
        sheet.recyclerView.measure(0, 0);
        sheet.recyclerView.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    /** A font the face carries (its rows come first in the font list), picked for the hour, is the one the preview draws the hour with, in the hour's colour. */
    @Test
    public void theFacesOwnFontDrawsItsElementInThePreview() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hour");
        watchface.TextElement hour = elements.viewModel.selection.getValue().first();
        elements.viewModel.watchFace.getValue().putResource(FontLoader.fontDirectory + "Clock.ttf", new byte[] {0, 1, 0, 0, 0, 4});
        fontList(elements).recyclerView.getChildAt(0).findViewById(android.R.id.text1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.graphics.Paint paint = ((PreviewDrawables) drawPreview(elements).entryCache.get(hour)).paint;
        assertEquals(android.graphics.Color.WHITE, paint.getColor()); // the stored face's hour is white
        android.graphics.Typeface drawn = paint.getTypeface();
        android.graphics.Typeface fromFile = android.graphics.Typeface.createFromFile(new File(elements.requireContext().getCacheDir(), "Clock.ttf"));
        assertEquals(org.robolectric.Shadows.shadowOf(fromFile).getFontDescription(), org.robolectric.Shadows.shadowOf(drawn).getFontDescription());
    }

    /** The editor's preview drawn once, at the size that the editor's layout gives it. */
    private static WatchFaceEditPreviewView drawPreview(WatchFaceEditFragment elements) throws InterruptedException {
        WatchFaceEditPreviewView preview = elements.binding.watchFacePreview;
        hu.selronia.quatedex.ScreenSteps.waitFor(100, () -> preview.getWidth() > 0);
        elements.refreshPreview();
        preview.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        return preview;
    }

    /** The element drawn from the editor's icon with the given resource id, at the given share of the dial. */
    private static void giveIcon(WatchFaceEditFragment elements, watchface.TextElement element, int iconId, float size) {
        String icon = elements.getResources().getResourceEntryName(iconId);
        element.setResourceIcon(new watchface.WatchFaceResource(watchface.ResourceKind.resourceIcon, icon, 1, size));
    }

    /** A press held on the preview at a point, and the time it takes to count as held. */
    private static void pressOn(WatchFaceEditPreviewView preview, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The stored face opened in the editor again, as a user reopens it (by its fileName argument). */
    private static WatchFaceEditMainFragment reopen(androidx.fragment.app.FragmentActivity activity) {
        Bundle args = new Bundle();
        args.putString("fileName", "face.tbwf");
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.watchFaceEditMainFragment, args);
        ShadowLooper.idleMainLooper();
        return (WatchFaceEditMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A move button's tap moves the selected element one screen pixel; held, it moves on until the button is let go. */
    @Test
    public void theMoveButtonsMoveTheSelectedElement() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hourHand");
        watchface.TextElement hand = elements.viewModel.selection.getValue().first();
        float pixel = 1f / elements.previewHelper.getScreenSize().getWidth();
        elements.binding.buttonMoveRight.performClick();
        assertEquals(0.5f + pixel, hand.getX(), 0.0001f);

        // Each step of a held button starts its list row's change animation (250 ms, longer than a step): with frames
        // that move the clock themselves, the looper would never be idle until the finger is lifted. Frames come as time passes.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        android.view.View down = elements.binding.buttonMoveDown;
        down.setPressed(true);
        down.performLongClick();
        // a step now and one each 70 ms, each a delayed post
        hu.selronia.quatedex.ScreenSteps.waitFor(70, () -> hand.getY() > 0.5f + 4 * pixel - 0.0001f);
        long t = android.os.SystemClock.uptimeMillis();
        down.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_CANCEL, 1, 1, 0));
        float held = hand.getY();
        assertTrue(held > 0.5f + 4 * pixel - 0.0001f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(held, hand.getY(), 0.0001f);
    }

    /** The style rows' buttons sit in their toggle groups: the text alignment button labelled Left sets the element's alignment to left. */
    @Test
    public void aTextAlignmentButtonSetsTheElementsAlignment() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hour");
        watchface.TextElement hour = elements.viewModel.selection.getValue().first();
        android.widget.Button left = elements.binding.getRoot().findViewById(R.id.buttonN);
        assertEquals(elements.getString(R.string.watch_face_edit_align_left), left.getText().toString());
        left.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0x10, hour.getProperties() & 0x70);
    }

    /** The day of week's style buttons (Narrow, Short, Full: the text style bits 4, 1, 2) choose the weekday name that the preview draws. */
    @Test
    public void theWeekdaysStyleButtonsChooseTheNameThePreviewDraws() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("dayOfWeek");
        elements.viewModel.selection.getValue().first().setFont(new watchface.Font("sans-serif", 0.1f));
        java.util.Calendar shown = elements.binding.watchFacePreview.textResolver.time;
        int[] buttons = {R.id.buttonR, R.id.buttonP, R.id.buttonQ};
        int[] styles = {java.util.Calendar.LONG, java.util.Calendar.NARROW_FORMAT, java.util.Calendar.SHORT};
        for (int i = 0; i < buttons.length; i++) {
            elements.binding.getRoot().findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(shown.getDisplayName(java.util.Calendar.DAY_OF_WEEK, styles[i], java.util.Locale.getDefault()), drawnTexts(elements).get(0));
        }
    }

    /** The temperature's unit sign is drawn in the weather's unit; its Narrow button (bit 4) draws the one-character sign. */
    @Test
    public void theUnitSignIsDrawnInTheWeathersUnit() throws Exception {
        app.core2.AppComponent.getPreferences().setString("pref_weather_unit", "IMPERIAL"); // as the weather settings sheet stores it
        WatchFaceEditFragment elements = editStoredElement("weatherTemperatureUnitSign");
        elements.viewModel.selection.getValue().first().setFont(new watchface.Font("sans-serif", 0.1f));
        assertEquals(java.util.Arrays.asList("°", "F"), drawnTexts(elements));
        elements.binding.getRoot().findViewById(R.id.buttonK).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(java.util.Arrays.asList("℉"), drawnTexts(elements));
    }

    /** The texts that the editor's preview draws, in their order. */
    private static java.util.List<String> drawnTexts(WatchFaceEditFragment elements) throws InterruptedException {
        WatchFaceEditPreviewView preview = drawPreview(elements);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        preview.draw(canvas);
        org.robolectric.shadows.ShadowCanvas drawn = org.robolectric.Shadows.shadowOf(canvas);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    /**
     * An element hidden from its row's button leaves the editor's preview, and shown again it lands there at its place
     * and size: the preview draws again each time.
     */
    @Test
    public void anElementShownFromItsRowLandsOnThePreview() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("batteryResource");
        watchface.TextElement battery = elements.viewModel.selection.getValue().first();
        giveIcon(elements, battery, 2131231465, 0.1f); // the battery's first icon
        WatchFaceEditPreviewView preview = elements.binding.watchFacePreview;
        for (boolean shown : new boolean[] {false, true}) {
            org.robolectric.Shadows.shadowOf(preview).clearWasInvalidated();
            ((ItemClickHolder) elements.binding.recyclerElements.findViewHolderForAdapterPosition(0)).binding.actionButton.performClick();
            assertEquals(shown, battery.isVisible());
            assertTrue(org.robolectric.Shadows.shadowOf(preview).wasInvalidated());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row's change animation
        }
        drawPreview(elements);
        android.graphics.RectF area = ((PreviewDrawables) preview.entryCache.get(battery)).area;
        assertEquals(0.5f * preview.getWidth(), area.left, 1f); // at its x and y, as wide as its size
        assertEquals(0.5f * preview.getHeight(), area.top, 1f);
        assertEquals(0.1f * preview.getWidth(), area.width(), 1f);
    }

    /**
     * A press on the preview over an element whose row lies far down the list selects it and brings that row into view;
     * a press on it again unselects it.
     */
    @Test
    public void aPressOnThePreviewBringsTheElementsRowIntoView() throws Exception {
        StringBuilder json = new StringBuilder();
        for (watchface.ElementType type : watchface.ElementType.values()) {
            if (type == watchface.ElementType.preview) continue;
            json.append(json.length() == 0 ? "" : ",").append('"').append(type.name()).append("\":{\"visible\":")
                    .append(type == watchface.ElementType.hourHand).append(",\"x\":0.5,\"y\":0.5,"
                    + "\"color\":{\"gradient\":\"solid\",\"colors\":[-1],\"positions\":[0.0]}}");
        }
        WatchFaceEditFragment elements = openStored(json.toString());
        RecyclerView list = elements.binding.recyclerElements;
        watchface.TextElement hand = null;
        for (int i = 0; i < elements.adapter.mModelList.size(); i++) {
            if (((watchface.TextElement) elements.adapter.mModelList.get(i)).isVisible()) hand = (watchface.TextElement) elements.adapter.mModelList.get(i);
        }
        int row = elements.adapter.mModelList.indexOf(hand);
        giveIcon(elements, hand, 2131231517, 0.5f); // the hands' first icon
        WatchFaceEditPreviewView preview = drawPreview(elements);
        android.graphics.RectF area = ((PreviewDrawables) preview.entryCache.get(hand)).area;
        pressOn(preview, area.centerX(), area.centerY());
        assertTrue(elements.viewModel.selection.getValue().contains(hand));
        java.util.function.BooleanSupplier rowShown = () -> { // the row's name, on screen whole
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            android.view.View name = holder == null ? null : ((ItemClickHolder) holder).binding.nameText;
            android.graphics.Rect shown = new android.graphics.Rect();
            return name != null && name.getGlobalVisibleRect(shown) && shown.height() == name.getHeight();
        };
        hu.selronia.quatedex.ScreenSteps.waitFor(100, rowShown);
        assertTrue("row " + row + " of " + elements.adapter.mModelList.size(), rowShown.getAsBoolean());
        pressOn(preview, area.centerX(), area.centerY());
        assertFalse(elements.viewModel.selection.getValue().contains(hand));
    }

    /** A press on the preview where an element lay before it was hidden selects nothing: the element is off the dial. */
    @Test
    public void aPressWhereAHiddenElementLaySelectsNothing() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("batteryResource");
        watchface.TextElement battery = elements.viewModel.selection.getValue().first();
        giveIcon(elements, battery, 2131231465, 0.1f); // the battery's first icon
        android.graphics.RectF area = new android.graphics.RectF(((PreviewDrawables) drawPreview(elements).entryCache.get(battery)).area);
        RecyclerView list = elements.binding.recyclerElements;
        ((ItemClickHolder) list.findViewHolderForAdapterPosition(0)).binding.container.performClick(); // unselected
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ItemClickHolder) list.findViewHolderForAdapterPosition(0)).binding.actionButton.performClick(); // hidden
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WatchFaceEditPreviewView preview = drawPreview(elements);
        pressOn(preview, area.centerX(), area.centerY());
        assertFalse(battery.isVisible());
        assertTrue(elements.viewModel.selection.getValue().isEmpty());
    }

    /** The dial's image chip asks for a PNG or JPEG; the picture picked becomes the dial's image among the face's resources. */
    @Test
    public void aPickedPictureBecomesTheDialsImage() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("dial");
        watchface.TextElement dial = elements.viewModel.selection.getValue().first();
        elements.binding.chipImage.performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(elements.requireActivity()).getNextStartedActivity(), pick = started;
        if (android.content.Intent.ACTION_CHOOSER.equals(pick.getAction())) {
            pick = pick.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        }
        assertEquals("image/*", pick.getType());

        // A document that can't be read gives no picture: the dial keeps no image.
        android.net.Uri gone = android.net.Uri.parse("content://media/gone.png");
        elements.onActivityResult(1, android.app.Activity.RESULT_OK, new android.content.Intent().setData(gone));
        ShadowLooper.idleMainLooper();
        assertEquals(null, dial.getResourceImage());

        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri uri = android.net.Uri.parse("content://media/dial.png");
        org.robolectric.Shadows.shadowOf(elements.requireContext().getContentResolver())
                .registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
        org.robolectric.Shadows.shadowOf(elements.requireActivity()).receiveResult(started, android.app.Activity.RESULT_OK, new android.content.Intent().setData(uri)); // the picker's answer, through the activity
        ShadowLooper.idleMainLooper();
        // the picture, scaled to the face's size, is the dial's image
        int side = FontLoader.watchFaceSize.getWidth();
        assertEquals(side, dial.getResourceImage().getWidth());
        byte[] stored = elements.viewModel.watchFace.getValue().getResource(dial.getResourceImage().getResource());
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(side, image.getWidth());
        assertEquals(android.graphics.Color.RED, image.getPixel(side / 2, side / 2));
    }

    /** A gradient's colour sheet adds a stop after the last and removes the selected one, and flips the gradient along its own direction only; its save hands the stops to the element. */
    @Test
    public void theColourSheetAddsAndRemovesAGradientsStops() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hour");
        watchface.TextElement hour = elements.viewModel.selection.getValue().first();
        hour.setColor(new hu.selronia.quatedex.model.WatchFaceColor("linear_horizontal", new int[] {0xFFFF0000, 0xFF0000FF}, new float[] {0f, 1f}));
        elements.binding.chipColor.performClick();
        ShadowLooper.idleMainLooper();
        java.util.List<androidx.fragment.app.Fragment> shown = elements.getParentFragment().getParentFragmentManager().getFragments();
        BottomSheetWatchFaceColorDialogFragment sheet = (BottomSheetWatchFaceColorDialogFragment) shown.get(shown.size() - 1);

        sheet.binding.firstGradientButton.performClick(); // [0, 1] becomes [0, 0.5, 0.75], the new stop selected
        sheet.binding.secondGradientButton.performClick();
        sheet.binding.flipVerticalButton.performClick(); // a horizontal gradient: the vertical flip leaves it, the horizontal one turns it round
        sheet.binding.flipHorizontalButton.performClick();
        sheet.requireView().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new float[] {0.5f, 1f}, hour.getColor().getPositions(), 0.001f);
        assertArrayEquals(new int[] {0xFF0000FF, 0xFFFF0000}, hour.getColor().getColors());
    }

    /** Back from the editor closes it while the face is as stored; after a change it asks first, and "discard" closes it. */
    @Test
    public void leavingTheEditorAsksOnlyAfterAChange() throws Exception {
        WatchFaceEditFragment elements = editStoredElement("hourHand");
        androidx.fragment.app.FragmentActivity activity = elements.requireActivity();
        androidx.navigation.NavController nav = androidx.navigation.fragment.NavHostFragment.findNavController(elements);
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_watch_face_list, nav.getCurrentDestination().getId());

        WatchFaceEditMainFragment editor = reopen(activity);
        editor.getViewModel().currentModel.getValue().getElements().values().iterator().next().setX(0.25f);
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.watchFaceEditMainFragment, nav.getCurrentDestination().getId());
        app.dialog3.ConfirmDialogFragment confirm = null;
        for (Fragment f : editor.getParentFragmentManager().getFragments()) {
            if (f instanceof app.dialog3.ConfirmDialogFragment) {
                confirm = (app.dialog3.ConfirmDialogFragment) f;
            }
        }
        assertNotNull(confirm);
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_watch_face_list, nav.getCurrentDestination().getId());
    }
}
