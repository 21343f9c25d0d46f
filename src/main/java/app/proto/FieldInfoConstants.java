package app.proto;

import com.google.protobuf.LPt1;

public abstract class FieldInfoConstants {
    public static final com.google.protobuf.coM5 EMPTY_STRING_FIELD;

    static {
        LPt1 stringType = LPt1.STRING;
        EMPTY_STRING_FIELD = new com.google.protobuf.coM5(stringType, stringType, "");
    }
}
