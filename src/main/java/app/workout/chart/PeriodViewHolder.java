/*
 * Keeps a weekly chart row's WeeklyChartsBinding, whose root becomes the item view, and the
 * WeekPagingAdapter passed in, for use when the row is bound.
 */
package app.workout.chart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WeeklyChartsBinding;

public final class PeriodViewHolder extends RecyclerView.ViewHolder {
    public final WeeklyChartsBinding binding;
    public final WeekPagingAdapter parent;


    public PeriodViewHolder(WeekPagingAdapter weekPagingAdapter, WeeklyChartsBinding weeklyChartsBinding) {
        super(weeklyChartsBinding.getRoot());
        this.parent = weekPagingAdapter;
        this.binding = weeklyChartsBinding;
    }
}
