/*
 * Reacts to LiveData changes for the watch-face color sheet, and kind names the value observed: 0
 * a list of items, 1 the WatchFaceColor being edited, any other kind the selected stop index. Kind
 * 0 creates the sheet's WatchFaceColorAdapter on the first delivery and reuses it afterwards.
 * Kinds 1 and 2 both end by loading one stop's color into the picker, so the picker follows
 * whichever of color or selection changed last.
 */
package hu.selronia.quatedex.ui.watch_face;

import databinding.BottomSheetWatchFaceColorBinding;

import hu.selronia.quatedex.model.WatchFaceColor;

import androidx.lifecycle.Observer;

import java.lang.ref.Reference;
import java.util.List;

public final class WatchFaceColorObserver implements Observer {
    public final int kind;
    public final BottomSheetWatchFaceColorDialogFragment fragment;

    public WatchFaceColorObserver(BottomSheetWatchFaceColorDialogFragment bottomSheetWatchFaceColorDialogFragment, int i) {
        this.kind = i;
        this.fragment = bottomSheetWatchFaceColorDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        BottomSheetWatchFaceColorDialogFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    List list = (List) o;
                    // The adapter is created and attached to the RecyclerView only once; later
                    // lists go to the same adapter.
                    if (fragment.adapter == null) {
                        WatchFaceColorAdapter newAdapter = fragment.adapter = new WatchFaceColorAdapter(fragment);
                        fragment.binding.colorRecyclerView.setAdapter(newAdapter);
                    }
                    WatchFaceColorAdapter adapter = fragment.adapter;
                    Reference fragmentRef = adapter.fragmentRef;
                    // Only update while the adapter is still attached to a live fragment.
                    if (fragmentRef != null && fragmentRef.get() != null) {
                        adapter.setItems(list);
                    }
                    return;
                }
            case 1:
                {
                    WatchFaceColor color = (WatchFaceColor) o;
                    String gradient = color.getGradient();
                    // Checks the radio button that matches the gradient type; an unknown type
                    // leaves the group as it was.
                    switch (gradient) {
                        case "linear_horizontal":
                            {
                                BottomSheetWatchFaceColorBinding binding = fragment.binding;
                                binding.gradientGroup.abstract_(binding.linearHorizontalButton.getId(), true);
                                break;
                            }
                        case "radial":
                            {
                                BottomSheetWatchFaceColorBinding binding = fragment.binding;
                                binding.gradientGroup.abstract_(binding.radialButton.getId(), true);
                                break;
                            }
                        case "linear_vertical":
                            {
                                BottomSheetWatchFaceColorBinding binding = fragment.binding;
                                binding.gradientGroup.abstract_(binding.linearVerticalButton.getId(), true);
                                break;
                            }
                        case "solid":
                            {
                                BottomSheetWatchFaceColorBinding binding = fragment.binding;
                                binding.gradientGroup.abstract_(binding.solidButton.getId(), true);
                                break;
                            }
                        default:
                            break;
                    }
                    // The selected index must fit the new color's stop array: with 2 stops only 0
                    // or 1 work, and any other index throws ArrayIndexOutOfBoundsException.
                    int i = color.getColors()[((Integer) fragment.viewModel.selectedIndex.getValue()).intValue()];
                    fragment.binding.colorPicker.setInitialColor(i);
                    return;
                }
            default:
                {
                    Integer integer = (Integer) o;
                    // Looks up the new index in the current color's stop array, so the color
                    // LiveData must already hold a value and the index must be in range for it.
                    int i = ((WatchFaceColor) fragment.viewModel.color.getValue()).getColors()[integer.intValue()];
                    fragment.binding.colorPicker.setInitialColor(i);
                    return;
                }
        }
    }
}
