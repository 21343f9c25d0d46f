/*
 * Wraps any non-null object as a key whose equality, hash code and digest bytes all come from that
 * object.
 */
package key;

import cache.ChartFragment;
import common.Preconditions2;

import java.security.MessageDigest;

public final class ObjectKey implements ChartFragment {
    public final Object object;

    public ObjectKey(Object object) {
        // Rejecting null here lets equals, hashCode and updateDigest use object without further
        // checks.
        Preconditions2.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Digest input is the object's toString text in CHARSET, so objects with equal strings
        // feed identical bytes.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
