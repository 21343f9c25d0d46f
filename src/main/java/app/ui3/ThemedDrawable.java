package app.ui3;

import android.graphics.drawable.Drawable;

import app.core2.AlertType;

/**
 * Immutable pairing of an AlertType with a Drawable, both fixed once at construction.
 */
public final class ThemedDrawable {

    public final AlertType themeInfo;

    public final Drawable icon;

    public ThemedDrawable(AlertType themeInfo, Drawable icon) {
        this.themeInfo = themeInfo;
        this.icon = icon;
    }
}
