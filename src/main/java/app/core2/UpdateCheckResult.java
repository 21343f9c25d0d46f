/*
 * Possible outcomes of an update check, each holding two Android resource IDs for its notification
 * texts; VALID holds -1 for both.
 */
package app.core2;

public enum UpdateCheckResult {
    VALID(-1, -1),
    INVALID(2132017685, 2132018358),
    INVALID_SIZE(2132017687, 2132018357),
    INVALID_BATTERY(2132017686, 2132018356);

    private final int resNotification;
    private final int resNotificationSetting;

    private UpdateCheckResult(int resNotification, int resNotificationSetting) {
        this.resNotification = resNotification;
        this.resNotificationSetting = resNotificationSetting;
    }

    /**
     * Returns -1 for VALID, so callers must check before using it as a resource.
     */
    public final int getNotificationSettingResId() {
        return resNotificationSetting;
    }
}
