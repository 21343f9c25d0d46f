package crypto.fips;

import R.CryptoStatusCodes;

import R.CryptoStatusCodes.FipsStatus;

import crypto.keyset.StatusSource;

/**
 * Exposes the not-FIPS status code as a constant for StatusSource users.
 */
public final class FipsStatusConstants implements StatusSource {
	public static final FipsStatus notFipsStatus = CryptoStatusCodes.ALGORITHM_NOT_FIPS;
}
