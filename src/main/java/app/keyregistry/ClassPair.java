/*
 * Pairs an object class with a primitive class as a value key, giving equality, hashing and a
 * readable description based on both classes.
 */
package app.keyregistry;

import java.util.Objects;

public final class ClassPair {
    public final Class objectClass;
    public final Class primitiveClass;

    public ClassPair(Class objectClass, Class primitiveClass) {
        this.objectClass = objectClass;
        this.primitiveClass = primitiveClass;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ClassPair)) {
            return false;
        }
        ClassPair classPair = (ClassPair) obj;
        // The other pair's fields are dereferenced, so a pair holding a null class throws
        // NullPointerException instead of returning false.
        return classPair.objectClass.equals(this.objectClass) && classPair.primitiveClass.equals(this.primitiveClass);
    }

    public final int hashCode() {
        // Objects.hash accepts nulls, so hashing succeeds even for pairs that equals would reject.
        return Objects.hash(this.objectClass, this.primitiveClass);
    }

    public final String toString() {
        return this.objectClass.getSimpleName() + " with primitive type: " + this.primitiveClass.getSimpleName();
    }
}
