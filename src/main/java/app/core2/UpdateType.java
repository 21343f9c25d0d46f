/*
 * Kinds of update: firmware or watch face.
 */
package app.core2;

public enum UpdateType {
    FIRMWARE, WATCH_FACE;
}
