package app.proto;

// R8 merged protobuf-javalite's map-entry metadata in under obfuscated names (coM5 = MapEntryLite.Metadata,
// LPt1 = WireFormat.FieldType); the real Metadata is package-private and takes (keyType, defaultKey,
// valueType, defaultValue), so the original lines stay in the comments and the same string-to-string
// default entry is made through MapEntryLite.newDefaultInstance.
/*
import com.google.protobuf.LPt1;
*/
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class FieldInfoConstants {
    /*
    public static final com.google.protobuf.coM5 EMPTY_STRING_FIELD;
    */
    public static final MapEntryLite<String, String> EMPTY_STRING_FIELD;

    static {
        /*
        LPt1 stringType = LPt1.STRING;
        EMPTY_STRING_FIELD = new com.google.protobuf.coM5(stringType, stringType, "");
        */
        WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
        EMPTY_STRING_FIELD = MapEntryLite.newDefaultInstance(stringType, "", stringType, "");
    }
}
