/*
 * Paging adapter that renders sleep chart pages in one of two row layouts, fixed by kind at
 * construction. Kind 0 uses the weekly charts layout and takes each row's time range from a
 * day-list fragment's entries. Any other kind uses the yearly layout and is gated by the day
 * fragment's view-model chart list. Both paths bind the page item, or an empty chart data object
 * when the slot is a placeholder, into the row's binding and chart, and pass the adapter's
 * controller as the chart parameter.
 */
package app.sleep.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SleepWeeklyChartsBinding;
import app.ui.binding.SleepWeeklyChartsBindingBase;
import app.ui.binding.SleepYearlyChartsBinding;
import app.ui.binding.SleepYearlyChartsBindingBase;

import chart.data.ChartConstants;
import chart.data.SleepChartData;
import app.ui3.TimeUtils;
import watchface.PeriodModel;

import hu.selronia.quatedex.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class SleepChartAdapter extends PagingDataAdapter
{

    /**
     * Selects both the row layout in onCreateViewHolder and the bind path in onBindViewHolder, so
     * the two stay in step and the holder casts hold.
     */
    public final int kind;
    /**
     * Held weakly so the adapter doesn't keep the fragment reachable; every create and bind reads
     * it through get().
     */
    public WeakReference fragmentRef;
    public Calendar calendar;
    /**
     * Passed to each row's chart as its parameter on bind.
     */
    public ChartConstants controller;

    /**
     * Binds a weekly row only while the fragment is alive and its entries list has an element at
     * this position; otherwise it returns and the recycled holder keeps what it showed before.
     */
    private final void bindItem(RecyclerView.ViewHolder holder, int i)
    {
        WeekBindingViewHolder weekbindingviewholder = (WeekBindingViewHolder)holder;
        WeakReference weakreference = fragmentRef;
        if(weakreference != null && weakreference.get() != null)
        {
            ArrayList entries = ((SleepDayListFragment)fragmentRef.get()).entries;
            if(entries != null && i < entries.size())
            {
                // getItem gives null for a placeholder slot, so an empty data object stands in and
                // the binding and chart still get data.
                SleepChartData sleepchartdata = (SleepChartData)getItem(i);
                if(sleepchartdata == null)
                    sleepchartdata = new SleepChartData();
                // The row's label is the week's date range, as the blood oxygen rows set it.
                PeriodModel week = (PeriodModel)entries.get(i);
                // The week's start and end are formatted with the given flag value into the item's
                // period, which overwrites the field on the paging item itself.
                sleepchartdata.period = TimeUtils.formatDateRange(524304, week.timeStart, week.timeEnd);
                SleepWeeklyChartsBinding sleepweeklychartsbinding = (SleepWeeklyChartsBinding)weekbindingviewholder.binding;
                sleepweeklychartsbinding.summary = sleepchartdata;
                // The summary field is marked dirty under the binding's lock, then its property
                // change is announced and all bindings are invalidated so the next execution
                // redraws the whole row.
                synchronized(sleepweeklychartsbinding)
                {
                    sleepweeklychartsbinding.dirtyFlags = 1L | sleepweeklychartsbinding.dirtyFlags;
                }
                sleepweeklychartsbinding.notifyPropertyChanged(5);
                sleepweeklychartsbinding.invalidateAll();
                // The chart view gets the same data directly, and executePendingBindings applies
                // the changes now rather than on the next frame, so a recycled row doesn't show
                // the previous item.
                weekbindingviewholder.binding.chart.setData(sleepchartdata);
                weekbindingviewholder.binding.chart.setParameter(weekbindingviewholder.adapter.controller);
                weekbindingviewholder.binding.executePendingBindings();
                return;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        // Kind 0 takes the weekly path; every other kind takes the yearly path below.
        switch(kind)
        {
        case 0: // '\0'
        	this.bindItem(holder, i);
        	break;
        default:
        {
        	DayBindingViewHolder dayBindingViewHolder = (DayBindingViewHolder)holder;
        	// Leaves the row untouched when the fragment is gone, the chart list hasn't loaded, or
        	// the position is past its end; with 3 items, position 3 returns at once.
        	if (this.fragmentRef == null) return;
        	if (this.fragmentRef.get() == null) return;
        	List list = (List)((SleepDayFragment)this.fragmentRef.get()).viewModel.sleepChartsData.getValue();
        	if (list == null) return;
        	if (i >= list.size()) return;
        	// A null item marks a placeholder, replaced by empty chart data as in the weekly path.
        	SleepChartData sleepChartData = (SleepChartData)getItem(i);
        	if (sleepChartData == null) {
        		sleepChartData = new SleepChartData();
        	}
        	SleepYearlyChartsBinding sleepYearlyChartsBinding = (SleepYearlyChartsBinding)dayBindingViewHolder.binding;
        	sleepYearlyChartsBinding.summary = sleepChartData;
        	synchronized (sleepYearlyChartsBinding) {
        		sleepYearlyChartsBinding.dirtyFlags |= 1L;
        	}
        	sleepYearlyChartsBinding.notifyPropertyChanged(5);
        	sleepYearlyChartsBinding.invalidateAll();
        	dayBindingViewHolder.binding.chart.setData(sleepChartData);
        	dayBindingViewHolder.binding.chart.setParameter(dayBindingViewHolder.adapter.controller);
        	dayBindingViewHolder.binding.executePendingBindings();
        	break;
        }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // The view type argument is ignored; only kind picks the layout, and the default branch
        // covers every kind except 0.
        switch(kind)
        {
        default:
        {
            SleepYearlyChartsBindingBase sleepYearlyChartsBindingBase =
            		(SleepYearlyChartsBindingBase)androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewgroup.getContext()), R.layout.fragment_sleep_yearly_charts, viewgroup, false, null);
            	// For non-zero kinds, fragmentRef must be set, alive and hold a SleepDayFragment
            	// here, or the dereference or cast throws.
            	sleepYearlyChartsBindingBase.setLifecycleOwner(((SleepDayFragment)this.fragmentRef.get()).getViewLifecycleOwner());
            	return new DayBindingViewHolder(this, sleepYearlyChartsBindingBase);
        }
        case 0: // '\0'
        {
            SleepWeeklyChartsBindingBase sleepWeeklyChartsBindingBase =
                    (SleepWeeklyChartsBindingBase)androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewgroup.getContext()), R.layout.fragment_sleep_weekly_charts, viewgroup, false, null);
                // For kind 0 the reference must hold a live SleepDayListFragment, whose view
                // lifecycle then drives the row's binding.
                sleepWeeklyChartsBindingBase.setLifecycleOwner(((SleepDayListFragment)fragmentRef.get()).getViewLifecycleOwner());
                return new WeekBindingViewHolder(this, sleepWeeklyChartsBindingBase);
        }
        }
    }

    /**
     * Only kind is fixed here; fragmentRef must be assigned before the first row is created.
     */
    public SleepChartAdapter(DiffUtil.ItemCallback itemCallback, int i)
    {
        super(itemCallback);
        kind = i;
    }
}
