/*
 * Feeds paged ChartBloodPressureData into chart card rows in one of two layouts. The layout is
 * chosen once, by the viewType given at construction, not per item. With viewType 0 it builds
 * weekly cards owned by a BloodPressureHistoryFragment and titles each with the date range of the
 * matching period in that fragment's entries list. Any other value builds yearly cards owned by a
 * BloodPressureChartFragment and checks positions against its viewModel.yearlyPeriods. Both
 * binding paths fill the data binding, then hand the same data and the holder owner's chartParams
 * to the card's chart.
 */
package app.bloodpressure;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BloodPressureWeeklyBinding;
import app.ui.binding.BloodPressureWeeklyBindingBase;
import app.ui.binding.YearlyChartCardBinding;
import app.ui.binding.YearlyBloodPressureBinding;
import app.ui3.TimeUtils;
import chart.data.ChartBloodPressureData;
import chart.data.ChartItem;
import watchface.PeriodModel;

import hu.selronia.quatedex.model.WeeklyPeriodModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class PeriodAdapter
        extends PagingDataAdapter {
    
    public ChartItem chartParams;
    /**
     * Held weakly, so the adapter does not keep the fragment alive. onCreateViewHolder casts the
     * referent to a history or a chart fragment according to viewType, so the two must agree.
     */
    public WeakReference fragment;
    public Calendar    calendar;
    /**
     * Fixed at construction. Both onCreateViewHolder and onBindViewHolder switch on it and ignore
     * RecyclerView's per-item view type.
     */
    public final int viewType;
    
    private final void bindPeriod(RecyclerView.ViewHolder holder, int position){
        
        ChartViewHolder chartViewHolder;
        
        chartViewHolder = (ChartViewHolder) holder;
        WeakReference fragmentRef = this.fragment;
        // Binding is skipped when the fragment is gone, its entries list is null, or the position
        // is past the end of that list. In those cases the holder keeps whatever it was last bound
        // to.
        if (fragmentRef != null && fragmentRef.get() != null) {
            ArrayList entries = ((BloodPressureHistoryFragment)this.fragment.get()).entries;
            if (entries != null && position < entries.size()) {
                ChartBloodPressureData data = (ChartBloodPressureData)this.getItem(position);
                // getItem returns null for an item paging has not loaded yet. An empty
                // ChartBloodPressureData is used instead, so the title and the chart still get an
                // object.
                if (data == null) {
                    data = new ChartBloodPressureData();
                }
                
                // The entry at the same position supplies the week bounds, so the paged list and
                // fragment.entries must share the same order. PeriodObserver fills entries with
                // each week's start and end millis.
                PeriodModel weeklyPeriod = (WeeklyPeriodModel)
                        entries.get(position);
                long startTime = weeklyPeriod.timeStart;
                long endTime = weeklyPeriod.timeEnd;
                
                data.chartTitle = TimeUtils.formatDateRange(0x80010, startTime, endTime);
            
                BloodPressureWeeklyBinding binding = (BloodPressureWeeklyBinding) chartViewHolder.
                        binding;
                binding.data = data;
                // The dirty bit is set under the binding's lock, then the property change and
                // invalidateAll mark the data for rebinding. executePendingBindings at the end
                // applies it at once rather than on the next frame, so a recycled card does not
                // briefly show the previous item's data.
                synchronized (binding) {
                    binding.dirtyFlags |= 1L;
                }
                binding.notifyPropertyChanged(5);
                binding.invalidateAll();
                chartViewHolder.binding.chart.setData(data);
                // The chart receives the data directly, not only through the binding, and then
                // gets the holder owner's chartParams.
                chartViewHolder.binding.chart.setParameter(chartViewHolder.owner.chartParams);
                chartViewHolder.binding.executePendingBindings();
            }
        }
    }

    /**
     * Binds one yearly row. Here the position is checked against the chart fragment's
     * viewModel.yearlyPeriods value, which may still be null.
     */
    private final void bindYearly(RecyclerView.ViewHolder viewHolder, int position) {
        WeeklyChartViewHolder holder;
        List entries;
        
        holder = (WeeklyChartViewHolder)viewHolder;
        WeakReference fragmentRef = this.fragment;
        if (fragmentRef != null && fragmentRef.get() != null) {
            entries = (List) ((BloodPressureChartFragment) this.fragment.get()).viewModel.yearlyPeriods.getValue();
            if (entries != null ) {
                if (position < entries.size()) {
                    
                    Object data = this.getItem(position);
                    if (data == null) {
                        data = new ChartBloodPressureData();
                    }
                    
                    // Unlike the weekly path, no title is set here; the yearly card only gets its
                    // data and chart parameters.
                    YearlyBloodPressureBinding binding = (YearlyBloodPressureBinding) holder.binding;
                    binding.data = (ChartBloodPressureData)data;
                    synchronized (binding) {
                        binding.dirtyFlags |= 1L;
                    }
                    binding.notifyPropertyChanged(5);
                    binding.invalidateAll();
                    holder.binding.chart.setData((ChartBloodPressureData)data);
                    holder.binding.chart.setParameter(holder.owner.chartParams);
                    holder.binding.executePendingBindings();
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any viewType other than 0 goes to the yearly path.
        switch (this.viewType) {
            case 0:
                this.bindPeriod(holder, position);
                return;
            default:
                this.bindYearly(holder, position);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater itemInflater;
        BloodPressureWeeklyBindingBase periodBinding;
        YearlyChartCardBinding yearlyBinding;
        ChartViewHolder viewHolderPeriod;
        BloodPressureHistoryFragment adapterFragment;

        // The inflated binding's lifecycle owner is the fragment's view lifecycle, so
        // LiveData-driven expressions in the card stop updating when that view is destroyed. The
        // fragment reference is read here without a null check, so cards are expected to be
        // created only while the fragment is alive.
        switch (this.viewType) {
            case 0:
                itemInflater = LayoutInflater.from(parent.getContext());

                periodBinding = (BloodPressureWeeklyBindingBase) androidx.databinding.DataBindingUtil
                        .inflate(itemInflater, 2131558762, parent, false, null);

                adapterFragment = (BloodPressureHistoryFragment) this.fragment.get();
                periodBinding.setLifecycleOwner(adapterFragment.getViewLifecycleOwner());

                viewHolderPeriod = new ChartViewHolder(this, periodBinding);
                return viewHolderPeriod;

            default:
                itemInflater = LayoutInflater.from(parent.getContext());
                yearlyBinding = (YearlyChartCardBinding) androidx.databinding.DataBindingUtil
                        .inflate(itemInflater, 2131558763,
                                parent, false, null);
                BloodPressureChartFragment chartFragment = (BloodPressureChartFragment) this.fragment.get();
                yearlyBinding.setLifecycleOwner(chartFragment.getViewLifecycleOwner());
                return new WeeklyChartViewHolder(this, yearlyBinding);
        }
    }
    
    /**
     * The ItemCallback lets PagingDataAdapter diff successive PagingData submissions. chartParams,
     * fragment and calendar are left for the caller to set.
     */
    public PeriodAdapter(DiffUtil.ItemCallback diffCallback, int viewType) {
        super(diffCallback);
        this.viewType = viewType;
    }

}
