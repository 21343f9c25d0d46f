/*
 * Streams the inherited data array to a watch over the inherited transport and connection.
 * selectDevice must run first: it picks the first DialSpace from the stored dial parameters, and
 * verifyDevice and sendNextChunk read its dial type without a null check. verifyDevice sends the
 * start sequence for dial type 0 or 16 and sets the block size and header offset. sendNextChunk
 * then returns packets of at most 240 bytes, confirming each full block with a checksum command
 * and comparing the position the watch reports. reset clears that state for the next transfer.
 */
package app.core2;

import app.model.DialPushInfo;
import app.model.DialSpace;
import app.model.VersionedBitmap;
import hu.selronia.quatedex.WatchException;

import java.nio.Buffer;
import java.util.Arrays;
import java.util.List;

public final class DeviceDataTransfer extends ChunkSource {

	/**
	 * Bytes per confirmed block: 2048 for dial type 0 and 4096 for type 16, and 0 until
	 * verifyDevice sets it.
	 */
	public int chunkLimit;

	/**
	 * Header bytes beyond the first 512: 0 for type 0 and 12 for type 16. The value is added when
	 * checking the position the watch reports.
	 */
	public int chunkOffset;

	public DialSpace deviceInfo;

	// Set by the Application's wiring (CubotAppBase) when it makes the transfer.
	public int status;

	public int progress;

	public Object payload;

	@Override
	public final byte[][] readChunk(WatchCommand watchState) {
		// Handlers return {packet, expected response}; here the response slot is null, and a null
		// from getBytes gives null instead of an array.
		byte[] payload = watchState.getBytes(connection);
		if (payload == null) {
			return null;
		}
		return new byte[][]{payload, null};
	}

	@Override
	public final byte[][] beginHandshake(WatchCommand watchState) {
		// Block settings are cleared so a new handshake never carries over the limits of an
		// earlier transfer.
		chunkLimit = 0;
		this.chunkOffset = 0;
		byte[] payload = watchState.getBytes(connection);
		PacketCodec codec = (PacketCodec) connection.getCodec();
		byte[] header = PacketCodec.handshakeHeader;
		codec.getClass();
		byte[] packet = PacketCodec.buildPacket(header, payload, null);
		// The expected response is derived from the packet just built, not passed in.
		return new byte[][]{packet, PacketCodec.expectedResponse(packet)};
	}

