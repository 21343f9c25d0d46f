package records;

import app.watchface.ByteRecord;

import java.util.ArrayList;

/**
 * Splits a watch reply into its records: each is a type byte, a length byte and that many bytes of
 * data (value holds the first data byte). The shared instance sets the most records read at once.
 */
public final class RecordParser {
    public static RecordParser instance;
    public final int maxRecords;

    public RecordParser(int maxRecords) {
        this.maxRecords = maxRecords;
    }

    /** The records from offset on; a record cut short ends the list. */
    public static ArrayList parseRecords(int offset, byte[] bytes) {
        int limit = instance != null ? instance.maxRecords : Integer.MAX_VALUE;
        ArrayList<ByteRecord> records = new ArrayList<>();
        int position = offset;
        while (position + 2 <= bytes.length && records.size() < limit) {
            int length = bytes[position + 1] & 0xFF;
            if (position + 2 + length > bytes.length) {
                break;
            }
            ByteRecord record = new ByteRecord();
            record.type = bytes[position] & 0xFF;
            record.length = length;
            record.data = java.util.Arrays.copyOfRange(bytes, position + 2, position + 2 + length);
            record.value = length > 0 ? record.data[0] & 0xFF : 0;
            records.add(record);
            position += 2 + length;
        }
        return records;
    }
}
