package app.quatedex.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;

import hu.selronia.quatedex.model.MonthlyPeriodModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the step screen's chart subtab: one row_step_monthly per month that the model's chartItems
 * list holds (the loader's monthlyPeriods), titled with the month's name and year.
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
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_step_monthly, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthlyPeriodModel month = (MonthlyPeriodModel) items.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The model's month is 1-based, the calendar's 0-based.
        calendar.set(month.year, month.month - 1, 1);
        String name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG_STANDALONE, Locale.getDefault());
        ((TextView) holder.itemView.findViewWithTag("binding_2")).setText(name + " " + month.year);
        holder.itemView.setOnClickListener(listener);
    }
}
