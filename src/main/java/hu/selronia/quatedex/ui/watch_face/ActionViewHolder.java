package hu.selronia.quatedex.ui.watch_face;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActionBaseBinding;

/** A row of the font list of the editor's resource page: one font the face carries. */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final ActionBaseBinding binding;

    public ActionViewHolder(WatchFaceAdapter adapter, ActionBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
