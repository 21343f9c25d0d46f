/*
 * RecyclerView adapter that shows the text elements of one watch-face model, held in a SortedList,
 * and binds each row against the edit fragment, which it reaches only through a weak reference.
 * submitModel replaces the list contents in one batch, or shows an empty state when the model is
 * null. onBindViewHolder copies the selection from the fragment's view model into the row and
 * builds a preview drawable. It stores a hash of the drawable's source in the image view's tag so
 * that an unchanged row skips the rebuild. WatchFaceGestureListener reads mModelList and
 * mTopOffset to select rows and scroll to them.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.binding.WatchFaceBinding;
import app.ui.binding.WatchConnectionBinding;
import androidx.core.content.ContextCompat;
import app.core2.WatchConstants;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.ui3.FontLoader;
import watchface.SectionType;
import watchface.TextElement;

public final class WatchFaceAdapter2 extends Adapter {
    /**
     * Weak so the adapter does not keep the fragment alive; the bind and submit paths cast its
     * referent to WatchFaceEditFragment.
     */
    public WeakReference mFragment;
    public SortedList mModelList;
    /**
     * Subtracted from the centring offset when WatchFaceGestureListener scrolls to a touched
     * element.
     */
    public int mTopOffset;

    @Override
    public final int getItemCount() {
        // Before a list is attached the adapter reports zero rows.
        SortedList modelList = this.mModelList;
        if (modelList != null) {
            return modelList.size();
        }
        return 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        WatchFaceBinding wtch = (WatchFaceBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_watch_face_element, parent, false);
        // Ties the row's data binding to the fragment's view lifecycle so observed values update
        // the row only while that view exists.
        wtch.setLifecycleOwner(((WatchFaceEditFragment) this.mFragment.get()).getViewLifecycleOwner());
        return new ItemClickHolder(this, wtch);
    }

    public final void submitModel(WatchFaceModel model) {
        // Without a live fragment or a list, the call changes nothing.
        if (this.mFragment == null || this.mFragment.get() == null || this.mModelList == null) {
            return;
        }
        // A null model means there is nothing to edit: the parent's menu flag is set and the menu
        // is invalidated so it is rebuilt hidden, and the fragment's view stub is inflated.
        if (model == null) {
            WatchFaceEditMainFragment parentFragment = (WatchFaceEditMainFragment) ((WatchFaceEditFragment) this.mFragment.get()).getParentFragment();
            parentFragment.menuHidden = true;
            parentFragment.requireActivity().invalidateOptionsMenu();
            ((WatchFaceEditFragment) this.mFragment.get()).binding.bindingComponent.getViewStub().inflate();
            return;
        }
        // Batching merges the clear and the addAll into one set of change events instead of one
        // per item.
        this.mModelList.beginBatchedUpdates();
        this.mModelList.clear();
        // A null or empty element map leaves the list empty after the clear.
        if (model.getElements() != null && !model.getElements().isEmpty()) {
            this.mModelList.addAll(model.getElements().values());
        }
        this.mModelList.endBatchedUpdates();
        ((WatchFaceEditFragment) this.mFragment.get()).attachRecyclerTracker(((WatchFaceEditFragment) this.mFragment.get()).binding.recyclerElements);
    }

    @Override
    public final long getItemId(int position) {
        TextElement element = (TextElement) this.mModelList.get(position);
        // The id is the ordinal of the element's type, so two elements of the same type share an
        // id.
        return (long) element.getWatchFaceElementType().ordinal();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        ItemClickHolder holder = (ItemClickHolder) viewHolder;
        Reference fragmentRef = this.mFragment;
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        TextElement element = (TextElement) this.mModelList.get(position);
        // Selection lives in the view model's set; the row and its action button both show the
        // same flag.
        boolean selected = ((WatchFaceSet) ((WatchFaceEditFragment) this.mFragment.get()).viewModel.selectedElements.getValue()).contains(element);
        holder.itemView.setSelected(selected);
        holder.binding.actionButton.setSelected(selected);
        // Icon elements are tinted with the primary color and image elements are untinted; an
        // element with neither keeps whatever tint the recycled view last had.
        if (element.getResourceIcon() != null) {
            holder.binding.previewImage.setImageTintList(ContextCompat.getColorStateList(((WatchFaceEditFragment) this.mFragment.get()).getContext(), R.color.color_primary));
        } else if (element.getResourceImage() != null) {
            holder.binding.previewImage.setImageTintList(null);
        }
        WatchFaceBinding binding = holder.binding;
        // Constants and model are set once per binding and survive recycling; the binding is
        // marked dirty and fully invalidated so the next executePendingBindings uses the new
        // constants.
        if (binding.constants == null) {
            WatchConstants previewHelper = ((WatchFaceEditFragment) holder.adapter.mFragment.get()).previewHelper;
            WatchConnectionBinding bindingImpl = (WatchConnectionBinding) binding;
            bindingImpl.constants = previewHelper;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(31);
            bindingImpl.invalidateAll();
        }
        WatchFaceBinding binding2 = holder.binding;
        if (binding2.model == null) {
            WatchFaceModel faceModel = (WatchFaceModel) ((WatchFaceEditFragment) holder.adapter.mFragment.get()).viewModel.faceModel.getValue();
            ((WatchConnectionBinding) binding2).model = faceModel;
        }
        // The tag holds the hash of the last source drawn into this view, so a recycled view
        // showing the same icon keeps its drawable; animations are reduced to their first frame
        // for a still preview.
        if (element.getWatchFaceElementType().isResourceIcon() && element.getResourceIcon() != null) {
            int holderHash = holder.binding.previewImage.getTag() != null ? Integer.parseInt(holder.binding.previewImage.getTag().toString()) : 0;
            int fileHash = element.getResourceIcon().hashCode();
            if (holderHash != fileHash) {
                Drawable drawable = FontLoader.createElementDrawable(((WatchFaceEditFragment) holder.adapter.mFragment.get()).getContext(), holder.binding.constants, element);
                if (drawable instanceof AnimationDrawable) {
                    drawable = FontLoader.firstFrame(drawable);
                }
                holder.binding.previewImage.setImageDrawable(drawable);
                holder.binding.previewImage.setTag(Integer.valueOf(element.getResourceIcon().hashCode()));
            }
        } else if (element.getWatchFaceElementType().isResourceImage() && element.getResourceImage() != null && element.getFont() == null) {
            int holderHash2 = holder.binding.previewImage.getTag() == null ? 0 : Integer.parseInt(holder.binding.previewImage.getTag().toString());
            // Without a section the cache key is the image resource's hash; a hash of 0 clears the
            // preview and stores tag 0.
            if (element.getWatchFaceElementType().getSection() == null) {
                int fileHash2 = element.getResourceImage().hashCode();
                if (holderHash2 != fileHash2) {
                    Drawable drawable2 = FontLoader.createResourceDrawable(((WatchFaceEditFragment) holder.adapter.mFragment.get()).getContext(), ((WatchFaceEditFragment) holder.adapter.mFragment.get()).previewHelper, holder.binding.model, element);
                    if (drawable2 instanceof AnimationDrawable) {
                        drawable2 = FontLoader.firstFrame(drawable2);
                    }
                    holder.binding.previewImage.setImageDrawable(drawable2);
                    holder.binding.previewImage.setTag(Integer.valueOf(fileHash2));
                }
                if (fileHash2 == 0) {
                    holder.binding.previewImage.setImageDrawable(null);
                    holder.binding.previewImage.setTag(0);
                }
            } else {
                // With sections the key is the sum of the key hashes of the sections the model has
                // a resource for; for two sections whose keys hash to 10 and 20, with only the
                // first present, fullHash is 10. If none are present the sum is 0 and the preview
                // is cleared.
                int fullHash = 0;
                for (SectionType section : element.getWatchFaceElementType().getSection().getSectionTypes()) {
                    ((WatchFaceEditFragment) holder.adapter.mFragment.get()).getContext();
                    String key = FontLoader.elementKey(element, section);
                    if (holder.binding.model.hasResource(key)) {
                        fullHash += key.hashCode();
                    }
                }
                if (holderHash2 != fullHash) {
                    Drawable drawable3 = FontLoader.createResourceDrawable(((WatchFaceEditFragment) holder.adapter.mFragment.get()).getContext(), ((WatchFaceEditFragment) holder.adapter.mFragment.get()).previewHelper, holder.binding.model, element);
                    if (drawable3 instanceof AnimationDrawable) {
                        drawable3 = FontLoader.firstFrame(drawable3);
                    }
                    holder.binding.previewImage.setImageDrawable(drawable3);
                    holder.binding.previewImage.setTag(Integer.valueOf(fullHash));
                }
                if (fullHash == 0) {
                    holder.binding.previewImage.setImageDrawable(null);
                    holder.binding.previewImage.setTag(0);
                }
            }
        } else {
            // A null tag makes the next bind of this view read holderHash as 0.
            holder.binding.previewImage.setImageDrawable(null);
            holder.binding.previewImage.setTag(null);
        }
        holder.binding.setState(element);
        // Applies the pending binding changes at once, so the row is correct before RecyclerView
        // lays it out.
        holder.binding.executePendingBindings();
    }
}
