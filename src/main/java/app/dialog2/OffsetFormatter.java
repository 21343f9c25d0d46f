/*
 * Formats NumberPicker values shifted by a fixed offset, so a raw value of 0 with offset 1
 * displays as "1".
 */
package app.dialog2;

import android.widget.NumberPicker;

public final class OffsetFormatter implements NumberPicker.Formatter {
    public final int offset;

    public OffsetFormatter(int offset) {
        this.offset = offset;
    }

    @Override
    public final String format(int value) {
        return Integer.toString(value + offset);
    }
}
