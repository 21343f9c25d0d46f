/*
 * Mutable left, right and top margins, each starting at zero.
 */
package app.ui3;

public final class Measurements {

    public int marginLeft = 0;

    public int marginRight = 0;

    public int marginTop = 0;
}
