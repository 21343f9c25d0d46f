/*
 * Immutable wrapper around a single token string, with no behavior of its own.
 */
package app.tasks;

public final class TokenHolder {
    public final String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
