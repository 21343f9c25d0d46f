package listener;

import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.nio.channels.FileChannel;

/** Opens the channel of a file that it holds. */
public interface ResultListener {
    FileChannel throws_() throws IOException;

    // The content-provider role of TimePickerHelper (kind 12): query a font provider, then close
    // the client. Other implementers don't serve it.
    default Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    default void close() {
        throw new UnsupportedOperationException();
    }
}
