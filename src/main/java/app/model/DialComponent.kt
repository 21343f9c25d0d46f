package app.model

// One component of a dial space: two single-byte codes, then four 10-bit values (position and
// size) unpacked from five bytes.
data class DialComponent(
    val componentType: Int, val componentId: Int,
    val x: Int, val y: Int, val width: Int, val height: Int
) {
    override fun toString(): String =
        "FcDialComponent(componentType=$componentType, componentId=$componentId, x=$x, y=$y, " +
            "width=$width, height=$height)"
}
