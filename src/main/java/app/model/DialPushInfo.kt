/*
 * Turns a device's raw dial report into a DialPushInfo, or returns null when fewer than 11 bytes
 * arrive. parse reads the feature flags from the VersionedBitmap first. They decide whether the
 * dial number is three or two bytes, whether the header holds a position or a bin version, and
 * whether dial spaces and their components follow. A single moving offset walks through a fixed
 * 11-byte header and then an optional list of DialSpace records. A failure inside that list
 * returns the records parsed so far instead of dropping the whole report.
 */
package app.model

import app.core2.MiBandSupport
import app.core2.Logger2
import app.core2.SharedHolder
import com.bumptech.glide.coM1_2
import display.AnimUtils
import watchface.Shape

// Dial information reported by the device.
// Which fields are read depends on the feature bitmap.
data class DialPushInfo(
    val uiNum: Int,
    val uiSerial: Int,
    val lcd: Int,
    val shape: Shape?,
    val toolVersion: String,
    @JvmField
    val dialSpaces: ArrayList<DialSpace>?,
    val currentDialNum: Int,
    val currentBinVersion: Int,
    val currentPosition: Int
) {
    override fun toString(): String =
        "FcDialPushInfo(uiNum=$uiNum, uiSerial=$uiSerial, lcd=$lcd, shape=$shape, toolVersion=$toolVersion, " +
            "dialSpaces=$dialSpaces, currentDialNum=$currentDialNum, currentBinVersion=$currentBinVersion, " +
            "currentPosition=$currentPosition)"

    companion object {
        /**
         * Parse dial push info from raw bytes.
         */
        @JvmStatic
        fun parse(bytes: ByteArray?, versioned: VersionedBitmap): DialPushInfo? {
            // The header is 11 bytes in every layout: 2 for uiNum, 2 for uiSerial, 3+1 or 2+2 for
            // the dial number and position or bin version, 1 for lcd and 2 for the tool version,
            // so shorter input cannot be read.
            if (bytes == null || bytes.size < 11) {
                val logger = SharedHolder.getLogger()
                val error = IllegalArgumentException("FCcreateDPI: " + MiBandSupport.bytesToHex(bytes))
                (logger as Logger2).error("Invalid bytes", error)
                return null
            }

            val isUse16633 = versioned.isEnabled(286)
            val isNewPushType1 = versioned.isEnabled(284)
            val isNewDialType = versioned.isEnabled(285)
            // The chip is the first match in the order 27, 26, 15, 8, so a bitmap with both 26 and
            // 15 set yields IC_8773.
            val chip = if (versioned.isEnabled(27)) ChipType.IC_568X
            else if (versioned.isEnabled(26))       ChipType.IC_8773
            else if (versioned.isEnabled(15))       ChipType.IC_6621
            else if (versioned.isEnabled(8))        ChipType.IC_8762C
            else                                    ChipType.IC_UNKNOWN

            var pos = 0
            val uiNum = coM1_2.extends_(bytes, pos, 2, true); pos += 2
            val uiSerial = coM1_2.extends_(bytes, pos, 2, true); pos += 2

            var curDialNum = 0; var curBinVer = 0; var currentPosition = 0

            // Either the 16633 flag or an IC_6621 chip selects the three-byte dial number; the
            // same test picks the entry layout in the loop below. With bytes 01 02 03, the dial
            // number becomes 0x030102.
            if (isUse16633 || chip == ChipType.IC_6621) {
                // 3-byte dial number, most significant byte stored last
                curDialNum = ((bytes[pos + 2].toInt() and 0xff) shl 16) or ((bytes[pos].toInt() and 0xff) shl 8) or (bytes[pos + 1].toInt() and 0xff)
                pos += 3
                // With the new push type, this byte is the current position, and curBinVer stays 0
                // until the entry at that position is parsed below.
                if (isNewPushType1) { currentPosition = bytes[pos].toInt() and 0xff; pos++ }
                else { curBinVer = bytes[pos].toInt() and 0xff; pos++ }
            } else {
                curDialNum = coM1_2.extends_(bytes, pos, 2, true); pos += 2
                if (isNewPushType1) { currentPosition = coM1_2.extends_(bytes, pos, 2, true); pos += 2 }
                else { curBinVer = coM1_2.extends_(bytes, pos, 2, true); pos += 2 }
            }

            // Both layouts leave pos at 8 here, so lcd is byte 8 and the tool version is bytes 9
            // and 10; for example, bytes 1 and 4 give "1.4".
            val lcd = bytes[pos].toInt() and 0xff; pos++
            val toolVersion = (bytes[pos].toInt() and 0xff).toString() + "." + (bytes[pos+1].toInt() and 0xff).toString(); pos += 2
            val shape = AnimUtils.shapeFor(lcd)

            var dialSpaces: ArrayList<DialSpace>? = null
            // Dial spaces are read only with the new push type and only when bytes remain past the
            // header; otherwise dialSpaces stays null in the result.
            if (isNewPushType1 && bytes.size > pos) {
                val count = bytes[pos].toInt() and 0xff; pos++
                val spaces = ArrayList<DialSpace>(count)
                dialSpaces = spaces
                var index = 0
                var typeVal: Byte = 0
                var sizeOffset = 0
                var flagCount = 0
                var binVer = 0
                var dialNum = 0
                var savedBinVer = 0
                var nextFlagCount = 0
                // Each entry starts with a type byte, then the dial number and bin version at
                // pos+1..pos+4, then a size byte at sizeOffset whose value times 32 is the height
                // (10 gives 320).
                while (index < count) {
                    try {
                        typeVal = bytes[pos]
                        if (!isUse16633 && chip != ChipType.IC_6621) {
                            val num = coM1_2.extends_(bytes, pos + 1, 2, true)
                            binVer = coM1_2.extends_(bytes, pos + 3, 2, true)
                            dialNum = num
                        } else {
                            val num = ((bytes[pos + 3].toInt() and 0xff) shl 16) or ((bytes[pos + 1].toInt() and 0xff) shl 8) or (bytes[pos + 2].toInt() and 0xff)
                            binVer = bytes[pos + 4].toInt() and 0xff
                            dialNum = num
                        }
                        sizeOffset = pos + 5

                        // The result's currentBinVersion is the bin version of the entry whose
                        // index equals currentPosition, or 0 if no entry has that index.
                        if (currentPosition == index) curBinVer = binVer
                        savedBinVer = curBinVer
                    } catch (e: Exception) {
                        // a truncated header keeps the values read for the previous entry
                    }

                    // Only entries with a non-zero type use up flags. The first gets -95, the
                    // second gets 165 truncated to a byte, and so on up to 171 for the eighth.
                    // From the ninth on, the flag is 0 and flagCount stays at 8. Type-zero entries
                    // get 0 and leave the counter unchanged.
                    val binFlag: Byte
                    if (typeVal.toInt() != 0) {
                        val nextFlag = flagCount + 1
                        if (nextFlag == 1) { binFlag = -95; nextFlagCount = nextFlag }
                        else if (nextFlag in 2..8) { binFlag = (flagCount + 164).toByte(); nextFlagCount = nextFlag }
                        else { binFlag = 0 }

                        pos = sizeOffset + 1
                        try {
                            val curHeight = (bytes[sizeOffset].toInt() and 0xff) * 32
                            var frames: ArrayList<DialComponent>? = null
                            // In the older dial layout, a component count byte follows the size
                            // byte and each component takes seven bytes, so an entry spans 7 + 7·n
                            // bytes. With the new dial type no count is read, and the next entry
                            // starts right after the size byte.
                            if (!isNewDialType) {
                                var componentPos = sizeOffset + 2
                                val comCount = bytes[pos].toInt() and 0xff
                                if (comCount > 0) {
                                    frames = ArrayList(comCount)
                                    for (ci in 0 until comCount) {
                                        // five bytes, big-endian, packing four 10-bit values
                                        val last = componentPos + 6
                                        var comData = (bytes[last].toInt() and 0xff).toLong()
                                        for (shift in 1 until 5) {
                                            comData = comData or ((bytes[last - shift].toInt() and 0xff).toLong() shl (shift * 8))
                                        }
                                        // The second leading byte keeps only its low seven bits,
                                        // and the four packed fields are passed highest first:
                                        // bits 30–39, 20–29, 10–19, then 0–9.
                                        frames.add(DialComponent(bytes[componentPos].toInt() and 0xff, bytes[componentPos+1].toInt() and 0x7f,
                                            (comData shr 30).toInt() and 0x3ff, (comData shr 20).toInt() and 0x3ff,
                                            (comData shr 10).toInt() and 0x3ff, comData.toInt() and 0x3ff))
                                        componentPos += 7
                                    }
                                }
                                pos = componentPos
                            }
                            spaces.add(DialSpace(typeVal, dialNum, binVer, frames, binFlag, curHeight))
                            index++
                            curBinVer = savedBinVer
                            flagCount = nextFlagCount
                            continue
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return DialPushInfo(uiNum, uiSerial, lcd, shape, toolVersion, spaces, curDialNum, savedBinVer, currentPosition)
                        }
                    } else {
                        // Type-zero entries carry no component list, so the next entry begins
                        // right after their size byte.
                        binFlag = 0
                        pos = sizeOffset + 1
                    }

                    try {
                        val curHeight = (bytes[sizeOffset].toInt() and 0xff) * 32
                        spaces.add(DialSpace(typeVal, dialNum, binVer, null, binFlag, curHeight))
                        index++
                        curBinVer = savedBinVer
                        flagCount = nextFlagCount
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return DialPushInfo(uiNum, uiSerial, lcd, shape, toolVersion, spaces, curDialNum, savedBinVer, currentPosition)
                    }
                }
            }
            // This is reached when there are no dial spaces or every entry was parsed. For a new
            // push type report, curBinVer is still 0 if the list had no entry at currentPosition.
            return DialPushInfo(uiNum, uiSerial, lcd, shape, toolVersion, dialSpaces, curDialNum, curBinVer, currentPosition)
        }
    }
}
