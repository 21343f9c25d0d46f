/*
 * Shows battery details: a record list in a RecyclerView and two chart views inflated from a
 * data-binding layout. onViewCreated wires the click listeners and the adapter, then queues a list
 * reload on the database executor. toggleChart switches between one combined chart and a wide
 * battery chart with a separate legend chart beside it. onDestroyView releases the adapter's state
 * and the listeners before the binding is dropped. The fragment also supplies a settings menu
 * entry and answers false to both ad checks.
 */
package hu.selronia.quatedex.ui.main;

import app.ui.BackgroundTask;

import app.ui2.TaskRunnable;
import app.ui2.BatteryDetailsClickListener;
import app.ui2.BatteryDetailsAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.sidesheet.Com1_2;

import app.core2.SharedHolder;
import app.core2.AppComponent;

import app.chart.util.ChartUtils;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;

import java.lang.ref.Reference;
import java.util.concurrent.ExecutorService;

import app.ui.binding.ChartsPanelBinding;

import app.ads.BaseAdFragment;

public final class BatteryDetailsFragment extends BaseAdFragment implements MenuProvider {

    public ChartsPanelBinding binding;
    public BatteryDetailsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives from here until onDestroyView sets it to null.
        binding = (ChartsPanelBinding) androidx.databinding.DataBindingUtil.inflate(
                inflater,
                2131558496,
                container,
                false);
        // Lets bound values follow the view's lifecycle rather than the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // The edge-to-edge setting decides whether the content container or the recycler view is
        // passed along with the lifecycle.
        if (!SharedHolder.getSettings().getAppSettings().getDisplaySettings().isEdgeToEdge()) {
            Com1_2.u(getLifecycle(), binding.content);
        } else {
            Com1_2.t(getLifecycle(), binding.recyclerView);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The recycler lets go of the adapter first; then the adapter's fragment reference and
        // differ are cleared, so neither keeps the fragment reachable.
        if (this.adapter != null) {
            binding.recyclerView.setAdapter(null);

            final Reference fragmentRef = adapter.fragmentRef;
            if (fragmentRef != null) {
                fragmentRef.clear();
                adapter.fragmentRef = null;
            }
            adapter.differ.clear();
            adapter.differ = null;
            adapter = null;
        }

        if (binding != null) {
            if (binding.showChartButton != null) {
                binding.showChartButton.setOnClickListener(null);
            }

            if (binding.batteryChart != null)
                binding.batteryChart.setOnClickListener(null);
        }

        // The binding is cleared last, so any later use sees null.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        setupViews(view, savedInstanceState, true, -1, true);

        // Bound to the view lifecycle, the menu appears only while STARTED and is removed when the
        // view is destroyed.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);

        // The same listener class serves both views; the second argument tells their clicks apart.
        binding.showChartButton.setOnClickListener(new BatteryDetailsClickListener(this, 0));

        // The legend chart draws only its axis, never the sample line.
        binding.legendChart.setShowData(false);

        binding.batteryChart.setOnClickListener(new BatteryDetailsClickListener(this, 1));

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemViewCacheSize(14);
        // A fixed size means adapter changes do not re-measure the recycler itself.
        binding.recyclerView.setHasFixedSize(true);

        adapter = new BatteryDetailsAdapter(this);
        // Stable ids require the adapter to return a unique, unchanging id for each item.
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);

        // Reload the list data in the background
        final Reference fragmentRef = adapter.fragmentRef;
        // The reload runs only while the adapter still holds a live fragment; the differ is
        // emptied before the task is queued.
        if (fragmentRef != null && fragmentRef.get() != null) {
            adapter.differ.clear();
            ((AppComponent) SharedHolder.getComponent()).getDatabase();
            ((ExecutorService) AppDatabase.executors.databaseExecutor).execute(new BackgroundTask(adapter, 1));
        }
    }

    public void toggleChart() {
        final View showChart = binding.showChartButton;

        // The button's selected state records which chart mode is showing.
        if (!showChart.isSelected()) {
            showChart.setSelected(true);

            binding.legendChart.setVisibility(View.VISIBLE);
            binding.legendChart.setShowData(false);
            binding.legendChart.invalidate();

            // Without the legend and with data shown, the battery chart's onMeasure triples its
            // width, so it scrolls inside chartScroll.
            binding.batteryChart.setShowLegend(false);
            binding.batteryChart.invalidate();

            // Posted, so the task runs on the UI thread after the pending layout.
            binding.chartScroll.post(new TaskRunnable(this, 0));

        } else {
            showChart.setSelected(false);

            binding.legendChart.setVisibility(View.GONE);
            binding.batteryChart.setShowLegend(true);
            // requestLayout re-runs onMeasure, which now takes the base measuring path because
            // both data and legend are on.
            binding.batteryChart.requestLayout();
        }
    }

    @Override
    public boolean shouldShowNative() {
        return false;
    }

    @Override
    public boolean shouldShowAds() {
        return false;
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onMenuClosed(@NonNull Menu menu) {
        // no op
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(2131689498, menu);
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // When this check fails, the item is left unhandled.
        if (!Com1_2.f()) return false;

        final int menuId = menuItem.getItemId();
        if (menuId != R.id.settings) return false;

        final NavController navCtrl = NavHostFragment.findNavController(this);
        final int currentS = navCtrl.getCurrentDestination().getId();
        // Navigates to settings only from a destination other than batteryDetailsS. A navigation
        // failure is logged with the item title, and the item still counts as handled.
        if (currentS != R.id.batteryDetailsS) {
            try {
                ChartUtils.findNavController(requireView())
                        .navigate(R.id.settingsFragment, new Bundle(), null, null);
            } catch (Exception e) {
                ((AppComponent) SharedHolder.getComponent()).logError("BatteryDetailsFragment.onMenuItemSelected() " + menuItem.getTitle(), e);
            }
            return true;
        }
        // On batteryDetailsS the item is left unhandled.
        return false;
    }

    @Override
    public void onPrepareMenu(@NonNull Menu menu) {
        // no op
    }
}
