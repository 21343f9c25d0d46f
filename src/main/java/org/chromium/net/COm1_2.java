package org.chromium.net;

import android.database.Cursor;
import android.net.Uri;

/** A query against one content provider client, released with close(). */
public interface COm1_2 {
    Cursor query(Uri uri, String[] projection, String[] queryArgs);

    void close();
}
