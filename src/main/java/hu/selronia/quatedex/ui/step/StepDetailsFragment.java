/*
 * Shows the step details for a period, with a daily chart, a details chart that can be toggled,
 * and a list backed by a ChartAdapter over a SortedList of ActivityEntity. The options menu stores
 * the tracker type and sort order in preferences and reflects them in the menu icons and titles.
 * Changing the type reloads with setRefreshing(true), while changing the sort uses
 * setRefreshing(false) and works only when the ad manager reports that everything is unlocked.
 * onViewCreated builds the adapter, registers the pendingData observer and starts the first load.
 * onDestroyView takes the adapter apart before the binding is dropped.
 */
package hu.selronia.quatedex.ui.step;

import app.ui2.TaskRunnable;
import app.ui2.DispatchObserver;
import app.ui2.SortedItemCallback;

import app.chart.ChartAdapter;

import app.quatedex.observers.StepDetailsClickListener;
import app.quatedex.observers.StepDetailsFragmentArgs;

import app.keyset.SnackbarFactory;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.sidesheet.Com1_2;

import app.core2.MiBandSupport;
import app.core2.AppGuardNames;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.db.ActivityEntity;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import app.ui.binding.StepDetailsBinding2;

import app.ads.BaseAdFragment;

public final class StepDetailsFragment
        extends BaseAdFragment
        implements MenuProvider {

    public StepDetailsBinding2 binding;

    public ChartAdapter chartAdapter;

    public DailyPeriodModel periodModel;

    /**
     * Observed in onViewCreated through a DispatchObserver that lives only as long as the view.
     */
    public final MutableLiveData pendingData = new MutableLiveData();

    @Override
    public final boolean shouldAutoLoad() {
        // Returns false because this fragment starts its own load at the end of onViewCreated.
        return false;
    }

    public final void toggleChartView()
    {

        View v = binding.actionButton;


        // The action button's selected state records whether the details chart is open, so each
        // click switches between the two layouts.
        if (!v.isSelected()) {
            v.setSelected(true);

            // When opening, the details chart shows no data and the daily chart hides its legend,
            // which its onMeasure handles as a data-only width.
            binding.detailsChart.setVisibility(View.VISIBLE);
            binding.detailsChart.setShowData(false);
            binding.detailsChart.invalidate();

            binding.dailyChart.setShowLegend(false);
            binding.dailyChart.invalidate();
            // Runs TaskRunnable(this, 6) after the scroll view's pending layout work.
            binding.scroll.post(new TaskRunnable(this,6));
        } else {
            v.setSelected(false);
            binding.detailsChart.setVisibility(View.GONE);
            binding.dailyChart.setShowLegend(true);
            // Requests a new layout because turning the legend back on changes the daily chart's
            // measured width.
            binding.dailyChart.requestLayout();

        }
    }


    public final void setRefreshing(boolean refresh) {
        if (refresh) {
            // Only the first argument to loadData differs: true for a first load or a tracker
            // change, false for a sort change.
            chartAdapter.loadData(true, true);
        } else {
            chartAdapter.loadData(false, true);
        }
    }


    @Override
    public final void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(2131689502, menu);
    }

    @Override
    public final void onMenuClosed(@NonNull Menu menu) {
    }

    @Override
    public final void onPrepareMenu(@NonNull Menu menu) {
        // These defaults, STEP and SORT_TIME_ASC, match the first item of each switch; an unknown
        // stored value leaves the item as it was inflated.
        String trackerType = getPrefs().getString("pref_step_chart_tracker_type","STEP");

        MenuItem item = menu.findItem(R.id.action_set_tracker_type);
        switch (trackerType){
            case "STEP":
                item.setIcon(2131230992);
                item.setTitle(getString(2132017255));
                break;
            case "CALORIE":
                item.setIcon(2131230990);
                item.setTitle(getString(2132017252));
                break;
            case "DISTANCE":
                item.setIcon(2131230991);
                item.setTitle(getString(2132017253));
                break;
        }

        String sort = getPrefs().getString("pref_step_chart_sort","SORT_TIME_ASC");
        item = menu.findItem(R.id.action_set_sort);
        switch (sort){
            case "SORT_TIME_ASC":
                item.setIcon(2131230988);
                item.setTitle(getString(2132017215));
                break;
            case "SORT_TIME_DESC":
                item.setIcon(2131230989);
                item.setTitle(getString(2132017216));
                break;
            case "SORT_VALUE_DESC":
                item.setIcon(2131230987);
                item.setTitle(getString(2132017214));
                break;
            case "SORT_VALUE_ASC":
                item.setIcon(2131230986);
                item.setTitle(getString(2132017213));
                break;
        }

    }

    @Override
    public final boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the sort items depend on this check; the tracker type items always work.
        boolean unlockedAll = getAdManager().isUnlocked();

        if (itemId == R.id.action_step) {
            getPrefs().edit().putString("pref_step_chart_tracker_type","STEP").apply();
            // Invalidating the options menu makes onPrepareMenu run again, so the icon and title
            // match the new preference.
            getActivity().invalidateOptionsMenu();
            setRefreshing(true); // read anew, as the shown list lacks the hours that the last type had none of
            return true;
        } else if (itemId == R.id.action_meter) {
            getPrefs().edit().putString("pref_step_chart_tracker_type","DISTANCE").apply();
            getActivity().invalidateOptionsMenu();
            setRefreshing(true);
            return true;
        } else if (itemId == R.id.action_calorie) {
            getPrefs().edit().putString("pref_step_chart_tracker_type","CALORIE").apply();
            getActivity().invalidateOptionsMenu();
            setRefreshing(true);
            return true;
        } else if (itemId == R.id.action_sort_time_asc) {
            // When the app is locked, the sort preference stays unchanged, a snackbar is shown
            // instead, and any exception from showing it is ignored.
            if(unlockedAll) {
                getPrefs().edit().putString("pref_step_chart_sort","SORT_TIME_ASC").apply();
                getActivity().invalidateOptionsMenu();
                setRefreshing(false);
            }else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeString(7,new byte[] {}),"string",getContext().getPackageName()),binding.coordinator).show();
                }catch (final Exception e) {}
            }
            return true;
        } else if (itemId == R.id.action_sort_time_desc) {
            if(unlockedAll) {
                getPrefs().edit().putString("pref_step_chart_sort","SORT_TIME_DESC").apply();
                getActivity().invalidateOptionsMenu();
                setRefreshing(false);
            }else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeString(7,new byte[] {}),"string",getContext().getPackageName()),binding.coordinator).show();
                }catch (final Exception e){}
            }
            return true;
        } else if (itemId == R.id.action_sort_value_asc) {
            if(unlockedAll) {
                getPrefs().edit().putString("pref_step_chart_sort","SORT_VALUE_ASC").apply();
                getActivity().invalidateOptionsMenu();
                setRefreshing(false);
            }else {
                try {
                    SnackbarFactory.make(getResources()
                            .getIdentifier(AppGuardNames.decodeString("", new byte[] {}),"string",getContext().getPackageName()),binding.coordinator).show();
                }catch (final Exception e){}
            }
            return true;
        } else if (itemId == R.id.action_sort_value_desc) {
            if(unlockedAll) {
                getPrefs().edit().putString("pref_step_chart_sort","SORT_VALUE_DESC").apply();
                getActivity().invalidateOptionsMenu();
                setRefreshing(false);
            }else {
                try {
                    SnackbarFactory.make(getResources()
                            .getIdentifier(AppGuardNames.decodeString("", new byte[] {}),"string",getContext().getPackageName()),binding.coordinator).show();
                }catch (final Exception e){}
            }
            return true;
        }
        // Returning false lets other menu providers handle item ids that this fragment does not
        // know.
        return false;

    }

    @Override
    public final boolean shouldShowNative() {
        return false;
    }
    @Override
    public final boolean shouldShowAds() {
        return false;
    }


    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = StepDetailsBinding2.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Com1_2.t receives the fragment lifecycle together with the list.
        Com1_2.t(
                getLifecycle(),
                binding.list
        );

        // Enables CHANGING transitions so the container animates when the details chart appears or
        // disappears.
        binding.container.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {

        // The adapter is detached and its sorted data cleared before super.onDestroyView, while
        // the binding and list still exist.
        if (chartAdapter != null) {
            binding.list.setAdapter(null);

            chartAdapter.calendar = null;
            ((SortedList) chartAdapter.data).clear();
            chartAdapter.data = null;
            chartAdapter = null;
        }

        super.onDestroyView();
        periodModel = null;
        binding = null;
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            Bundle savedInstanceState) {

        initView(view,
                savedInstanceState,
                true,
                -1,
                true
        );

        // With the view lifecycle owner and STARTED, the menu is present only while the view is
        // started and is removed when the view is destroyed.
        requireActivity().addMenuProvider(this,getViewLifecycleOwner(), Lifecycle.State.STARTED);

        // The period to show comes from the navigation arguments.
        periodModel = StepDetailsFragmentArgs.fromBundle(getArguments()).getPeriodModel();

        binding.actionButton.setOnClickListener(new StepDetailsClickListener(this,0));
        binding.detailsChart.setShowData(false);
        binding.dailyChart.setOnClickListener(new StepDetailsClickListener(this,1));


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.list.setLayoutManager(layoutManager);
        binding.list.setHasFixedSize(true);
        binding.list.setItemViewCacheSize(14);
        // The adapter's fields, including the sorted data, the -1 selection meaning no selection,
        // the weak fragment reference and the calendar, are all set before the adapter is
        // attached.
        ChartAdapter adapter = new ChartAdapter(2);
        SortedItemCallback callback = new SortedItemCallback(adapter, 5);
        adapter.data = new SortedList(ActivityEntity.class, callback);
        adapter.selectedPosition = -1;
        adapter.fragmentRef = new WeakReference<>(this);
        adapter.calendar = Calendar.getInstance();
        chartAdapter = adapter;
        // Stable ids must be set before setAdapter, because RecyclerView rejects that change once
        // the adapter has observers.
        chartAdapter.setHasStableIds(true);
        binding.list.setAdapter(chartAdapter);

        pendingData.observe(getViewLifecycleOwner(), new DispatchObserver(this, 8));
        // The first load runs only after the adapter and the pendingData observer are in place.
        setRefreshing(true);

    }


}
