package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorGradientView;
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorView;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditViewModel;

/**
 * The base binding of bottom_sheet_watch_face_color (the watch face colour sheet): its views, in
 * the order its generated subclass hands them in, under the names the sheet's fragment reads, and
 * the sheet's view model.
 */
public abstract class IntegrityPrefs extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final View toolbar;
    public final NestedScrollView scrollView;
    public final ColorPickerView colorPickerView;
    public final BrightnessSlideBar brightnessSlideBar;
    public final MaterialButton firstGradientButton;
    public final MaterialButton secondGradientButton;
    public final BottomSheetWatchFaceColorGradientView valuePanel;
    public final TextInputEditText hexInput;
    public final MaterialButton copyButton;
    public final MaterialButton pasteButton;
    public final BottomSheetWatchFaceColorView blackColorView;
    public final BottomSheetWatchFaceColorView colorPanel;
    public final BottomSheetWatchFaceColorView whiteColorView;
    public final MaterialButtonToggleGroup selector;
    public final Group gradientGroup;
    public final MaterialButton flipVerticalButton;
    public final MaterialButton flipHorizontalButton;
    public final RecyclerView colorList;
    public WatchFaceEditViewModel viewModel;
    /** Other names the sheet's click and observer classes use for the picker, the stops editor, the used-colours list and the view model. */
    public final ColorPickerView colorPicker;
    public final BottomSheetWatchFaceColorGradientView colorEditor;
    public final RecyclerView colorRecyclerView;
    public WatchFaceEditViewModel colorState;

    public IntegrityPrefs(androidx.databinding.DataBindingComponent bindingComponent, View root,
            ConstraintLayout contentLayout, View toolbar, NestedScrollView scrollView, ColorPickerView colorPickerView,
            BrightnessSlideBar brightnessSlideBar, MaterialButton firstGradientButton, MaterialButton secondGradientButton,
            BottomSheetWatchFaceColorGradientView valuePanel, TextInputEditText hexInput, MaterialButton copyButton,
            MaterialButton pasteButton, BottomSheetWatchFaceColorView blackColorView, BottomSheetWatchFaceColorView colorPanel,
            BottomSheetWatchFaceColorView whiteColorView, MaterialButtonToggleGroup selector, Group gradientGroup,
            MaterialButton flipVerticalButton, MaterialButton flipHorizontalButton, MaterialButton thirdButton,
            MaterialButton fourthButton, Group solidGroup, RecyclerView colorList) {
        super(bindingComponent, root, 1);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.colorPickerView = colorPickerView;
        this.brightnessSlideBar = brightnessSlideBar;
        this.firstGradientButton = firstGradientButton;
        this.secondGradientButton = secondGradientButton;
        this.valuePanel = valuePanel;
        this.hexInput = hexInput;
        this.copyButton = copyButton;
        this.pasteButton = pasteButton;
        this.blackColorView = blackColorView;
        this.colorPanel = colorPanel;
        this.whiteColorView = whiteColorView;
        this.selector = selector;
        this.gradientGroup = gradientGroup;
        this.flipVerticalButton = flipVerticalButton;
        this.flipHorizontalButton = flipHorizontalButton;
        this.colorList = colorList;
        this.colorPicker = colorPickerView;
        this.colorEditor = valuePanel;
        this.colorRecyclerView = colorList;
    }

    public abstract void setViewModel(WatchFaceEditViewModel viewModel);
}
