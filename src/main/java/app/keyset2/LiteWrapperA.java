package app.keyset2;

// Tink's own generated proto classes, merged in by R8: the real ones are in Tink (served), and the names of
// its shaded protobuf used here are R8's, not in the served jar; the app calls none of it, so these lines stay
// as they were, out of the build.
/*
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

*/
/** Name kept (see the note above). */
public final class LiteWrapperA {
}
