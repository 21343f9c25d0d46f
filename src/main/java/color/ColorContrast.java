package color;

import androidx.core.graphics.ColorUtils;

/** Contrast and mixing of colours, for text drawn over a watch-face dial. */
public final class ColorContrast {

    private ColorContrast() {
    }

    /** WCAG contrast ratio (1 to 21) of a colour over an opaque background. */
    public static double contrast(int foreground, int background) {
        return ColorUtils.calculateContrast(foreground, ColorUtils.setAlphaComponent(background, 255));
    }

    /** color moved by ratio towards target (0 keeps color, 1 gives target). */
    public static int blend(float ratio, int color, int target) {
        return ColorUtils.blendARGB(color, target, ratio);
    }
}
