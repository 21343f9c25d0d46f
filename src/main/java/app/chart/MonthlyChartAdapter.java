/*
 * Feeds paged monthly chart entries into a RecyclerView for one of four health charts: pulse,
 * sleep, blood oxygen or blood pressure. Which constructor built the adapter fixes the chart. Each
 * constructor records the chart kind in chartType, holds its fragment weakly, reads that chart's
 * monthly layout mode from preferences and sets calendar to the start of today. onCreateViewHolder
 * and onBindViewHolder both switch on chartType. Creation inflates the chart's binding and sizes
 * the row by the mode, and binding fetches the page item, fills the binding and sets the chart
 * view's mode and model.
 */
package app.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.bloodoxygen.BloodOxygenBindingViewHolder;
import app.bloodoxygen.BloodOxygenMonthlyTypeFragment;
import app.bloodpressure.BindingViewHolder;
import app.bloodpressure.BloodPressureChartFragment2;
import app.chart.util.ChartUtils;
import app.chooser.AppDiffCallback;
import app.sleep.ui.PeriodViewHolder;
import app.sleep.ui.SleepMonthlyChartFragment;
import app.ui.binding.BloodPressureMonthlyBinding;
import app.ui.binding.BloodPressureMonthlyBinding2;
import app.ui.binding.OxygenMonthlyBinding;
import app.ui.binding.OxygenMonthlyBindingBase;
import app.ui.binding.PulseMonthlyBinding;
import app.ui.binding.PulseMonthlyBindingImpl;
import app.ui.binding.SleepMonthlyBinding;
import app.ui.binding.SleepMonthlyChartsBinding;
import app.ui2.ItemDiffCallback;
import chart.data.ChartBloodOxygenData;
import chart.data.ChartBloodPressureData;
import chart.data.ChartModel;
import chart.data.ChartPulseData;
import chart.data.ChartSummary;
import chart.data.SleepChartData;

import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMonthlyChartsView;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMonthlyChartsView;
import hu.selronia.quatedex.ui.pulse.PulseMonthlyChartsView;
import hu.selronia.quatedex.ui.sleep.SleepMonthlyChartsView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

public final class MonthlyChartAdapter extends PagingDataAdapter {
    /**
     * Chart kind set by the constructor: 0 pulse, 1 sleep, 2 blood oxygen, 3 blood pressure. Both
     * switches send every value other than 0, 1 and 2 to the blood pressure path, and the
     * constructors pair each value with the matching fragment class that the casts there expect.
     */
    public final int chartType;
    public WeakReference hostRef;
    /**
     * Compared against "CALENDAR" and "COMPACT". It is read once at construction, so a later
     * change to the preference shows only in a new adapter. Any other string leaves row heights at
     * the layout's own value.
     */
    public String monthlyType;
    /**
     * Midnight of the day the adapter was built, in the device's default time zone.
     */
    public Calendar calendar;
    public ChartSummary parameter;

    /**
     * Pulse variant, chartType 0. hostRef.get() cannot be null during construction because the
     * parameter still references the fragment.
     */
    public MonthlyChartAdapter(PulseMonthlyFragment fragment) {
        super(new ItemDiffCallback(4));
        this.chartType = 0;
        this.hostRef = new WeakReference(fragment);
        // A missing preference falls back to "CALENDAR".
        this.monthlyType = ((PulseMonthlyFragment)this.hostRef.get()).getPrefs().getString("pref_pulse_chart_monthly_type", "CALENDAR");
        ChartUtils.readPulseChartSettings(((PulseMonthlyFragment)this.hostRef.get()).getSettings(),
                ((PulseMonthlyFragment)this.hostRef.get()).getPrefs());
        this.calendar = Calendar.getInstance();
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Setting each
        // to its minimum, 0, truncates the current time to the start of the day, so 15:42:07.311
        // becomes 00:00:00.000 on the same date.
        this.calendar.set(11, this.calendar.getActualMinimum(11));
        this.calendar.set(12, this.calendar.getActualMinimum(12));
        this.calendar.set(13, this.calendar.getActualMinimum(13));
        this.calendar.set(14, this.calendar.getActualMinimum(14));
    }

