/*
 * Holds one shared Tink FIPS compatibility value marking an algorithm as not FIPS, and marks the
 * class as a StatusSource.
 */
package crypto.fips;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;

import crypto.keyset.StatusSource;

public final class FipsStatusConstants implements StatusSource {
	public static final AlgorithmFipsCompatibility notFipsStatus = AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
