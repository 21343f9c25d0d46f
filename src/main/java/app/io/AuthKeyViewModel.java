/*
 * Holds one shared java.util.logging Logger as a static constant for other code to use.
 */
package app.io;

import java.util.logging.Logger;

public abstract class AuthKeyViewModel {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
