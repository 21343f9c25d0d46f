package app.field;

// The IAB GPP encoder's fixed-length field types (EncodableFixedInteger, ...Bitfield, ...IntegerList), merged
// into one class by R8: the real ones are in com.iabgpp:iabgpp-encoder (served), whose base class and decoders
// have other shapes; this copy's helpers have no source, so these lines stay as they were, out of the build.
/*
import com.iab.gpp.encoder.datatype.SubstringException;
import com.iab.gpp.encoder.error.DecodingException;

import app.encoder.BitfieldDecoder;
import app.encoder.IntegerDecoder;
import app.encoder.IntegerListDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

*/
/**
 * Field of fixed size in three representations chosen by mode: 0 a boolean list, 1 a single
 * integer, 2 an integer list. Values other than 0, 1 and 2 follow the default branches.
 */
/*
public final class FixedLengthField extends StatBucket {

    // 0: boolean list, 1: single integer, 2: integer list
    public final int mode;
    public final int length;

*/
    /**
     * Single-integer field; length is the number of characters it takes in the encoded string.
     */
/*
    public FixedLengthField(Integer value, int length) {
        super(true);
        mode = 1;
        this.length = length;
        setValue(value);
    }

*/
    /**
     * List field whose length is the size of the starting list, so the first setValue neither pads
     * nor trims it.
     */
/*
    public FixedLengthField(List list, int type) {
        super(true);
        mode = type;
        length = list.size();
        setValue(list);
    }

    @Override
    public final String substringAt(int startIndex, String value) throws SubstringException {
        // Any slicing failure, such as a string too short for the span, is rethrown as
        // SubstringException.
        switch (mode) {
            default:
                try {
                    // Integer-list mode takes two characters per entry, so length 3 at start 5
                    // takes characters 5 to 10.
                    return value.substring(startIndex, startIndex + 2 * length);
                } catch (Exception e) {
                    throw new SubstringException(e);
                }
            case 1:
                try {
                    return value.substring(startIndex, startIndex + length);
                } catch (Exception e) {
                    throw new SubstringException(e);
                }
            case 0:
                try {
                    // Boolean mode takes one character per flag.
                    return value.substring(startIndex, startIndex + length);
                } catch (Exception e) {
                    throw new SubstringException(e);
                }
        }
    }

    @Override
    public Object getValue() {
        switch (mode) {
            default:
                return super.getValue();
            case 2:
                // Returns a copy, so changing the result leaves the stored list untouched.
                return new ArrayList<>((Collection<Integer>) value);
            case 0:
                return new ArrayList<>((Collection<Boolean>) value);
        }
    }

    @Override
    public void setValue(Object value) {
        switch (mode) {
            default:
                super.setValue(value);
                break;
            case 2:
                // Copies, pads with 0 up to length, then trims to length. With length 4, [7, 9]
                // becomes [7, 9, 0, 0] and [1, 2, 3, 4, 5] becomes [1, 2, 3, 4].
                ArrayList<Integer> arrayList = new ArrayList<>((List<Integer>) value);
                for (int i = arrayList.size(); i < length; ++i) {
                    arrayList.add(0);
                }
                super.setValue(arrayList.size() > length ? arrayList.subList(0, length) : arrayList);
                break;
            case 0:
                // Same padding and trimming as the integer list, padding with false.
                ArrayList<Boolean> arrayList2 = new ArrayList<>((List<Boolean>) value);
                for (int i = arrayList2.size(); i < length; ++i) {
                    arrayList2.add(false);
                }
                super.setValue(arrayList2.size() > length ? arrayList2.subList(0, length) : arrayList2);
        }
    }

*/
    /**
     * Writes this.value directly, so decoded lists skip the padding and trimming in setValue. Any
     * decoder failure is rethrown as DecodingException.
     */
/*
    @Override
    public final void decode(String value) {
        switch (mode) {
            default:
                try {
                    // Only the integer-list decoder is told the entry count.
                    this.value = IntegerListDecoder.decode(length, value);
                    return;
                } catch (Exception e) {
                    throw new DecodingException(e);
                }
            case 1:
                try {
                    this.value = IntegerDecoder.decode(value);
                    return;
                } catch (Exception e) {
                    throw new DecodingException(e);
                }
            case 0:
                try {
                    this.value = BitfieldDecoder.decode(value);
                } catch (Exception e) {
                    throw new DecodingException(e);
                }
        }
    }

}

*/
/** Name kept (see the note above). */
public final class FixedLengthField {
}
