/*
 * Holds the list's header row; the adapter sets container after creating the holder, not in the
 * constructor.
 */
package app.notification;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup container;

    public GroupViewHolder(View view) {
        super(view);
    }
}
