/*
 * View holder with a container field that the constructor leaves null, for the caller to set after
 * creation.
 */
package app.chart;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;

    public ContainerHolder(View view) {
        super(view);
    }
}
