/*
 * Mutable holder for a download's retry count, source URL and content length, all in public
 * fields.
 */
package download2;

import java.net.URL;

public final class DownloadInfo {
    public int retryCount;
    public Object url;
    public long contentLength;

    public DownloadInfo(int retryCount, URL url, long contentLength) {
        this.retryCount = retryCount;
        this.url = url;
        this.contentLength = contentLength;
    }

    /**
     * Leaves every field at zero or null.
     */
    public DownloadInfo() {
    }


}
