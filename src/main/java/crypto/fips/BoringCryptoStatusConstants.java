package crypto.fips;

import R.CryptoStatusCodes;

import R.CryptoStatusCodes.BoringCryptoStatus;

import crypto.keyset.StatusSource;

/**
 * Exposes the BoringCrypto-required status code as a constant for StatusSource users.
 */
public final class BoringCryptoStatusConstants implements StatusSource {
	public static final BoringCryptoStatus boringCryptoStatus = CryptoStatusCodes.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
