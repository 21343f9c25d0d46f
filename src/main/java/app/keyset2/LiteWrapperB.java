package app.keyset2;

import com.google.crypto.tink.shaded.protobuf.COm6_2;
import com.google.crypto.tink.shaded.protobuf.CoM3_2;

///////////////////////////////////////////////////////////////////////////////
// LiteWrapperB
///////////////////////////////////////////////////////////////////////////////
public final class LiteWrapperB extends CoM3_2
        implements COm6_2 {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.com4_2 throws_() {
        return this.class_;
    }

    public LiteWrapperB(com.google.crypto.tink.shaded.protobuf.com4_2 message) {
        super(message);
    }

    @java.lang.Override
    public final Object clone() {
        return super__2();
    }

}
