package http;

import java.util.List;

/**
 * Status, headers, content length (-1 when unknown) and body (null when there is none).
 */
public final class Response {
    public final int code;
    public final List headers;
    public final int contentLength;
    public final Body body;

    public Response(int code, List headers, int contentLength, Body body) {
        this.code = code;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }
}