	@Override
	public final byte[][] verifyDevice(WatchCommand watchState) {
		byte[] command;
		DialSpace dialSpace;
		byte dialType;
		try {
			// the watch's command lookup throws WatchException without declaring it
			if (false) {
				throw (WatchException) null;
			}
			command = watchState.getBytes(connection);
			dialSpace = this.deviceInfo;
			// deviceInfo is set only by selectDevice; when it is null this throws
			// NullPointerException, which the WatchException catch does not handle.
			dialType = dialSpace.dialType;
		} catch (WatchException e) {
			onTransferFailed();
			return null;
		}
		int binVersion = dialSpace.binVersion;
		byte binFlag = dialSpace.binFlag;
		try {
			// In the type 0 path each command goes out only if the previous sendCommand returned
			// true; the final 17-byte command is a 1, twelve -1 bytes and four zeros.
			if (dialType == 0 && binFlag == 0 && binVersion == 1) {
				chunkLimit = 2048;
				chunkOffset = 0;
				boolean sent = transport.sendCommand(watchState, connection, command, PacketCodec.TYPE0_START_RESPONSE);
				if (sent) {
					byte[] dialCommand = {6, -95, 39};
					sent = transport.sendCommand(watchState, connection, dialCommand, PacketCodec.TYPE0_DIAL_RESPONSE);
				}
				if (sent) {
					byte[] maskCommand = {1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0, 0, 0, 0};
					if (transport.sendCommand(watchState, connection, maskCommand, PacketCodec.TYPE0_MASK_RESPONSE)) {
						// The fourth byte of the returned command equals chunkOffset: 0 here and
						// 12 in the type 16 branch.
						return new byte[][]{{2, -95, 39, 0, 0, 0, 0}, null};
					}
				}
			} else {
				// Any other combination, for example type 16 with binVersion 2, fails the transfer
				// at once.
				if (dialType != 16 || binFlag != -95 || binVersion != 1) {
					onTransferFailed();
					return null;
				}
				chunkLimit = 4096;
				chunkOffset = 12;
				boolean sent = transport.sendCommand(watchState, connection, command, PacketCodec.TYPE16_START_RESPONSE);
				if (sent) {
					byte[] paramsCommand = {7, 6, 0, 17, 0, 0, 0, -12, 1};
					sent = transport.sendCommand(watchState, connection, paramsCommand, PacketCodec.TYPE16_PARAMS_RESPONSE);
				}
				if (sent) {
					byte[] dialCommand = {6, -95, 39};
					sent = transport.sendCommand(watchState, connection, dialCommand, PacketCodec.TYPE16_DIAL_RESPONSE);
				}
				if (sent) {
					// Bytes 512 to 523 of data, the 12 header bytes after the first 512, are
					// framed as 1 + header + four zeros, again 17 bytes.
					byte[] header = Arrays.copyOfRange(data, 512, 524);
					byte[] headerCommand = com.google.common.primitives.Bytes.concat(new byte[]{1}, header, new byte[]{0, 0, 0, 0});
					if (transport.sendCommand(watchState, connection, headerCommand, PacketCodec.TYPE16_HEADER_RESPONSE)) {
						return new byte[][]{{2, -95, 39, 12, 0, 0, 0}, null};
					}
				}
			}
		} catch (WatchException e) {
			// handled below like any other failed step
		}
		// Reached when any sendCommand returns false or throws WatchException.
		onTransferFailed();
		return null;
	}

	@Override
	public final byte[][] readVersion(WatchCommand watchState) {
		byte[] payload = watchState.getBytes(connection);
		if (payload == null) {
			return null;
		}
		return new byte[][]{payload, PacketCodec.READ_RESPONSE};
	}

	@Override
	public final void reset() {
		this.chunkLimit = 0;
		this.chunkOffset = 0;
		this.deviceInfo = null;
	}

