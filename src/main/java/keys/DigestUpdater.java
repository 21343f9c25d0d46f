package keys;

import java.security.MessageDigest;

/** Adds a value to a cache key's digest, after the salt bytes that the key carries. */
public interface DigestUpdater {
    byte[] getSalt();

    void updateDigest(byte[] bytes, Object value, MessageDigest digest);
}
