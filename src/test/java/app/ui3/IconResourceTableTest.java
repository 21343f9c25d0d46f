/*
 * Checks that IconResourceTable picks a drawable by a code byte and an hour: day icons for hours 6
 * through 21 and night icons otherwise. Each drawable is identified by the resource id it was
 * created from.
 */
package app.ui3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconResourceTableTest {
    private static int iconAt(int code, int hour) {
        Context context = RuntimeEnvironment.getApplication();
        // shadowOf returns the resource id the drawable was created from, so icons are compared as
        // ints.
        return shadowOf(IconResourceTable.getDrawable(context, (byte) code, hour)).getCreatedFromResId();
    }

    @Test
    public void daytimeHoursSixToTwentyOneUseTheDayIconsAndOtherHoursTheNightOnes() {
        int day = 2131231428;
        int night = 2131231429;
        // Both edges are tested: 5 and 22 give the night icon, 6 and 21 give the day one.
        assertEquals(night, iconAt(0, 5));
        assertEquals(day, iconAt(0, 6));
        assertEquals(day, iconAt(0, 21));
        assertEquals(night, iconAt(0, 22));
        // Codes without a night variant show the same icon at any hour.
        assertEquals(iconAt(4, 12), iconAt(4, 23));
    }
}
