/*
 * Purposes a view may be given when passed to AdSession.addObstruction.
 */
package app.detection.model;

public enum FriendlyObstruction {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
