package app.core2;

import java.util.ArrayList;

/**
 * One run of a watch-face image row as the compact encoding packs it: either distinct RGB565
 * pixels, or one pixel repeated repeatCount more times.
 */
public final class PixelRun {
    public final ArrayList<Short> pixels = new ArrayList<>();
    public boolean repeated;
    public int repeatCount;
}
