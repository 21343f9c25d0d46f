/*
 * Row holder whose container field starts null, since the constructor sets only the item view.
 */
package app.bloodpressure;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;

    public ContainerViewHolder(View view) {
        super(view);
    }
}
