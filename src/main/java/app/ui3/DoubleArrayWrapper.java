/*
 * Wraps a double array so that equality and hashing go by the array's contents rather than its
 * identity.
 */
package app.ui3;

import java.util.Arrays;

public final class DoubleArrayWrapper {
    public double[] values;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && DoubleArrayWrapper.class == obj.getClass()) {
            return Arrays.equals(this.values, ((DoubleArrayWrapper) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode returns 0 for a null array, which matches the equals check treating two
        // null arrays as equal.
        return Arrays.hashCode(this.values);
    }
}
