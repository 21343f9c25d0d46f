/*
 * Binds pages of pulse chart entries into a RecyclerView for a PulseNormalizeFragment. The
 * constructor holds the fragment only through a weak reference and reads chart settings from it
 * once. Binding later goes back through that reference to reach the fragment's view model and
 * lifecycle. Ordinary rows get a data-bound chart view that is fed the page item and the stored
 * settings. Container rows hand their work to a posted task.
 */
package app.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.util.ChartUtils;
import app.ui.binding.PulseChartBinding;
import app.ui.binding.PulseDailyBinding;
import app.ui2.ItemDiffCallback;
import app.ui2.TaskDispatcher;
import chart.data.ChartPulseData;
import chart.data.ChartSummary;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

public final class ChartListAdapter extends PagingDataAdapter {
    public WeakReference hostRef;
    public ChartSummary params;
    public Calendar calendar;
    /** The page loader's names for hostRef (the same reference) and params. */
    public WeakReference fragmentRef;
    public ChartSummary chartOptions;

    public ChartListAdapter(final PulseNormalizeFragment fragment) {
        super(new ItemDiffCallback(3));
        this.hostRef = new WeakReference(fragment);
        this.params = ChartUtils.readPulseChartSettings(
                ((PulseNormalizeFragment)hostRef.get()).getSettings(),
                ((PulseNormalizeFragment)hostRef.get()).getPrefs()
        );
        this.fragmentRef = this.hostRef;
        this.chartOptions = this.params;
    }


    @Override
    public final int getItemViewType(int position) {
        /* invariably return the same value */
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The fragment may have been collected or the reference cleared; in that case the row is
        // left as it was.
        if (hostRef == null || hostRef.get() == null)
            return;
        if (holder instanceof ContainerHolder) {
            final ContainerHolder holder2 = (ContainerHolder) holder;
            // Container rows get no data here; the task runs later on the UI thread through the
            // container view's queue.
            holder2.container.post(new TaskDispatcher(13, this, holder2));
            return;
        }
        List currentList = (List) ((PulseNormalizeFragment) hostRef.get()).viewModel.pulseRows.getValue();
        // The bound is the size of the view model's current pulse rows, not the adapter's item
        // count. A position at or past the end of that list leaves the row unbound.
        if (currentList == null || position >= currentList.size())
            return;
        ChartPulseData data = (ChartPulseData) getItem(position);
        // getItem yields null for a placeholder that has not loaded yet, so an empty entry is
        // drawn instead.
        if (data == null) data = new ChartPulseData();
        final PulseEntryViewHolder holder3 = (PulseEntryViewHolder) holder;
        final PulseChartBinding binding = (PulseChartBinding) holder3.binding;
        binding.viewModel = data;
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(5);
        binding.invalidateAll();
        binding.chartView.setData(data);
        binding.chartView.setParameters(holder3.owner.params);
        // Applies the pending bindings now rather than on the next frame, so the row shows this
        // item as soon as it is bound.
        binding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -9999) {
            /* Special view type -9999 gets a plain container view */
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(2131558432, parent, false);
            itemView.setVisibility(View.VISIBLE);
            final ContainerHolder holder = new ContainerHolder(itemView);
            holder.container = (ViewGroup) itemView.findViewById(2131361956);
            return holder;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final PulseDailyBinding binding = (PulseDailyBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, 2131558775, parent, false, null);
        // Ties the binding's LiveData observation to the fragment's view lifecycle.
        binding.setLifecycleOwner(((PulseNormalizeFragment) this.hostRef.get()).getViewLifecycleOwner());
        return new PulseEntryViewHolder(this, binding);
    }
}
