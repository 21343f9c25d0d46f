/*
 * A RecyclerView view holder for one watch face card: tapping or long-pressing its image either
 * opens a detail panel or toggles the item's selection, depending on whether the owning fragment
 * has an action mode. The holder reaches that fragment through the adapter's weak reference and
 * does nothing when the reference is missing or cleared. A tap outside action mode records this
 * holder and its map entry on the adapter, fills the fragment's detail layout from that entry and
 * the favorites preference, then runs a container transform from the card to the detail view.
 * Inside action mode, taps and long presses flip the item's key in the adapter's selection
 * tracker, and a long press outside action mode starts selection mode first.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.ActionMode;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.Set;

import app.actionmode.ActionModeUtilsKt;
import anim.AnimUtils;
import androidx.recyclerview.selection.SelectionTracker;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.SharedHolder;
import app.ui.binding.ImageCardBindingBase;
import app.ui.binding.ThumbnailCardBinding;
import hu.selronia.quatedex.R;
import scene.TransitionHelper;
import com.google.android.material.transition.MaterialContainerTransform;

public final class WatchFaceItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
    /**
     * Shared adapter that supplies the fragment reference, the selection tracker and the
     * thumbnail, and stores the last tapped holder and entry.
     */
    @NonNull
    public final FavoritesAdapter adapter;

    @NonNull
    public ImageCardBindingBase binding;

    /**
     * Both listeners go on the card image only, so touches elsewhere on the card never reach this
     * holder. The binding is cast to ThumbnailCardBinding to set pendingFlags to -1, so any other
     * binding type fails here with a ClassCastException. The adapter's shared thumbnail bitmap is
     * shown until the real image arrives.
     */
    public WatchFaceItemViewHolder2(@NonNull FavoritesAdapter adapter, @NonNull ImageCardBindingBase binding)
    {
        super(binding.getRoot());
        this.binding = binding;

        AppCompatImageView cardImageView = this.binding.cardImage;
        cardImageView.setOnClickListener(this);
        cardImageView.setOnLongClickListener(this);
        ((ThumbnailCardBinding) binding).pendingFlags = -1L;

        this.adapter = adapter;

        cardImageView.setImageBitmap(adapter.thumbnail);
    }

    @Override
    public void onClick(View controlView)
    {
        int controlId = controlView.getId();
        int position;
        if (controlId == R.id.cardImage)
        {
            // The position is -1 when the holder has no current adapter position, and every path
            // below then skips its work.
            position = getBindingAdapterPosition();
            Reference<?> weak = adapter.fragmentRef;
            if (weak != null && weak.get() != null)
            {
                if (((WatchFaceCustomFragment) weak.get()).actionMode == null)
                {
                    if (position > -1 && binding.cardImage != null)
                    {
                        // These two adapter fields are what the block below reads back through
                        // fragment.adapter, so they must be set before it runs.
                        adapter.holder = this;
                        adapter.entry = (Map.Entry) adapter.getEntryAt(getBindingAdapterPosition());

                        WatchFaceCustomFragment fragment = ((WatchFaceCustomFragment) weak.get());
                        // The card image must already have a drawable, because that drawable is
                        // mutated and copied into the detail icon below.
                        if (fragment.getView() != null && fragment.adapter != null && ((WatchFaceItemViewHolder2) fragment.adapter.holder) != null && (((WatchFaceItemViewHolder2) fragment.adapter.holder)).binding != null
                                && ((WatchFaceItemViewHolder2) fragment.adapter.holder).binding.cardImage.getDrawable() != null)
                        {
                            if (fragment.screenBinding != null)
                            {
                                // The detail layout is shown and the parent fragment locks its UI;
                                // the cast requires the parent to be a WatchFaceMainFragment.
                                fragment.screenBinding.detailLayout.setVisibility(android.view.View.VISIBLE);
                                ((WatchFaceMainFragment) fragment.getParentFragment()).lockUi();
                            }
                            MaterialCardView cardView = ((WatchFaceItemViewHolder2) fragment.adapter.holder).binding.cardView;

                            fragment.screenBinding.actionButton.setEnabled(false);
                            // mutate() gives the icon its own drawable state, so changes made to
                            // it in the detail panel do not carry over to the card image.
                            fragment.screenBinding.icon.setImageDrawable(((WatchFaceItemViewHolder2) fragment.adapter.holder).binding.cardImage.getDrawable().mutate());
                            fragment.screenBinding.progressGroup.setVisibility(android.view.View.VISIBLE);
                            fragment.screenBinding.captionView.setVisibility(android.view.View.VISIBLE);
                            fragment.screenBinding.hintView.setVisibility(android.view.View.INVISIBLE);
                            fragment.screenBinding.progressBar.setVisibility(android.view.View.INVISIBLE);
                            fragment.screenBinding.doneBadge.setVisibility(android.view.View.INVISIBLE);

                            // The favorites set is null when the preference was never saved, and
                            // the favorite check is then left as it was.
                            Set<String> stringSet = fragment.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                            if (stringSet != null)
                            {
                                fragment.screenBinding.favoriteCheck.setChecked(stringSet.contains(fragment.adapter.entry.getKey()));
                            }

                            fragment.screenBinding.titleView.setText(AppGuardNames.resolveTitle((String) fragment.adapter.entry.getKey()));
                            // The transition view stays hidden while the transform is set up and
                            // is shown at the end, so the transform sees it appear as its end
                            // view.
                            fragment.screenBinding.transitionView.setVisibility(android.view.View.INVISIBLE);

                            if (((WatchFaceItemViewHolder2) fragment.adapter.holder).getBindingAdapterPosition() > -1)
                            {
                                // Exceptions from the transition go to the shared dispatcher and
                                // are not rethrown, so the visibility changes after this still
                                // run.
                                try
                                {
                                    MaterialContainerTransform options = AnimUtils.createTransitionOptions(fragment.getContext(), true);
                                    options.setStartView(cardView);
                                    options.setEndView(fragment.screenBinding.transitionView);
                                    options.addTarget(fragment.screenBinding.transitionView);
                                    // The transform is drawn inside the detail container, so it
                                    // can move across both the card list and the detail panel.
                                    options.setDrawingViewId(R.id.fADetail);
                                    TransitionHelper.beginTransition(fragment.screenBinding.previewView, options);
                                } catch (Exception exc)
                                {
                                    ((AppComponent) SharedHolder.getInstance()).dispatch("WatchFaceEditorFragment.startTransition() ", exc);
                                }
                            }
                            // Hiding the tapped item view makes the card look as if it moved into
                            // the detail panel and did not stay behind in the list.
                            fragment.screenBinding.transitionView.setVisibility(android.view.View.VISIBLE);
                            ((WatchFaceItemViewHolder2) fragment.adapter.holder).itemView.setVisibility(android.view.View.INVISIBLE);
                        }
                    }
                } else
                {
                    WatchFaceCustomFragment fragment = (WatchFaceCustomFragment) weak.get();

                    ActionMode active = (((WatchFaceCustomFragment) weak.get()).actionMode);
                    // In action mode a tap only toggles selection, and only when the action mode's
                    // custom view is not shown and the position is valid.
                    if (!ActionModeUtilsKt.isCustomViewShown(fragment) && position > -1)
                    {
                        String itemKey = ((EntryKeyAdapter) adapter.adapter).keyAt(getBindingAdapterPosition());
                        if (adapter.selection.isSelected(itemKey)) adapter.selection.deselect(itemKey);
                        else adapter.selection.select(itemKey);
                    }
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View controlView)
    {
        // Returns true to consume the long press when a fragment exists and the position is valid;
        // otherwise it returns false and the long press is not consumed.
        Reference<?> weak = adapter.fragmentRef;
        if (weak != null && weak.get() != null && getBindingAdapterPosition() > -1)
        {
            if (((WatchFaceCustomFragment) weak.get()).actionMode == null)
            {
                // Enter selection mode and select the long-pressed item
                ActionModeUtilsKt.startSelectionMode((WatchFaceCustomFragment) weak.get(), ((WatchFaceCustomFragment) weak.get()).requireActivity());

                // Selection mode is started before the pressed item is selected, so this first
                // selected item belongs to the new action mode.
                adapter.selection.select(((EntryKeyAdapter) adapter.adapter).keyAt(getBindingAdapterPosition()));
            } else
            {
                WatchFaceCustomFragment fragment = (WatchFaceCustomFragment) weak.get();
                ActionMode active = (((WatchFaceCustomFragment) weak.get()).actionMode);
                // The outer condition has already checked the position, so only the custom view is
                // checked before toggling.
                if (!ActionModeUtilsKt.isCustomViewShown(fragment))
                {
                    String itemKey = ((EntryKeyAdapter) adapter.adapter).keyAt(getBindingAdapterPosition());
                    if (adapter.selection.isSelected(itemKey)) adapter.selection.deselect(itemKey);
                    else adapter.selection.select(itemKey);
                }
            }
            return true;
        }
        return false;
    }
}
