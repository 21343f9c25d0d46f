package request;

import java.net.URL;

/** One upload to the log backend: where it goes, the batch it carries and the API key, if any. */
public final class BackendRequest {
    public final URL url;
    public final Object body;
    public final String apiKey;

    public BackendRequest(URL url, Object body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
