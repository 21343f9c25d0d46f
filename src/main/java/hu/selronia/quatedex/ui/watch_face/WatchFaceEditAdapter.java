/*
 * Turns a watch face model's resource-image elements into RecyclerView rows and binds each row
 * through data binding. buildItems emits one row for an element without sections, or a header row
 * followed by one row per section type, then submits the list for diffing. Building, creating and
 * binding rows all reach the owning WatchFaceEditResourceFragment through fragmentRef, which must
 * be set first; buildItems and onBindViewHolder do nothing once the fragment is gone.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.core2.WatchConstants;
import app.ui.binding.BaseItemBinding;
import app.ui.binding.WatchFaceItemBinding;
import graphics.ImageFormat;
import app.ui3.FontLoader;
import watchface.ResourceKind;
import watchface.SectionType;
import watchface.TextElement;
import watchface.WatchFaceElement2;
import watchface.WatchFaceResource;

import hu.selronia.quatedex.model.WatchFaceModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class WatchFaceEditAdapter extends ListAdapter {
    /**
     * Weak link to the owning fragment, so the adapter does not keep it alive; when unset or
     * cleared, building and binding are skipped.
     */
    public WeakReference fragmentRef;

    /**
     * The callback decides which rows of a newly submitted list match old rows and whether their
     * contents changed.
     */
    public WatchFaceEditAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }

    public final void buildItems(WatchFaceModel watchFaceModel) {
        WeakReference weakReference = this.fragmentRef;
        // With no fragment or no model nothing is submitted, so the rows already shown stay as
        // they are.
        if (weakReference != null && weakReference.get() != null && watchFaceModel != null) {
            ArrayList arrayList = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) (Set) watchFaceModel.getElements().entrySet()) {
                TextElement textElement = (TextElement) entry.getValue();
                if (textElement.getWatchFaceElementType().isResourceImage()) {
                    WatchFaceResource resource = textElement.getResourceImage();
                    // An element without sections gets one row keyed by its own element key and
                    // carrying its own resource.
                    if (textElement.getWatchFaceElementType().getSection() == null) {
                        ((WatchFaceEditResourceFragment) this.fragmentRef.get()).getContext();
                        String name = FontLoader.elementKey(textElement, null);
                        arrayList.add(new SelectionItem(this, name, textElement, null, resource));
                        continue;
                    }
                    // A sectioned element first gets a header row with no key and no resource,
                    // then one row per section type in getSectionTypes order.
                    arrayList.add(new SelectionItem(this, null, textElement, null, null));
                    for (SectionType section : textElement.getWatchFaceElementType().getSection().getSectionTypes()) {
                        ((WatchFaceEditResourceFragment) this.fragmentRef.get()).getContext();
                        String s = FontLoader.elementKey(textElement, section);
                        // A section row gets a resource only when the model already holds one
                        // under the section key; it copies the parent's width, height and size, or
                        // uses 0, 0 and 1.0f without a parent, e.g. a 200 by 100 parent of size
                        // 2.5 yields a 200 by 100 section resource of size 2.5.
                        WatchFaceResource sectionResource = watchFaceModel.hasResource(s)
                                ? new WatchFaceResource(ResourceKind.resourceImage, s, ImageFormat.DEFAULT.toString(),
                                resource != null ? resource.getWidth() : 0, resource != null ? resource.getHeight() : 0, 1,
                                resource != null ? resource.getSize() : 1.0f) : null;
                        arrayList.add(new WatchFaceElement2(s, textElement, section, sectionResource));
                    }
                }
            }
            submitList(arrayList);
        }
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WatchFaceResourceViewHolder watchFaceResourceViewHolder = (WatchFaceResourceViewHolder) holder;
        WeakReference weakReference = this.fragmentRef;
        // A negative position means the holder has no adapter position, so it is not bound.
        if (weakReference != null && weakReference.get() != null && i > -1) {
            WatchFaceElement2 watchFaceElement2 = (WatchFaceElement2) getItem(i);
            BaseItemBinding binding = watchFaceResourceViewHolder.binding;
            // The editor view model is attached once per binding; setting the dirty bit, notifying
            // property 31 and invalidating all expressions make the next execute pass pick it up.
            if (binding.mViewModel == null) {
                WatchConstants editorModel = ((WatchFaceEditResourceFragment) watchFaceResourceViewHolder.adapter.fragmentRef.get()).binding.viewModel;
                WatchFaceItemBinding bindingImpl = (WatchFaceItemBinding) binding;
                bindingImpl.mViewModel = editorModel;
                synchronized (bindingImpl) {
                    bindingImpl.mDirtyFlags |= 1L;
                }
                bindingImpl.notifyPropertyChanged(31);
                bindingImpl.invalidateAll();
            }
            // The model is also set only once per binding, from the fragment view model's current
            // LiveData value.
            if (watchFaceResourceViewHolder.binding.mWatchFaceModel == null) {
                watchFaceResourceViewHolder.binding.setWatchFaceModel((WatchFaceModel) ((WatchFaceEditResourceFragment) watchFaceResourceViewHolder.adapter.fragmentRef.get()).viewModel.watchFace.getValue());
            }
            // Settings and preview differ per row, so they are set on every bind, and
            // executePendingBindings applies them now rather than on the next frame, so a recycled
            // row does not show its previous item.
            watchFaceResourceViewHolder.binding.setSettings(watchFaceElement2.getWatchFaceElement());
            watchFaceResourceViewHolder.binding.setPreview(watchFaceElement2);
            watchFaceResourceViewHolder.binding.executePendingBindings();
        }
    }

    @Override // androidx.recyclerview.widget.ListAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        // Inflates the row binding without attaching it, since RecyclerView attaches row views
        // itself, and ties its LiveData observation to the fragment's view lifecycle.
        BaseItemBinding binding = (BaseItemBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558800, group, false);
        binding.setLifecycleOwner(((WatchFaceEditResourceFragment) this.fragmentRef.get()).getViewLifecycleOwner());
        return new WatchFaceResourceViewHolder(this, binding);
    }

    /** The row at position, for the row holders. */
    @Override
    public final Object getItem(int position) {
        // ListAdapter declares getItem protected; this override makes it public so the row holders
        // can read rows.
        return super.getItem(position);
    }
}
