/*
 * Holds a picker view and a color so that, when run, it selects that color on the view by HSV.
 * Both mode branches make the same call, so the value of mode does not change the outcome.
 */
package ui.colorpicker;

import com.skydoves.colorpickerview.ColorPickerView;

public final class ColorPickerRunnable implements Runnable {

    public final ColorPickerView view;
    public final int color;
    public final int mode;

    public ColorPickerRunnable(ColorPickerView view, int color, int mode) {
        this.mode = mode;
        this.view = view;
        this.color = color;
    }

    @Override
    public final void run() {
        ColorPickerView view = this.view;
        int color = this.color;
        switch (mode) {
            case 0: {
                // getClass is called only for its side effect: a null view throws
                // NullPointerException here, before the select call.
                view.getClass();
                try {
                    view.selectByHsvColor(color);
                    return;
                } catch (IllegalAccessException e2) {
                    e2.printStackTrace();
                    return;
                }
            }
            default: {
                view.getClass();
                try {
                    view.selectByHsvColor(color);
                    return;
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                    return;
                }
            }
        }
    }
}
