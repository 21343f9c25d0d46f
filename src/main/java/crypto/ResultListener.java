package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Hands out the engine (digest, cipher, ...) for an algorithm name, cached by the implementer. */
public interface ResultListener {
    Object getCachedValue(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
