/*
 * Abstract Tink key whose subclasses supply its key format as bytes and its MAC parameters.
 */
package crypto.keyset;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.mac.MacParameters;
import com.google.crypto.tink.util.Bytes;

public abstract class AbstractKeyEntry extends Key {
    public abstract Bytes getKeyFormat();

    public abstract MacParameters getParameters();
}
