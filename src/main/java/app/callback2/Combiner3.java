/*
 * Callback contract taking three arguments and returning one combined result.
 */
package app.callback2;

import app.invocation.Invocable;

public interface Combiner3 extends Invocable { Object invoke(Object a, Object b, Object c); }
