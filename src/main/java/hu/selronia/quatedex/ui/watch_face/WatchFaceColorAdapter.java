/*
 * Shows a private copy of the colours it is given: setItems replaces the whole list and redraws
 * every row, and both the row count and each bound row read from that copy. Rows are inflated
 * through data binding, and each bound row's colour view gets the WatchFaceColor at its position.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.WatchFaceColorBaseBinding;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceColor;

/**
 * The colour sheet's row of colours already used on the watch face (row_bottom_sheet_watch_face_color):
 * tapping one makes it the sheet's colour (WatchFaceColorViewHolder).
 */
public final class WatchFaceColorAdapter extends RecyclerView.Adapter<WatchFaceColorViewHolder> {
    /**
     * Weak, so the adapter does not keep the sheet alive, and callers must handle get() returning
     * null.
     */
    public WeakReference fragmentRef;
    public int selectedPosition = -1;
    /**
     * The adapter's own list, never the caller's: setItems copies into it, so later changes to the
     * list that was passed in do not reach the rows.
     */
    private final List items = new ArrayList();

    public WatchFaceColorAdapter(BottomSheetWatchFaceColorDialogFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    /** The sheet's name for fragmentRef. */
    public WeakReference getFragmentReference() {
        return fragmentRef;
    }

    public void setFragmentReference(WeakReference reference) {
        this.fragmentRef = reference;
    }

    public void setItems(List list) {
        // Clearing first makes this a full replace; for example, setItems(null) after three
        // colours leaves getItemCount() at 0.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Every row is redrawn because no per-item difference is worked out.
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() - 1.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public WatchFaceColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        WatchFaceColorBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_bottom_sheet_watch_face_color, parent, false);
        return new WatchFaceColorViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchFaceColorViewHolder holder, int position) {
        // The cast requires that setItems was given only WatchFaceColor objects, since the list
        // itself is untyped.
        holder.binding.colorView.setWatchFaceColor((WatchFaceColor) getItem(position));
    }
}
