package app.keyset2;

import com.google.crypto.tink.shaded.protobuf.COm6_2;
import com.google.crypto.tink.shaded.protobuf.CoM3_2;

///////////////////////////////////////////////////////////////////////////////
// LiteWrapperC
///////////////////////////////////////////////////////////////////////////////
public final class LiteWrapperC extends CoM3_2
        implements COm6_2 {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.com4_2 throws_() {
        return this.class_;
    }

    public LiteWrapperC(com.google.crypto.tink.shaded.protobuf.com4_2 message) {
        super(message);
    }

    @java.lang.Override
    public final Object clone() {
        return super__2();
    }

}
