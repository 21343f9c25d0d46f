/*
 * Immutable fraction of two longs, printed as numerator/denominator.
 */
package media.stream;

public final class Rational {
    public final long numerator;
    public final long denominator;

    public Rational(long nominator, long denominator) {
        // A zero denominator is replaced by 0/1, so no instance ever has a zero denominator.
        if (denominator == 0) {
            this.numerator = 0;
            this.denominator = 1;
        } else {
            this.numerator = nominator;
            this.denominator = denominator;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(numerator) + '/' + denominator;
    }
}
