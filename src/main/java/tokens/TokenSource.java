package tokens;

/**
 * A source of app-check tokens, as the functions client's context provider hands it out
 * (appcheck.AppCheckClient is the one the code knows).
 */
public interface TokenSource {
}