    /**
     * Same setup for the sleep chart, with chartType 1 and the sleep monthly-type preference.
     */
    public MonthlyChartAdapter(SleepMonthlyChartFragment fragment) {
        super(new ItemDiffCallback(10));
        this.chartType = 1;
        this.hostRef = new WeakReference(fragment);
        this.monthlyType = ((SleepMonthlyChartFragment)this.hostRef.get()).getPrefs().getString("pref_sleep_chart_monthly_type", "CALENDAR");
        ((SleepMonthlyChartFragment)this.hostRef.get()).getSettings();
        ((SleepMonthlyChartFragment)this.hostRef.get()).getPrefs();
        this.calendar = Calendar.getInstance();
        this.calendar.set(11, this.calendar.getActualMinimum(11));
        this.calendar.set(12, this.calendar.getActualMinimum(12));
        this.calendar.set(13, this.calendar.getActualMinimum(13));
        this.calendar.set(14, this.calendar.getActualMinimum(14));
    }

    /**
     * Blood oxygen variant, chartType 2. It diffs items with AppDiffCallback instead of
     * ItemDiffCallback.
     */
    public MonthlyChartAdapter(BloodOxygenMonthlyTypeFragment fragment) {
        super(new AppDiffCallback(2));
        this.chartType = 2;
        this.hostRef = new WeakReference(fragment);
        this.monthlyType = ((BloodOxygenMonthlyTypeFragment)this.hostRef.get()).getPrefs().getString("pref_blood_oxygen_chart_monthly_type", "CALENDAR");
        ((BloodOxygenMonthlyTypeFragment)this.hostRef.get()).getSettings();
        ChartUtils.readBloodOxygenSettings(((BloodOxygenMonthlyTypeFragment)this.hostRef.get()).getPrefs());
        this.calendar = Calendar.getInstance();
        this.calendar.set(11, this.calendar.getActualMinimum(11));
        this.calendar.set(12, this.calendar.getActualMinimum(12));
        this.calendar.set(13, this.calendar.getActualMinimum(13));
        this.calendar.set(14, this.calendar.getActualMinimum(14));
    }

    /**
     * Blood pressure variant, chartType 3, which onBindViewHolder and onCreateViewHolder reach
     * through their default branches.
     */
    public MonthlyChartAdapter(BloodPressureChartFragment2 fragment) {
        super(new AppDiffCallback(6));
        this.chartType = 3;
        this.hostRef = new WeakReference(fragment);
        this.monthlyType = ((BloodPressureChartFragment2)this.hostRef.get()).getPrefs().getString("pref_blood_pressure_chart_monthly_type", "CALENDAR");
        ((BloodPressureChartFragment2)this.hostRef.get()).getSettings();
        ChartUtils.readBloodPressureSettings(((BloodPressureChartFragment2)this.hostRef.get()).getPrefs());
        this.calendar = Calendar.getInstance();
        this.calendar.set(11, this.calendar.getActualMinimum(11));
        this.calendar.set(12, this.calendar.getActualMinimum(12));
        this.calendar.set(13, this.calendar.getActualMinimum(13));
        this.calendar.set(14, this.calendar.getActualMinimum(14));
    }

