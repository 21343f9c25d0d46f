package fonts;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/**
 * One font that a font provider answered for a request: its result code (0 found, anything else
 * a failure) and the content URI of its file.
 */
public final class FontRequestResult {
    public final FontsContractCompat.FontInfo info;
    public final int statusCode;
    public final Uri uri;

    public FontRequestResult(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.statusCode = info.getResultCode();
        this.uri = info.getUri();
    }
}
