package crypto.keyset;

import primitive.KeyBase;

/**
 * Subclasses supply the key format and parameters for their key.
 */
public abstract class AbstractKeyEntry extends KeyBase {
    public abstract com.bumptech.glide.coM1_2 getKeyFormat();

    public abstract params.KeyParameters getParameters();
}
