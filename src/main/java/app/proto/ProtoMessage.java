/*
 * Lite message builder started from the given default instance.
 */
package app.proto;

public final class ProtoMessage extends com.google.protobuf.GeneratedMessageLite.Builder {
    public ProtoMessage(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
