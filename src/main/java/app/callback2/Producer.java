/*
 * Callback contract taking no arguments and returning one produced value.
 */
package app.callback2;

import app.invocation.Invocable;

public interface Producer extends Invocable { Object invoke(); }
