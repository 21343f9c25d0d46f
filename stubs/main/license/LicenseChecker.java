// Stand-in for the licence check of the app's store (a licence server that can't be had here): it always
// refuses, so the touch screen's "unlocked and licensed" path stays closed and only its own free limit
// (fewer than two functions with a pattern) lets a pattern be recorded.
package license;

public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean isLicensed() {
        return false;
    }
}
