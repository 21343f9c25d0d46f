/*
 * Pages daily blood oxygen chart entries into a RecyclerView, inflating a data-bound daily details
 * row for each item and drawing its chart with settings read once from preferences when the
 * adapter is built. The fragment is held through a weak reference. Binding first checks that the
 * fragment is still alive, then checks the position against the view model's day records before
 * pulling the paged item. A view type of -9999 instead inflates an ad-container row, and that
 * row's filling is posted to its container.
 */
package app.bloodoxygen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.util.ChartUtils;
import app.chooser.AppDiffCallback;
import app.ui.binding.OxygenDailyDetailsBinding;
import app.ui.binding.OxygenDailyDetailsBindingBase;

import chart.data.ChartBloodOxygenData;
import chart.data.ChartLabel;

import hu.selronia.quatedex.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class BloodOxygenChartAdapter extends PagingDataAdapter {

  /**
   * Chart settings read from the fragment's preferences in the constructor; each daily row hands
   * them to its chart view through the holder's adapter reference.
   */
  public ChartLabel asyncDiffer;
  /**
   * A weak reference does not keep the fragment reachable, so onBindViewHolder returns early once
   * it has been cleared.
   */
  public WeakReference<BloodOxygenNormalizeFragment> fragmentRef;

  public BloodOxygenChartAdapter(BloodOxygenNormalizeFragment fragment) {
    super(new AppDiffCallback(1));
    fragmentRef = new WeakReference<>(fragment);
    // The fragment passed in must be non-null, because both this call and the next dereference it
    // at once.
    fragmentRef.get().getAdManager();
    asyncDiffer = ChartUtils
        .readBloodOxygenSettings(fragmentRef.get().getPrefs());
  }

  @Override
  public final int getItemViewType(int position) {
    // Every position reports type 0, so onCreateViewHolder takes the daily details branch.
    return 0;
  }

  @NonNull
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    // Type -9999 inflates the ad layout and stores its container in the holder, where
    // onBindViewHolder later fills it.
    if (viewType == -9999) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_chart_ad, parent, false);
      view.setVisibility(View.VISIBLE);
      BloodOxygenChartViewHolder holder = new BloodOxygenChartViewHolder(view);
      holder.chartContainer = (ViewGroup) view.findViewById(R.id.native_chart_adContainer);
      return holder;
    } else {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      int initMarker = OxygenDailyDetailsBindingBase.INIT_MARKER;
      OxygenDailyDetailsBindingBase binding = (OxygenDailyDetailsBindingBase) androidx.databinding.DataBindingUtil
          .inflate(inflater,
              2131558754, parent, false);
      // Data binding observes its LiveData on the fragment's view lifecycle, so fragmentRef must
      // still resolve when rows are created.
      binding.setLifecycleOwner(fragmentRef.get().getViewLifecycleOwner());
      return new DailyPeriodHolder(this, binding);
    }
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    if (fragmentRef == null || fragmentRef.get() == null) {
      return;
    }

    if (viewHolder instanceof BloodOxygenChartViewHolder) {
      BloodOxygenChartViewHolder holder = (BloodOxygenChartViewHolder) viewHolder;
      // Ad rows bind no data; their container work is deferred through View.post rather than done
      // inside the bind call.
      holder.chartContainer.post(new ChartContainerTask(0, this, holder));
      return;
    }

    List items = (List) fragmentRef
        .get().viewModel.dayRecords.getValue();
    // The position is checked against the view model's current day list, not the paged snapshot.
    // For example, with 5 records, position 5 returns here, and a null list returns for every
    // position.
    if (items == null || position >= items.size()) return;

    ChartBloodOxygenData data = (ChartBloodOxygenData) getItem(position);
    // getItem yields null for a page that is not loaded yet, so an empty data object is bound in
    // its place.
    if (data == null) {
      data = new ChartBloodOxygenData();
    }

    DailyPeriodHolder holder = (DailyPeriodHolder) viewHolder;
    OxygenDailyDetailsBinding binding = (OxygenDailyDetailsBinding) holder.binding;
    // Writes the data field directly, marks dirty bit 1 under the binding's lock, notifies
    // property id 5 and requests a rebind, the same steps a generated data-binding setter
    // performs.
    binding.data = data;
    synchronized (binding) {
      binding.dirtyFlags |= 1L;
    }
    binding.notifyPropertyChanged(5);
    binding.requestRebind();
    // The chart view receives the data and settings directly, then executePendingBindings applies
    // the queued rebind now instead of on the next frame.
    holder.binding.chartView.setData(data);
    holder.binding.chartView.setParameters(holder.adapter.asyncDiffer);
    holder.binding.executePendingBindings();
  }
}
