/*
 * Key part that adds nothing to a digest, with a shared static instance and a fixed toString
 * label.
 */
package key;

import cache.ChartFragment;

import java.security.MessageDigest;

public final class EmptySignature implements ChartFragment {
    public static final EmptySignature instance = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
