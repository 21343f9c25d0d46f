/*
 * Feeds a RecyclerView ListAdapter for the watch-face resource editor in one of two modes chosen
 * by kind. Kind 0 lists, for each non-empty resource base name, a header SectionLabel followed by
 * one row per character section, bound through ImagePickerViewHolder. Any other kind lists the
 * keys of the model's non-empty resources as strings, bound through ActionViewHolder. buildItems
 * builds the list from a WatchFaceModel and hands it to submitList, and onBindViewHolder later
 * reads the rows back with getItem. Both paths reach the owning WatchFaceEditResourceFragment
 * through fragmentRef and skip their work when it is gone.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.ui.binding.ActionBaseBinding;
import app.ui.binding.ActionButtonsBaseBinding;
import graphics.ImageFormat;
import watchface.ResourceKind;
import watchface.SectionGroup;
import watchface.SectionType;
import watchface.WatchFaceResource;
import watchface.SectionLabel;
import app.ui3.FontLoader;

public final class WatchFaceAdapter extends ListAdapter {
    /**
     * Fixed at construction: 0 for the section and character list of SectionLabel rows, any other
     * value for the plain list of resource keys; onCreateViewHolder, onBindViewHolder and
     * buildItems all switch on it.
     */
    public final int kind;
    /**
     * Held weakly and set from outside; it must be set before rows are created, because
     * onCreateViewHolder reads it without a null check, while bind and build return early when it
     * is null or cleared.
     */
    public WeakReference fragmentRef;

    public WatchFaceAdapter(DiffUtil.ItemCallback itemCallback, int kindCode) {
        super(itemCallback);
        this.kind = kindCode;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                ActionButtonsBaseBinding listItemBinding = (ActionButtonsBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.watch_face_actions, parent, false);
                // Row bindings get the fragment's view lifecycle, so LiveData bound in the row
                // layouts is observed for as long as that view exists.
                listItemBinding.setLifecycleOwner(((WatchFaceEditResourceFragment) fragmentRef.get()).getViewLifecycleOwner());
                return new ImagePickerViewHolder(this, listItemBinding);
            default:
                ActionBaseBinding imageItemBinding = (ActionBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.watch_face_action, parent, false);
                imageItemBinding.setLifecycleOwner(((WatchFaceEditResourceFragment) fragmentRef.get()).getViewLifecycleOwner());
                return new ActionViewHolder(this, imageItemBinding);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int selectedPosition) {
        SectionLabel label;
        String actionKey;
        switch (kind) {
            case 0:
                ImagePickerViewHolder imageItem = (ImagePickerViewHolder) holder;
                // A position of -1 (no position) or a missing fragment leaves the row unbound.
                if (fragmentRef != null && fragmentRef.get() != null && selectedPosition > -1) {
                    label = (SectionLabel) getItem(selectedPosition);
                    // The view model and watch-face model are set only on a holder's first bind; a
                    // recycled holder keeps them, and only its SectionLabel changes.
                    if (imageItem.binding.getWatchFaceInfo() == null) {
                        imageItem.binding.setWatchFaceInfo(((WatchFaceEditResourceFragment) imageItem.adapter.fragmentRef.get()).binding.viewModel);
                    }
                    if (imageItem.binding.getWatchFaceModel() == null) {
                        // This takes the LiveData's value at bind time; if that value is still
                        // null, the check runs again on the next bind.
                        imageItem.binding.setWatchFaceModel((WatchFaceModel) ((WatchFaceEditResourceFragment) imageItem.adapter.fragmentRef.get()).viewModel.modelLiveData.getValue());
                    }
                    imageItem.binding.setModel(label);
                    imageItem.binding.executePendingBindings();
                    return;
                }
                return;
            default:
                ActionViewHolder actionItem = (ActionViewHolder) holder;
                if (fragmentRef != null && fragmentRef.get() != null && selectedPosition > -1) {
                    actionKey = (String) getItem(selectedPosition);
                    // Keys begin with FontLoader.PREFIX, which is cut off for display. With a
                    // 3-character prefix, an 8-character key shows its last 5 characters. A key
                    // shorter than the prefix throws.
                    actionItem.binding.action_label.setText(actionKey.substring(FontLoader.PREFIX.length()));
                    actionItem.binding.executePendingBindings();
                    return;
                }
        }
    }

    public final void buildItems(WatchFaceModel modelRef) {
        ArrayList items;
        String key;
        switch (kind) {
            case 0:
                if (fragmentRef != null && fragmentRef.get() != null && modelRef != null) {
                    items = new ArrayList();
                    for (String name : modelRef.listResourceBaseNames()) {
                        // Empty base names are skipped; each other name adds a header label with
                        // no section and no resource, followed by its section rows.
                        if (!name.isEmpty()) {
                            items.add(new SectionLabel(name, null, null));
                            // For example, two base names and three character sections give 2 × (1
                            // + 3) = 8 rows.
                            for (SectionType section : SectionGroup.characterSection.getSectionTypes()) {
                                ((WatchFaceEditResourceFragment) fragmentRef.get()).getContext();
                                // The key combines the base name and section through FontLoader,
                                // and the same key is then looked up in the model.
                                key = FontLoader.sectionResourceKey(name, section);
                                WatchFaceResource resource = null;
                                // Sections the model has no resource for still get a row, with a
                                // null resource; those it has get a character resource in the
                                // default image format with the fixed values shown.
                                if (modelRef.hasResource(key)) {
                                    resource = new WatchFaceResource(ResourceKind.resourceCharacter, key, ImageFormat.DEFAULT.toString(), 0, 0, 0, 0.2f);
                                }

                                items.add(new SectionLabel(key, section, resource));
                            }
                        }
                    }
                    // ListAdapter diffs the new list against the current one with the item
                    // callback given at construction.
                    submitList(items);
                    return;
                }
                return;
            default:
                // When the model has no resources, the previous list stays in place rather than
                // being cleared.
                if (fragmentRef != null && fragmentRef.get() != null && modelRef != null && modelRef.hasResources()) {
                    items = new ArrayList();
                    // Only the keys are listed; rows show them without the FontLoader prefix, so
                    // each key must start with it.
                    items.addAll(modelRef.getNonEmptyResources().keySet());
                    submitList(items);
                }
        }
    }

    /** The row at position, for the row holders. */
    @Override
    public final Object getItem(int position) {
        return super.getItem(position);
    }
}
