package checks;

import com.google.android.material.color.DynamicColors;

/** Whether the device offers the wallpaper-based dynamic colour theme (Material's DynamicColors check). */
public final class FeatureCheck {
    private FeatureCheck() {
    }

    public static boolean isDynamicColorSupported() {
        return DynamicColors.isDynamicColorAvailable();
    }
}
