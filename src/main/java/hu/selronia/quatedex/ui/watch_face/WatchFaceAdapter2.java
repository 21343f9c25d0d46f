package hu.selronia.quatedex.ui.watch_face;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.binding.WatchFaceBinding;
import binding.WatchFaceBindingImpl;
import compat.ColorResources;
import core.PreviewHelper;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.ui3.FontLoader;
import watchface.SectionType;
import watchface.TextElement;

/**
 * Lists the elements of a WatchFaceModel for the edit fragment. mFragment is held weakly;
 * submitModel and onBindViewHolder return early once it is cleared.
 */
public final class WatchFaceAdapter2 extends Adapter {
    public WeakReference mFragment;
    public SortedList mModelList;
    public int mTopOffset;

    @Override
    public final int getItemCount() {
        // Reports no rows until a model list is attached.
        SortedList modelList = this.mModelList;
        if (modelList != null) {
            return modelList.import_;
        }
        return 0;
    }

    @Override
    public final lpT2 onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // static reads that make sure the binding classes are initialized before inflating
        int initMarker = WatchFaceBinding.INIT_MARKER;
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.throws_;
        WatchFaceBinding wtch = (WatchFaceBinding) androidx.databinding.ViewDataBinding.package_(inflater, R.layout.item_watch_face_element, parent, false, null);
        // The layout's observers follow the fragment's view lifecycle, so they stop when the view
        // is destroyed.
        wtch.setLifecycleOwner(((WatchFaceEditFragment) this.mFragment.get()).getViewLifecycleOwner());
        return new ItemClickHolder(this, wtch);
    }

    public final void submitModel(WatchFaceModel model) {
        if (this.mFragment == null || this.mFragment.get() == null || this.mModelList == null) {
            return;
        }
        // A null model hides the parent's menu items and shows the empty state. A ViewStub
        // inflates only once, so this branch can run only once per view.
        if (model == null) {
            WatchFaceEditMainFragment parentFragment = (WatchFaceEditMainFragment) ((WatchFaceEditFragment) this.mFragment.get()).getParentFragment();
            parentFragment.mItemsHidden = true;
            parentFragment.requireActivity().invalidateOptionsMenu();
            ((WatchFaceEditFragment) this.mFragment.get()).mBind.emptyState.stub.inflate();
            return;
        }
        this.mModelList.super_();
        this.mModelList.throw_();
        // A null or empty element map adds no rows.
        if (model.getElements() != null && !model.getElements().isEmpty()) {
            this.mModelList.extends_(model.getElements().values());
        }
        this.mModelList.while_();
        ((WatchFaceEditFragment) this.mFragment.get()).attachRecyclerTracker(((WatchFaceEditFragment) this.mFragment.get()).mBind.recyclerView);
    }

    /**
     * The id is the element type's ordinal, so ids stay unique only while each type appears at
     * most once in the list.
     */
    @Override
    public final long getItemId(int position) {
        TextElement element = (TextElement) this.mModelList.package_(position);
        return (long) element.getElementType().ordinal();
    }

    @Override
    public final void onBindViewHolder(lpT2 viewHolder, int position) {
        ItemClickHolder holder = (ItemClickHolder) viewHolder;
        Reference fragmentRef = this.mFragment;
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        TextElement element = (TextElement) this.mModelList.package_(position);
        boolean selected = ((WatchFaceSet) ((WatchFaceEditFragment) this.mFragment.get()).viewModel.selectedElements.getValue()).contains(element);
        holder.itemView.setSelected(selected);
        holder.binding.actionButton.setSelected(selected);
        // A holder is recycled, so when an element has neither an icon nor an image, the tint from
        // the previous element stays.
        if (element.getResourceIcon() != null) {
            holder.binding.iconImage.setImageTintList(ColorResources.getColorStateList(((WatchFaceEditFragment) this.mFragment.get()).getContext(), R.color.color_primary));
        } else if (element.getResourceImage() != null) {
            holder.binding.iconImage.setImageTintList(null);
        }
        WatchFaceBinding binding = holder.binding;
        // The preview helper and face model are set only on a holder's first bind. Later binds
        // reuse them. Marking the binding dirty and notifying makes the layout pick up the new
        // helper.
        if (binding.mSelectedItem == null) {
            PreviewHelper previewHelper = ((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).previewHelper;
            WatchFaceBindingImpl bindingImpl = (WatchFaceBindingImpl) binding;
            bindingImpl.mSelectedItem = previewHelper;
            synchronized (bindingImpl) {
                bindingImpl.mDirtyFlags |= 1L;
            }
            bindingImpl.notifyPropertyChanged(31);
            bindingImpl.interface_();
        }
        WatchFaceBinding binding2 = holder.binding;
        if (binding2.mWatchFace == null) {
            WatchFaceModel faceModel = (WatchFaceModel) ((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).viewModel.faceModel.getValue();
            ((WatchFaceBindingImpl) binding2).mWatchFace = faceModel;
        }
        // The icon's tag holds the hash of the last drawn resource, so the drawable is rebuilt
        // only when that hash changes. A missing tag counts as 0.
        if (element.getElementType().isPrivate() && element.getResourceIcon() != null) {
            int holderHash = holder.binding.iconImage.getTag() != null ? Integer.parseInt(holder.binding.iconImage.getTag().toString()) : 0;
            int fileHash = element.getResourceIcon().hashCode();
            if (holderHash != fileHash) {
                Drawable drawable = FontLoader.createElementDrawable(((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).getContext(), holder.binding.mSelectedItem, element);
                // Animations are reduced to their first frame so the row shows a still icon.
                if (drawable instanceof AnimationDrawable) {
                    drawable = FontLoader.firstFrame(drawable);
                }
                holder.binding.iconImage.setImageDrawable(drawable);
                holder.binding.iconImage.setTag(Integer.valueOf(element.getResourceIcon().hashCode()));
            }
        } else if (element.getElementType().isImageBased() && element.getResourceImage() != null && element.getFont() == null) {
            int holderHash2 = holder.binding.iconImage.getTag() == null ? 0 : Integer.parseInt(holder.binding.iconImage.getTag().toString());
            if (element.getElementType().getSectionGroup() == null) {
                int fileHash2 = element.getResourceImage().hashCode();
                if (holderHash2 != fileHash2) {
                    Drawable drawable2 = FontLoader.createResourceDrawable(((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).getContext(), ((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).previewHelper, holder.binding.mWatchFace, element);
                    if (drawable2 instanceof AnimationDrawable) {
                        drawable2 = FontLoader.firstFrame(drawable2);
                    }
                    holder.binding.iconImage.setImageDrawable(drawable2);
                    holder.binding.iconImage.setTag(Integer.valueOf(fileHash2));
                }
                // A hash of 0 counts as no image, so the icon and tag are cleared.
                if (fileHash2 == 0) {
                    holder.binding.iconImage.setImageDrawable(null);
                    holder.binding.iconImage.setTag(0);
                }
            } else {
                // For grouped sections, the hash is the sum of the keys present in the face. For
                // example, keys hashing to 10 and 25 give 35. Adding or removing a section changes
                // the sum and forces a redraw. The int sum wraps on overflow.
                int fullHash = 0;
                for (SectionType section : element.getElementType().getSectionGroup().getSections()) {
                    ((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).getContext();
                    String key = FontLoader.resourceKey(element, section);
                    if (holder.binding.mWatchFace.hasResource(key)) {
                        fullHash += key.hashCode();
                    }
                }
                if (holderHash2 != fullHash) {
                    Drawable drawable3 = FontLoader.createResourceDrawable(((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).getContext(), ((WatchFaceEditFragment) holder.mAdapter.mFragment.get()).previewHelper, holder.binding.mWatchFace, element);
                    if (drawable3 instanceof AnimationDrawable) {
                        drawable3 = FontLoader.firstFrame(drawable3);
                    }
                    holder.binding.iconImage.setImageDrawable(drawable3);
                    holder.binding.iconImage.setTag(Integer.valueOf(fullHash));
                }
                if (fullHash == 0) {
                    holder.binding.iconImage.setImageDrawable(null);
                    holder.binding.iconImage.setTag(0);
                }
            }
        } else {
            // Other element types show no icon. A null tag makes the next bind redraw.
            holder.binding.iconImage.setImageDrawable(null);
            holder.binding.iconImage.setTag(null);
        }
        holder.binding.setState(element);
        // Applies the new element right away instead of on the next frame, so a recycled row never
        // shows the old element.
        holder.binding.executePendingBindings();
    }
}
