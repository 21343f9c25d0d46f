/*
 * An empty interface: it declares no methods and adds no behaviour.
 */
package app.ui4;

public interface ChipTouchListener {}
