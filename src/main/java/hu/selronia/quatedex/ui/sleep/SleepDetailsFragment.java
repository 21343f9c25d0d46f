/*
 * Hosts the sleep details screen: a summary layout with a sleep timeline chart, a detail chart and
 * a list of sleep segments kept in a SortedList. onCreateView inflates the binding. onViewCreated
 * reads the DailyPeriodModel from the navigation arguments, wires the clicks, builds the list
 * adapter and starts observing dataLiveData. onDestroyView tears the adapter down and drops
 * binding and model, so methods that touch them depend on the view existing. The options menu
 * picks the list sort order, stored under pref_sleep_chart_sort, and onPrepareMenu reflects the
 * stored order in the sort item.
 */
package hu.selronia.quatedex.ui.sleep;

import app.ui2.DispatchObserver;
import app.ui2.SortedItemCallback;
import app.ui2.TaskRunnable;

import app.chart.ChartAdapter;

import app.sleep.ui.SleepDetailsClickListener;

import navigation.SleepDetailsArgs;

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
import app.core2.AppGuardNames;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import app.ui.binding.SleepSummaryBinding;

import app.ads.BaseAdFragment;

public final class SleepDetailsFragment extends BaseAdFragment implements MenuProvider {

    /**
     * Set from the arguments in onViewCreated and cleared in onDestroyView.
     */
    public DailyPeriodModel model;
    public SleepSummaryBinding binding;
    public ChartAdapter adapter;
    /**
     * Outlives the view. The observer registered in onViewCreated is bound to the view lifecycle,
     * so it goes away with each view.
     */
    public final MutableLiveData dataLiveData = new MutableLiveData();

    @Override
    public final boolean onMenuItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Each sort item changes the stored order only when isUnlocked; otherwise it shows a
        // snackbar. The item is reported as handled either way.
        boolean isUnlocked = getAdManager().isUnlocked();

        if (id == R.id.sleep_details_action_sort_time_asc) {
            if (isUnlocked) {
                getPrefs().edit()
                        .putString("pref_sleep_chart_sort", "SORT_TIME_ASC")
                        .apply();
                // invalidateOptionsMenu makes onPrepareMenu run again, so the sort icon and title
                // follow the new key.
                getActivity().invalidateOptionsMenu();
                setLoadingState(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                } catch (Exception e) {
                }
            }

            return true;
        }
        else if (id == R.id.sleep_details_action_sort_time_desc) {
            if (isUnlocked) {
                getPrefs().edit()
                        .putString("pref_sleep_chart_sort", "SORT_TIME_DESC")
                        .apply();
                getActivity().invalidateOptionsMenu();
                setLoadingState(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(AppGuardNames.decodeString("", new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                } catch (Exception e) {
                }
            }

            return true;
        }
        else if (id == R.id.sleep_details_action_sort_value_asc) {
            if (isUnlocked) {
                getPrefs().edit()
                        .putString("pref_sleep_chart_sort", "SORT_VALUE_ASC")
                        .apply();
                getActivity().invalidateOptionsMenu();
                setLoadingState(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                } catch (Exception e) {
                }
            }

            return true;
        }
        else if (id == R.id.sleep_details_action_sort_value_desc) {
            if (isUnlocked) {
                getPrefs().edit()
                        .putString("pref_sleep_chart_sort", "SORT_VALUE_DESC")
                        .apply();
                getActivity().invalidateOptionsMenu();
                setLoadingState(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                } catch (Exception e) {
                }
            }

            return true;
        }

        // Ids other than the four sort items are not consumed and are left to other menu handlers.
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
    public final boolean shouldAutoLoad() {
        return false;
    }

    @Override
    public final void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.sleep_details_menu, menu);
    }

    @Override
    public final void onPrepareMenu(@NonNull Menu menu) {
        // An unset preference reads as SORT_TIME_ASC. Any unrecognised value leaves the item's
        // icon and title as inflated.
        String detailedSleepSort = getPrefs().
                getString("pref_sleep_chart_sort", "SORT_TIME_ASC");

        // findItem needs the sort item from sleep_details_menu, which onCreateMenu inflates.
        MenuItem sleepDetailSort = menu.findItem(R.id.sleep_details_action_sort);
        switch (detailedSleepSort) {
            case "SORT_TIME_DESC":
                sleepDetailSort.setIcon(R.drawable.ic_sort_time_desc);
                sleepDetailSort.setTitle(getString(R.string.menu_title_sort_time_desc));
                break;
            case "SORT_TIME_ASC":
                sleepDetailSort.setIcon(R.drawable.ic_sort_time_asc);
                sleepDetailSort.setTitle(getString(R.string.menu_title_sort_time_asc));
                break;
            case "SORT_VALUE_DESC":
                sleepDetailSort.setIcon(R.drawable.ic_sort_value_desc);
                sleepDetailSort.setTitle(getString(R.string.menu_title_sort_value_desc));
                break;
            case "SORT_VALUE_ASC":
                sleepDetailSort.setIcon(R.drawable.ic_sort_value_asc);
                sleepDetailSort.setTitle(getString(R.string.menu_title_sort_value_asc));
                break;
        }
    }

