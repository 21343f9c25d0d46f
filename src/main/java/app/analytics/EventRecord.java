/*
 * Holds the values of one event in public mutable fields with no checks; unset fields keep Java
 * defaults: null, 0 or false.
 */
package app.analytics;

import android.os.Bundle;

// Plain holder for the fields of a single event.
public final class EventRecord {

    public String eventName;
    public String appInstanceId;
    public String origin;
    public String sessionId;
    public Object value;
    public String category;
    public boolean enabled;
    public String source;
    public long count;
    public long timestamp;
    public long startTime;
    public long duration;
    public Bundle extravars;
    public Bundle extras;
    public Bundle eventParams;
}
