/*
 * Carries one characteristic write: service UUID, characteristic UUID, an int of flags and the
 * payload. The payload array is stored as passed, so later changes by the caller show through.
 */
package app.core2;

import java.util.UUID;

public final class CharacteristicWrite {
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final int flags;
    public final byte[] payload;

    public CharacteristicWrite(final UUID serviceUuid, final UUID characteristicUuid, final int flags, final byte[] payload) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.flags = flags;
        this.payload = payload;
    }
}
