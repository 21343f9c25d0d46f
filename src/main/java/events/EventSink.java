package events;

import java.io.Serializable;

/**
 * Receives an event code with an optional payload.
 */
public interface EventSink {
    void onEvent(int value, Serializable payload);
}
