package hu.selronia.quatedex.ui.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core2.AppComponent;

import com.google.android.material.card.MaterialCardView;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import quatedex.touch.settings.TouchSettingsViewModel;

/**
 * The touch screen's search-phone settings: the ringtone choice sets the ringtone, the pattern is stored; a
 * pattern that another function already has highlights that function's card instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchSearchPhoneTest {
    @Test
    @SuppressWarnings("unchecked")
    public void ringtoneChoiceAndPatternReachTheirSettings() throws Exception {
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        TouchSettingsViewModel model = screen.viewModel;

        model.searchPhoneRingtoneOption.setValue(R.id.toolbar_06eb);
        ShadowLooper.idleMainLooper();
        assertEquals("NONE", model.searchPhoneRingtone.getValue());
        model.searchPhoneRingtoneOption.setValue(R.id.toolbar_06e9);
        ShadowLooper.idleMainLooper();
        assertEquals("DEFAULT", model.searchPhoneRingtone.getValue());

        model.searchPhonePattern.setValue("32");
        ShadowLooper.idleMainLooper();
        assertEquals("32", AppComponent.getPreferences().getString("pref_touch_search_phone_pattern", null));
        screen.binding.searchPhoneVibrateSwitch.performClick(); // its vibration, on until switched off
        ShadowLooper.idleMainLooper();
        assertFalse(AppComponent.getPreferences().getBoolean("pref_touch_search_phone_vibrate", true));
    }

    /** The ringtone picker cancelled, or answering with a sound that can't be read, leaves the ringtone as it was. */
    @Test
    public void aCancelledOrUnreadableRingtonePickKeepsTheRingtone() throws Exception {
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        Object before = screen.viewModel.searchPhoneRingtone.getValue();
        org.robolectric.shadows.ShadowActivity activity = org.robolectric.Shadows.shadowOf(screen.requireActivity());
        screen.binding.searchPhoneRingtoneButton.performClick();
        android.content.Intent asked = activity.getNextStartedActivityForResult().intent;
        assertEquals(android.media.RingtoneManager.ACTION_RINGTONE_PICKER, asked.getAction());
        activity.receiveResult(asked, android.app.Activity.RESULT_CANCELED, null);
        screen.binding.searchPhoneRingtoneButton.performClick();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI,
                        android.net.Uri.parse("content://media/gone.mp3")));
        ShadowLooper.idleMainLooper();
        assertEquals(before, screen.viewModel.searchPhoneRingtone.getValue());
        assertEquals(String.valueOf(before), AppComponent.getPreferences().getString("pref_touch_search_phone_ringtone", null));
    }

    /** A sound picked in the ringtone picker is copied into the app's ringtone folder, and that copy is the ringtone. */
    @Test
    public void aPickedRingtoneIsCopiedAndBecomesTheRingtone() throws Exception {
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        org.robolectric.shadows.ShadowActivity activity = org.robolectric.Shadows.shadowOf(screen.requireActivity());
        android.net.Uri picked = android.net.Uri.parse("content://media/external/audio/media/7");
        org.robolectric.Shadows.shadowOf(screen.requireContext().getContentResolver())
                .registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1, 2, 3}));
        screen.binding.searchPhoneRingtoneButton.performClick();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        ShadowLooper.idleMainLooper();

        String ringtone = AppComponent.getPreferences().getString("pref_touch_search_phone_ringtone", null);
        java.io.File copy = new java.io.File(java.net.URI.create(ringtone));
        assertEquals("FindMyPhone", copy.getParentFile().getName());
        assertEquals(3, copy.length());
        assertEquals(ringtone, screen.viewModel.searchPhoneRingtone.getValue());
    }

    @Test
    public void aPatternInUseHighlightsTheFunctionThatHasIt() throws Exception {
        AppComponent.getPreferences().setString("pref_touch_flashlight_pattern", "32");
        TouchFunctionFragment screen = (TouchFunctionFragment) new AppScreens().go(R.id.menu_touch_settings);
        MaterialCardView card = screen.binding.getRoot().findViewWithTag("pref_touch_flashlight_pattern_CARD");

        screen.viewModel.hasSearchPhonePattern.setValue(true);
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, screen.viewModel.hasSearchPhonePattern.getValue());
        assertEquals(screen.cardColor, card.getCardBackgroundColor().getDefaultColor());
        assertTrue(card.getChildCount() > 0 && card.getHeight() > 0); // the card holds its function's views: its colour shows
        // the page's scroller has brought the card (below the first screen) into its window
        android.view.View scroller = (android.view.View) card.getParent().getParent();
        assertTrue(card.getTop() > scroller.getHeight());
        assertTrue(card.getTop() >= scroller.getScrollY() && card.getBottom() <= scroller.getScrollY() + scroller.getHeight());
        // 1.6 s on, the card takes the accent colour
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(screen.accentColor, card.getCardBackgroundColor().getDefaultColor());
    }
}
