package hu.selronia.quatedex.ui.watch_face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

/** The language picker of the custom-face settings hands the picked language tag back. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceEditorActivityTest {

    @Test
    public void pickingALanguageReturnsItsTag() {
        WatchFaceEditorActivity activity = Robolectric.buildActivity(WatchFaceEditorActivity.class).setup().get();
        assertEquals("DEFAULT", activity.tags.get(0));

        int german = activity.tags.indexOf(Locale.GERMAN.toLanguageTag());
        assertTrue(german > 0);
        activity.listView.performItemClick(null, german, german);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("de", result.getStringExtra(WatchFaceEditorActivity.EXTRA_RESULT_VALUE));
        assertTrue(activity.isFinishing());
    }
}
