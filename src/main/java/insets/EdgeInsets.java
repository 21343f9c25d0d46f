/*
 * of() takes the per-side maximum of two Insets once and keeps the four sides. equals and hashCode
 * use only those sides, so instances built from different pairs compare equal when their maxima
 * match.
 */
package insets;

import androidx.core.graphics.Insets;

/** The larger of two sets of window insets, side by side; equal when all four sides are. */
public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private EdgeInsets(Insets insets) {
        this.left = insets.left;
        this.top = insets.top;
        this.right = insets.right;
        this.bottom = insets.bottom;
    }

    public static EdgeInsets of(Insets first, Insets second) {
        return new EdgeInsets(Insets.max(first, second));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EdgeInsets)) {
            return false;
        }
        EdgeInsets that = (EdgeInsets) other;
        return left == that.left && top == that.top && right == that.right && bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        // Each side is folded in with factor 31; sides 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 =
        // 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
