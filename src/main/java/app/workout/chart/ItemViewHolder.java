/*
 * Wraps one RecyclerView row view; the public container field stays null unless a caller assigns
 * it.
 */
package app.workout.chart;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;

    public ItemViewHolder(View view) {
        super(view);
    }
}
