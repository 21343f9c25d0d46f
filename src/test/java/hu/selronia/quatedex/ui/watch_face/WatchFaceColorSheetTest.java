package hu.selronia.quatedex.ui.watch_face;

import static hu.selronia.quatedex.ScreenSteps.typeAndPressAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;

import androidx.navigation.NavController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceColor;

/** The editor's colour chip opens the colour sheet; the colour picked there comes back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceColorSheetTest {

    @Test
    public void aPickedColourComesBackToTheEditor() throws Exception {
        AppScreens screens = new AppScreens();
        NavController nav = screens.nav;
        WatchFaceEditMainFragment editor = WatchFaceJobsTest.openTemplate(screens);
        WatchFaceEditFragment elements = (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0);

        // Taps closer together than two seconds (wall clock) are dropped: forget the last one.
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        elements.binding.chipColor.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_bottom_sheet_watch_face_color, nav.getCurrentDestination().getId());
        BottomSheetWatchFaceColorDialogFragment sheet = (BottomSheetWatchFaceColorDialogFragment) screens.top();

        assertNull(elements.binding.colorChip.getChipIconTint());
        sheet.binding.whiteColorView.performClick();
        sheet.requireView().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.watchFaceEditMainFragment, nav.getCurrentDestination().getId());
        assertEquals(Color.WHITE, elements.binding.colorChip.getChipIconTint().getDefaultColor());
        assertEquals(WatchFaceColor.createSolid(Color.WHITE), nav.getBackStackEntry(R.id.watchFaceEditMainFragment)
                .getSavedStateHandle().get("watch_face_color_values_changed"));
    }

    /** Opens the colour sheet from the element page's colour chip. */
    private static BottomSheetWatchFaceColorDialogFragment openSheet(AppScreens screens, WatchFaceEditFragment elements) {
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L; // taps closer together than two seconds are dropped
        elements.binding.chipColor.performClick();
        ShadowLooper.idleMainLooper();
        return (BottomSheetWatchFaceColorDialogFragment) screens.top();
    }

    /** The hex field takes one line: the keyboard's action key is the Done that the sheet's listener closes the keyboard on. */
    @Test
    public void theHexFieldsActionKeyClosesTheKeyboard() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditMainFragment editor = WatchFaceJobsTest.openTemplate(screens);
        BottomSheetWatchFaceColorDialogFragment sheet = openSheet(screens, (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0));
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                screens.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(sheet.binding.hexInput, 0);
        typeAndPressAction(sheet.binding.hexInput, "#FF8800");
        assertEquals("#FF8800", sheet.binding.hexInput.getText().toString());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    /** The copy button puts the hex field's colour on the clipboard; the paste button puts the clipboard's text, trimmed, in the field. */
    @Test
    public void theHexFieldIsCopiedAndPastedThroughTheClipboard() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditMainFragment editor = WatchFaceJobsTest.openTemplate(screens);
        BottomSheetWatchFaceColorDialogFragment sheet = openSheet(screens, (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) screens.activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        sheet.binding.hexInput.setText("#FF8800");
        sheet.binding.copyButton.performClick();
        assertEquals("#FF8800", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", " #00FF00\n"));
        sheet.binding.pasteButton.performClick();
        assertEquals("#00FF00", sheet.binding.hexInput.getText().toString());
    }

    /** The sheet lists the colours the face uses (black and white first); a tapped one is the colour the editor gets. */
    @Test
    public void aUsedColourFromTheListComesBack() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditMainFragment editor = WatchFaceJobsTest.openTemplate(screens);
        WatchFaceEditFragment elements = (WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0);
        BottomSheetWatchFaceColorDialogFragment sheet = openSheet(screens, elements);
        androidx.recyclerview.widget.RecyclerView list = sheet.binding.colorList;
        assertEquals(WatchFaceColor.createSolid(Color.BLACK), ((WatchFaceColorAdapter) list.getAdapter()).getItem(0));
        list.measure(1000, 200);
        list.layout(0, 0, 1000, 200);
        ((WatchFaceColorViewHolder) list.findViewHolderForAdapterPosition(0)).binding.colorContainer.performClick();
        sheet.requireView().findViewById(R.id.charts_sub_button_stick_0123).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.ui3.FontLoader.darkColor, elements.binding.colorChip.getChipIconTint().getDefaultColor());
    }

    /**
     * The sheet's black and white swatches, the face's used colours, its colour picker and the gradient's bar have a
     * size of their own, so that they can be seen, reached and tapped; the used colours lie side by side, each
     * swatch with its icon beside it.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
    public void theSwatchesUsedColoursPickerAndGradientBarCanBeReached() throws Exception {
        AppScreens screens = new AppScreens();
        WatchFaceEditMainFragment editor = WatchFaceJobsTest.openTemplate(screens);
        com.google.android.material.sidesheet.Com1_2.extends_ = 0L;
        ((WatchFaceEditFragment) editor.getChildFragmentManager().getFragments().get(0)).binding.chipColor.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the sheet slides in
        BottomSheetWatchFaceColorDialogFragment sheet = (BottomSheetWatchFaceColorDialogFragment) screens.top();
        app.ui.binding.WatchFaceColorBaseBinding used =
                ((WatchFaceColorViewHolder) sheet.binding.colorList.findViewHolderForAdapterPosition(0)).binding;
        android.graphics.Rect next = AppScreens.onScreen( // the face's next used colour shows beside the first
                ((WatchFaceColorViewHolder) sheet.binding.colorList.findViewHolderForAdapterPosition(1)).binding.colorView);
        org.junit.Assert.assertTrue(next.left >= AppScreens.onScreen(used.colorIcon).right
                && next.right <= AppScreens.onScreen(sheet.binding.colorList).right);
        for (android.view.View view : new android.view.View[] {sheet.binding.blackColorView, sheet.binding.whiteColorView,
                used.colorView, sheet.binding.colorPicker, sheet.binding.brightnessSlideBar, sheet.binding.valuePanel}) {
            org.junit.Assert.assertTrue(String.valueOf(view), AppScreens.reachable(view));
        }
        assertFalse(android.graphics.Rect.intersects(AppScreens.onScreen(used.colorView), AppScreens.onScreen(used.colorIcon)));
    }
}
