/*
 * Walks an int progression from first to last by step, with hasRemaining telling whether a value
 * is left.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public boolean hasRemaining;
    public final int last;
    public int next;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = false;
        if (this.step > 0) {
            if (first <= last) {
                z = true;
            }
        } else if (first >= last) {
            z = true;
        }
        this.hasRemaining = z;
        // An empty range starts at last, so the first nextInt call finds value == last with
        // hasRemaining false and throws.
        this.next = this.hasRemaining ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Ends only when a value exactly equals last: for 1..3 with step 1 it returns 1, 2, 3,
        // clears hasRemaining, and then throws.
        if (value == this.last) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
            return value;
        }
        this.next = this.step + value;
        return value;
    }
}
