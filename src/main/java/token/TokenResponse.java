package token;

/**
 * The token server's answer to a token exchange: the token and how long it stays valid.
 */
public final class TokenResponse {
    public final String token;

    public final long timeToLiveMillis;

    public TokenResponse(String token, long timeToLiveMillis) {
        this.token = token;
        this.timeToLiveMillis = timeToLiveMillis;
    }
}
