/*
 * Lists watch-face entries as cards for one of two screens, chosen by kind: 0 binds
 * ImageCardViewHolder for WatchFaceSettingsFragment, and any other value binds
 * WatchFaceItemViewHolder2 for WatchFaceCustomFragment. Items are Map.Entry objects with a String
 * key and a WatchFaceFileKey value that may carry a file and a hash. A bind shows one of two
 * images: a thumbnail loaded on the shared executor, or a placeholder for the watch's shape. It
 * also shows the favorite marker from pref_key_watch_face_favorites, the display name and the
 * selection state. fragmentRef must hold a live fragment of the type matching kind whenever
 * holders are created or bound.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.adapters.ItemViewHolder;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.ImageCardBindingBase;
import app.ui.binding.ThumbnailCardBinding;
import app.ui.binding.ImageCardAltBinding;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.SharedHolder;
import resources.DrawableResolver;

public final class FavoritesAdapter extends ListAdapter {
    /**
     * Image set into an empty favorite marker, both here and in FavoriteCheckListener.
     */
    public BitmapDrawable placeholder;
    public androidx.recyclerview.selection.SelectionTracker selection;
    /**
     * When a fragment parks this object as its pending item, entry and holder describe the toggled
     * item. FavoriteCheckListener stores the entry's key and touches the holder only while it is
     * still bound.
     */
    public Map.Entry entry;
    public RecyclerView.ViewHolder holder;
    public int lastIndex;
    public final int kind;
    /**
     * Bitmap shown in place of the previous image whenever a holder moves to a different file
     * hash, until the load task finishes.
     */
    public Bitmap thumbnail;
    public androidx.recyclerview.selection.SelectionTracker.SelectionObserver selectionState;
    public androidx.recyclerview.selection.ItemKeyProvider adapter;
    /**
     * A weak reference, so the adapter does not keep the fragment alive. Its content is cast to
     * the fragment type that matches kind.
     */
    public WeakReference fragmentRef;

    public FavoritesAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback callback, int kind) {
        super(callback);
        this.kind = kind;
    }

    /** The list entry at a position (the key provider and the holders read it). */
    public Object getEntryAt(int position) {
        return getItem(position);
    }

    private final void bindPlaceholder(RecyclerView.ViewHolder holder, int i) {
    }

    private final void recycleHolder(RecyclerView.ViewHolder holder, int i) {
    }

    @Override
    public final long getItemId(int i) {
        switch (this.kind) {
            case 0:
                // In both kinds the id is the key's String hashCode, so it depends only on the key
                // text. A card keeps its id when the list is reordered.
                return ((String) ((Map.Entry) getItem(i)).getKey()).hashCode();
            default:
                return ((String) ((Map.Entry) getItem(i)).getKey()).hashCode();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (this.kind) {
            case 0:
                // Every item reports view type 0, so this adapter's own items always take the card
                // branch in onCreateViewHolder.
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int i2 = this.kind;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                // Type -9999 asks for a plain row instead of a card. Other types inflate the card
                // through data binding and tie it to the fragment's view lifecycle, so bound
                // LiveData follows that view.
                if (i != -9999) {
                    LayoutInflater fromContext = LayoutInflater.from(viewGroup.getContext());
                    int layoutIndex = ImageCardBinding.LAYOUT_INDEX;
                    // The library's own mapper field (R8 name), not reachable from app code: not built
                    /*
                    DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.DataBindingUtil.throws_;
                    */
                    ImageCardBinding inflate = (ImageCardBinding) androidx.databinding.DataBindingUtil.inflate(fromContext, 2131558795, viewGroup, false);
                    inflate.setLifecycleOwner(((WatchFaceSettingsFragment) this.fragmentRef.get()).getViewLifecycleOwner());
                    return new ImageCardViewHolder(this, inflate);
                }
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558436, viewGroup, false);
                inflate2.setVisibility(View.VISIBLE);
                ItemViewHolder viewHolder = new ItemViewHolder(inflate2);
                viewHolder.container = (ViewGroup) inflate2.findViewById(2131361968);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.container.getLayoutParams();
                int dimension = (int) ((WatchFaceSettingsFragment) this.fragmentRef.get()).getResources().getDimension(2131166013);
                // Left, top and right each get the same dimension resource as margin; the bottom
                // margin is 0.
                layoutParams.setMargins(dimension, dimension, dimension, 0);
                viewHolder.container.setLayoutParams(layoutParams);
                return viewHolder;
            default:
                if (i != -9999) {
                    LayoutInflater fromContext2 = LayoutInflater.from(viewGroup.getContext());
                    int layoutIndex2 = ImageCardBindingBase.sourceId;
                    // The library's own mapper field (R8 name), not reachable from app code: not built
                    /*
                    DataBinderMapperImpl dataBinderMapperImpl2 = androidx.databinding.DataBindingUtil.throws_;
                    */
                    ImageCardBindingBase inflate3 = (ImageCardBindingBase) androidx.databinding.DataBindingUtil.inflate(fromContext2, 2131558801, viewGroup, false);
                    inflate3.setLifecycleOwner(((WatchFaceCustomFragment) this.fragmentRef.get()).getViewLifecycleOwner());
                    return new WatchFaceItemViewHolder2(this, inflate3);
                }
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558436, viewGroup, false);
                inflate4.setVisibility(View.VISIBLE);
                ItemViewHolder viewHolder2 = new ItemViewHolder(inflate4);
                viewHolder2.container = (ViewGroup) inflate4.findViewById(2131361968);
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) viewHolder2.container.getLayoutParams();
                int dimension2 = (int) ((WatchFaceCustomFragment) this.fragmentRef.get()).getResources().getDimension(2131166013);
                layoutParams2.setMargins(dimension2, dimension2, dimension2, 0);
                viewHolder2.container.setLayoutParams(layoutParams2);
                return viewHolder2;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        switch (this.kind) {
            case 0: {
                ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) viewHolder;
                Map.Entry entry = (Map.Entry) getItem(i);
                Object value = entry.getValue();
                FavoritesAdapter fragment = imageCardViewHolder.adapter;
                if (value != null && ((WatchFaceFileKey) entry.getValue()).file != null) {
                    // pendingFlags records what the thumbnail view shows. A new hash first resets
                    // the image to the shared thumbnail (skipped when the flag is -1), then
                    // records the hash and queues the load task. Binding the same hash again does
                    // nothing, so rebinds do not reload.
                    if (imageCardViewHolder.binding.pendingFlags != ((WatchFaceFileKey) entry.getValue()).hash) {
                        if (imageCardViewHolder.binding.pendingFlags != -1) {
                            imageCardViewHolder.binding.iconTwo.setImageBitmap(fragment.thumbnail);
                        }

                        ((ImageCardAltBinding) imageCardViewHolder.binding).pendingFlags = ((WatchFaceFileKey) entry.getValue()).hash;
                        // The load task, given the holder and the entry, is queued only while the
                        // fragment is still alive.
                        if (fragment.fragmentRef != null && fragment.fragmentRef.get() != null) {
                            ((AppComponent) SharedHolder.getComponent()).getExecutor().execute(new com.applovin.impl.adview.COm1_2(11, imageCardViewHolder, entry));
                        }
                    }
                } else if (imageCardViewHolder.binding.pendingFlags != -2) {
                    switch (SharedHolder.getSession().getWatch().getShape()) {
                        case round:
                            imageCardViewHolder.binding.iconTwo.setImageResource(2131231422);
                            break;
                        case square:
                            imageCardViewHolder.binding.iconTwo.setImageResource(2131231424);
                            break;
                        case rectangle:
                            // The rectangle drawable takes the screen's aspect ratio: 24 high and
                            // 24 times width/height wide, both passed through Com1_2.this_ with
                            // the context. A 320 by 400 screen gives 0.8, so 19.2 by 24. Without a
                            // live fragment no image is set, but -2 is still recorded.
                            if (!(fragment.fragmentRef == null || fragment.fragmentRef.get() == null)) {
                                Drawable drawable = DrawableResolver.getDrawable(((WatchFaceSettingsFragment) fragment.fragmentRef.get()).getContext(), 2131231423);
                                if (drawable instanceof GradientDrawable) {
                                    GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                                    Size size = SharedHolder.getSession().getWatch().getScreenSize();
                                    float width = ((float) size.getWidth()) / ((float) size.getHeight());
                                    gradientDrawable.setSize((int) com.google.android.material.sidesheet.Com1_2.this_(((WatchFaceSettingsFragment) fragment.fragmentRef.get()).getContext(), width * 24.0f), (int) com.google.android.material.sidesheet.Com1_2.this_(((WatchFaceSettingsFragment) fragment.fragmentRef.get()).getContext(), 24.0f));
                                }
                                imageCardViewHolder.binding.iconTwo.setImageDrawable(drawable);
                                break;
                            }
                    }
                    ((ImageCardAltBinding) imageCardViewHolder.binding).pendingFlags = -2;
                }
                // Missing preferences yield an empty set, so no marker shows. A stored key makes
                // the marker visible and gives it the placeholder when empty, matching what
                // FavoriteCheckListener does on a toggle.
                Set<String> stringSet = ((WatchFaceSettingsFragment) fragment.fragmentRef.get()).getPrefs().getStringSet("pref_key_watch_face_favorites", java.util.Collections.emptySet());
                if (stringSet != null) {
                    boolean contains = stringSet.contains(entry.getKey());
                    imageCardViewHolder.binding.iconOne.setVisibility(true != contains ? View.GONE : View.VISIBLE);
                    if (contains && imageCardViewHolder.binding.iconOne.getDrawable() == null) {
                        imageCardViewHolder.binding.iconOne.setImageDrawable(fragment.placeholder);
                    }
                }
                imageCardViewHolder.binding.titleText.setText(AppGuardNames.toDisplayName((String) entry.getKey()));
                // The card's checked state comes from selection, using the key the key provider
                // returns for the holder's current position. Without a tracker on the fragment,
                // the card is unchecked.
                if (((WatchFaceSettingsFragment) fragment.fragmentRef.get()).selectionTracker != null) {
                    imageCardViewHolder.binding.cardView.setChecked(fragment.selection.isSelected(((EntryKeyAdapter) fragment.adapter).keyAt(imageCardViewHolder.getBindingAdapterPosition())));
                } else {
                    imageCardViewHolder.binding.cardView.setChecked(false);
                }
                // executePendingBindings applies the binding changes now rather than on the next
                // frame, so a recycled card does not briefly show the previous item's data.
                imageCardViewHolder.binding.executePendingBindings();
                return;
            }
            default: {
                // Same steps as kind 0 for WatchFaceCustomFragment's card, whose thumbnail view is
                // badgeView, favorite marker iconView and title titleView.
                WatchFaceItemViewHolder2 holder = (WatchFaceItemViewHolder2) viewHolder;
                Map.Entry entry = (Map.Entry) getItem(i);
                Object value = entry.getValue();
                FavoritesAdapter fragment = holder.adapter;
                if (value != null && ((WatchFaceFileKey) entry.getValue()).file != null) {

                    if ((holder.binding.pendingFlags != ((WatchFaceFileKey) entry.getValue()).hash)) {
                        if (holder.binding.pendingFlags != -1) {
                            holder.binding.badgeView.setImageBitmap(fragment.thumbnail);
                        }
                        ((ThumbnailCardBinding) holder.binding).pendingFlags = ((WatchFaceFileKey) entry.getValue()).hash;
                        if (!(fragment.fragmentRef == null || fragment.fragmentRef.get() == null)) {
                            ((AppComponent) SharedHolder.getComponent()).getExecutor().execute(new com.applovin.impl.adview.COm1_2(16, holder, entry));
                        }
                    }
                }
                else if ((holder.binding.pendingFlags != -2)) {
                    switch (SharedHolder.getSession().getWatch().getShape()) {
                        case round:
                            holder.binding.badgeView.setImageResource(2131231422);
                            break;
                        case square:
                            holder.binding.badgeView.setImageResource(2131231424);
                            break;
                        case rectangle:
                            if (!(fragment.fragmentRef == null) && !(fragment.fragmentRef.get() == null)) {
                                Drawable drawable = DrawableResolver.getDrawable(((WatchFaceCustomFragment) fragment.fragmentRef.get()).getContext(), 2131231423);
                                if (drawable instanceof GradientDrawable) {
                                    Size size = SharedHolder.getSession().getWatch().getScreenSize();
                                    float width = ((float) size.getWidth()) / ((float) size.getHeight());
                                    ((GradientDrawable) drawable).setSize((int) com.google.android.material.sidesheet.Com1_2.this_(((WatchFaceCustomFragment) fragment.fragmentRef.get()).getContext(), width * 24.0f), (int) com.google.android.material.sidesheet.Com1_2.this_(((WatchFaceCustomFragment) fragment.fragmentRef.get()).getContext(), 24.0f));
                                }
                                holder.binding.badgeView.setImageDrawable(drawable);
                                break;
                            }
                    }
                    ((ThumbnailCardBinding) holder.binding).pendingFlags = -2;
                }
                Set<String> stringSet = ((WatchFaceCustomFragment) fragment.fragmentRef.get()).getPrefs().getStringSet("pref_key_watch_face_favorites", java.util.Collections.emptySet());
                if (stringSet != null) {
                    boolean contains = stringSet.contains(entry.getKey());
                    holder.binding.iconView.setVisibility(true == contains ? View.VISIBLE : View.GONE);
                    if (contains && holder.binding.iconView.getDrawable() == null) {
                        holder.binding.iconView.setImageDrawable(fragment.placeholder);
                    }

                }

                holder.binding.titleView.setText(AppGuardNames.toDisplayName((String) entry.getKey()));

                if (((WatchFaceCustomFragment) fragment.fragmentRef.get()).selectionTracker != null) {
                    holder.binding.cardView.setChecked(fragment.selection.isSelected(((EntryKeyAdapter) fragment.adapter).keyAt(holder.getBindingAdapterPosition())));
                } else {
                    holder.binding.cardView.setChecked(false);
                }
                holder.binding.executePendingBindings();
                return;
            }
        }
    }
}
