package app.core2;

import hu.selronia.quatedex.WatchException;

import java.nio.ByteBuffer;

/**
 * One data transfer to the watch, sent chunk by chunk (watch faces and dials): the watch it goes to,
 * the data with its read position, the chunk buffer, and the steps of the transfer, which
 * ChunkWriter and DeviceDataTransfer give their protocol's bytes. Each step returns the packet to
 * write and the reply it waits for ({packet, expected}), or null when the step has nothing to send.
 */
public abstract class ChunkSource {

    /** Sends one command and waits for the given reply, which it leaves in {@link #response}. */
    public interface Transport {
        boolean sendCommand(WatchCommand command, WatchConstants watch, byte[] payload, byte[] expected) throws WatchException;
    }

    /** The watch the data goes to (ChunkWriter reads it as owner, DeviceDataTransfer as connection). */
    public WatchConstants owner;

    public WatchConstants connection;

    public Transport transport;

    /** The last reply the watch sent. */
    public byte[] response;

    public byte[] data;

    public int totalLength;

    public int maxSize;

    public int offset;

    public int bufferPosition;

    public int chunkIndex;

    public int chunkCount;

    public int chunkSent;

    public final ByteBuffer buffer = ByteBuffer.allocate(512);

    public abstract void reset();

    public boolean restoreFixedMode() {
        return true;
    }

    public boolean selectDevice() {
        return true;
    }

    public byte[][] beginHandshake(WatchCommand command) {
        return null;
    }

    public byte[][] verifyDevice(WatchCommand command) {
        return null;
    }

    public byte[][] readVersion(WatchCommand command) {
        return null;
    }

    public byte[][] readChunk(WatchCommand command) {
        return null;
    }

    public byte[][] headChunk(WatchCommand command) {
        return null;
    }

    public byte[][] fixedChunk(WatchCommand command) {
        return null;
    }

    /** The first chunk is the command's own bytes for the watch, sent without waiting for a reply. */
    public byte[][] firstChunk(WatchCommand command) {
        byte[] bytes = command.getBytes(owner);
        return bytes == null ? null : new byte[][]{bytes, null};
    }

    public byte[][] nextChunk(WatchCommand command) {
        return null;
    }

    public byte[][] sendNextChunk(WatchCommand command) {
        return null;
    }

    public byte[][] tailChunk(WatchCommand command) {
        return null;
    }

    /** Starts a new flush window: the chunk buffer is emptied. */
    public final void flushBuffer() {
        buffer.clear();
    }

    /** Keeps the counters of a confirmed block: the watch has everything up to bufferPosition. */
    public final void saveBuffers() {
        offset = bufferPosition;
    }

    /** The share of the data sent, in percent. */
    public final int updateNotification() {
        return totalLength <= 0 ? 0 : (int) (100L * bufferPosition / totalLength);
    }

    public final void onTransferFailed() {
        reset();
        buffer.clear();
    }
}
