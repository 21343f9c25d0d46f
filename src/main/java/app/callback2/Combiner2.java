/*
 * Callback contract taking two arguments and returning one combined result.
 */
package app.callback2;

import app.invocation.Invocable;

public interface Combiner2 extends Invocable { Object invoke(Object a, Object b); }
