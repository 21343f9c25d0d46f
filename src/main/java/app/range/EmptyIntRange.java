/*
 * An IntRange whose equality, hash and text use only first and last and ignore step; any range
 * with first greater than last counts as empty.
 */
package app.range;

public final class EmptyIntRange extends IntRange {
    /**
     * The shared empty range, since 1 > 0.
     */
    public static final EmptyIntRange EMPTY = new EmptyIntRange(1, 0, 1);

    public EmptyIntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof EmptyIntRange)) {
            return false;
        }
        // Any two empty ranges are equal whatever their bounds, to match the shared hash of -1.
        if (isEmpty() && ((EmptyIntRange) other).isEmpty()) {
            return true;
        }
        EmptyIntRange that = (EmptyIntRange) other;
        if (this.first == that.first && this.last == that.last) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example 5..7 hashes to 5*31+7 = 162.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.first);
        stringBuilder.append("..");
        stringBuilder.append(this.last);
        return stringBuilder.toString();
    }
}
