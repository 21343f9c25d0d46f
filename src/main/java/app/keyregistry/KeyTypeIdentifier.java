package app.keyregistry;

// Tink's object identifier bytes (com.google.crypto.tink.util.Bytes; R8 named it KeyTemplateProto here)
import com.google.crypto.tink.util.Bytes;

import java.util.Objects;

/**
 * Map key made of a key class and a template identifier. Equality and hash both use the two
 * fields.
 */
public final class KeyTypeIdentifier {
    public final Class keyClass;
    public final Bytes identifier;

    public KeyTypeIdentifier(Class keyClass, Bytes identifier) {
        this.keyClass = keyClass;
        this.identifier = identifier;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyTypeIdentifier)) {
            return false;
        }
        KeyTypeIdentifier keyTypeIdentifier = (KeyTypeIdentifier) obj;
        // Template equality relies on Bytes.equals. A null field in the other object
        // throws NullPointerException.
        return keyTypeIdentifier.keyClass.equals(this.keyClass) && keyTypeIdentifier.identifier.equals(this.identifier);
    }

    public final int hashCode() {
        return Objects.hash(this.keyClass, this.identifier);
    }

    public final String toString() {
        // The identifier is printed with its own toString.
        return this.keyClass.getSimpleName() + ", object identifier: " + this.identifier;
    }
}
