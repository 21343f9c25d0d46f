package hu.selronia.quatedex.ui.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;

import app.core2.AppComponent;
import hu.selronia.quatedex.AppScreens;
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
    public void anAddedReplacementIsStoredAndSentToTheWatch() throws Exception {
        AppScreens screens = new AppScreens();
        TextFragment text = (TextFragment) screens.go(R.id.navigation_fragment_text);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen's start-up check runs after its animation
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();

        text.viewModel.replaceFrom.setValue("ő");
        text.viewModel.replaceTo.setValue("o");
        text.binding.getAddReplacementButton().performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, text.labels.size());
        assertNotNull(((AppComponent) RuntimeEnvironment.getApplication()).getPreferenceStore()
                .getString("pref_text_character_replacement_value", null));
        String sent = null; // handed to the watch's service through the receiver
        for (Intent broadcast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            Bundle wrapped = broadcast.getBundleExtra("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE");
            if (wrapped != null) {
                sent = ((Intent) wrapped.getParcelable("hu.selronia.quatedex.extra.SEND_UI_TO_SERVICE")).getAction();
            }
        }
        assertEquals("com.example.quatedex.action.CHARACTER_REPLACEMENT_PATTERN", sent);
    }
}
