/*
 * Mutable data carrier for a byte array and four int fields, with no logic.
 */
package app.watchface;

public final class ByteRecord {
    public byte[] data;
    public int length;
    public int flags;
    public int type;
    public int value;
}
