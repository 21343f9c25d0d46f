/*
 * Marker callback type that adds nothing beyond what Invocable declares.
 */
package app.callback2;

import app.invocation.Invocable;

public interface Runner extends Invocable { }
