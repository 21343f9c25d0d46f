/*
 * Single callback receiving a value and a context object; may throw IOException.
 */
package verification.api;

import java.io.IOException;

public interface EventCallback {
    void onEvent(Object value, Object context) throws IOException;
}
