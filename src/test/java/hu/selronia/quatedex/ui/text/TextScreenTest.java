package hu.selronia.quatedex.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import app.core2.AppComponent;
import com.google.android.material.chip.Chip;
import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.ScreenSteps;
import app.dialog2.IconListDialog;
import androidx.fragment.app.Fragment;
import java.util.List;
import hu.selronia.quatedex.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The character replacement table for text on the watch. */
@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {
    @Test
    public void theReminderIntervalIsPickedFromItsListAndTheSwitchesStopAtTheIntegrityCheck() throws Exception {
        AppScreens screens = new AppScreens();
        // the More sheet's text item: nothing else opens the screen
        TextFragment text = (TextFragment) screens.fromTheMoreSheet(R.id.navigation_fragment_text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("20 minutes", text.binding.getImgHrRepeat().getText().toString()); // the stored default's label
        ScreenSteps.tap(text.binding.getImgHrRepeat());
        ShadowLooper.idleMainLooper();
        List<Fragment> sheets = text.getParentFragmentManager().getFragments();
        IconListDialog intervals = (IconListDialog) sheets.get(sheets.size() - 1);
        AppScreens.drawRows(intervals.recyclerView);
        ScreenSteps.tap(intervals.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        ShadowLooper.idleMainLooper();
        assertEquals(text.getResources().getIntArray(R.array.timeIntervalValues)[1],
                ((AppComponent) RuntimeEnvironment.getApplication()).getPreferenceStore()
                        .getLong("pref_text_reminder_repeat_interval", 20L));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("5 minutes", text.binding.getImgHrRepeat().getText().toString()); // and the field shows it

        ScreenSteps.tap(text.binding.getSyncIcon()); // switched on, then off by the failed integrity check
        assertFalse(text.binding.getSyncIcon().isChecked());
        assertFalse(text.binding.getReplacementInput().isShown()); // the replacement row is off, and its fields with it
    }

    @Test
    public void anAddedReplacementIsStoredSentToTheWatchRemovedByItsChipAndPutBackByTheUndo() throws Exception {
        AppScreens screens = new AppScreens();
        TextFragment text = (TextFragment) screens.go(R.id.navigation_fragment_text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen's start-up check runs after its animation
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        text.viewModel.replaceFrom.setValue("ő");
        text.viewModel.replaceTo.setValue("o");
        text.binding.getAddReplacementButton().performClick();

        assertEquals(1, text.labels.size());
        assertNotNull(((AppComponent) RuntimeEnvironment.getApplication()).getPreferenceStore()
                .getString("pref_text_character_replacement_value", null));
        // handed to the watch's service through the receiver
        ScreenSteps.lastServiceRequest("com.example.quatedex.action.CHARACTER_REPLACEMENT_PATTERN");

        Chip pair = (Chip) text.binding.chipGroup.getChildAt(0);
        assertTrue(pair.isCloseIconVisible());
        ScreenSteps.snackbarsGone(text.requireView()); // the removal's snackbar shows at once
        pair.performCloseIconClick();
        assertEquals(0, text.labels.size());
        assertNull(((AppComponent) RuntimeEnvironment.getApplication()).getPreferenceStore()
                .getString("pref_text_character_replacement_value", null));

        hu.selronia.quatedex.HealthPages.undo(text.requireView().getRootView()); // the removal's undo puts the pair back
        assertEquals("ő", ((label.LabelItem) text.labels.get(0)).title);
        assertNotNull(((AppComponent) RuntimeEnvironment.getApplication()).getPreferenceStore()
                .getString("pref_text_character_replacement_value", null));
    }

    /**
     * The pairs stored before are listed when the screen opens, each what it replaces with its replacement (DispatchObserver 9):
     * pairs that lack either text are left out, and a table that doesn't parse lists none.
     */
    @Test
    public void storedReplacementsAreListedWhenTheScreenOpens() throws Exception {
        TextFragment text = opened("[{\"f\":\"ő\",\"r\":\"o\"},{\"f\":\"ű\"},{\"r\":\"u\"},{\"f\":\"é\",\"r\":\"e\"}]");
        java.util.Set<String> pairs = new java.util.HashSet<>();
        for (int i = 0; i < text.labels.size(); i++) {
            pairs.add(text.labels.get(i).title + " " + text.labels.get(i).subtitle);
        }
        assertEquals(java.util.Set.of("ő o", "é e"), pairs);
        assertEquals(0, opened("[{\"f\":\"ő\",\"r\":\"o\"},{").labels.size());
    }

    private static TextFragment opened(String table) throws Exception {
        ((AppComponent) RuntimeEnvironment.getApplication()).getPreferenceStore().setString("pref_text_character_replacement_value", table);
        TextFragment text = (TextFragment) new AppScreens().go(R.id.navigation_fragment_text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return text;
    }

    /** The replacement field's keyboard action adds the pair, as the add button does; its chip, tapped, puts the pair back into the fields. */
    @Test
    public void theReplacementFieldsKeyboardActionAddsThePairAndItsChipFillsTheFieldsAgain() throws Exception {
        AppScreens screens = new AppScreens();
        TextFragment text = (TextFragment) screens.go(R.id.navigation_fragment_text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen's start-up check runs after its animation
        text.binding.getReplacementInput().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(0, text.labels.size()); // the empty fields add no pair

        text.viewModel.replaceFrom.setValue("ő");
        text.viewModel.replaceTo.setValue("o");
        text.binding.getReplacementInput().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(1, text.labels.size());
        assertEquals("", text.viewModel.replaceFrom.getValue());

        text.binding.chipGroup.getChildAt(0).performClick();
        assertEquals("ő", text.viewModel.replaceFrom.getValue());
        assertEquals("o", text.viewModel.replaceTo.getValue());
    }
}
