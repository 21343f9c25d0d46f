/*
 * Marker subtype of EventCallback that declares no methods of its own.
 */
package verification.api;

public interface EventSink extends EventCallback {}
