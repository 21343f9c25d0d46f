package hu.selronia.quatedex;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource package that the build links is the one the app reads under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildResourcesTest {
    @Test
    public void appAndLibraryResourcesResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Quatedex", context.getString(R.string.app_name));
        // a library attribute pinned to the number the code holds
        assertEquals(0x7f0403e9, com.google.android.material.R.attr.motionDurationLong2);
        assertEquals("Navigate home", context.getString(androidx.appcompat.R.string.abc_action_bar_home_description));
    }
}
