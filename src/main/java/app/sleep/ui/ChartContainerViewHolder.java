/*
 * Wraps a recycler row view together with a container group that the creating adapter assigns
 * after construction.
 */
package app.sleep.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ChartContainerViewHolder extends RecyclerView.ViewHolder
{

    public ViewGroup container;

    public ChartContainerViewHolder(View view)
    {
        super(view);
    }
}
