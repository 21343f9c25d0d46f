package logging;

import android.util.Log;

import java.util.Locale;

/** Logger that writes each message under the tag it was made with. */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message, Object... args) {
        Log.i(tag, args.length == 0 ? message : String.format(Locale.US, message, args));
    }
}
