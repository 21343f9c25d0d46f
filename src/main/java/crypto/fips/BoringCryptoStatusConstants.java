/*
 * Holds one shared Tink FIPS compatibility value marking an algorithm as requiring BoringCrypto,
 * and marks the class as a StatusSource.
 */
package crypto.fips;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;

import crypto.keyset.StatusSource;

public final class BoringCryptoStatusConstants implements StatusSource {
	public static final AlgorithmFipsCompatibility boringCryptoStatus = AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