	@Override
	public final boolean selectDevice() {
		// deviceInfo is cleared first, so every false return below leaves it null.
		this.deviceInfo = null;
		DialPushInfo pushInfo;
		try {
			// A null model, a null parse result or any exception during the lookup all return
			// false.
			String model = ((AppComponent) SharedHolder.getComponent()).getSettings().getDeviceModel();
			if (model == null) {
				return false;
			}
			VersionedBitmap bitmap = new VersionedBitmap(model);
			pushInfo = DialPushInfo.parse(com.bumptech.glide.coM1_2.const_(((AppComponent) SharedHolder.getComponent()).getSettings()
					.getString("pref_device_dial_parameters", null)), bitmap);
			if (pushInfo == null) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		List dialSpaces = pushInfo.dialSpaces;
		if (dialSpaces != null) {
			try {
				if (!dialSpaces.isEmpty()) {
					// Only the first dial space is used; an empty or null list returns false.
					deviceInfo = (DialSpace) dialSpaces.get(0);
					return true;
				}
			} catch (Exception e) {
				// no usable dial space
			}
		}
		return false;
	}

	@Override
	public final byte[][] sendNextChunk(WatchCommand watchState) {
		// The payload starts after a 512 byte header, or 524 bytes for dial type 16.
		if (this.bufferPosition == 0) {
			byte dialType = deviceInfo.dialType;
			if (dialType == 0) {
				this.bufferPosition = 512;
			} else {
				if (dialType != 16) {
					onTransferFailed();
					return null;
				}
				this.bufferPosition = 524;
			}
		}
		// Example: with totalLength 5000 and bufferPosition 524, length is min(4476, 240) = 240.
		int length = Math.min(totalLength - this.bufferPosition, 240);
		if (length > 0) {
			// chunkCount is 0 only before the first packet, so block trimming and checks start on
			// the second call.
			if (chunkCount > 0) {
				int sent = this.chunkSent;
				// A full block was sent: confirm it with its checksum before going on.
				if (sent == this.chunkLimit) {
					try {
						byte[] sizeBytes = com.bumptech.glide.coM1_2.a((short) sent);
						byte[] data = this.data;
						int position = this.bufferPosition;
						// The checksum covers the last chunkSent bytes of data, ending at
						// bufferPosition. With the size it forms a five-byte command that starts
						// with 10.
						byte[] checksumBytes = com.bumptech.glide.coM1_2.a(PacketCodec.checksum(Arrays.copyOfRange(data,
								position - this.chunkSent, position)));
						byte[] blockCommand = {10, sizeBytes[0], sizeBytes[1], checksumBytes[0], checksumBytes[1]};
						transport.sendCommand(WatchCommand.FIRMWARE_START, connection, blockCommand, PacketCodec.BLOCK_CHECKSUM_RESPONSE);
					} catch (Exception e) {
						onTransferFailed();
						return null;
					}
					updateNotification();
					saveBuffers();
					if (response == null) {
						onTransferFailed();
						return null;
					}
					// The watch must report how far it got. For type 16, after the first 4096-byte
					// block bufferPosition is 524 + 4096 = 4620, so the value read from response
					// must be 4620 - 512 - 12 = 4096.
					if (com.bumptech.glide.coM1_2.extends_(response, 3, 4, false) + 512 + chunkOffset != this.bufferPosition) {
						onTransferFailed();
						return null;
					}
					this.chunkSent = 0;
				}
				int chunkSent = this.chunkSent;
				int chunkLimit = this.chunkLimit;
				// The packet is trimmed so a block never exceeds chunkLimit: with a limit of 2048,
				// eight 240-byte packets make 1920, so the ninth carries 128.
				if (chunkSent + length > chunkLimit) {
					length = chunkLimit - chunkSent;
				}
			}
			buffer.put(this.data, this.bufferPosition, length);
			// The packet length is the buffer position after the put, so it includes anything
			// already in buffer; clear() then empties the buffer for the next call.
			byte[] packet = new byte[buffer.position()];
			((Buffer) buffer).flip();
			buffer.get(packet);
			((Buffer) buffer).clear();
			chunkCount++;
			this.bufferPosition += length;
			this.chunkSent += length;
			return new byte[][]{packet, null};
		}
		// When no bytes remain, the final and possibly short block gets the same checksum command,
		// and null is returned to end sending.
		try {
			byte[] sizeBytes = com.bumptech.glide.coM1_2.a((short) this.chunkSent);
			byte[] data = this.data;
			int position = this.bufferPosition;
			byte[] checksumBytes = com.bumptech.glide.coM1_2.a(PacketCodec.checksum(Arrays.copyOfRange(data,
					position - this.chunkSent, position)));
			byte[] blockCommand = {10, sizeBytes[0], sizeBytes[1], checksumBytes[0], checksumBytes[1]};
			transport.sendCommand(WatchCommand.FIRMWARE_START, connection, blockCommand, PacketCodec.BLOCK_CHECKSUM_RESPONSE);
		} catch (Exception e) {
			onTransferFailed();
			return null;
		}
		this.chunkSent = 0;
		updateNotification();
		saveBuffers();
		if (response == null) {
			onTransferFailed();
			return null;
		}
		// null is returned whether or not this last check passes; only the onTransferFailed call
		// differs.
		if (com.bumptech.glide.coM1_2.extends_(response, 3, 4, false) + 512 + chunkOffset != this.bufferPosition) {
			onTransferFailed();
		}
		return null;
	}
}
