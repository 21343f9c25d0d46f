/*
 * Callback contract mapping a single input value to one output value.
 */
package app.callback2;

import app.invocation.Invocable;

public interface Transformer extends Invocable { Object invoke(Object value); }
