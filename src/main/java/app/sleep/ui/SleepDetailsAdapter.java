/*
 * Binds paged SleepChartData items into data-bound day rows for the week chart fragment.
 * onCreateViewHolder inflates a binding row tied to the fragment's view lifecycle.
 * onBindViewHolder fills that row with the item at the position and pushes the same data, plus the
 * fragment's controller, into the row's sleep chart. Both methods reach the fragment through a
 * weak reference, so binding is skipped once the fragment has been collected.
 */
package app.sleep.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SleepDailyAndDetailsBinding;
import app.ui.binding.SleepDetailsBinding3;
import app.ui2.TaskDispatcher;

import chart.data.ChartConstants;
import chart.data.SleepChartData;

import hu.selronia.quatedex.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SleepDetailsAdapter extends PagingDataAdapter
{

    /**
     * Must be set before any view holder is created: onCreateViewHolder dereferences it without a
     * null check, whereas onBindViewHolder returns early when it is null or cleared.
     */
    public WeakReference<SleepWeekChartFragment> fragmentRef;
    public ChartConstants controller;
    /** The page loader's calendar, which it moves to each row's day. */
    public java.util.Calendar calendar = java.util.Calendar.getInstance();

    @Override
    public final int getItemViewType(int i)
    {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {

        WeakReference weakreference = fragmentRef;
        // When the fragment is gone nothing is bound, and the row keeps whatever content it last
        // held.
        if(weakreference != null && weakreference.get() != null)
        {
            if(holder instanceof ChartContainerViewHolder)
            {
                ChartContainerViewHolder chartcontainerviewholder = (ChartContainerViewHolder)holder;
                // Container rows are filled later by a task queued on the container view's message
                // queue, rather than during this bind call.
                chartcontainerviewholder.container.post(new TaskDispatcher(16, this, chartcontainerviewholder));
                return;
            }
            SleepWeekChartFragment sleepweekchartfragment = (SleepWeekChartFragment)fragmentRef.get();
            List list = (List)((SleepWeekChartFragment)fragmentRef.get()).viewModel.sleepSessionsData.getValue();
            // A row is bound only while its position is below the size of the view model's current
            // session list. With a null list, or at position 5 against 5 sessions, the holder is
            // left unbound.
            if(list != null && i < list.size())
            {
                SleepChartData sleepchartdata = (SleepChartData)getItem(i);
                SleepChartData sleepchartdata1 = sleepchartdata;
                // A null item, as paging gives for a placeholder, is replaced by an empty
                // SleepChartData, so neither the binding nor the chart receives null.
                if(sleepchartdata == null)
                    sleepchartdata1 = new SleepChartData();
                DailyPeriodViewHolder dailyperiodviewholder = (DailyPeriodViewHolder)holder;
                SleepDailyAndDetailsBinding sleepdailyanddetailsbinding = (SleepDailyAndDetailsBinding)dailyperiodviewholder.binding;
                sleepdailyanddetailsbinding.viewModel = sleepchartdata1;
                // The dirty bit is set under the binding's lock so other writers of mDirtyFlags do
                // not lose it.
                synchronized(sleepdailyanddetailsbinding)
                {
                    sleepdailyanddetailsbinding.mDirtyFlags = 1L | sleepdailyanddetailsbinding.mDirtyFlags;
                }
                // Notifies property 5 and invalidates every binding. executePendingBindings below
                // then applies them at once instead of on the next frame.
                sleepdailyanddetailsbinding.notifyPropertyChanged(5);
                sleepdailyanddetailsbinding.invalidateAll();
                dailyperiodviewholder.binding.sleepChart.setData(sleepchartdata1);
                dailyperiodviewholder.binding.sleepChart.setParameter(dailyperiodviewholder.fragment.controller);
                dailyperiodviewholder.binding.executePendingBindings();
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        if(i == -9999)
        {
            View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.row_chart_container, viewgroup, false);
            view.setVisibility(0);
            ChartContainerViewHolder chartcontainerviewholder = new ChartContainerViewHolder(view);
            chartcontainerviewholder.container = (ViewGroup)view.findViewById(R.id.chart_container);
            return chartcontainerviewholder;
        }
        SleepDetailsBinding3 sleepdetailsbinding = (SleepDetailsBinding3)androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewgroup.getContext()), R.layout.activity_sleep_details, viewgroup, false, null);
        // The binding observes LiveData with the fragment's view lifecycle, so its updates stop
        // when the view is destroyed.
        sleepdetailsbinding.setLifecycleOwner(((SleepWeekChartFragment)fragmentRef.get()).getViewLifecycleOwner());
        return new DailyPeriodViewHolder(this, sleepdetailsbinding);
    }

    public SleepDetailsAdapter(DiffUtil.ItemCallback itemCallback)
    {
        super(itemCallback);
    }
}
