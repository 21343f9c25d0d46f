package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hidden names are not recovered, so everything that rests on them fails closed: a message
 * looked up by a hidden name finds no resource, and the install guard never lets a caller through.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGuardNamesTest {

    @Test
    public void hiddenNamesResolveToNoResourceAndTheGuardRefuses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = activity;

        for (String name : new String[]{AppGuardNames.decode("", new byte[0]), AppGuardNames.decodeString("", new byte[0]),
                AppGuardNames.resolve("", new byte[0]), AppGuardNames.xorDecode("", new byte[0])}) {
            assertEquals(0, context.getResources().getIdentifier(name, "string", context.getPackageName()));
        }
        assertFalse(AppGuardNames.isGuardPassed(activity, null));
        assertFalse(AppGuardNames.checkGuard(activity, null));
        assertFalse(AppGuardNames.ensureAuthPossible(activity, null));
        assertFalse(AppGuardNames.canProceed(activity));
    }
}
