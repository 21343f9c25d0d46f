package hu.selronia.quatedex.ui.watch_face;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.ui.binding.CheckableCardBinding;
import hu.selronia.quatedex.R;

/**
 * The upload page's grid of watch faces offered for download: one JSON entry of the index a row
 * (row_watch_face), titled with the entry's name (its id when it has none). The row last tapped
 * and its entry are kept for the page's detail card.
 */
public final class AdapterHolder extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public WeakReference fragmentRef;
    /** The row whose detail card is open, and its entry. */
    public RecyclerView.ViewHolder holder;
    public Object item;
    public Object json;

    public AdapterHolder(@NonNull DiffUtil.ItemCallback callback) {
        super(callback);
    }

    public Object getEntryAt(int position) {
        return getItem(position);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckableCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_watch_face, parent, false);
        binding.setLifecycleOwner(((Fragment) fragmentRef.get()).getViewLifecycleOwner());
        return new WatchFaceDownloadViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        WatchFaceDownloadViewHolder row = (WatchFaceDownloadViewHolder) viewHolder;
        JSONObject entry = (JSONObject) getItem(position);
        row.binding.checkableTileText.setText(entry.optString("name", entry.optString("id", "")));
        row.itemView.setVisibility(android.view.View.VISIBLE);
    }
}
