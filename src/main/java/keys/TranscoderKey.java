/*
 * Serves as a hash key for a triple of classes, with equals and hashCode kept in agreement.
 */
package keys;

/**
 * Map key made of three classes; equal when all three are the same.
 */
public final class TranscoderKey {
    public final Class first;
    public final Class second;
    public final Class third;

    public TranscoderKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TranscoderKey)) {
            return false;
        }
        TranscoderKey other = (TranscoderKey) o;
        // first and second must be non-null; a null third matches only another null third.
        return first.equals(other.first) && second.equals(other.second)
                && (third == null ? other.third == null : third.equals(other.third));
    }

    @Override
    public int hashCode() {
        int result = first.hashCode() * 31 + second.hashCode();
        // A null third adds 0, which fits equals treating two null thirds as the same key.
        return result * 31 + (third != null ? third.hashCode() : 0);
    }
}
