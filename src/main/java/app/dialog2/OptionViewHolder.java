/*
 * Holds one ChartAdapter row, and a tap on its subtitle selects that row and closes the owning
 * editor sheet.
 */
package app.dialog2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.ChartAdapter;

public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ChartAdapter adapter;
    public TextView subtitleView;
    public TextView titleView;

    public OptionViewHolder(ChartAdapter adapter, View rowLayout) {
        super(rowLayout);
        this.adapter = adapter;
        this.titleView = (TextView) rowLayout.findViewById(android.R.id.title);
        this.subtitleView = (TextView) rowLayout.findViewById(android.R.id.text1);
        this.subtitleView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Redraws the old and the new selected rows; moving from row 2 to row 5 refreshes both. It
        // then calls dismissDelayed, so the sheet reports a confirmed result.
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        this.adapter.selectedPosition = this.getBindingAdapterPosition();
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        ((EditorBottomSheet) this.adapter.fragmentRef.get()).dismissDelayed();
    }
}
