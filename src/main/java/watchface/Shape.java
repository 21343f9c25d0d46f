/*
 * The three screen outlines a watch face can target.
 */
package watchface;

public enum Shape {
    round, square, rectangle;
}
