/*
 * Chainable builder taking a name and a boolean flag; each step may throw IOException.
 */
package verification.api;

import java.io.IOException;

public interface PropertyBuilder {
    PropertyBuilder withName(String name) throws IOException;

    PropertyBuilder withFlag(boolean flag) throws IOException;
}
