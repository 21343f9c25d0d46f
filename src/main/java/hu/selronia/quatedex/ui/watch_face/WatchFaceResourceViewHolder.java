/*
 * Binds one resource row of the watch-face edit list and handles its two buttons. The secondary
 * button starts an image picker for the row's element. The primary button refreshes that element's
 * resource in the current WatchFaceModel and rebuilds the list. Both paths reach the owning
 * WatchFaceEditResourceFragment through the adapter's fragmentRef and call get() without a null
 * check.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import app.ui.binding.BaseItemBinding;

import hu.selronia.quatedex.model.WatchFaceModel;

import watchface.WatchFaceElement2;
import watchface.WatchFaceResource;

public final class WatchFaceResourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final WatchFaceEditAdapter adapter;
    public final BaseItemBinding binding;

    public WatchFaceResourceViewHolder(WatchFaceEditAdapter watchFaceEditAdapter, BaseItemBinding baseItemBinding) {
        super(baseItemBinding.getRoot());
        this.adapter = watchFaceEditAdapter;
        this.binding = baseItemBinding;
        // One listener serves both buttons, and onClick tells them apart by view id.
        baseItemBinding.secondaryButton.setOnClickListener(this);
        baseItemBinding.primaryButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent;
        // RecyclerView reports -1 (NO_POSITION) for a holder that is no longer bound, such as a
        // row being removed, so such clicks are dropped.
        if (getBindingAdapterPosition() > -1) {
            if (view.getId() == this.binding.secondaryButton.getId()) {
                WatchFaceElement2 watchFaceElement2 = (WatchFaceElement2) this.adapter.getItem(getBindingAdapterPosition());
                ((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get()).pendingFileItem = watchFaceElement2;
                // Three pickers are tried in turn: OPEN_DOCUMENT limited to PNG and JPEG, then a
                // chooser over PICK from the shared image store, then a GET_CONTENT chooser; all
                // three use request code 4.
                String[] strArr = {"image/png", "image/jpeg"};
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent2.addCategory("android.intent.category.OPENABLE");
                intent2.setType("image/*");
                intent2.putExtra("android.intent.extra.MIME_TYPES", strArr);
                // A launch that still finds no activity throws ActivityNotFoundException, which is
                // logged instead of crashing the click.
                try {
                    if (intent2.resolveActivity(((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get()).getContext().getPackageManager()) != null) {
                        ((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get()).startActivityForResult(intent2, 4);
                    } else {
                        // Reached only when no app resolves the document intent.
                        intent = Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null);
                        if (intent.resolveActivity(((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get()).getContext().getPackageManager()) != null) {
                            ((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get()).startActivityForResult(intent, 4);
                        } else {
                            Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
                            intent3.addCategory("android.intent.category.OPENABLE");
                            intent3.setType("image/*");
                            intent3.putExtra("android.intent.extra.MIME_TYPES", strArr);
                            ((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get()).startActivityForResult(Intent.createChooser(intent3, null), 4);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    ((AppComponent) SharedHolder.getComponent()).logError("WatchFaceEditResourceFragment.watchFaceEditResourceImageRowButtonNew", e);
                }
            } else if (view.getId() == this.binding.primaryButton.getId()) {
                WatchFaceModel model = (WatchFaceModel) ((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get()).viewModel.watchFace.getValue();
                WatchFaceElement2 watchFaceElement22 = (WatchFaceElement2) this.adapter.getItem(getBindingAdapterPosition());
                WatchFaceResource resourceImage = watchFaceElement22.getResourceImage();
                // Only an element with an attached resource is refreshed, and its section count is
                // then recomputed from the model so it matches the resources that still exist.
                if (resourceImage != null && resourceImage.getResource() != null) {
                    model.refreshResource(watchFaceElement22.getWatchFaceElement(), watchFaceElement22.getSectionType());
                    if (watchFaceElement22.getWatchFaceElement().getResourceImage() != null) {
                        watchFaceElement22.getWatchFaceElement().getResourceImage().setSections(model.countExistingResources(watchFaceElement22.getWatchFaceElement()));
                    }
                }
                // The list is rebuilt and the main editor refreshed on every primary click, even
                // when nothing was refreshed.
                this.adapter.buildItems(model);
                WatchFaceEditResourceFragment.refreshMainEditor((WatchFaceEditResourceFragment) this.adapter.fragmentRef.get());
            }
        }
    }
}
