package hu.selronia.quatedex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.core2.DeviceModel;
import app.core2.SharedHolder;

import hu.selronia.quatedex.AppScreens;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

/** The feedback screen from the bottom bar's "more" sheet: rate, e-mail with device info, project link, debug log on. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    /** Opens the feedback screen from the "more" sheet, with a known watch (which shows the rate card). */
    private static FeedbackFragment open(AppScreens screens) {
        SharedHolder.getAppState().device = DeviceModel.WATCH_A;
        return (FeedbackFragment) screens.fromTheMoreSheet(R.id.menu_about);
    }

    /** Each job's card (rate, e-mail, project link) holds its text and button, and can be read and touched. */
    @Test
    public void theFeedbackCardsCanBeReadAndTouched() throws Exception {
        FeedbackFragment screen = open(new AppScreens());
        assertTrue(AppScreens.reachable(screen.binding.leftCard));
        assertTrue(AppScreens.onScreen(screen.binding.leftCard).contains(AppScreens.onScreen(screen.binding.leftButton)));
        assertTrue(AppScreens.reachable(screen.binding.rightCard));
        assertTrue(AppScreens.onScreen(screen.binding.rightCard).contains(AppScreens.onScreen(screen.binding.rightButton)));
        assertTrue(AppScreens.reachable(screen.binding.centerCard));
        assertTrue(AppScreens.onScreen(screen.binding.centerCard).contains(AppScreens.onScreen(screen.binding.centerButton)));
    }

    @Test
    public void feedbackButtonsStartTheirIntentsAndTheMenuStartsTheLog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppScreens screens = new AppScreens();
        MainActivity activity = (MainActivity) screens.activity;
        FeedbackFragment screen = open(screens);

        screen.binding.rightButton.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@mail.example", android.net.MailTo.parse(mail.getDataString()).getTo()); // an address the mail app takes
        assertTrue(mail.getData().toString(), mail.getData().getQuery().contains(android.os.Build.MODEL));
        // an unpaid user's device info carries the unpaid mark ("- "), not the paid one ("* ", and "*" at the end)
        assertTrue(mail.getData().getQuery().contains(" - ") && !mail.getData().getQuery().contains(" * "));
        assertFalse(mail.getData().getQuery().endsWith("*"));

        screen.binding.centerButton.performClick();
        assertEquals("https://code.example/watch-app-dev/watch-companion", shadowOf(activity).getNextStartedActivity().getDataString());

        screen.binding.leftButton.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.file_export_tigtag));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("hu.selronia.quatedex.action.ACTION_START_LOG", sent.get(sent.size() - 1).getAction());
        assertTrue(screen.getAdManager().getBoolean("pref_log", false));
    }
}
