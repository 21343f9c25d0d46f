package app.proto;

public final class ProtoMessage extends com.google.protobuf.COM2_2 {
    public ProtoMessage(com.google.protobuf.cOm3_2 defaultInstance) {
        super(defaultInstance);
    }
}
