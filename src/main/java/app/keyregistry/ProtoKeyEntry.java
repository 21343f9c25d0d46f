package app.keyregistry;

import app.keyformat.ChartFragment;

import com.google.crypto.tink.shaded.protobuf.com4_2;

/**
 * Holds a protoKey together with its format. Both references are stored as given.
 */
public final class ProtoKeyEntry {
    public final com4_2 protoKey;
    public final ChartFragment format;

    public ProtoKeyEntry(com4_2 protoKey, ChartFragment format) {
        this.protoKey = protoKey;
        this.format = format;
    }
}
