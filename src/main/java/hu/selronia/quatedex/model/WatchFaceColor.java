/*
 * Fill description for a watch face element: a gradient kind plus parallel arrays of colours and
 * stop positions, named for Gson. The editing methods keep the arrays usable for drawing: addLast
 * appends a stop between the last one and 1, remove drops one while keeping at least two, and
 * fixColorsAndPositionsLength trims both arrays to a common length and gives gradients at least
 * two stops. flip and clone return copies whose arrays are separate from the source's.
 */
package hu.selronia.quatedex.model;

import com.google.common.primitives.Floats;
import com.google.common.primitives.Ints;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class WatchFaceColor implements Serializable, Cloneable {

    public static final String WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_SOLID = "solid";
    public static final String WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_RADIAL = "radial";
    public static final String WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_LINEAR_HORIZONTAL = "linear_horizontal";
    public static final String WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_LINEAR_VERTICAL = "linear_vertical";

    /**
     * Expected to be one of the four constants; equals, hashCode and the String switch in
     * fixColorsAndPositionsLength dereference it without a null check, and an unknown value is
     * left alone there like solid.
     */
    @SerializedName("gradient")
    @Expose
    private String gradient;
    /**
     * colors[i] is drawn at positions[i]; positions run from 0 to 1, which addLast and flip both
     * assume.
     */
    @SerializedName("colors")
    @Expose
    private int[] colors;
    @SerializedName("positions")
    @Expose
    private float[] positions;

    public WatchFaceColor() {
        this(WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_SOLID, new int[]{0}, new float[]{0});
    }

    public static WatchFaceColor createSolid(int color) {
        return new WatchFaceColor(WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_SOLID, new int[]{color}, new float[]{0});
    }

    public static WatchFaceColor createSolidTransparent() {
        return createSolid(0);
    }


    public WatchFaceColor(String gradient, int[] colors, float[] positions) {
        this.gradient = gradient;
        this.colors = colors;
        this.positions = positions;
    }

    public String getGradient() {
        return gradient;
    }

    public void setGradient(String gradient) {
        this.gradient = gradient;
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * Appends a copy of the last colour and a new stop, and needs at least one entry in each
     * array. Example: positions [0, 1] first move the stop at 1 back to 0.5, then append 0.75,
     * giving [0, 0.5, 0.75]; positions [0, 0.5] simply gain 0.75.
     */
    public void addLast() {
        this.setColors(Arrays.copyOf(this.getColors(), this.getColors().length + 1));
        this.colors[this.colors.length - 1] = this.colors[this.colors.length - 2];
        this.setPositions(Arrays.copyOf(this.getPositions(), this.getPositions().length + 1));
        float lastPosition = this.positions[this.positions.length - 2];
        // A last stop at 1 leaves no room after it, so it is pulled back first; a lone stop at 1
        // stays, and the new stop also lands at 1.
        if (this.positions.length > 2 && Float.compare(lastPosition, (float) 1) == 0) {
            final float previousPosition = this.positions[this.positions.length - 3];
            // midpoint between the two previous stops, truncated to two decimals
            lastPosition = (int) (((lastPosition - previousPosition) / 2 + previousPosition) * 100) / 100f;
            this.positions[this.positions.length - 2] = lastPosition;
        }
        lastPosition = (int) (((1 - lastPosition) / 2 + lastPosition) * 100) / 100f;
        this.positions[this.positions.length - 1] = lastPosition;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public float[] getPositions() {
        return positions;
    }

    public void setPositions(float[] positions) {
        this.positions = positions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WatchFaceColor that = (WatchFaceColor) o;
        if (!this.gradient.equals(that.gradient)) {
            return false;
        }
        if (!Arrays.equals(this.colors, that.colors)) {
            return false;
        }
        return Arrays.equals(this.positions, that.positions);
    }

    public int hashCode() {
        int result = this.gradient.hashCode();
        result = 31 * result + Arrays.hashCode(this.colors);
        result = 31 * result + Arrays.hashCode(this.positions);
        return result;
    }

    /**
     * Trims colors and positions to the shorter length, then pads the three gradient kinds to two
     * stops by repeating the only colour and adding position 1; for example, radial with colours
     * [c] and positions [0] becomes [c, c] and [0, 1]. It needs at least one entry after trimming,
     * since the padding reads index 0.
     */
    public void fixColorsAndPositionsLength() {
        if (this.colors.length != this.positions.length) {
            final int length = Math.min(this.colors.length, this.positions.length);
            this.setColors(Arrays.copyOf(this.colors, length));
            this.setPositions(Arrays.copyOf(this.positions, length));
        }
        switch (this.gradient) {
            case WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_LINEAR_HORIZONTAL:
            case WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_LINEAR_VERTICAL:
            case WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_RADIAL:
                if (this.colors.length < 2) {
                    final int color = this.colors[0];
                    this.colors = new int[]{color, color};
                }
                if (this.positions.length < 2) {
                    this.positions = new float[]{this.positions[0],1f};
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes entry index from each array independently, but only from an array longer than two,
     * so a gradient never drops below two stops. List.remove gets an int, so it removes by
     * position, and an index outside the list throws IndexOutOfBoundsException.
     */
    public void remove(int index) {
        if (this.colors.length > 2) {
            final List<Integer> list = new ArrayList<>();
            for (int value : this.colors) {
                list.add(value);
            }
            list.remove(index);
            this.colors = Ints.toArray(list);
        }
        if (this.positions.length > 2) {
            final List<Float> list = new ArrayList<>();
            for (float value : this.positions) {
                list.add(value);
            }
            list.remove(index);
            this.positions = Floats.toArray(list);
        }
    }

    /**
     * A copy mirrored top to bottom (vertical) or left to right: a linear gradient along that axis
     * gets its stops reversed (position p moves to 1 - p); any other colour looks the same mirrored.
     */
    public static WatchFaceColor flip(Object value, boolean vertical) {
        final WatchFaceColor color = (WatchFaceColor) value;
        // The arrays are cloned up front, so the source stays untouched and kinds that are not
        // flipped still get independent arrays.
        final int[] colors = color.getColors().clone();
        final float[] positions = color.getPositions().clone();
        if (vertical ? WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_LINEAR_VERTICAL.equals(color.getGradient())
                : WATCHFACE_ELEMENT_COLOR_GRADIENT_TYPE_LINEAR_HORIZONTAL.equals(color.getGradient())) {
            // Reverses both arrays and mirrors the positions; for example, colours [a, b, c] at
            // [0, 0.3, 1] become [c, b, a] at [0, 0.7, 1].
            for (int i = 0; i < colors.length; i++) {
                colors[i] = color.getColors()[colors.length - 1 - i];
            }
            for (int i = 0; i < positions.length; i++) {
                positions[i] = 1f - color.getPositions()[positions.length - 1 - i];
            }
        }
        return new WatchFaceColor(color.getGradient(), colors, positions);
    }

    @Override
    public WatchFaceColor clone() throws CloneNotSupportedException {
        // super.clone copies only field references, so both arrays are cloned again to keep edits
        // to the copy away from the original; the immutable gradient String can be shared.
        final WatchFaceColor watchFaceColor = (WatchFaceColor) super.clone();
        watchFaceColor.setColors(this.getColors().clone());
        watchFaceColor.setPositions(this.getPositions().clone());
        return watchFaceColor;
    }
}
