/*
 * Handles clicks on the watch-face color sheet, and kind, fixed when the listener is built, picks
 * the action. Kinds 0 and 1 set the color picker to a fixed preset. Kind 2 appends a color stop,
 * and any other kind deletes the selected stop. Stop edits happen only for the three non-solid
 * gradient types. They change the WatchFaceColor held in binding.colorState.colorList, move
 * viewModel.selectedIndex, then call colorEditor.update so the editor redraws from both.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import hu.selronia.quatedex.model.WatchFaceColor;

public final class WatchFaceColorClickListener implements View.OnClickListener {
    /**
     * Kinds 0, 1 and 2 each have their own action; every other value means delete the selected
     * stop.
     */
    public final int kind;
    public final BottomSheetWatchFaceColorDialogFragment fragment;

    public WatchFaceColorClickListener(BottomSheetWatchFaceColorDialogFragment bottomSheetWatchFaceColorDialogFragment, int i) {
        this.kind = i;
        this.fragment = bottomSheetWatchFaceColorDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.binding.colorPicker.setInitialColor(-16777216);
                return;
            case 1:
                this.fragment.binding.colorPicker.setInitialColor(-1);
                return;
            case 2:
                // The gradient type is read from viewModel.color, while the stop list changed
                // below is read from binding.colorState.colorList, so the two values are fetched
                // separately.
                String gradient = ((WatchFaceColor) this.fragment.viewModel.color.getValue()).getGradient();
                char c = 65535;
                // The hash switch only narrows the candidates and equals confirms the match; an
                // unknown type or a hash collision leaves c at 65535, which falls to default and
                // does nothing.
                switch (gradient.hashCode()) {
                    case -1516578434:
                        if (gradient.equals("linear_horizontal")) {
                            c = 0;
                            break;
                        }
                        break;
                    case -731298992:
                        if (gradient.equals("linear_vertical")) {
                            c = 2;
                            break;
                        }
                        break;
                    case -938579425:
                        if (gradient.equals("radial")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 109618859:
                        if (gradient.equals("solid")) {
                            c = 3;
                            break;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                    case 1:
                    case 2:
                        WatchFaceColor watchFaceColor = (WatchFaceColor) this.fragment.binding.colorState.colorList.getValue();
                        watchFaceColor.addLast();
                        // The appended stop becomes the selection: with 3 stops, addLast gives 4
                        // and selectedIndex is set to 3.
                        this.fragment.viewModel.selectedIndex.setValue(watchFaceColor.getColors().length - 1);
                        this.fragment.binding.colorEditor.update(watchFaceColor, this.fragment.viewModel.selectedIndex);
                        return;
                    // A solid fill has no stop list to grow, so the click is ignored.
                    case 3:
                    default:
                        return;
                }
            default:
                String gradient2 = ((WatchFaceColor) this.fragment.viewModel.color.getValue()).getGradient();
                char c2 = 65535;
                switch (gradient2.hashCode()) {
                    case -1516578434:
                        if (gradient2.equals("linear_horizontal")) {
                            c2 = 0;
                            break;
                        }
                        break;
                    case -731298992:
                        if (gradient2.equals("linear_vertical")) {
                            c2 = 2;
                            break;
                        }
                        break;
                    case -938579425:
                        if (gradient2.equals("radial")) {
                            c2 = 1;
                            break;
                        }
                        break;
                    case 109618859:
                        if (gradient2.equals("solid")) {
                            c2 = 3;
                            break;
                        }
                        break;
                }
                switch (c2) {
                    case 0:
                    case 1:
                    case 2:
                        WatchFaceColor watchFaceColor2 = (WatchFaceColor) this.fragment.binding.colorState.colorList.getValue();
                        // Unboxing assumes selectedIndex already holds a value; a null would
                        // throw.
                        int intValue = ((Integer) this.fragment.viewModel.selectedIndex.getValue()).intValue();
                        watchFaceColor2.remove(intValue);
                        // Clamps the selection after removal: with 3 stops and index 2 selected,
                        // removal leaves 2 stops, so index 2 is out of range and becomes 1; a
                        // smaller index is left as it was.
                        if (intValue >= watchFaceColor2.getColors().length) {
                            this.fragment.viewModel.selectedIndex.setValue(watchFaceColor2.getColors().length - 1);
                        }
                        // The editor is redrawn even when the index did not change, since the stop
                        // list itself shrank.
                        this.fragment.binding.colorEditor.update(watchFaceColor2, this.fragment.viewModel.selectedIndex);
                        return;
                    case 3:
                    default:
                        return;
                }
        }
    }
}
