package app.keyset2;

import com.google.crypto.tink.shaded.protobuf.COm6_2;
import com.google.crypto.tink.shaded.protobuf.CoM3_2;

///////////////////////////////////////////////////////////////////////////////
// LiteWrapperA
///////////////////////////////////////////////////////////////////////////////
public final class LiteWrapperA extends CoM3_2
        implements COm6_2 {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.com4_2 throws_() {
        return this.class_;
    }

    public LiteWrapperA(com.google.crypto.tink.shaded.protobuf.com4_2 message) {
        super(message);
    }

    @java.lang.Override
    public final Object clone() {
        return super__2();
    }

}
