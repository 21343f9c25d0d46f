/*
 * Callback contract taking four arguments and returning one combined result.
 */
package app.callback2;

import app.invocation.Invocable;

public interface Combiner4 extends Invocable { Object invoke(Object a, Object b, Object c, Object d); }
