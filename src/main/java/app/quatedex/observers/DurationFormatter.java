package app.quatedex.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;

import watchface.YearlyPeriodModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Rows of the step screen's chart subtab: one row_step_yearly per year that the model's chartItems
 * list holds, titled with the year.
 */
public final class DurationFormatter extends RecyclerView.Adapter {
    public Reference reference;
    public List items;
    public List extras;
    public View.OnClickListener listener;

    public DurationFormatter(StepChartMenuFragment fragment) {
        this.reference = new WeakReference(fragment);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_step_yearly, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YearlyPeriodModel year = (YearlyPeriodModel) items.get(position);
        ((TextView) holder.itemView.findViewWithTag("binding_2")).setText(String.valueOf(year.year));
        holder.itemView.setOnClickListener(listener);
    }
}
