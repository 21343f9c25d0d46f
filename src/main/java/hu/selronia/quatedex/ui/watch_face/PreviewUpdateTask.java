/*
 * Reads the editor's live watch-face model at the moment it runs and sets the preview's background
 * from the model's dial element, so running it again after the model changes redraws the dial. It
 * touches only the fragment's binding and view model, and it returns without drawing while either
 * is missing.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;

import app.ui.binding.WatchFaceEditBinding;
import hu.selronia.quatedex.model.WatchFaceModel;
import watchface.ElementType;
import watchface.TextElement;

/**
 * Posted by the watch-face editor (kind 0) to draw the dial behind the preview: the dial's image
 * when it has one among the model's resources, else its first colour.
 */
public final class PreviewUpdateTask implements Runnable {
    public final WatchFaceEditFragment owner;
    public final int kind;

    public PreviewUpdateTask(WatchFaceEditFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        WatchFaceEditBinding binding = owner.binding;
        // Both fields are read from the fragment when the task runs, not when it was made, so a
        // null here just skips this redraw.
        if (binding == null || owner.viewModel == null) {
            return;
        }
        WatchFaceModel model = owner.viewModel.watchFaceModelLive.getValue();
        if (model == null) {
            return;
        }
        TextElement dial = model.getElements().get(ElementType.dial);
        // With no dial element the preview is cleared rather than left showing an earlier dial.
        if (dial == null) {
            binding.imagePreview.setImageDrawable(null);
            return;
        }
        if (dial.getResourceImage() != null) {
            byte[] bytes = model.getResource(dial.getResourceImage().getResource());
            // A missing resource, or bytes that BitmapFactory cannot decode (it returns null),
            // falls through to the colour below, as does a dial with no image.
            Bitmap bitmap = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
            if (bitmap != null) {
                binding.imagePreview.setImageBitmap(bitmap);
                return;
            }
        }
        int[] colors = dial.getColor().getColors();
        // Only the first colour is drawn; a null or empty array gives colour 0, which in ARGB is
        // fully transparent.
        binding.imagePreview.setImageDrawable(new ColorDrawable(colors != null && colors.length > 0 ? colors[0] : 0));
    }
}
