/*
 * Stand-in for the licence verification the touch screen asks (a licence server that can't be had here).
 * As the project's rules require for a licence server, it always refuses: recording more than the free
 * number of touch patterns stays behind the unlock.
 */
package license;

public final class LicenseChecker {
    private LicenseChecker() {
    }

    public static boolean isLicensed() {
        return false;
    }
}
