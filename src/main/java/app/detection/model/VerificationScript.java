/*
 * Immutable record of a verification script's vendor key, resource URL and parameters;
 * AdSessionContext keeps these both in its list and under random UUID keys.
 */
package app.detection.model;

import util.Checks;

import java.net.URL;

public final class VerificationScript {
    public final URL resourceUrl;
    public final String vendorKey;
    public final String verificationParameters;

    public VerificationScript(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    /**
     * Validates vendor key and parameters through Checks, whose messages name null or empty
     * values; the URL passes unchecked, as does everything given straight to the public
     * constructor.
     */
    public static VerificationScript create(String vendorKey, URL resourceUrl, String verificationParameters) {
        Checks.requireNonEmpty(vendorKey, "VendorKey is null or empty");
        Checks.requireNonEmpty(verificationParameters, "VerificationParameters is null or empty");
        return new VerificationScript(vendorKey, resourceUrl, verificationParameters);
    }
}
