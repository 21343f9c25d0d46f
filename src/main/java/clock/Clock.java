package clock;

/**
 * Source of the time since boot.
 */
public interface Clock {
    long getElapsedRealtime();
}
