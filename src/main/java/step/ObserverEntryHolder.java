package step;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.chart.ChartAdapter;
import hu.selronia.quatedex.R;

/**
 * Row of the step details list (ChartAdapter kind 2, layout step_entry_v2): the time, the value with
 * its kind's icon, and an indicator for entries that are not stored yet.
 */
public final class ObserverEntryHolder extends RecyclerView.ViewHolder {
    public final ChartAdapter adapter;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView iconLabel;
    public final View indicatorView;

    public ObserverEntryHolder(ChartAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.step_entry_title);
        this.subtitleView = view.findViewById(R.id.step_entry_value);
        this.iconLabel = this.subtitleView;
        this.indicatorView = view.findViewById(R.id.step_entry_indicator);
    }
}
