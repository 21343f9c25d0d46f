/*
 * Binds one downloadable watch face tile in a list. When the tile's image is tapped, it opens that
 * face's detail card in the owning upload fragment. The tap records this holder and its JSON item
 * on the adapter, then reads the recorded holder and item through the fragment's adapter to fill
 * the detail views: icon, favorite state from preferences, and which buttons show. A container
 * transform animates from the tile's card to the detail card, after which the tile itself is
 * hidden.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.card.MaterialCardView;

import java.util.Set;

import anim.AnimUtils;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.ui.binding.CheckableCardBinding;
import hu.selronia.quatedex.R;
import scene.TransitionHelper;
import com.google.android.material.transition.MaterialContainerTransform;

import org.json.JSONObject;

public final class WatchFaceDownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    /**
     * Shared with the upload fragment. The holder and item fields written on it record which tile
     * was tapped.
     */
    @NonNull
    public final AdapterHolder adapter;

    @NonNull
    public CheckableCardBinding binding;

    public WatchFaceDownloadViewHolder(@NonNull AdapterHolder adapter, @NonNull CheckableCardBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;

        AppCompatImageView cardImageView = this.binding.checkableTileIcon;
        // Only the icon view gets this listener. The click handler still acts only when the
        // clicked view's id equals cardImage.
        cardImageView.setOnClickListener(this);

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        int controlId = v.getId();
        if (controlId == R.id.cardImage)
        {
            // A position of -1 (RecyclerView.NO_POSITION) means the holder is not bound to an
            // adapter item, so such taps are dropped.
            int position = this.getBindingAdapterPosition();
            // Ignore clicks while the image is still loading
            if (position > -1 && !(binding.checkableTileIcon.getDrawable() instanceof CircularProgressDrawable))
            {
                adapter.holder = this;
                adapter.item = (JSONObject) adapter.getEntryAt(this.getBindingAdapterPosition());

                // The fragment comes from the adapter's reference. The detail opens only if the
                // fragment has a view, an adapter, and a recorded holder on that adapter.
                WatchFaceUploadFragment fragment = (WatchFaceUploadFragment) adapter.fragmentRef.get();
                if (fragment.getView() != null && fragment.adapter != null && ((WatchFaceDownloadViewHolder) fragment.adapter.holder) != null)
                {
                    if (fragment.binding != null)
                    {
                        // Reveals emptyView and calls lockUi on the parent WatchFaceMainFragment
                        // before any detail view is filled.
                        fragment.binding.emptyView.setVisibility(android.view.View.VISIBLE);
                        ((WatchFaceMainFragment) fragment.getParentFragment()).lockUi();
                    }

                    MaterialCardView cardView = ((WatchFaceDownloadViewHolder) fragment.adapter.holder).binding.checkableTileCard;

                    fragment.binding.refreshLayout.setEnabled(false);
                    // mutate() gives the detail icon its own drawable state, so later changes to
                    // it do not alter the tile's drawable.
                    fragment.binding.iconA.setImageDrawable(((WatchFaceDownloadViewHolder) fragment.adapter.holder).binding.checkableTileIcon.getDrawable().mutate());
                    fragment.binding.actionButtonA.setVisibility(android.view.View.VISIBLE);
                    fragment.binding.actionRow.setVisibility(android.view.View.INVISIBLE);

                    fragment.binding.actionButtonD.setVisibility(android.view.View.INVISIBLE);

                    // Favorite ids are kept as a string set in preferences. If no set is stored,
                    // the favorite button keeps its previous checked state; an item without an id
                    // is shown unchecked.
                    Set<String> stringSet = fragment.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                    if (stringSet != null)
                    {
                        String  id = ((JSONObject) fragment.adapter.item).optString("id", null);
                        if (id != null)
                        {
                            fragment.binding.actionButtonC.setChecked(stringSet.contains(id));
                        }
                        else
                        {
                            fragment.binding.actionButtonC.setChecked(false);
                        }
                    }

                    // cardThird is hidden before the transition begins and shown right after. The
                    // transform therefore sees it go from invisible to visible and animates that
                    // change from the tile's card.
                    fragment.binding.cardThird.setVisibility(android.view.View.INVISIBLE);

                    // The transform is skipped when the holder has no position. Any exception
                    // while starting it is passed to the app component's dispatch instead of
                    // propagating, and the card is shown either way.
                    if (((WatchFaceDownloadViewHolder) fragment.adapter.holder).getBindingAdapterPosition() > -1)
                    {
                        try
                        {
                            MaterialContainerTransform options = AnimUtils.createTransitionOptions(fragment.getContext(), true);
                            options.setStartView(cardView);
                            options.setEndView(fragment.binding.cardThird);
                            options.addTarget(fragment.binding.cardThird);
                            options.setDrawingViewId(R.id.fADetail);
                            TransitionHelper.beginTransition(fragment.binding.contentLayout, options);
                        } catch (Exception exc)
                        {
                            ((AppComponent) SharedHolder.getInstance()).dispatch("WatchFaceFragment.startTransition() ", exc);
                        }
                    }
                    fragment.binding.cardThird.setVisibility(android.view.View.VISIBLE);
                    ((WatchFaceDownloadViewHolder) fragment.adapter.holder).itemView.setVisibility(android.view.View.INVISIBLE);
                }
            }
        }
    }
}
