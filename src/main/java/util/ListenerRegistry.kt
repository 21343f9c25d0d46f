package util

import com.google.android.material.slider.LabelFormatter
import kotlin.math.roundToInt

/**
 * A slider's value label. Kind 19, the workout sheet's heart rate range: each bound as a whole number
 * of beats per minute (72.4 shows as 72).
 */
class ListenerRegistry(@JvmField val owner: Any?, @JvmField val kind: Int) : LabelFormatter {
    override fun getFormattedValue(value: Float): String = value.roundToInt().toString()
}
