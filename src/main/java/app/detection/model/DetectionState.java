/*
 * Two detection outcomes, carrying no data beyond their constant names.
 */
package app.detection.model;

public enum DetectionState {
    NOT_DETECTED,
    UNKNOWN
}
