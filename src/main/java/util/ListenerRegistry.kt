package util

import androidx.fragment.app.Fragment
import com.google.android.material.slider.LabelFormatter
import hu.selronia.quatedex.R

/**
 * A slider's value label. Kind 12, the step goal sheet's active time, in minutes. Kind 19, the workout sheet's heart rate range: each bound as a whole number
 * of beats per minute, cut as the sheets store them (72.6 shows as 72).
 */
class ListenerRegistry(@JvmField val owner: Any?, @JvmField val kind: Int) : LabelFormatter {
    override fun getFormattedValue(value: Float): String {
        val whole = value.toInt()
        // Kind 12, the step goal sheet's active time: the slider's minutes as a quantity of minutes.
        if (kind == 12 && owner is Fragment) {
            return owner.resources.getQuantityString(R.plurals.plural_minutes, whole, whole)
        }
        return whole.toString()
    }
}
