/*
 * Throws IllegalStateException when a Producer's condition yields false, and builds the message
 * only in that case.
 */
package app.tasks2;

import app.callback2.Producer;

public final class BooleanGuard
{
    public static void check(final Producer condition, final Producer errorMessage)
    {
        // A null or non-Boolean result makes this cast throw instead.
        if (!(boolean) condition.invoke())
        {
            // The message is evaluated and thrown
            final String message = (String) errorMessage.invoke();
            throw new IllegalStateException(message);
        }
    }
}
