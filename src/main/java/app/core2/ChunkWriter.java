/*
 * Supplies the packets of a chunked transfer, choosing between two sources through the fixedMode
 * flag. With fixed mode off, each step's header comes from the WatchCommand and is placed in both
 * slots of a two-element result. With it on, the steps use the owner device's FixedModeBytes
 * constants, with the second slot null except in fixedChunk. restoreFixedMode sets the flag from a
 * stored setting, and reset clears it. nextChunk cuts data into packets that each start with a
 * header and a 16-bit chunk index, moving offset and chunkIndex forward until nothing is left,
 * when it returns null.
 */
package app.core2;

import java.nio.Buffer;

import app.config.FixedModeParser;

public final class ChunkWriter extends ChunkSource {

    /**
     * Off after reset and at the start of restoreFixedMode; only a successfully parsed setting
     * turns it on.
     */
    public boolean fixedMode;

    @Override
    public final byte[][] headChunk(WatchCommand watchCommand) {
        byte[][] values;

        if (fixedMode) {

            // In fixed mode, the packet bytes come from the object that the owner's getDevice
            // returns.
            FixedModeBytes constants = (FixedModeBytes) owner.getDevice();
            // fixed data
            byte[] bytes = constants.headBytes;
            // Null head bytes make the method return null, exactly as a null command does in the
            // other mode.
            if (bytes != null) {
                values = new byte[2][];
                values[0] = bytes;
                values[1] = null;
                return values;
            }
        } else {

            // next value to transfer
            byte[] prefix = watchCommand.getBytes(owner);
            if (prefix != null) {
                values = new byte[2][];
                values[0] = prefix;
                values[1] = prefix;
                return values;
            }
        }
        return null;
    }

    @Override
    public final byte[][] fixedChunk(WatchCommand watchCommand) {
        byte[][] values;

        if (fixedMode) {

            FixedModeBytes constants = (FixedModeBytes) owner.getDevice();

            // There is no null check here, so null secondBytes gives a two-slot array of nulls
            // rather than a null result.
            byte[] bytes = constants.secondBytes;

            // fixed data
            values = new byte[2][];
            values[0] = bytes;
            values[1] = bytes;
        } else {

            // next value to transfer
            byte[] prefix = watchCommand.getBytes(owner);
            if (prefix == null) {
                return null;
            }

            values = new byte[2][];
            values[0] = prefix;
            values[1] = prefix;

        }
        return values;
    }

    @Override
    public final byte[][] tailChunk(WatchCommand watchCommand) {
        byte[][] values;

        if (fixedMode) {

            FixedModeBytes constants = (FixedModeBytes) owner.getDevice();
            // fixed data
            byte[] bytes = constants.tailBytes;
            if (bytes != null) {
                values = new byte[2][];
                values[0] = bytes;
                values[1] = null;
                return values;
            }
        } else {

            // next value to transfer
            byte[] prefix = watchCommand.getBytes(owner);
            if (prefix != null) {
                values = new byte[2][];
                values[0] = prefix;
                values[1] = prefix;
                return values;
            }
        }
        return null;
    }

    @Override
    public final byte[][] firstChunk(WatchCommand watchCommand) {
        byte[][] values;

        if (fixedMode) {

            FixedModeBytes constants = (FixedModeBytes) owner.getDevice();
            // fixed data
            byte[] bytes = constants.fallbackBytes;
            if (bytes == null) {
                return null;
            }
            values = new byte[2][];
            values[0] = bytes;
            values[1] = null;

        } else {

            // Outside fixed mode the first step is ChunkSource's own.
            values = super.firstChunk(watchCommand);
        }

        return values;
    }

    @Override
    public final void reset() {
        fixedMode = false;
    }

    @Override
    public final boolean restoreFixedMode() {
        // The flag is cleared before the setting is read, so a missing setting or any failure
        // leaves fixed mode off.
        fixedMode = false;
        boolean done = true;

        try {
            AppComponent component = SharedHolder.getFirst();
            String fixedModeValue = component.getSettings().getFixedModeValue();
            if (fixedModeValue == null) {
                done = false;

            } else {
                FixedModeParser parser = new FixedModeParser(fixedModeValue);
                boolean fixedMode = parser.isFixed();
                this.fixedMode = fixedMode;
            }
        } catch (Exception e) {
            // Any exception from the holder, the settings or the parser is reported as false.
            done = false;
        }
        return done;
    }

    @Override
    public final byte[][] nextChunk(WatchCommand watchCommand) {
        byte[][] values;

        if (fixedMode) {

            FixedModeBytes constants = (FixedModeBytes) owner.getDevice();
            byte[] prefix = constants.prefixBytes;
            // The index is sent as two big-endian bytes; for example, 300 becomes 0x01 0x2C.
            byte[] chunkBytes = MiBandSupport.intToBytes16BE(chunkIndex);

            // Payload size is what remains of data, capped at 242 minus the header length. The two
            // index bytes are not counted in that cap. For example, with a 3-byte header and 1000
            // bytes left, toCopy is min(1000, 239) = 239 and the packet is 3 + 2 + 239 = 244
            // bytes. When offset reaches maxSize, toCopy is 0 and the method returns null.
            int toCopy = Math.min(maxSize - offset, 242 - prefix.length);

            // next chunk
            if (toCopy > 0) {

                buffer.put(prefix);
                buffer.put(chunkBytes);
                buffer.put(data, offset, toCopy);

                // The slice is sized to the bytes just written. flip lets get copy from the start,
                // and clear empties the buffer for the next packet.
                byte[] slice = new byte[buffer.position()];
                ((Buffer) buffer).flip();
                buffer.get(slice);
                ((Buffer) buffer).clear();

                // flushBuffer runs when the index is 17, 34, 51 and so on, before the index is
                // incremented. Index 0 never triggers it.
                if (chunkIndex > 0 && chunkIndex % 17 == 0) {
                    flushBuffer();
                }
                // Index and offset move forward only after a packet has been built.
                chunkIndex++;
                offset += toCopy;

                values = new byte[2][];
                values[0] = slice;
                values[1] = null;

                return values;
            }

        } else {

            // next value to transfer
            byte[] prefix = watchCommand.getBytes(owner);
            // A null command header ends the transfer before any data is sliced.
            if (prefix == null) {
                return null;
            }
            byte[] chunkBytes = MiBandSupport.intToBytes16BE(chunkIndex);

            int toCopy = Math.min(maxSize - offset, 242 - prefix.length);

            // next chunk
            if (toCopy > 0) {

                buffer.put(prefix);
                buffer.put(chunkBytes);
                buffer.put(data, offset, toCopy);

                byte[] slice = new byte[buffer.position()];
                ((Buffer) buffer).flip();
                buffer.get(slice);
                ((Buffer) buffer).clear();

                if (chunkIndex > 0 && chunkIndex % 17 == 0) {
                    flushBuffer();
                }
                chunkIndex++;
                offset += toCopy;

                values = new byte[2][];
                values[0] = slice;
                values[1] = null;

                return values;
            }
        }
        return null;
    }

}
