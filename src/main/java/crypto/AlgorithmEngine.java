package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Makes an engine object (a digest, a key factory, ...) for an algorithm, from the given provider
 * or, when it is null, from the default lookup.
 */
public interface AlgorithmEngine {
    Object getDigest(String algorithm, Provider provider) throws GeneralSecurityException;
}
