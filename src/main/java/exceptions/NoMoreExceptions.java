/*
 * A Throwable with a fixed message whose fillInStackTrace returns this without recording any
 * stack.
 */
package exceptions;

public final class NoMoreExceptions extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public NoMoreExceptions() {
        super("No further exceptions");
    }
}
