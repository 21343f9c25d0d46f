package fileio;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

/** Maps a content URI's file (a downloaded font) into memory; null when it can't be opened. */
public final class DrawableResolver {
    private DrawableResolver() {
    }

    public static MappedByteBuffer openFile(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}
