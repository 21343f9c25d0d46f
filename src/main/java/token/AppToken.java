package token;

/**
 * An app token as the app keeps it: the token and the wall-clock time it expires at.
 */
public final class AppToken {
    public final String token;

    public final long expiresAtMillis;

    public AppToken(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAtMillis = expiresAtMillis;
    }

    /** The response's token, expiring its time to live from now. */
    public static AppToken fromResponse(TokenResponse response) {
        return new AppToken(response.token, System.currentTimeMillis() + response.timeToLiveMillis);
    }
}
