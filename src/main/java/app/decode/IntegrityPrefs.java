package app.decode;

import android.os.Build;

/** Decides whether a decode may use a hardware bitmap. */
public final class IntegrityPrefs {
    private static final IntegrityPrefs INSTANCE = new IntegrityPrefs();

    public static IntegrityPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Only when the request allows it, needs no EXIF rotation, has a real size (not the
     * Integer.MIN_VALUE "source size" sentinel) and the platform has hardware bitmaps (API 26).
     */
    public boolean allowsHardwareConfig(int width, int height, boolean allowed, boolean exifRotated) {
        return allowed && !exifRotated && width > 0 && height > 0 && Build.VERSION.SDK_INT >= 26;
    }
}
