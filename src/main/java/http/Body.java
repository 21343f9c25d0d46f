package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The body of a response, read from the still open connection; closing it disconnects.
 */
public final class Body {
    public final HttpURLConnection connection;

    public Body(HttpURLConnection connection) {
        this.connection = connection;
    }

    public InputStream open() throws IOException {
        return connection.getInputStream();
    }

    public void close() {
        connection.disconnect();
    }
}