    /**
     * Dispatches to the chart's own bind routine. The holder must come from this adapter's
     * onCreateViewHolder, because each routine casts it to the holder class that chartType's
     * creation path returns.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (chartType) {
            case 0:
                bindPulseHolder(holder, position);
                break;
            case 1:
                bindSleepHolder(holder, position);
                break;
            case 2:
                bindBloodOxygenHolder(holder, position);
                break;
            default:
                // Blood pressure binding is done inline here; it follows the same steps as the
                // three bind methods below.
                BindingViewHolder bindingHolder = (BindingViewHolder) holder;
                if (this.hostRef != null && this.hostRef.get() != null) {
                    // The row-count check uses the fragment's monthlyEntries list. A missing list,
                    // or a position at or past its end, skips the bind entirely.
                    List currentList = (List) ((BloodPressureChartFragment2)this.hostRef.get()).viewModel.monthlyEntries.getValue();
                    if (currentList != null && position < currentList.size()) {
                        ChartBloodPressureData data = (ChartBloodPressureData)this.getItem(position);
                        // A null item, which paging gives for a placeholder, is replaced by an
                        // empty data object so the view still draws.
                        if (data == null) {
                            data = new ChartBloodPressureData();
                        }

                        BloodPressureMonthlyBinding2 binding = (BloodPressureMonthlyBinding2) bindingHolder.binding;
                        binding.chartData = data;
                        // Sets the dirty bit while holding the binding's monitor, then notifies
                        // and invalidates so the next execution rebinds every expression.
                        synchronized (binding) {
                         binding.dirtyFlags |= 1L;
                        }

                        binding.notifyPropertyChanged(5);
                        binding.invalidateAll();
                        bindingHolder.binding.chartView.setData(data);
                        BloodPressureMonthlyChartsView chartView = bindingHolder.binding.chartView;
                        // The mode string comes from the holder's adapter, which is this adapter.
                        // It is also stored on the view as its mode.
                        String chartMode = bindingHolder.owner.monthlyType;
                        chartView.mode = chartMode;
                        short chartModel;
                        // The hash picks a candidate and equals confirms it, since unrelated
                        // strings can share a hash. A string with CALENDAR's hash that is not
                        // "CALENDAR" falls through both equals checks to default and yields -1.
                        switch (chartMode.hashCode()) {
                            case 604302142:
                                if (chartMode.equals("CALENDAR")) {
                                    chartModel = 0;
                                    break;
                                }
                            case 1668466435:
                                if (chartMode.equals("COMPACT")) {
                                    chartModel = 1;
                                    break;
                                }
                            default:
                                chartModel = -1;
                        }

                        // Here only 0 and 1 set a model. With -1 the view keeps whatever
                        // chartModel it had, unlike the other three charts, which fall back to the
                        // compact model.
                        switch (chartModel) {
                            case 0:
                                chartView.chartModel = ChartModel.calendarModel;
                                break;
                            case 1:
                                chartView.chartModel = ChartModel.compactModel;
                        }

                        // Runs the pending bindings at once, so the row reflects this item before
                        // the bind returns.
                        bindingHolder.binding.executePendingBindings();
                    }
                }
        }

    }

    /**
     * viewType is not read. The layout, binding class and holder class depend only on chartType,
     * and each path sizes the row from monthlyType.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        ChartHolder binding1;
        ViewGroup.MarginLayoutParams lp;
        PulseMonthlyBinding binding;
        switch (chartType) {
            case 0:
                inflater = LayoutInflater.from(parent.getContext());
                binding = (PulseMonthlyBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558777, parent, false, null);
                // Lets LiveData bound in the layout update only while the fragment's view
                // lifecycle is active.
                binding.setLifecycleOwner(((PulseMonthlyFragment)this.hostRef.get()).getViewLifecycleOwner());
                binding1 = new ChartHolder(this, binding);
                switch (this.monthlyType) {
                    case "CALENDAR":
                        // The item view was inflated against parent without attaching, so it
                        // already holds the RecyclerView layout params that this cast expects.
                        lp = (RecyclerView.LayoutParams)binding1.itemView.getLayoutParams();
                        // The dimension resource is a float in pixels; Math.round turns it into
                        // the integer height, so 87.5 becomes 88.
                        lp.height = Math.round(((PulseMonthlyFragment)this.hostRef.get()).getResources().getDimension(2131165374));
                        // Setting the params again makes the view request a new layout with this
                        // height.
                        binding1.itemView.setLayoutParams(lp);
                        break;
                    // COMPACT reads a different dimension. This case has no break, but it is the
                    // last case, so control leaves the switch.
                    case "COMPACT":
                        lp = (RecyclerView.LayoutParams)binding1.itemView.getLayoutParams();
                        lp.height = Math.round(((PulseMonthlyFragment)this.hostRef.get()).getResources().getDimension(2131165372));
                        binding1.itemView.setLayoutParams(lp);
                }

                return binding1;
            // Sleep path: the same steps with the sleep binding, PeriodViewHolder, and the sleep
            // fragment's lifecycle and resources.
            case 1:
                inflater = LayoutInflater.from(parent.getContext());
                SleepMonthlyBinding binding2 = (SleepMonthlyBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558784, parent, false, null);
                binding2.setLifecycleOwner(((SleepMonthlyChartFragment)this.hostRef.get()).getViewLifecycleOwner());
                PeriodViewHolder binding3 = new PeriodViewHolder(this, binding2);
                switch (this.monthlyType) {
                    case "CALENDAR":
                        lp = (RecyclerView.LayoutParams)binding3.itemView.getLayoutParams();
                        lp.height = Math.round(((SleepMonthlyChartFragment)this.hostRef.get()).getResources().getDimension(2131165374));
                        binding3.itemView.setLayoutParams(lp);
                        break;
                    case "COMPACT":
                        lp = (RecyclerView.LayoutParams)binding3.itemView.getLayoutParams();
                        lp.height = Math.round(((SleepMonthlyChartFragment)this.hostRef.get()).getResources().getDimension(2131165372));
                        binding3.itemView.setLayoutParams(lp);
                }

                return binding3;
            // Blood oxygen path, same shape as above.
            case 2:
                inflater = LayoutInflater.from(parent.getContext());
                OxygenMonthlyBindingBase binding4 = (OxygenMonthlyBindingBase) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558756, parent, false, null);
                binding4.setLifecycleOwner(((BloodOxygenMonthlyTypeFragment)this.hostRef.get()).getViewLifecycleOwner());
                BloodOxygenBindingViewHolder binding5 = new BloodOxygenBindingViewHolder(this, binding4);
                switch (this.monthlyType) {
                    case "CALENDAR":
                        lp = (RecyclerView.LayoutParams)binding5.itemView.getLayoutParams();
                        lp.height = Math.round(((BloodOxygenMonthlyTypeFragment)this.hostRef.get()).getResources().getDimension(2131165374));
                        binding5.itemView.setLayoutParams(lp);
                        break;
                    case "COMPACT":
                        lp = (RecyclerView.LayoutParams)binding5.itemView.getLayoutParams();
                        lp.height = Math.round(((BloodOxygenMonthlyTypeFragment)this.hostRef.get()).getResources().getDimension(2131165372));
                        binding5.itemView.setLayoutParams(lp);
                }

                return binding5;
            // Blood pressure path, also taken for any chartType other than 0, 1 and 2.
            default:
                inflater = LayoutInflater.from(parent.getContext());
                BloodPressureMonthlyBinding dataBinding = (BloodPressureMonthlyBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558761, parent, false, null);
                dataBinding.setLifecycleOwner(((BloodPressureChartFragment2)this.hostRef.get()).getViewLifecycleOwner());
                BindingViewHolder holder = new BindingViewHolder(this, dataBinding);
                switch (this.monthlyType) {
                    case "CALENDAR":
                        lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
                        lp.height = Math.round(((BloodPressureChartFragment2)this.hostRef.get()).getResources().getDimension(2131165374));
                        holder.itemView.setLayoutParams(lp);
                        break;
                    case "COMPACT":
                        lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
                        lp.height = Math.round(((BloodPressureChartFragment2)this.hostRef.get()).getResources().getDimension(2131165372));
                        holder.itemView.setLayoutParams(lp);
                }

                return holder;
        }
    }

    /**
     * Binds one blood oxygen row from the fragment's monthRecords list and the page item. It uses
     * the same guard, null fallback and binding steps as the blood pressure branch.
     */
    private void bindBloodOxygenHolder(RecyclerView.ViewHolder holder, int position) {
        BloodOxygenBindingViewHolder bindingHolder = (BloodOxygenBindingViewHolder) holder;
        if (this.hostRef != null && this.hostRef.get() != null) {
            // Only this list's size is used, as the upper bound for position.
            List pulseValues = (List) ((BloodOxygenMonthlyTypeFragment)this.hostRef.get()).viewModel.monthRecords.getValue();
            if (pulseValues != null && position < pulseValues.size()) {
                ChartBloodOxygenData data = (ChartBloodOxygenData)this.getItem(position);
                if (data == null) {
                    data = new ChartBloodOxygenData();
                }

                OxygenMonthlyBinding binding = (OxygenMonthlyBinding) bindingHolder.binding;
                binding.data = data;
                synchronized (binding) {
                     binding.dirtyFlags |= 1L;
                }

                binding.notifyPropertyChanged(5);
                binding.invalidateAll();
                bindingHolder.binding.chartView.setData(data);
                BloodOxygenMonthlyChartsView chartView = bindingHolder.binding.chartView;
                String chartMode = bindingHolder.owner.monthlyType;
                // The view keeps the raw mode string alongside the model chosen below.
                chartView.displayMode = chartMode;
                short chartModel;
                switch (chartMode.hashCode()) {
                    case 604302142:
                        if (chartMode.equals("CALENDAR")) {
                            chartModel = 0;
                            break;
                        }
                    case 1668466435:
                        if (chartMode.equals("COMPACT")) {
                            chartModel = 1;
                            break;
                        }
                    default:
                        chartModel = -1;
                }

                // Any mode other than CALENDAR, including -1 for an unknown string, gets the
                // compact model.
                switch (chartModel) {
                    case 0:
                        chartView.chartModel = ChartModel.calendarModel;
                        break;
                    default:
                        chartView.chartModel = ChartModel.compactModel;
                }

                bindingHolder.binding.executePendingBindings();
            }
        }

    }

