/*
 * Names three roles a view can take: parent, obstruction and underlying.
 */
package app.overlay;

public enum ViewType {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW,
}
