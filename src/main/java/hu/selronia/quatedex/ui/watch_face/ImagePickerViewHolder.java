/*
 * Handles one image-resource row with two buttons, reaching the edit fragment through
 * adapter.fragmentRef. The secondary button stores the row's SectionLabel on the fragment as
 * pendingImageItem, then starts an image picker with request code 3. It tries an open-document
 * intent first, then a media pick chooser, then a get-content chooser. The primary button removes
 * the row's image resource from the current WatchFaceModel and recounts sections on text elements
 * whose character resource pointed at it. It then rebuilds the adapter items and refreshes the
 * main editor.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.SharedHolder;
import app.ui.binding.ActionButtonsBaseBinding;
import hu.selronia.quatedex.model.WatchFaceModel;
import watchface.ResourceKind;
import watchface.SectionLabel;
import watchface.TextElement;

import java.io.File;
import java.util.Collection;

public final class ImagePickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final ActionButtonsBaseBinding binding;

    public final WatchFaceAdapter adapter;

    public ImagePickerViewHolder(WatchFaceAdapter adapter, ActionButtonsBaseBinding binding)
    {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        this.binding.secondaryButton.setOnClickListener(this);
        this.binding.primaryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {

        // NO_POSITION is -1. A click that arrives while the row has no adapter position, such as
        // during removal, is ignored.
        if (getBindingAdapterPosition() > RecyclerView.NO_POSITION) {
            if (view.getId() == binding.secondaryButton.getId()) {
                // The row's item is stored on the fragment before any picker starts, and every
                // launch below uses the same request code 3.
                final SectionLabel item = (SectionLabel) adapter.getItem(getBindingAdapterPosition());
                ((WatchFaceEditResourceFragment) adapter.fragmentRef.get()).pendingImageItem = item;

                String[] mimeTypes =
                        new String[]{
                                "image/png",
                                "image/jpeg"
                        };

                Intent intent =
                        new Intent(Intent.ACTION_OPEN_DOCUMENT);

                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                try {
                    // resolveActivity returns null when no installed activity handles the intent,
                    // which moves on to the next fallback.
                    if (intent.resolveActivity(((WatchFaceEditResourceFragment) adapter.fragmentRef.get()).getContext().getPackageManager()) != null) {
                        ((WatchFaceEditResourceFragment) adapter.fragmentRef.get()).startActivityForResult(intent, 3);
                    } else {
                        Intent chooserIntent =
                                Intent.createChooser(
                                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null);

                        // The last chooser below is started without a resolve check. If nothing
                        // handles it, the ActivityNotFoundException is caught and logged.
                        if (chooserIntent.resolveActivity(((WatchFaceEditResourceFragment) adapter.fragmentRef.get()).getContext().getPackageManager()) != null) {
                            ((WatchFaceEditResourceFragment) adapter.fragmentRef.get()).startActivityForResult(chooserIntent, 3);
                        } else {
                            // Falls back to a plain content chooser
                            Intent chooserIntent2 =
                                    Intent.createChooser(
                                            new Intent(Intent.ACTION_GET_CONTENT)
                                                    .addCategory(Intent.CATEGORY_OPENABLE)
                                                    .setType("image/*")
                                                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes), null);

                            ((WatchFaceEditResourceFragment) adapter.fragmentRef.get()).startActivityForResult(chooserIntent2, 3);
                        }
                    }
                    // Leaves after a launch. When the exception is caught instead, control falls
                    // to the end of onClick and nothing else happens.
                    return;
                } catch (ActivityNotFoundException e) {
                    ((AppComponent) SharedHolder.getComponent()).logError("WatchFaceEditResourceFragment.watchFaceEditResourceImageRowButtonNew", e);
                }

            } else if (view.getId() == binding.primaryButton.getId()) {

                // The model comes from the fragment's viewModel.modelHolder and is used without a
                // null check.
                final WatchFaceModel model = (WatchFaceModel) ((WatchFaceEditResourceFragment) adapter.fragmentRef.get()).viewModel.modelHolder.getValue();

                final SectionLabel item = (SectionLabel) adapter.getItem(getBindingAdapterPosition());
                // A row with no image resource skips removal but is still rebuilt and refreshed
                // below.
                if (item.getResourceImage() != null && item.getResourceImage().getResource() != null) {

                    final String resourceKey = item.getResourceImage().getResource();

                    model.removeResource(resourceKey);

                    // Recounts the sections of elements whose character resource was the removed one
                    final String removedResourceRef = ResourceKind.resourceCharacter.getDirectoryName() + AppGuardNames.encodeName(resourceKey) + File.separator;
                    // The recount runs after removeResource. Only an exact string match with the
                    // built path (directory name, encoded key, separator) has its sections reset
                    // from countExistingResources.
                    for (TextElement t : (Collection<TextElement>) model.getElements().values()) {
                        if (t.getResourceCharacter() != null && removedResourceRef.equals(t.getResourceCharacter().getResource())) {
                            final int sectionCount = model.countExistingResources(t);
                            t.getResourceCharacter().setSections(sectionCount);
                        }
                    }
                }
                // The rows are rebuilt from the model on every primary click, whether or not a
                // resource was removed.
                adapter.buildItems(model);

                WatchFaceEditResourceFragment.refreshMainEditor(((WatchFaceEditResourceFragment) adapter.fragmentRef.get()));
            }
        }
    }
}
