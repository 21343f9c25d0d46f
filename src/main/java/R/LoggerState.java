/*
 * Holds one static logger named after this class and one static atomic flag that starts false.
 */
package R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class LoggerState {
    public static final Logger logger = Logger.getLogger(LoggerState.class.getName());

    public static final AtomicBoolean warned = new AtomicBoolean(false);
}
