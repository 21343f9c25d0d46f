/*
 * Paging adapter for pulse chart rows in two modes fixed by viewType: 0 creates weekly chart rows
 * for a PulseListFragment, and anything else creates yearly chart rows for a
 * PulseCalendarFragment. The fragment behind fragmentRef must be of the matching type, because
 * creation casts it to get its view lifecycle and binding casts it to get the list that bounds
 * valid positions. Binding puts the paged ChartPulseData into the data binding and the chart view,
 * along with the shared parameter.
 */
package app.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.binding.PulseWeeklyChartsBinding;
import app.ui.binding.PulseWeeklyChartsBindingImpl;
import app.ui.binding.PulseYearlyChartsBinding;
import app.ui.binding.PulseYearlyChartsBindingImpl;

import chart.data.ChartPulseData;
import app.ui3.TimeUtils;
import watchface.PeriodModel;
import chart.data.ChartSummary;

public final class PulseListAdapter extends PagingDataAdapter {
    public Calendar calendar;
    /**
     * Weak so the adapter does not keep the fragment alive; binding does nothing while it is null
     * or cleared.
     */
    public WeakReference fragmentRef;
    /**
     * Applied to each chart as its row is bound, so a change reaches only rows bound after it.
     */
    public ChartSummary parameter;
    /**
     * Fixed for the whole adapter; the type argument of onCreateViewHolder is not consulted.
     */
    public final int viewType;

    public PulseListAdapter(DiffUtil.ItemCallback diffItemCallback, int i) {
        super(diffItemCallback);
        this.viewType = i;
    }

    /**
     * The row label comes from the PeriodModel at the same index in pendingItems, so that list
     * must cover the position or the row is left as it was.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int i) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        Reference weakReference = this.fragmentRef;
        if (weakReference != null && weakReference.get() != null) {
            List list = ((PulseListFragment) this.fragmentRef.get()).pendingItems;
            if (list != null && i < list.size()) {
                ChartPulseData chartPulseData = (ChartPulseData) getItem(i);
                // getItem gives null for a placeholder whose page has not loaded; an empty
                // ChartPulseData is bound instead, so the row still gets its label.
                if (chartPulseData == null) {
                    chartPulseData = new ChartPulseData();
                }
                // The row's label is the week's date range, as the blood oxygen rows set it.
                PeriodModel week = (PeriodModel) list.get(i);
                chartPulseData.period = TimeUtils.formatDateRange(524304, week.timeStart, week.timeEnd);
                PulseWeeklyChartsBindingImpl binding = (PulseWeeklyChartsBindingImpl) listItemViewHolder.binding;
                binding.chartData = chartPulseData;
                // The dirty bit is set under the binding's lock before the change is announced;
                // executePendingBindings at the end applies everything at once instead of on a
                // later frame.
                synchronized (binding) {
                    binding.dirtyFlags |= 1L;
                }
                binding.notifyPropertyChanged(5);
                binding.invalidateAll();
                listItemViewHolder.binding.weeklyChart.setData(chartPulseData);
                listItemViewHolder.binding.weeklyChart.setParameter(listItemViewHolder.owner.parameter);
                listItemViewHolder.binding.executePendingBindings();
                return;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.viewType) {
            case 0:
                bindItem(holder, i);
                return;
            default:
                BindingHolder bindingHolder = (BindingHolder) holder;
                Reference weakReference = this.fragmentRef;
                if (weakReference != null && weakReference.get() != null) {
                    List list = (List) ((PulseCalendarFragment) this.fragmentRef.get()).viewModel.pulseHistory.getValue();
                    // Yearly rows are bounded by the calendar fragment's pulseHistory value and
                    // get no period label.
                    if (list != null && i < list.size()) {
                        ChartPulseData chartPulseData = (ChartPulseData) getItem(i);
                        if (chartPulseData == null) {
                            chartPulseData = new ChartPulseData();
                        }
                        PulseYearlyChartsBindingImpl binding = (PulseYearlyChartsBindingImpl) bindingHolder.binding;
                        binding.chartData = chartPulseData;
                        synchronized (binding) {
                            binding.dirtyFlags |= 1L;
                        }
                        binding.notifyPropertyChanged(5);
                        binding.invalidateAll();
                        bindingHolder.binding.yearlyChart.setData(chartPulseData);
                        bindingHolder.binding.yearlyChart.setParameter(bindingHolder.adapter.parameter);
                        bindingHolder.binding.executePendingBindings();
                    }
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int type) {
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(view.getContext());
                // Inflated unattached, because RecyclerView adds the row to the parent itself.
                PulseWeeklyChartsBinding binding = (PulseWeeklyChartsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558778, view, false, null);
                // With the view lifecycle owner set, live data in the row layout updates while the
                // fragment's view exists.
                binding.setLifecycleOwner(((PulseListFragment) fragmentRef.get()).getViewLifecycleOwner());
                return new ListItemViewHolder(this, binding);
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(view.getContext());
                PulseYearlyChartsBinding binding2 = (PulseYearlyChartsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558779, view, false, null);
                binding2.setLifecycleOwner(((PulseCalendarFragment) fragmentRef.get()).getViewLifecycleOwner());
                return new BindingHolder(this, binding2);
            }
        }
    }
}
