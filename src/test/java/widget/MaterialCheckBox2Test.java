/*
 * Checks the button tint that MaterialCheckBox2 builds from Theme.MaterialComponents.Light when
 * material theme colours are turned on. Each state's colour is the theme's surface colour with
 * another theme colour layered over it at an opacity that depends on the state. The test computes
 * that colour with MaterialColors.layer and compares it state by state. Turning the option on
 * again returns the same list, and turning it off leaves no tint.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBox2Test {
    private static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs is true, so a colour given by reference is followed and data holds the
        // colour value itself.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    @Test
    public void themeTintPairsEachStateWithItsOpacity() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        MaterialCheckBox2 box = new MaterialCheckBox2(context, null);
        box.setUseMaterialThemeColors(true);

        ColorStateList tint = box.getButtonTintList();
        int activated = themeColor(context, androidx.appcompat.R.attr.colorControlActivated);
        int onSurface = themeColor(context, com.google.android.material.R.attr.colorOnSurface);
        int surface = themeColor(context, com.google.android.material.R.attr.colorSurface);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // Enabled and checked gives colorControlActivated at full opacity over colorSurface.
        assertEquals(MaterialColors.layer(surface, activated, 1f),
                tint.getColorForState(new int[]{enabled, checked}, 0));
        // A negative state id means that state is absent: enabled but not checked gives
        // colorOnSurface at 0.54.
        assertEquals(MaterialColors.layer(surface, onSurface, .54f),
                tint.getColorForState(new int[]{enabled, -checked}, 0));
        // Disabled and checked gives colorOnSurface at 0.38.
        assertEquals(MaterialColors.layer(surface, onSurface, .38f),
                tint.getColorForState(new int[]{-enabled, checked}, 0));
        // The list is built once and handed out again.
        box.setUseMaterialThemeColors(true);
        assertSame(tint, box.getButtonTintList());

        box.setUseMaterialThemeColors(false);
        // Turning the option off clears the tint.
        assertNull(box.getButtonTintList());
    }
}
