/*
 * Forwards each colour state list lookup to AppCompatResources, keeping one static entry point;
 * the class holds no state and has no instances.
 */
package colors;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Colour state lists from resources, themed and backported.
 */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