    /**
     * Binds one pulse row. The fragment's pulseTrend list bounds the position, the page item or an
     * empty ChartPulseData fills the binding, and the mode picks the chart model.
     */
    private void bindPulseHolder(RecyclerView.ViewHolder holder, int position) {
        ChartHolder bindingHolder = (ChartHolder)holder;
        if (this.hostRef != null && this.hostRef.get() != null) {
            List pulseList = (List) ((PulseMonthlyFragment)this.hostRef.get()).viewModel.pulseTrend.getValue();
            if (pulseList != null && position < pulseList.size()) {
                ChartPulseData data = (ChartPulseData)this.getItem(position);
                if (data == null) {
                    data = new ChartPulseData();
                }

                PulseMonthlyBindingImpl binding = (PulseMonthlyBindingImpl) bindingHolder.binding;
                binding.viewModel = data;
                synchronized (binding) {
                     binding.dirtyFlags |= 1L;
                }

                binding.notifyPropertyChanged(5);
                binding.invalidateAll();
                bindingHolder.binding.chartView.setData(data);
                PulseMonthlyChartsView chartView = bindingHolder.binding.chartView;
                // Read through the holder's adapter reference, which this adapter passed in when
                // it created the holder.
                String chartMode = bindingHolder.adapter.monthlyType;
                chartView.displayMode = chartMode;
                short chartModel;
                switch (chartMode.hashCode()) {
                    case 604302142:
                        if (chartMode.equals("CALENDAR")) {
                            chartModel = 0;
                            break;
                        }
                    case 1668466435:
                        if (chartMode.equals("COMPACT")) {
                            chartModel = 1;
                            break;
                        }
                    default:
                        chartModel = -1;
                }

                // As for blood oxygen, CALENDAR gives the calendar model and anything else the
                // compact one. For example, "COMPACT" maps to 1 and then through default to
                // compactModel.
                switch (chartModel) {
                    case 0:
                        chartView.chartModel = ChartModel.calendarModel;
                        break;
                    default:
                        chartView.chartModel = ChartModel.compactModel;
                }

                bindingHolder.binding.executePendingBindings();
            }
        }

    }

