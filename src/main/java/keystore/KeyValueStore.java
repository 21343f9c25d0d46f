/*
 * Writes small JSON files named after the session id into one directory. persistReference stores
 * the user id and saveMap a map of keys, and each call replaces its file whole. I/O failures are
 * logged as a warning and not thrown.
 */
package keystore;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a crash session's metadata as JSON files in its directory: the user id
 * (SESSION.user-data) and the custom keys (SESSION.keys, or SESSION.internal-keys for the
 * reporter's own).
 */
public final class KeyValueStore {
    public final File directory;

    public KeyValueStore(File directory) {
        this.directory = directory;
    }

    public final void persistReference(String sessionId, String userId) {
        JSONObject json = new JSONObject();
        try {
            // A null user id is written as JSON null rather than left out, so the file still holds
            // the userId key.
            json.put("userId", userId == null ? JSONObject.NULL : userId);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        write(new File(directory, sessionId + ".user-data"), json.toString());
    }

    public final void saveMap(String sessionId, Map map, boolean internal) {
        // For session abc, internal false writes abc.keys and true writes abc.internal-keys.
        write(new File(directory, sessionId + (internal ? ".internal-keys" : ".keys")), new JSONObject(map).toString());
    }

    private static void write(File file, String text) {
        // FileOutputStream truncates an existing file, and try-with-resources closes the writer
        // even when the write fails.
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(text);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Error serializing metadata to " + file, e);
        }
    }
}
