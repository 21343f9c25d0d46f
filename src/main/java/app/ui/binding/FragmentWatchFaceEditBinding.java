package app.ui.binding;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.watch_face.WatchFaceSet;

/**
 * Binding of fragment_watch_face_edit (the watch face editor): each view the editor reads, found by its id, and the
 * chips that follow the view model's selection: the image chip shows when every selected element takes an image
 * (WatchFaceSet.allSecondary), its close icon when one has an image (hasAnySecondaryResource), which keeps the colour
 * chip disabled; the icon chip shows when every selected element takes an icon (allPrimary), the types its shape
 * lists serve; the font size, icon size and offset chips show the selection's shared values in screen pixels.
 */
public final class FragmentWatchFaceEditBinding extends WatchFaceEditBinding {
    public long dirtyFlags;

    public FragmentWatchFaceEditBinding(View root) {
        super(null, root,
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) root.findViewById(R.id.bindingComponent)),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.dayToggleGroup),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.doneButton),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.modeToggleGroup),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipOne),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipTwo),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonFirst),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonSecond),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonThird),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonFourth),
                (View) root.findViewById(R.id.dividerTop),
                (View) root.findViewById(R.id.dividerBottom),
                (com.google.android.material.textview.MaterialTextView) root.findViewById(R.id.titleText),
                (View) root.findViewById(R.id.divider),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipA),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipB),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipC),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipD),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.toggleGroupB),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonA),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonB),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonC),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipE),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(R.id.rootLayout),
                (hu.selronia.quatedex.ui.watch_face.WatchFaceEditPreviewView) root.findViewById(R.id.previewView),
                (androidx.appcompat.widget.AppCompatImageView) root.findViewById(R.id.iconImage),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recyclerList),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipF),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.toggleGroupC),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonG),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonH),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonI),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipG),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.toggleGroupD),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonJ),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.toggleGroupE),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonK),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonL),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.toggleGroupF),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonM),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonN),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonO),
                (com.google.android.material.button.MaterialButtonToggleGroup) root.findViewById(R.id.toggleGroupG),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonP),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonQ),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.buttonR));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel4 viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setViewModel(app.core2.WatchConstants viewModel) {
        this.watchConstants = viewModel;
    }

    @Override
    public void setWatchFaceModel(app.core2.WatchConstants watchConstants) {
        this.watchConstants = watchConstants;
        // The dial's preview, with the face's preview over it, takes the watch screen's proportions (as the
        // templates' previews do, WatchFacePreviewBinding); its width is the zoom's share of the editor.
        android.util.Size size = watchConstants != null ? watchConstants.getSize() : null;
        if (size != null) {
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams params =
                    (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) imagePreview.getLayoutParams();
            params.dimensionRatio = "H," + size.getWidth() + ":" + size.getHeight();
            imagePreview.setLayoutParams(params);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = 1L;
        }
        return true;
    }

    /** Local field 0 is the view model's selection. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        MutableLiveData<WatchFaceSet> selectionData = viewModel != null ? viewModel.selection : null;
        updateLiveDataRegistration(0, selectionData);
        WatchFaceSet selection = selectionData != null ? selectionData.getValue() : null;
        boolean hasImage = selection != null && selection.hasAnySecondaryResource();
        chipImage.setVisibility(selection != null && selection.allSecondary() ? View.VISIBLE : View.GONE);
        chipImage.setCloseIconVisible(hasImage);
        chipColor.setEnabled(!hasImage);
        chipIcon.setVisibility(selection != null && selection.allPrimary() ? View.VISIBLE : View.GONE);
        if (selection != null && watchConstants != null) {
            // the selection's sizes and offset in screen pixels, as the fragment shows them after a pick
            chipFontSize.setText(String.valueOf(app.ui3.FontLoader.toPixels(watchConstants.getScreenSize(), selection.getSharedFloat())));
            chipIconSize.setText(String.valueOf(app.ui3.FontLoader.toPixels(watchConstants.getScreenSize(), selection.getOtherFloat())));
            chipOffset.setText(String.valueOf(app.ui3.FontLoader.toPixels(watchConstants.getScreenSize(), selection.getUnifiedFloat())));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
