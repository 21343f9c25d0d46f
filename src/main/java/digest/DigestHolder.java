package digest;

import java.security.MessageDigest;

/** A pooled SHA-256 digest for cache keys. */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
