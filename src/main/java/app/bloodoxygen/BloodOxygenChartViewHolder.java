/*
 * Holds one ad-style chart row; the chart adapter sets chartContainer after construction and posts
 * its filling task onto that container.
 */
package app.bloodoxygen;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class BloodOxygenChartViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup chartContainer;

    public BloodOxygenChartViewHolder(View itemView) {
        super(itemView);
    }
}
