package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Checks of the objects that providers hand out, and the way to the app's permission settings. */
public final class DrawableResolver {
    private DrawableResolver() {}

    /** A provider must hand out an object: null fails at once. */
    public static <T> T validate(T instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /** Opens the system page of this app's details, where its permissions are granted. */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The snackbar action's name for openPermissionSettings (a permission was refused). */
    public static void launch(Context context) {
        openPermissionSettings(context);
    }
}
