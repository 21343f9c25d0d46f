package mime;

import com.google.common.net.MediaType;

/** Media types the app offers when it shares or asks for a file. */
public final class MimeTypes {

    /** The zip backup of the watch faces. */
    public static final MediaType ZIP = MediaType.ZIP;

    /** Files picked for import (custom watch faces): any binary file. */
    public static final MediaType importType = MediaType.OCTET_STREAM;

    private MimeTypes() {
    }
}
