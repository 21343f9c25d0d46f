package app.core2;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

/**
 * The packet layout of the watch's data link: the fetch request and its acknowledgement, the dial
 * transfer's handshake and the replies that each step waits for, the block checksum, and the
 * packed time stamps of fetched records. The model's protocol hands it out (WatchConstants.getCodec).
 * The byte values are the app's own choice of layout; the callers fix only their shapes.
 */
public class PacketCodec {

    /** The notification descriptor that the data link's characteristics are switched on through. */
    public static final UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static final PacketCodec INSTANCE = new PacketCodec();

    public static final byte[] PACKET_PREFIX = {(byte) 0xAA, 0x55};
    public static final byte[] FETCH_REQUEST = {0x50};
    public static final byte[] FETCH_ACK = {0x51};
    public static final byte[] handshakeHeader = {(byte) 0xAA, 0x01};

    /** A reply echoes the head of the command that it answers. */
    public static final byte[] READ_RESPONSE = {0x02};
    public static final byte[] TYPE0_START_RESPONSE = {0x00};
    public static final byte[] TYPE0_DIAL_RESPONSE = {0x06};
    public static final byte[] TYPE0_MASK_RESPONSE = {0x01};
    public static final byte[] TYPE16_START_RESPONSE = {0x00};
    public static final byte[] TYPE16_PARAMS_RESPONSE = {0x07};
    public static final byte[] TYPE16_DIAL_RESPONSE = {0x06};
    public static final byte[] TYPE16_HEADER_RESPONSE = {0x01};
    public static final byte[] BLOCK_CHECKSUM_RESPONSE = {0x0A};

    /** Header, command and payload one after the other (a null part is left out). */
    public static byte[] buildPacket(byte[] header, byte[] command, byte[] payload) {
        int length = (header == null ? 0 : header.length) + (command == null ? 0 : command.length)
                + (payload == null ? 0 : payload.length);
        byte[] packet = new byte[length];
        int position = 0;
        for (byte[] part : new byte[][]{header, command, payload}) {
            if (part != null) {
                System.arraycopy(part, 0, packet, position, part.length);
                position += part.length;
            }
        }
        return packet;
    }

    /** The reply that a fetch request waits for: its prefix and command, echoed. */
    public static byte[] buildFollowUpPacket(byte[] request) {
        return Arrays.copyOf(request, Math.min(request.length, PACKET_PREFIX.length + FETCH_REQUEST.length));
    }

    /** The reply that a handshake packet waits for: its header and command byte, echoed. */
    public static byte[] expectedResponse(byte[] packet) {
        return Arrays.copyOf(packet, Math.min(packet.length, handshakeHeader.length + 1));
    }

    /** CRC-16 (CCITT, start 0xFFFF) of a transferred block. */
    public static short checksum(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }

    /**
     * Sets the calendar to the packed time at offset (4 bytes, big-endian: years since 2000 in 6 bits,
     * month 4, day 5, hour 5, minute 6, second 6) and returns it.
     */
    public static Calendar readTime(byte[] bytes, int offset, Calendar calendar) {
        int packed = ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
                | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
        calendar.clear();
        calendar.set(2000 + (packed >>> 26), ((packed >>> 22) & 0xF) - 1, (packed >>> 17) & 0x1F,
                (packed >>> 12) & 0x1F, (packed >>> 6) & 0x3F, packed & 0x3F);
        return calendar;
    }

    /** A measured record's time, which opens the record. */
    public static Calendar readMeasuredTime(byte[] bytes, Calendar calendar) {
        return readTime(bytes, 0, calendar);
    }
}
