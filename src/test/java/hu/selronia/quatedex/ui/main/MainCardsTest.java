package hu.selronia.quatedex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import app.core2.AppComponent;
import app.core2.PreferenceKey;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ScreenSteps;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's cards: the stored choice of cards, and each card's details button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainCardsTest {
    @After
    public void defaultCards() {
        AppComponent.getPreferences().remove("pref_main_cards"); // the preference store outlives a test
        AppComponent.getPreferences().remove(PreferenceKey.FIRST_TOGGLE_KEY);
        AppComponent.getPreferences().remove("pref_fetch_sync_auto_items");
    }

    private static int opened(Function<MainFragment, View> button) throws Exception {
        AppComponent.getPreferences().setString("pref_main_cards",
                "TRACKING,BATTERY,CONNECTION,ALARM,REMINDER,DND,CONTROL,STEP,PULSE,WORKOUT,SLEEP,WEATHER");
        AppScreens screens = new AppScreens();
        ScreenSteps.tap(button.apply((MainFragment) screens.top()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return screens.nav.getCurrentDestination().getId();
    }

    /**
     * The screen's buttons follow the watch, as its binding (ActionButtonsBinding) shows them: with none known only the
     * discover button shows; with a known watch its settings button is named for it, beside the info button.
     */
    @Test
    public void theScreensButtonsFollowTheKnownWatch() throws Exception {
        MainFragment main = (MainFragment) new AppScreens().top();
        assertTrue(main.binding.getDiscoverFab().isShown());
        assertFalse(main.binding.getDeviceButton().isShown());
        assertFalse(main.binding.getInfoButton().isShown());

        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A;
        main = (MainFragment) new AppScreens().top();
        assertEquals(main.getString(R.string.text_0103, app.core2.DeviceModel.WATCH_A.getTitle()),
                main.binding.getDeviceButton().getText().toString());
        assertTrue(main.binding.getDeviceButton().isShown());
        assertTrue(main.binding.getInfoButton().isShown());
        assertFalse(main.binding.getDiscoverFab().isShown());
    }

    @Test
    public void eachCardsDetailsButtonOpensItsScreen() throws Exception {
        assertEquals(R.id.menu_activity_settings, opened(main -> main.trackingCard.getDetailsButton()));
        assertEquals(R.id.menu_battery_alarm_settings, opened(main -> main.batteryCard.getDetailsButton()));
        assertEquals(R.id.menu_main, opened(main -> main.connectionCard.getDetailsButton())); // the install guard
        assertEquals(R.id.menu_alarm_list, opened(main -> main.alarmCard.getDetailsButton()));
        assertEquals(R.id.menu_notify_settings, opened(main -> main.reminderCard.getDetailsButton()));
        assertEquals(R.id.menu_dnd_settings, opened(main -> main.dndCard.getDetailsButton()));
        assertEquals(R.id.menu_activity_settings, opened(main -> main.stepCard.getDetailsButton()));
        assertEquals(R.id.navigation_pulse, opened(main -> main.pulseCard.getDetailsButton()));
        assertEquals(R.id.menu_workout_list, opened(main -> main.workoutCard.getDetailsButton()));
        assertEquals(R.id.menu_sleep_settings, opened(main -> main.sleepCard.getDetailsButton()));
        assertEquals(R.id.menu_weather, opened(main -> main.weatherCard.getDetailsButton()));
    }

    /** The stored card list: an unknown name is passed over, an empty list shows no card, none stored the default cards. */
    @Test
    public void theStoredCardsAreShownPassingOverUnknownNames() throws Exception {
        AppComponent.getPreferences().setString("pref_main_cards", "STEP,RETIRED_CARD,PULSE,DND");
        MainFragment main = (MainFragment) new AppScreens().top();
        assertNotNull(main.stepCard);
        assertNotNull(main.pulseCard);
        assertNull(main.trackingCard);
        assertEquals(R.id.item_main_dnd_card, main.dndCard.getRoot().getId()); // its own card, not the battery card
        assertEquals(main.pulseCard.getRoot().getId(), ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                main.dndCard.getRoot().getLayoutParams()).topToBottom); // in the stored order: each card below the one before

        AppComponent.getPreferences().setString("pref_main_cards", "");
        main = (MainFragment) new AppScreens().top();
        assertNull(main.stepCard);
        assertNull(main.trackingCard);

        AppComponent.getPreferences().remove("pref_main_cards");
        main = (MainFragment) new AppScreens().top();
        assertNotNull(main.trackingCard);
        assertFalse(main.trackingCard.getFetchProgress().isShown()); // its spinner shows only while a fetch runs
        assertNull(main.stepCard);
    }

    /** The control card's toggle: the first change only sets its value (none is loaded), a change from a value stores it. */
    @Test
    public void theControlCardStoresAToggleChangedFromItsValue() throws Exception {
        AppComponent.getPreferences().setString("pref_main_cards", "CONTROL");
        MainFragment main = (MainFragment) new AppScreens().top();
        com.google.android.material.button.MaterialButton toggle = main.controlCard.primaryButton;
        int before = toggle.getBackgroundTintList().getColorForState(toggle.getDrawableState(), 0);
        ScreenSteps.tap(toggle);
        ShadowLooper.idleMainLooper();
        assertFalse(AppComponent.getPreferences().getBoolean(PreferenceKey.FIRST_TOGGLE_KEY, false));
        assertTrue(toggle.getBackgroundTintList().getColorForState(toggle.getDrawableState(), 0) != before); // it shows its new state

        ScreenSteps.tap(main.controlCard.primaryButton);
        ShadowLooper.idleMainLooper();
        assertFalse(AppComponent.getPreferences().getBoolean(PreferenceKey.FIRST_TOGGLE_KEY, true));
        assertTrue(AppComponent.getPreferences().getBoolean(PreferenceKey.SECOND_TOGGLE_KEY, true));
    }

    /** The main screen asks for its banner at its start, in the holder that the ad code looks up (the stand-in answers no fill). */
    @Test
    public void theMainScreenAsksForItsBanner() throws Exception {
        MainFragment main = (MainFragment) new AppScreens().top();
        assertNotNull(main.bannerAdView);
        assertEquals(R.id.action_00a4, main.bannerContainer.get().getId());
    }

    /** Job: the sync from the main screen: with a linked watch the tracking card fetches the first due type, each result fetches the next due one (the types left out of the auto-fetch choice passed over), and after the last the watch's clock is set. */
    @Test
    public void aLinkedWatchIsSyncedTypeByTypeThenItsClockIsSet() throws Exception {
        app.core2.SharedHolder.getAppState().device = app.core2.DeviceModel.WATCH_A;
        app.core2.SharedHolder.getAppState().connectedLastTime = 1L;
        com.google.android.gms.ads.MobileAds.initialize(RuntimeEnvironment.getApplication(), null); // the fetch waits for the ads SDK
        AppComponent.getPreferences().setString("pref_fetch_sync_auto_items", "ACTIVITY,SLEEP");
        AppComponent.getPreferences().setString("pref_main_cards", "TRACKING");
        MainFragment main = (MainFragment) new AppScreens().top();
        assertTrue(main.trackingCard.getFetchProgress().isShown());
        for (String type : new String[] {"ACTIVITY", "SLEEP"}) {
            assertEquals(type, started("com.example.quatedex.action.FETCH").getStringExtra("data_type"));
            assertNull(started("com.example.quatedex.action.SET_CURRENT_TIME"));
            ScreenSteps.fetchAnswered(type);
        }
        assertNotNull(started("com.example.quatedex.action.SET_CURRENT_TIME"));
    }

    /** The last request for this action started at the watch's service, directly or handed on by the app's receiver. */
    private static Intent started(String action) {
        Intent last = ScreenSteps.sentToService(action);
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            last = action.equals(sent.getAction()) ? sent : last;
        }
        return last;
    }

    /** Job: with no watch ready the main screen asks the watch's service for its battery and tracker state; the answer's pending intent reaches the receiver the screen registered for it. */
    @Test
    public void theBatteryRequestIsAnsweredToTheMainScreensReceiver() throws Exception {
        MainFragment main = (MainFragment) new AppScreens().top();
        Intent request = ScreenSteps.lastServiceRequest("com.example.quatedex.action.READ_BATTERY_AND_TRACKER");
        PendingIntent answer = request.getParcelableExtra("com.example.quatedex.extra.PENDING_INTENT");
        Intent result = Shadows.shadowOf(answer).getSavedIntent();
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(result).contains(main.batteryReceiver));
    }
}