    @Override
    public final void onMenuClosed(@NonNull Menu menu) {

    }

    public final void toggleChartVisibility() {
        // The button's selected state records whether the detail chart is open; each call flips
        // it.
        View v = binding.actionButton;
        if (!v.isSelected()) {
            v.setSelected(true);
            binding.detailChart.setVisibility(View.VISIBLE);
            // The detail chart becomes visible with showData false, while the timeline drops its
            // legend column.
            binding.detailChart.setShowData(false);
            binding.detailChart.invalidate();
            binding.sleepChart.setShowLegend(false);
            binding.sleepChart.invalidate();
            // post queues the task on the scroll view's message queue, so it runs after this call
            // returns.
            binding.timelineScroll.post(new TaskRunnable(this, 5));
        } else {
            v.setSelected(false);
            binding.detailChart.setVisibility(View.GONE);
            binding.sleepChart.setShowLegend(true);
            // A legend change can alter the chart's measured size, so a new layout pass is
            // requested rather than only a redraw.
            binding.sleepChart.requestLayout();
        }
    }

    /**
     * Called with true once the list is set up, and with false after a sort change.
     */
    public final void setLoadingState(boolean isLoading) {
        if (isLoading) {
            adapter.setLoadingState(true, true);
        } else {
            adapter.setLoadingState(false, true);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewDataBinding.inflateInternal is protected: the binding's own inflate calls it.
        /*
        binding = (SleepSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sleep_summary, container, false, null);
        */
        binding = SleepSummaryBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        Com1_2.t(getLifecycle(), binding.sessionList);

        // getLayoutTransition is null unless summaryLayout has a LayoutTransition set. CHANGING
        // also animates size changes of children that are not appearing or disappearing.
        binding.summaryLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // The list drops the adapter before its SortedList is emptied and its references are
        // nulled.
        if (this.adapter != null) {
            binding.sessionList.setAdapter(null);
            ChartAdapter chartAdapter = this.adapter;
            SortedList sortedList = (SortedList) chartAdapter.data;
            if (sortedList != null) {
                sortedList.clear();
                chartAdapter.data = null;
            }
            chartAdapter.calendar = null;
            this.adapter = null;
        }
        // binding is still needed above, so it is nulled only after the adapter is released.
        super.onDestroyView();
        model = null;
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setupViews runs first, before the binding's views are wired.
        setupViews(view, savedInstanceState, true, -1, true);
        // Tied to the view lifecycle, the provider is removed with the view and is active only
        // from STARTED.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);

        // getArguments must hold the navigation arguments that carry the DailyPeriodModel.
        model = SleepDetailsArgs.fromBundle(getArguments()).getDailyPeriod();
        binding.actionButton.setOnClickListener(new SleepDetailsClickListener(this, 0));
        binding.detailChart.setShowData(false);
        binding.sleepChart.setOnClickListener(new SleepDetailsClickListener(this, 1));

        RecyclerView.LayoutManager layoutMgr = new LinearLayoutManager(getActivity());
        binding.sessionList.setLayoutManager(layoutMgr);
        binding.sessionList.setHasFixedSize(true);
        // Up to 14 off-screen rows are cached before being recycled.
        binding.sessionList.setItemViewCacheSize(14);
        Class<SleepValueEntity> entityClass = SleepValueEntity.class;
        ChartAdapter chartAdapter = new ChartAdapter(1);
        SortedItemCallback callback = new SortedItemCallback(chartAdapter, 4);
        // The SortedList's callback is tied to the adapter, so changes to the list are reported to
        // that adapter.
        chartAdapter.data = new SortedList(entityClass, callback);
        // -1 means no row is selected.
        chartAdapter.selectedPosition = -1;
        // A weak reference lets the adapter reach the fragment without keeping it alive after it
        // is destroyed.
        chartAdapter.fragmentRef = new WeakReference<>(this);
        chartAdapter.calendar = Calendar.getInstance();
        adapter = chartAdapter;
        // Stable ids must be set before setAdapter, because RecyclerView.Adapter rejects the
        // change once it has observers.
        chartAdapter.setHasStableIds(true);
        binding.sessionList.setAdapter(adapter);

        // With the view lifecycle owner, delivery stops when the view is destroyed and starts
        // again for the next view.
        dataLiveData.observe(getViewLifecycleOwner(), new DispatchObserver(this, 7));

        // Runs last because it needs the adapter built above.
        setLoadingState(true);
    }
}
