/*
 * Binds the watch face edit layout through an abstract data-binding class whose constructor stores
 * final references to the layout's toggle groups, move and alignment buttons, chips, preview view,
 * image and element list. Some views can be reached under two names, either through a second field
 * assigned the same parameter or through a getter that returns an existing field. Two nullable
 * model fields and three abstract setters leave model handling to the concrete subclass. The
 * static inflate obtains the concrete binding from the layout resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.WatchConstants;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.watch_face.WatchFaceEditPreviewView;
import hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4;

public abstract class WatchFaceEditBinding extends androidx.databinding.ViewDataBinding
{
    public static final int DEFAULT_VALUE;

    /**
     * The static-block assignment keeps DEFAULT_VALUE from being a compile-time constant, so other
     * classes read 0 at run time rather than copying it in.
     */
    static
    {
        DEFAULT_VALUE = 0;
    }

    /**
     * The field wraps a ViewStub, whose view exists only once the stub is inflated, and the
     * constructor accepts null for it.
     */
    @Nullable
    public final androidx.databinding.ViewStubProxy bindingComponent;
    @NonNull
    public final MaterialButtonToggleGroup dayToggleGroup;
    @NonNull
    public final MaterialButton doneButton;
    @NonNull
    public final MaterialButtonToggleGroup toggleMoveMode;
    @NonNull
    public final Chip chipColor;
    @NonNull
    public final Chip chipImage;
    @NonNull
    public final MaterialButton buttonMoveUp;
    @NonNull
    public final MaterialButton buttonMoveLeft;
    @NonNull
    public final MaterialButton buttonMoveRight;
    @NonNull
    public final MaterialButton buttonMoveDown;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final MaterialTextView textPosition;
    @NonNull
    public final View divider;
    @NonNull
    public final Chip chipIcon;
    @NonNull
    public final Chip chipFont;
    @NonNull
    public final Chip chipCharacters;
    @NonNull
    public final Chip chipFontSize;
    @NonNull
    public final MaterialButtonToggleGroup toggleDialAlignment;
    @NonNull
    public final MaterialButton buttonAlignLeft;
    @NonNull
    public final MaterialButton buttonAlignCenter;
    @NonNull
    public final MaterialButton buttonAlignRight;
    @NonNull
    public final Chip chipMore;
    /**
     * The constructor accepts null for this root ConstraintLayout, so check it before use.
     */
    @Nullable
    public final ConstraintLayout layoutContent;
    @NonNull
    public final WatchFaceEditPreviewView watchFacePreview;
    @NonNull
    public final AppCompatImageView imagePreview;
    @NonNull
    public final RecyclerView recyclerElements;
    @NonNull
    public final Chip chipIconSize;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroupC;
    @NonNull
    public final MaterialButton buttonG;
    @NonNull
    public final MaterialButton buttonH;
    @NonNull
    public final MaterialButton buttonI;
    @NonNull
    public final Chip chipOffset;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroupD;
    @NonNull
    public final MaterialButton buttonJ;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroupE;
    @NonNull
    public final MaterialButton buttonK;
    @NonNull
    public final MaterialButton buttonL;
    @NonNull
    public final MaterialButtonToggleGroup toggleTextAlignment;
    @NonNull
    public final MaterialButton buttonM;
    @NonNull
    public final MaterialButton buttonN;
    @NonNull
    public final MaterialButton buttonO;
    @NonNull
    public final MaterialButtonToggleGroup toggleFontStyle;
    @NonNull
    public final MaterialButton buttonP;
    @NonNull
    public final MaterialButton buttonQ;
    @NonNull
    public final MaterialButton buttonR;
    /**
     * Both model references are mutable and nullable, and this class only declares them; storing
     * values and rebinding are left to the abstract setters the subclass implements.
     */
    @Nullable
    public WatchConstants watchConstants;
    @Nullable
    public WatchFaceViewModel4 viewModel;
    /** The colour and image chips, the "more" chip and the element list, under the click listener's names. */
    @NonNull
    public final Chip colorChip;
    @NonNull
    public final Chip resourceChip;
    @NonNull
    public final Chip menuAnchor;
    @NonNull
    public final RecyclerView elementList;
    /**
     * Parameters are matched to fields by position, not by name. For example, modeToggleGroup
     * becomes toggleMoveMode, titleText becomes textPosition, and chipA to chipD become chipIcon,
     * chipFont, chipCharacters and chipFontSize. Many neighbours share a type, so reordered
     * arguments still compile but bind the wrong view.
     */
    public WatchFaceEditBinding(@NonNull androidx.databinding.DataBindingComponent rootComponent, @NonNull View root,
                                @Nullable androidx.databinding.ViewStubProxy bindingComponent,
                                @NonNull MaterialButtonToggleGroup dayToggleGroup, @NonNull MaterialButton doneButton,
                                @NonNull MaterialButtonToggleGroup modeToggleGroup, @NonNull Chip chipOne,
                                @NonNull Chip chipTwo, @NonNull MaterialButton buttonFirst,
                                @NonNull MaterialButton buttonSecond, @NonNull MaterialButton buttonThird,
                                @NonNull MaterialButton buttonFourth, @NonNull View dividerTop,
                                @NonNull View dividerBottom, @NonNull MaterialTextView titleText,
                                @NonNull View divider, @NonNull Chip chipA, @NonNull Chip chipB,
                                @NonNull Chip chipC, @NonNull Chip chipD,
                                @NonNull MaterialButtonToggleGroup toggleGroupB, @NonNull MaterialButton buttonA,
                                @NonNull MaterialButton buttonB, @NonNull MaterialButton buttonC,
                                @NonNull Chip chipE, @Nullable ConstraintLayout rootLayout,
                                @NonNull WatchFaceEditPreviewView previewView, @NonNull AppCompatImageView iconImage,
                                @NonNull RecyclerView recyclerList, @NonNull Chip chipF,
                                @NonNull MaterialButtonToggleGroup toggleGroupC, @NonNull MaterialButton buttonG,
                                @NonNull MaterialButton buttonH, @NonNull MaterialButton buttonI,
                                @NonNull Chip chipG, @NonNull MaterialButtonToggleGroup toggleGroupD,
                                @NonNull MaterialButton buttonJ, @NonNull MaterialButtonToggleGroup toggleGroupE,
                                @NonNull MaterialButton buttonK, @NonNull MaterialButton buttonL,
                                @NonNull MaterialButtonToggleGroup toggleGroupF, @NonNull MaterialButton buttonM,
                                @NonNull MaterialButton buttonN, @NonNull MaterialButton buttonO,
                                @NonNull MaterialButtonToggleGroup toggleGroupG, @NonNull MaterialButton buttonP,
                                @NonNull MaterialButton buttonQ, @NonNull MaterialButton buttonR) {
        // ViewDataBinding is told to track 2 observable local fields for this layout.
        super(rootComponent, root, 2);
        this.bindingComponent = bindingComponent;
        this.dayToggleGroup = dayToggleGroup;
        this.doneButton = doneButton;
        this.toggleMoveMode = modeToggleGroup;
        this.chipColor = chipOne;
        this.chipImage = chipTwo;
        this.buttonMoveUp = buttonFirst;
        this.buttonMoveLeft = buttonSecond;
        this.buttonMoveRight = buttonThird;
        this.buttonMoveDown = buttonFourth;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.textPosition = titleText;
        this.divider = divider;
        this.chipIcon = chipA;
        this.chipFont = chipB;
        this.chipCharacters = chipC;
        this.chipFontSize = chipD;
        // Lettered parameters get descriptive names in order, so toggleGroupB is dial alignment
        // and buttonA to buttonC become left, centre and right.
        this.toggleDialAlignment = toggleGroupB;
        this.buttonAlignLeft = buttonA;
        this.buttonAlignCenter = buttonB;
        this.buttonAlignRight = buttonC;
        this.chipMore = chipE;
        this.layoutContent = rootLayout;
        this.watchFacePreview = previewView;
        this.imagePreview = iconImage;
        this.recyclerElements = recyclerList;
        this.chipIconSize = chipF;
        this.toggleGroupC = toggleGroupC;
        this.buttonG = buttonG;
        this.buttonH = buttonH;
        this.buttonI = buttonI;
        this.chipOffset = chipG;
        this.toggleGroupD = toggleGroupD;
        this.buttonJ = buttonJ;
        this.toggleGroupE = toggleGroupE;
        this.buttonK = buttonK;
        this.buttonL = buttonL;
        // toggleGroupF and toggleGroupG take descriptive field names here. toggleGroupC, D and E
        // keep their letters as fields and get descriptive names only through the getters below.
        this.toggleTextAlignment = toggleGroupF;
        this.buttonM = buttonM;
        this.buttonN = buttonN;
        this.buttonO = buttonO;
        this.toggleFontStyle = toggleGroupG;
        this.buttonP = buttonP;
        this.buttonQ = buttonQ;
        this.buttonR = buttonR;
        // These four fields reuse parameters already stored above, so colorChip == chipColor,
        // resourceChip == chipImage, menuAnchor == chipMore and elementList == recyclerElements
        // all hold. A listener set through either name lands on the same view.
        this.colorChip = chipOne;
        this.resourceChip = chipTwo;
        this.menuAnchor = chipE;
        this.elementList = recyclerList;
    }

    /**
     * This overloads the WatchFaceViewModel4 version. A call with a bare null matches both and
     * fails to compile, so callers must cast null to the intended type.
     */
    public abstract void setViewModel(@Nullable WatchConstants viewModel);

    /** The edit screen's view model, as the fragment hands it in. */
    public abstract void setViewModel(@Nullable WatchFaceViewModel4 viewModel);

    /** The watch's screen constants (size and shape) that the preview is drawn for. */
    public abstract void setWatchFaceModel(@Nullable WatchConstants watchConstants);

    /** The toggle groups of the lower rows, under the names the fragment reads them by. */
    @NonNull
    public final MaterialButtonToggleGroup getToggleImageScale() {
        // The getter returns the same group object as the public toggleGroupC field, with no copy
        // or view lookup.
        return toggleGroupC;
    }

    @NonNull
    public final MaterialButtonToggleGroup getToggleVisibilityMode() {
        return toggleGroupD;
    }

    @NonNull
    public final MaterialButtonToggleGroup getToggleColorType() {
        return toggleGroupE;
    }

    /**
     * The getter returns dayToggleGroup, the constructor's fourth argument, so
     * getToggleLayerOrder() and the dayToggleGroup field are one object.
     */
    @NonNull
    public final MaterialButtonToggleGroup getToggleLayerOrder() {
        return dayToggleGroup;
    }

    @NonNull
    public static WatchFaceEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate infers its generic return type as WatchFaceEditBinding and
        // inflates fragment_watch_face_edit. With attachToRoot true and a non-null root, the
        // inflated view is added to root. With a null root nothing is attached and no parent
        // layout parameters are applied.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.fragment_watch_face_edit, root, attachToRoot);
    }

}
