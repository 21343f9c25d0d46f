/*
 * Keeps a single mutable static detection status, starting at UNKNOWN and shared process-wide.
 */
package app.detection;

import app.detection.model.DetectionState;

public abstract class StatusHolder {

    public static DetectionState status = DetectionState.UNKNOWN;
}
