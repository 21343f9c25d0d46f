/*
 * Shows one day's workout details: a pulse chart, an optional daily chart above it and a sortable
 * list of readings. onViewCreated reads the required dailyPeriodModel argument and wires the
 * toggle and chart clicks. It then builds the list adapter over a SortedList and starts the first
 * load. The menu's four sort options save the chosen order and reload the list, but only when the
 * ad manager reports the app unlocked; otherwise a snackbar appears. onDestroyView releases the
 * adapter and binding, so code using either must run between onViewCreated and onDestroyView.
 */
package hu.selronia.quatedex.ui.workout;

import app.ui2.SortedItemCallback;
import app.ui2.TaskRunnable;
import app.ui2.DispatchObserver;

import app.chart.ChartAdapter;

import app.workout.chart.WorkoutDetailsArgs;
import app.workout.chart.WorkoutDetailsClickListener;

import app.keyset.SnackbarFactory;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Parcelable;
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.sidesheet.Com1_2;

import app.core2.MiBandSupport;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;

import databinding.WorkoutDetailsBinding;

import app.ads.BaseAdFragment;

public final class WorkoutDetailsFragment extends BaseAdFragment implements MenuProvider
{
    // ADAPTER
    public ChartAdapter adapter;
    /**
     * Observed through a DispatchObserver bound to the view lifecycle, so updates stop reaching
     * this fragment once its view is destroyed.
     */
    public final MutableLiveData dataLiveData = new MutableLiveData();

    // VIEWS
    public WorkoutDetailsBinding binding;

    // ARGUMENTS
    public DailyPeriodModel dailyPeriodModel;

    /**
     * This screen shows no banner, native or auto-loaded ads; all three hooks return false.
     */
    @Override
    public final boolean shouldShowAds()
    {
        return false;
    }

    @Override
    public final boolean shouldShowNative() {
        return false;
    }

