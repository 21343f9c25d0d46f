/*
 * Pages blood oxygen chart data into one of two row kinds, chosen once by the viewType given to
 * the constructor. Type 0 builds weekly chart rows for a history fragment; any other value builds
 * yearly chart rows for a chart fragment. fragmentRef must be set before rows are created, because
 * onCreateViewHolder casts and dereferences its target. Binding checks the position against the
 * fragment's own list before pulling the paged item. It then substitutes an empty data object for
 * a null item and pushes the data and the shared parameter into the chart view.
 */
package app.bloodoxygen;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BloodOxygenWeeklyChartsBinding;
import app.ui.binding.BloodOxygenWeeklyChartsBindingImpl;
import app.ui.binding.BloodOxygenYearlyBinding;
import app.ui.binding.BloodOxygenYearlyBinding2;

import chart.data.ChartBloodOxygenData;
import chart.data.ChartLabel;

import hu.selronia.quatedex.model.WeeklyPeriodModel;

import app.ui3.TimeUtils;

import watchface.PeriodModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class BloodOxygenPeriodAdapter extends PagingDataAdapter {
    /**
     * Fixed at construction; this field, not the RecyclerView's viewType argument, decides both
     * the layout and the bind path.
     */
    public final int viewType;
    /**
     * Raw weak reference whose target must be a BloodOxygenHistoryFragment when viewType is 0 and
     * a BloodOxygenChartFragment otherwise, since every use casts it to that type.
     */
    public WeakReference fragmentRef;
    /**
     * Chart settings given to every row's chart view at bind time, read through the holder's
     * adapter reference.
     */
    public ChartLabel parameter;

    public Calendar calendar;

    public BloodOxygenPeriodAdapter(DiffUtil.ItemCallback config, int viewType) {
        super(config);
        this.viewType = viewType;
    }

    /**
     * Binds a weekly row whose period text comes from the history fragment's model at the same
     * index, so the fragment's items and the paged data must line up position by position.
     */
    private void bindWeeklyItem(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        if (fragmentRef == null || fragmentRef.get() == null) return;

        BloodOxygenHistoryFragment fragment = (BloodOxygenHistoryFragment) fragmentRef.get();
        ArrayList items = fragment.items;

        // A null list, or a position at or past its end, leaves the row unbound. For example, with
        // three items, position 3 returns here.
        if (items == null || position >= items.size()) return;

        ChartBloodOxygenData item = (ChartBloodOxygenData) getItem(position);
        // A not-yet-loaded page item comes back null and is replaced by an empty data object.
        if (item == null) {
            item = new ChartBloodOxygenData();
        }

        // The cast requires each element of items to be a WeeklyPeriodModel.
        PeriodModel periodModel = (WeeklyPeriodModel) items.get(position);
        // The period label is formatted from the model's start and end times with a fixed flag
        // value and written onto the item before it reaches the binding.
        item.period = TimeUtils.formatDateRange(524304, periodModel.timeStart, periodModel.timeEnd);
        // Sets the data field, marks dirty bit 1 under the binding's lock, notifies property id 5
        // and requests a rebind, matching a generated setter's steps.
        BloodOxygenWeeklyChartsBindingImpl binding = (BloodOxygenWeeklyChartsBindingImpl) bindingHolder.binding;
        binding.data = item;
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(5);
        binding.requestRebind();
        // After the chart view gets the item and parameter, executePendingBindings applies the
        // rebind immediately, so a recycled row shows the new week at once.
        bindingHolder.binding.chartView.setData(item);
        bindingHolder.binding.chartView.setParameter(bindingHolder.adapter.parameter);
        bindingHolder.binding.executePendingBindings();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Switches on the adapter's own viewType field, so every row of one adapter uses the same
        // layout.
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int initMarker = BloodOxygenWeeklyChartsBinding.INIT_MARKER;
                BloodOxygenWeeklyChartsBinding binding = (BloodOxygenWeeklyChartsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558757, parent, false);
                // Weekly rows observe their LiveData on the history fragment's view lifecycle.
                binding.setLifecycleOwner(((BloodOxygenHistoryFragment) fragmentRef.get()).getViewLifecycleOwner());
                return new BindingHolder(this, binding);
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int initMarker = BloodOxygenYearlyBinding.INIT_MARKER;
                BloodOxygenYearlyBinding binding = (BloodOxygenYearlyBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558758, parent, false);
                // Non-weekly adapters require the referenced fragment to be a
                // BloodOxygenChartFragment.
                binding.setLifecycleOwner(((BloodOxygenChartFragment) fragmentRef.get()).getViewLifecycleOwner());
                return new BloodOxygenDetailViewHolder(this, binding);
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch(viewType) {
            case 0: {
                bindWeeklyItem(holder, position);
                return;
            }
            default: {
                BloodOxygenDetailViewHolder viewHolder = (BloodOxygenDetailViewHolder) holder;
                // A yearly row is bound only while the fragment is alive and its view model's year
                // records cover the position; otherwise the holder keeps its previous contents.
                if (fragmentRef != null && fragmentRef.get() != null) {
                    BloodOxygenChartFragment fragmentChart = (BloodOxygenChartFragment) fragmentRef.get();
                    List items = (List) fragmentChart.viewModel.yearRecords.getValue();
                    if (items != null && position < items.size()) {

                        ChartBloodOxygenData item = (ChartBloodOxygenData) getItem(position);
                        // A null page item is bound as an empty data object.
                        if (item == null) {
                            item = new ChartBloodOxygenData();
                        }

                        // The cast requires the inflated binding to be the
                        // BloodOxygenYearlyBinding2 implementation, whose data field and dirty
                        // flags are written directly.
                        BloodOxygenYearlyBinding2 binding = (BloodOxygenYearlyBinding2) viewHolder.binding;
                        binding.data = item;
                        synchronized (binding) {
                            binding.dirtyFlags |= 1L;
                        }
                        binding.notifyPropertyChanged(5);
                        binding.requestRebind();
                        // The chart view gets the item and this adapter's parameter, then the
                        // pending bindings run immediately.
                        viewHolder.binding.chartView.setData(item);
                        viewHolder.binding.chartView.setParameter(viewHolder.adapter.parameter);
                        viewHolder.binding.executePendingBindings();
                    }
                }
                return;
            }
        }
    }
}
