package token;

import com.google.firebase.FirebaseException;

/**
 * What a token request hands on: the token, or a placeholder token with the error that stopped it.
 */
public final class TokenResult {
    public final String token;

    public final FirebaseException error;

    public TokenResult(String token, FirebaseException error) {
        this.token = token;
        this.error = error;
    }

    public static TokenResult fromToken(AppToken appToken) {
        return new TokenResult(appToken.token, null);
    }
}
