/*
 * Holds the colour bottom-sheet fragment as a ColorPickerViewListener and declares no callback
 * methods beyond its constructor.
 */
package hu.selronia.quatedex.ui.watch_face;

import com.skydoves.colorpickerview.listeners.ColorPickerViewListener;

public final class BottomSheetColorCallback implements ColorPickerViewListener {

    public final BottomSheetWatchFaceColorDialogFragment fragment;

    public BottomSheetColorCallback(BottomSheetWatchFaceColorDialogFragment fragment) {
        this.fragment = fragment;
    }
}
