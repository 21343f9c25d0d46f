/*
 * Callback contract taking six arguments and returning one combined result.
 */
package app.callback2;

import app.invocation.Invocable;

public interface Combiner6 extends Invocable { Object invoke(Object a, Object b, Object c, Object d, Object e, Object f); }
