/*
 * Paged adapter for daily blood-pressure chart rows. It holds its fragment only through a weak
 * reference, and binding stops early once that fragment is gone. onCreateViewHolder makes either a
 * plain container holder for view type -9999 or a data-bound daily holder. onBindViewHolder posts
 * an ActionRunnable for container holders. For every other holder it pushes the paged item and the
 * chart settings, read from the fragment's prefs at construction, into the binding and the chart.
 */
package app.bloodpressure;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.bloodoxygen.ActionRunnable;
import app.chart.util.ChartUtils;
import app.chooser.AppDiffCallback;
import app.ui.binding.BloodPressureDailyBinding;
import app.ui.binding.BloodPressureDailyAndDetailsBinding;
import chart.data.ChartBloodPressureData;
import chart.data.ChartItem;

import java.lang.ref.WeakReference;
import java.util.List;

public final class EntryAdapter
        extends PagingDataAdapter {

    public WeakReference fragmentRef;
    public ChartItem pagedData;
    
    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind reads the fragment's view model below, so a collected fragment leaves the
        // holder as it was.
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        if (holder instanceof ContainerViewHolder) {
            ViewGroup newcontainer;
            ContainerViewHolder viewHolder = (ContainerViewHolder) holder;
            newcontainer = viewHolder.container;
            // The work is posted to the container's message queue, so ActionRunnable (mode 1) runs
            // later on the UI thread with this adapter and holder rather than inside the bind
            // pass.
            newcontainer.post(
                    new ActionRunnable(
                            1, this, viewHolder));
            return;
        }
    
        BloodPressureMenuFragment fragment = (BloodPressureMenuFragment)fragmentRef.get();
        
        List periods = (List) fragment.viewModel.dailyPeriods.getValue();
        // Positions at or past the number of daily periods are skipped, as is a null list; with 3
        // periods, position 3 does nothing.
        if (periods == null || position >= periods.size()) {
            return;
        }
        ChartBloodPressureData entryData = (ChartBloodPressureData) getItem(position);
        // PagingDataAdapter.getItem returns null for a placeholder, so an empty data object stands
        // in and the row still binds.
        if (entryData == null) {
            entryData = new ChartBloodPressureData();
        }
        
        DailyPeriodViewHolder dailyViewHolder = (DailyPeriodViewHolder) holder;
    
        BloodPressureDailyBinding dailyBinding = (BloodPressureDailyBinding) dailyViewHolder.binding;
        
        // Set data on the binding and request a rebind
        dailyBinding.data = entryData;
        // The data field is written directly rather than through a setter, so the dirty bit is
        // raised by hand under the binding's lock before the change is announced and a rebind
        // requested.
        synchronized (dailyBinding) {
            dailyBinding.dirtyFlags |= 1L;
        }
        dailyBinding.notifyPropertyChanged(5);
        dailyBinding.requestRebind();
        // Set data on the chart widget
        dailyViewHolder.binding.chart.setData(entryData);
        // Chart parameters come from the adapter's pagedData, shared by all rows and read once in
        // the constructor.
        dailyViewHolder.binding.chart.setParameters(dailyViewHolder.adapter.pagedData);
        // Applies the pending bindings now rather than on the next frame, so the recycled row does
        // not briefly show the previous item.
        dailyViewHolder.binding.executePendingBindings();
        return;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -9999) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(2131558432,parent, false);
           
            view.setVisibility(View.VISIBLE);
            ContainerViewHolder viewHolder = new ContainerViewHolder((View) view);
            viewHolder.container = (ViewGroup) view.
                    findViewById(2131361956);
            return viewHolder;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        BloodPressureDailyAndDetailsBinding itemBinding = (BloodPressureDailyAndDetailsBinding) androidx.databinding.DataBindingUtil
                .inflate(inflater, 2131558759, parent, false, null);

        // Ties the binding's LiveData to the fragment's view lifecycle; unlike binding, this line
        // assumes the weak reference still holds the fragment.
        itemBinding.setLifecycleOwner(((BloodPressureMenuFragment)fragmentRef.get()).getViewLifecycleOwner());

        return new DailyPeriodViewHolder(this, itemBinding);
    }
    
     public EntryAdapter(BloodPressureMenuFragment fragment) {
        // The paging library uses AppDiffCallback(5) to compare old and new items when pages are
        // submitted.
        super(new AppDiffCallback(5));
        fragmentRef = new WeakReference((BloodPressureMenuFragment) fragment);
        ((BloodPressureMenuFragment) fragmentRef.get()).initialize();
        // initialize() runs on the fragment before its prefs are read into the chart settings.
        this.pagedData = ChartUtils.readBloodPressureSettings(((BloodPressureMenuFragment) fragmentRef.get()).getPrefs());
    }

}
