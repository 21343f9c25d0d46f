package com.applovin.impl.mediation;

import app.core2.MiBandSupport;
import app.core2.PacketCodec;
import app.core2.SharedHolder;
import app.core2.WatchCommand;

/**
 * The fetch's acknowledgement (kind 4, DataFetchHelper.parsePacket), run on the main thread: writes
 * the ack packet (prefix, ack command, and the byte that tells the watch whether this was the last
 * part) to the connected watch through the link.
 */
public final class cOm1_2 implements Runnable {
    public final PacketCodec codec;
    public final MiBandSupport link;
    public final byte[] prefix;
    public final byte[] command;
    public final byte[] payload;
    public final WatchCommand watchCommand;
    public final int kind;

    public cOm1_2(PacketCodec codec, MiBandSupport link, byte[] prefix, byte[] command, byte[] payload,
            WatchCommand watchCommand, int kind) {
        this.codec = codec;
        this.link = link;
        this.prefix = prefix;
        this.command = command;
        this.payload = payload;
        this.watchCommand = watchCommand;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4 && link != null) {
            link.writeCharacteristic(watchCommand, SharedHolder.getSettings().getDevice(),
                    PacketCodec.buildPacket(prefix, command, payload), null);
        }
    }
}
