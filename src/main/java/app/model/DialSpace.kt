/*
 * Holds one slot from DialPushInfo.parse: its type byte, dial number, bin version, optional
 * components, order flag and size in 32-unit steps.
 */
package app.model

// One dial space reported in a dial push.
data class DialSpace(
    @JvmField val dialType: Byte, val dialNum: Int, @JvmField val binVersion: Int,
    val components: ArrayList<DialComponent>?, @JvmField val binFlag: Byte, val spaceSize: Int
) {
    override fun toString(): String =
        "FcDialSpace(dialType=$dialType, dialNum=$dialNum, binVersion=$binVersion, components=$components, " +
            "binFlag=$binFlag, spaceSize=$spaceSize)"
}