    @Override
    public final boolean shouldAutoLoad() {
        return false;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.chart_sort_menu, menu);
    }

    @Override
    public final void onPrepareMenu(@NonNull Menu menu)
    {
        // The stored sort key picks the menu icon and title. With no key saved it falls back to
        // ascending time, and an unrecognised key leaves the item as inflated.
        String sortValue = this.getPrefs().getString("pref_workout_chart_sort", "SORT_TIME_ASC");

        MenuItem item = menu.findItem(R.id.menu_action_chart_sort);

        switch (sortValue) {
            case "SORT_TIME_ASC":
                item.setIcon(R.drawable.ic_sort_tsc_24);
                item.setTitle(this.getString(R.string.menu_sort_time_asc));
                break;
            case "SORT_TIME_DESC":
                item.setIcon(R.drawable.ic_sort_tsd_24);
                item.setTitle(this.getString(R.string.menu_sort_time_desc));
                break;
            case "SORT_VALUE_ASC":
                item.setIcon(R.drawable.ic_sort_vsc_24);
                item.setTitle(this.getString(R.string.menu_sort_value_asc));
                break;
            case "SORT_VALUE_DESC":
                item.setIcon(R.drawable.ic_sort_vsd_24);
                item.setTitle(this.getString(R.string.menu_sort_value_desc));
                break;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem)
    {
        // Read once per selection; the same flag gates all four sort choices.
        boolean isUnlocked = this.getAdManager().isUnlocked();

        int id = menuItem.getItemId();

        if (id == R.id.menu_action_time_asc) {
            if (isUnlocked) {
                // apply writes to disk in the background but updates the in-memory preferences at
                // once. So onPrepareMenu, triggered by invalidateOptionsMenu, shows the new sort
                // immediately.
                this.getPrefs().edit().putString("pref_workout_chart_sort", "SORT_TIME_ASC").apply();
                this.getActivity().invalidateOptionsMenu();

                // Sort changes reload with false; only the first load in onViewCreated passes
                // true.
                loadChartData(false);
            } else {
                try {
                    // The name of the string resource is decoded at run time and resolved with
                    // getIdentifier, which yields 0 for an unknown name. Any exception from the
                    // lookup or from building the snackbar is caught, and the tap still counts as
                    // handled.
                    int resourceId = this.getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[] {}), "string", this.getContext().getPackageName());
                    SnackbarFactory.make(resourceId, binding.snackbarAnchor).show();
                } catch (Exception e) { }
            }

            // Each sort item reports the tap as handled whether or not the sort was applied.
            return true;

        } else if (id == R.id.menu_action_time_desc) {
            if (isUnlocked) {
                this.getPrefs().edit().putString("pref_workout_chart_sort", "SORT_TIME_DESC").apply();
                this.getActivity().invalidateOptionsMenu();

                loadChartData(false);
            } else {
                try {
                    int resourceId = this.getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[] {}), "string", this.getContext().getPackageName());
                    SnackbarFactory.make(resourceId, binding.snackbarAnchor).show();
                } catch (Exception e) { }
            }

            return true;

        } else if (id == R.id.menu_action_val_asc) {
            if (isUnlocked) {
                this.getPrefs().edit().putString("pref_workout_chart_sort", "SORT_VALUE_ASC").apply();
                this.getActivity().invalidateOptionsMenu();

                loadChartData(false);
            } else {
                try {
                    int resourceId = this.getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[] {}), "string", this.getContext().getPackageName());
                    SnackbarFactory.make(resourceId, binding.snackbarAnchor).show();
                } catch (Exception e) { }
            }

            return true;

        } else if (id == R.id.menu_action_val_desc) {
            if (isUnlocked) {
                this.getPrefs().edit().putString("pref_workout_chart_sort", "SORT_VALUE_DESC").apply();
                this.getActivity().invalidateOptionsMenu();

                loadChartData(false);
            } else {
                try {
                    int resourceId = this.getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[] {}), "string", this.getContext().getPackageName());
                    SnackbarFactory.make(resourceId, binding.snackbarAnchor).show();
                } catch (Exception e) { }
            }

            return true;
        }

        // Items other than the four sort options are left to other menu providers.
        return false;
    }

    @Override
    public final void onMenuClosed(@NonNull Menu menu) { }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = (WorkoutDetailsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558559, container, false, null);
        // Bound LiveData follows the view lifecycle, not the fragment's, so bindings stop updating
        // when the view is destroyed.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());

        Com1_2.t(this.getLifecycle(), binding.recyclerView);

        // Animates size changes inside rootLayout, such as the daily chart appearing or
        // disappearing. The layout must already carry a LayoutTransition, or getLayoutTransition
        // returns null here.
        binding.rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View v, @Nullable Bundle bundle)
    {
        this.setupViews(v, bundle, true, -1, true);
        // The menu is active only while the view is at least STARTED, and it is removed when the
        // view lifecycle ends.
        this.requireActivity().addMenuProvider(this, this.getViewLifecycleOwner(), Lifecycle.State.STARTED);

        // #####################################################################################
        // ARGUMENTS

        Bundle arguments = this.getArguments();
        WorkoutDetailsArgs args = new WorkoutDetailsArgs();
        // The class loader lets the bundle unmarshal the DailyPeriodModel stored in it.
        arguments.setClassLoader(WorkoutDetailsArgs.class.getClassLoader());
        HashMap argumentMap = args.arguments;
        // label is optional and falls back to a fixed value when absent.
        if (arguments.containsKey("label")) {
            argumentMap.put("label", arguments.getInt("label"));
        } else {
            argumentMap.put("label", 2132018414);
        }
        // dailyPeriodModel is required: a missing key, a null value or a type that is neither
        // Parcelable nor Serializable throws before any view is wired. The arguments bundle itself
        // must also be present.
        if (!arguments.containsKey("dailyPeriodModel")) {
            throw new IllegalArgumentException("Required argument \"dailyPeriodModel\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(DailyPeriodModel.class)
                && !Serializable.class.isAssignableFrom(DailyPeriodModel.class)) {
            throw new UnsupportedOperationException(DailyPeriodModel.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        DailyPeriodModel model = (DailyPeriodModel) arguments.get("dailyPeriodModel");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        }
        argumentMap.put("dailyPeriodModel", model);
        // Read back through the args object, which now holds the model stored just above.
        this.dailyPeriodModel = args.getDailyPeriodModel();

        // #####################################################################################
        // GOMBOK

        binding.chartToggle.setOnClickListener(new WorkoutDetailsClickListener(this, 0));

        // #####################################################################################
        // DIAGRAM

        binding.dailyChart.setShowData(false);
        // Chart taps use the same listener class as the toggle; the two are told apart by the
        // second constructor argument.
        binding.detailsChart.setOnClickListener(new WorkoutDetailsClickListener(this, 1));

        // #####################################################################################
        // LISTA

        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // Fixed size lets item changes skip relayout of the RecyclerView itself, and 14 off-screen
        // item views are kept for rebinding without a new bind.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemViewCacheSize(14);

        Class<WorkoutValueEntity> entityClass = WorkoutValueEntity.class;
        ChartAdapter chartAdapter = new ChartAdapter(3);
        SortedItemCallback callback = new SortedItemCallback(chartAdapter, 7);
        // The SortedList keeps items ordered by its callback, which is given the adapter it
        // reports to.
        chartAdapter.data = new SortedList(entityClass, callback);
        // -1 means no row is selected.
        chartAdapter.selectedPosition = -1;
        // Held weakly, so the adapter does not keep the fragment alive.
        chartAdapter.fragmentRef = new WeakReference<>(this);
        chartAdapter.calendar = Calendar.getInstance();
        adapter = chartAdapter;
        // This must come before setAdapter, because RecyclerView.Adapter throws if stable ids
        // change after an observer is registered.
        chartAdapter.setHasStableIds(true);

        binding.recyclerView.setAdapter(adapter);

        // #####################################################################################

        this.dataLiveData.observe(this.getViewLifecycleOwner(), new DispatchObserver(this, 11));

        // The first load passes true, unlike the reloads triggered by sorting.
        this.loadChartData(true);
    }

    @Override
    public final void onDestroyView()
    {
        // The adapter is detached first, so clearing its SortedList below touches no attached
        // views.
        if (adapter != null) {
            binding.recyclerView.setAdapter(null);

            ChartAdapter chartAdapter = adapter;
            chartAdapter.calendar = null;
            SortedList sortedList = (SortedList) chartAdapter.data;
            if (sortedList != null) {
                sortedList.clear();
                chartAdapter.data = null;
            }
            adapter = null;
        }

        // binding is still used above, so it is cleared only after the adapter is released.
        super.onDestroyView();

        this.dailyPeriodModel = null;
        this.binding = null;
    }

    public final void toggleChartView()
    {
        View btn = binding.chartToggle;

        // The button's selected state records whether the daily chart is showing. Selecting it
        // shows the daily chart without data and hides the detail chart's legend. The follow-up
        // task is posted to chartContainer, so it runs after this method returns.
        if (!btn.isSelected())
        {
            btn.setSelected(true);

            binding.dailyChart.setVisibility(View.VISIBLE);
            binding.dailyChart.setShowData(false);
            binding.dailyChart.invalidate();
            binding.detailsChart.setShowLegend(false);
            binding.detailsChart.invalidate();

            binding.chartContainer.post(new TaskRunnable(this, 8));
        }
        else
        {
            // Deselecting removes the daily chart from layout with GONE and restores the legend;
            // requestLayout lets the detail chart be measured again.
            btn.setSelected(false);

            binding.dailyChart.setVisibility(View.GONE);
            binding.detailsChart.setShowLegend(true);
            binding.detailsChart.requestLayout();
        }
    }

    /**
     * Needs a live adapter, so call it only between onViewCreated and onDestroyView. scrollLast
     * becomes the first loadData argument; the second is always true.
     */
    public final void loadChartData(boolean scrollLast)
    {
        if (scrollLast) {
            adapter.loadData(true, true);
        } else {
            adapter.loadData(false, true);
        }
    }
}
