/*
 * Checkbox that can tint its box from theme colors, with one color per enabled/checked
 * combination. setUseMaterialThemeColors builds the tint list once, caches it in tintList, and
 * applies it or clears it. onAttachedToWindow applies the themed tint again when the flag is set
 * but no tint is present. The constructor never sets the flag, so theming starts only after a call
 * to setUseMaterialThemeColors(true).
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.keyset.SnackbarFactory;

public final class MaterialCheckBox2 extends AppCompatCheckBox {

    /**
     * Row order matters: states[i] in getMaterialThemeColorsTintList is the color for row i, and
     * ColorStateList picks the first row that matches. An enabled, checked box, for example,
     * matches row 0.
     */
    public static final int[][] tintStates = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean useMaterialThemeColors;

    public ColorStateList tintList;

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once per instance. Later theme changes are not picked up, because the
        // cached tintList is returned.
        if (tintList == null) {
            int[] states = new int[tintStates.length];

            int colorPrimary = SnackbarFactory.getColor(
                    getContext(), SnackbarFactory.resolveAttribute(2130968865, this));
            int uncheckedColor = SnackbarFactory.getColor(
                    getContext(), SnackbarFactory.resolveAttribute(2130968885, this));
            int colorSurface = SnackbarFactory.getColor(
                    getContext(), SnackbarFactory.resolveAttribute(2130968908, this));

            // The alpha fractions 1, .54 and .38 go to SnackbarFactory.layer with the surface
            // color as the base. Both disabled rows get the same value, whether checked or not.
            states[0] = SnackbarFactory.layer(1f, colorSurface, colorPrimary);
            states[1] = SnackbarFactory.layer(.54f, colorSurface, uncheckedColor);
            states[2] = SnackbarFactory.layer(.38f, colorSurface, uncheckedColor);
            states[3] = SnackbarFactory.layer(.38f, colorSurface, uncheckedColor);
            tintList = new ColorStateList(tintStates, states);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Only runs when no tint is set, so a tint the caller set directly is kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    public MaterialCheckBox2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
