package http;

/**
 * A GET request: the address and the timeout for connecting and for reading.
 */
public final class Request {
    public final String url;
    public final Timeouts timeouts;

    public Request(String url, int timeoutMs) {
        this.url = url;
        this.timeouts = new Timeouts(timeoutMs);
    }

    public static final class Timeouts {
        public final int timeoutMs;

        public Timeouts(int timeoutMs) {
            this.timeoutMs = timeoutMs;
        }
    }
}
