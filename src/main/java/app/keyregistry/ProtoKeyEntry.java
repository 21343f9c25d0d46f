package app.keyregistry;

// Tink's key-format entry (a proto key with its format), merged in by R8: the real one is in Tink (served);
// the proto base named here is R8's, not in the served jar, and the app calls none of it, so these lines stay
// as they were, out of the build.
/*
import app.keyformat.ChartFragment;

import com.google.crypto.tink.shaded.protobuf.com4_2;

*/
/**
 * Holds a protoKey together with its format. Both references are stored as given.
 */
/*
public final class ProtoKeyEntry {
    public final com4_2 protoKey;
    public final ChartFragment format;

    public ProtoKeyEntry(com4_2 protoKey, ChartFragment format) {
        this.protoKey = protoKey;
        this.format = format;
    }
}

*/
/** Name kept (see the note above). */
public final class ProtoKeyEntry {
}
