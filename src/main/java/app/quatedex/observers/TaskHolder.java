package app.quatedex.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;

import chart.data.ChartStyle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Rows of the step screen's monthly subtab: one row_step_daily per day that the model's
 * monthlyItems list holds (the loader's dailyPeriods), titled with the day's date; its menu
 * opens or deletes the day.
 */
public final class TaskHolder extends RecyclerView.Adapter {
    /** The fragment, held weakly; fragmentRef and reference are the same object. */
    public Reference fragmentRef;
    public Reference reference;
    public List items;
    /** The page loader's names: the fragment (the same reference), its day calendar, the month
     *  layout ("CALENDAR" or "COMPACT", pref_step_chart_monthly_type) and the chart's style. */
    public Reference hostRef;
    public Calendar calendar = Calendar.getInstance();
    public String monthlyType;
    public Object chartStyle = new ChartStyle("STEP", 0f, 1f, null, null);
    /** The daily page's chart style (the page loader's chartOptions). */
    public ChartStyle chartOptions = new ChartStyle("STEP", 0f, 1f, null, null);

    public TaskHolder(StepMonthlyFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
        this.reference = this.fragmentRef;
        this.hostRef = this.fragmentRef;
        this.monthlyType = fragment.getPrefs().getString("pref_step_chart_monthly_type", "CALENDAR");
    }

    /** The workout monthly page, as the page loader reads it: its fragment, month layout and heart-rate zones. */
    public TaskHolder(app.workout.chart.MonthlyChartFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
        this.reference = this.fragmentRef;
        this.hostRef = this.fragmentRef;
        this.monthlyType = fragment.adapter.displayMode;
        this.chartStyle = app.chart.util.ChartUtils.buildHeartRateZones(fragment.getPreferences());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_step_daily, parent, false);
        return new app.steps.TaskViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyPeriodModel day = (DailyPeriodModel) items.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The model's month is 1-based, the calendar's 0-based.
        calendar.set(day.year, day.month - 1, day.day);
        ((TextView) holder.itemView.findViewWithTag("binding_2"))
                .setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime()));
    }
}
