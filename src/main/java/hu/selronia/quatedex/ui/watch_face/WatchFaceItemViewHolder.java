/*
 * Holds one watch-face preview row for a PagedItemAdapter and opens that preview when the row's
 * preview view is clicked. A click at a valid position, when Com1_2.f() holds, first asks the
 * owning WatchFaceEditNewFragment to prepare. It then takes the key of the Map.Entry at that
 * position and posts a task on the fragment view's next animation frame, carrying this holder and
 * a QueryHolder of that key. Any exception on this path is reported instead of thrown.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.Com1_2;

import java.util.Map;

import app.ui.adapters.PagedItemAdapter;
import app.ui.binding.WatchFacePreviewBinding;
import core.ErrorReporter;
import core.ErrorReporterProvider;

public final class WatchFaceItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Created per holder and handed to the binding as its watch-face state, so each row has its
     * own state.
     */
    public final MutableLiveData callbacks;
    public final WatchFacePreviewBinding binding;
    public final PagedItemAdapter owner;

    public WatchFaceItemViewHolder(PagedItemAdapter adapter, WatchFacePreviewBinding itemBinding) {
        super(itemBinding.getRoot());
        this.callbacks = new MutableLiveData();
        this.owner = adapter;
        this.binding = itemBinding;
        this.binding.setWatchFaceState(this.callbacks);
        // Only the preview view is wired to this listener; onClick still checks the id, so clicks
        // from other views are ignored.
        itemBinding.previewView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        final PagedItemAdapter adapter = this.owner;
        if (v.getId() == this.binding.previewView.getId()) {
            // getBindingAdapterPosition returns -1 when the row is not bound to a position, for
            // example while it is being removed, and the check below rejects that.
            int position = getBindingAdapterPosition();
            if (position > -1 && Com1_2.f()) {
                try {
                    ((WatchFaceEditNewFragment) adapter.fragmentRef.get()).prepareForPreview();
                    // The row's item must be a Map.Entry with a String key; anything else throws
                    // ClassCastException, which the catch reports.
                    Map.Entry model = (Map.Entry) adapter.peek(position);
                    final String resourceId = (String) model.getKey();
                    final QueryHolder resourceName = new QueryHolder(resourceId);
                    ((WatchFaceEditNewFragment) adapter.fragmentRef.get()).getView()
                            .postOnAnimation(new com.applovin.impl.adview.COm1_2(13, this, resourceName));
                } catch (Exception ex) {
                    ((ErrorReporter) ErrorReporterProvider.getInstance()).reportError("WatchFaceEditNewFragment.watchFaceEditPreview.onClick()", ex);
                }
            }
        }
    }
}
