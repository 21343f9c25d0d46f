package app.range;

/**
 * A progression of ints from first to last by step (a positive step counts up, any other down).
 */
public class IntRange implements Iterable<Integer> {

    public final int first;

    public final int last;

    public final int step;

    public IntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public java.util.Iterator<Integer> iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