    /**
     * Binds one sleep row from sleepStatsData and the page item. Besides the model, it also sets
     * the view's label spacing.
     */
    private void bindSleepHolder(RecyclerView.ViewHolder holder, int position) {
        PeriodViewHolder bindingHolder = (PeriodViewHolder)holder;
        if (this.hostRef != null && this.hostRef.get() != null) {
            // Only this list's size is used, as the bound for position.
            List pulseList = (List) ((SleepMonthlyChartFragment)this.hostRef.get()).viewModel.sleepStatsData.getValue();
            if (pulseList != null && position < pulseList.size()) {
                SleepChartData data = (SleepChartData)this.getItem(position);
                if (data == null) {
                    data = new SleepChartData();
                }

                SleepMonthlyChartsBinding binding = (SleepMonthlyChartsBinding) bindingHolder.binding;
                binding.summaryModel = data;
                synchronized (binding) {
                     binding.dirtyFlags |= 1L;
                }

                binding.notifyPropertyChanged(5);
                binding.invalidateAll();
                bindingHolder.binding.chartView.setData(data);
                SleepMonthlyChartsView chartView = bindingHolder.binding.chartView;
                String chartMode = bindingHolder.adapter.monthlyType;
                chartView.mode = chartMode;
                short chartModel;
                switch (chartMode.hashCode()) {
                    case 604302142:
                        if (chartMode.equals("CALENDAR")) {
                            chartModel = 0;
                            break;
                        }
                    case 1668466435:
                        if (chartMode.equals("COMPACT")) {
                            chartModel = 1;
                            break;
                        }
                    default:
                        chartModel = -1;
                }

                switch (chartModel) {
                    case 0:
                        chartView.chartModel = ChartModel.calendarModel;
                        // Calendar mode computes the spacing on each bind from the view's context
                        // and the value 42.
                        chartView.labelSpacing = com.google.android.material.sidesheet.Com1_2.this_(chartView.getContext(), 42.0F);
                        break;
                    default:
                        chartView.chartModel = ChartModel.compactModel;
                        // Every other mode, including an unknown one, uses the shared default
                        // spacing.
                        chartView.labelSpacing = ChartModel.defaultLabelSpacing;
                }

                bindingHolder.binding.executePendingBindings();
            }
        }

    }

}
