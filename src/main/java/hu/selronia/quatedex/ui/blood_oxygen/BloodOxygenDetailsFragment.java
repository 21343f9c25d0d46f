/*
 * Shows one day of blood-oxygen readings: a daily chart, an optional details chart, and a list fed
 * by a ChartAdapter backed by a SortedList. onViewCreated reads the required day argument, wires
 * the listeners and adapter, writes the date title and starts the first load. Menu picks store a
 * normalize or sort choice in preferences, rebuild the menu and reload through refreshChart. Sort
 * picks also require full access. onDestroyView releases the adapter and binding, so refreshChart
 * and toggleLegend work only while the view exists.
 */
package hu.selronia.quatedex.ui.blood_oxygen;

import app.ads.BaseAdFragment;

import app.bloodoxygen.BloodOxygenClickListener;
import app.bloodoxygen.BloodOxygenDetailsFragmentArgs;

import app.chart.ChartAdapter;

import app.core2.MiBandSupport;
import app.core2.TouchEventTask;

import app.keyset.SnackbarFactory;

import app.ui.binding.BloodOxygenDetailsBinding;

import app.ui2.DispatchObserver;
import app.ui2.SortedItemCallback;

import app.ui3.TimeUtils;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class BloodOxygenDetailsFragment extends BaseAdFragment implements MenuProvider {

    public BloodOxygenDetailsBinding binding;
    public ChartAdapter adapter;
    public DailyPeriodModel dailyPeriodModel;
    /**
     * Raw LiveData, observed in onViewCreated with a DispatchObserver bound to the view lifecycle.
     */
    public final MutableLiveData periodLiveData = new MutableLiveData();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment framework attaches the
        // returned root itself.
        binding = (BloodOxygenDetailsBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558497, container, false, null);
        // Bound LiveData follows the view lifecycle, so it stops updating once the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        Com1_2.t(getLifecycle(), binding.recyclerView);
        // 4: LayoutTransition.CHANGING
        binding.contentLayout.getLayoutTransition().enableTransitionType(4);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews(view, savedInstanceState, true, -1, true);
        // The menu provider is tied to the view lifecycle and is active only while RESUMED.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        Bundle arguments = getArguments();
        // "label" is optional and falls back to a default. "dailyPeriodModel" is required and must
        // be non-null, otherwise an exception is thrown.
        BloodOxygenDetailsFragmentArgs args = new BloodOxygenDetailsFragmentArgs();
        // Sets the class loader so the bundle can unmarshal the model class.
        arguments.setClassLoader(BloodOxygenDetailsFragmentArgs.class.getClassLoader());
        HashMap argumentsMap = args.arguments;
        if (arguments.containsKey("label")) {
            argumentsMap.put("label", arguments.getInt("label"));
        } else {
            argumentsMap.put("label", 2132017303);
        }
        if (!arguments.containsKey("dailyPeriodModel")) {
            throw new IllegalArgumentException("Required argument \"dailyPeriodModel\" is missing and does not have an android:defaultValue");
        }
        // This tests the class itself, so for a given build it either always throws or never does.
        if (!Parcelable.class.isAssignableFrom(DailyPeriodModel.class)
                && !Serializable.class.isAssignableFrom(DailyPeriodModel.class)) {
            throw new UnsupportedOperationException(DailyPeriodModel.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        DailyPeriodModel model = (DailyPeriodModel) arguments.get("dailyPeriodModel");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        }
        argumentsMap.put("dailyPeriodModel", model);
        dailyPeriodModel = args.getDailyPeriodModel();

        binding.actionButton.setOnClickListener(new BloodOxygenClickListener(this, 0));
        binding.detailsChart.setShowData(false);
        binding.dailyChart.setOnClickListener(new BloodOxygenClickListener(this, 1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemViewCacheSize(14);
        ChartAdapter detailsAdapter = new ChartAdapter(4);
        SortedItemCallback callback = new SortedItemCallback(detailsAdapter, 9);
        Class<BloodOxygenEntity> modelClass = BloodOxygenEntity.class;
        // The SortedList keeps items ordered through the callback, which is given the adapter.
        detailsAdapter.data = new SortedList(modelClass, callback);
        // NO_POSITION means no row starts selected.
        detailsAdapter.selectedPosition = RecyclerView.NO_POSITION;
        // A weak reference keeps the adapter from holding the fragment alive.
        detailsAdapter.fragmentRef = new WeakReference<>(this);
        detailsAdapter.calendar = Calendar.getInstance();
        this.adapter = detailsAdapter;
        // This must come before setAdapter. RecyclerView refuses to change stable ids once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);

        Date date = new Date();
        date.setDate(1); // today's day-of-month would roll a shorter month (or 29 February) into the next
        // Date counts years from 1900 and months from 0, so model month 1 becomes 0. The time of
        // day is kept from now, and the same instant is passed as both ends of the range.
        date.setYear(dailyPeriodModel.year - 1900);
        date.setMonth(dailyPeriodModel.month - 1);
        date.setDate(dailyPeriodModel.day);
        long time = date.getTime();
        binding.summaryText.setText(TimeUtils.formatDateRange(65554, time, time));

        periodLiveData.observe(getViewLifecycleOwner(), new DispatchObserver(this, 19));

        // The first load uses the initializing path.
        refreshChart(true);
    }

    /**
     * The action button's selected state is the toggle. Showing the details chart hides the daily
     * chart's legend and posts a task to the scroll view. Hiding the details chart restores the
     * legend and requests a new layout, since the legend setting can change how a chart measures
     * itself.
     */
    public final void toggleLegend() {
        if (!binding.actionButton.isSelected()) {
            binding.actionButton.setSelected(true);
            binding.detailsChart.setVisibility(View.VISIBLE);
            binding.detailsChart.setShowData(false);
            binding.detailsChart.invalidate();
            binding.dailyChart.setShowLegend(false);
            binding.dailyChart.invalidate();
            binding.scrollView.post(new TouchEventTask(this, 6));
        } else {
            binding.actionButton.setSelected(false);
            binding.detailsChart.setVisibility(View.GONE);
            binding.dailyChart.setShowLegend(true);
            binding.dailyChart.requestLayout();
        }
    }

    @Override
    public final void onDestroyView() {
        // The adapter is detached from the RecyclerView before its calendar and list are cleared
        // and dropped.
        if (this.adapter != null) {
            binding.recyclerView.setAdapter(null);
            ChartAdapter adapter = this.adapter;
            adapter.calendar = null;
            SortedList data = (SortedList) adapter.data;
            if (data != null) {
                data.clear();
                adapter.data = null;
            }
            this.adapter = null;
        }

        // binding is nulled only after super.onDestroyView, so nothing that runs before then finds
        // it null.
        super.onDestroyView();
        dailyPeriodModel = null;
        binding = null;
    }

    /**
     * Normalize changes reload with initialize true, and sort changes with false. The second flag
     * is always true. adapter must be non-null, so this only works between onViewCreated and
     * onDestroyView.
     */
    public final void refreshChart(boolean initialize) {
        if (initialize) {
            adapter.loadData(true, true);
        } else {
            adapter.loadData(false, true);
        }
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
    public final void onMenuClosed(Menu menu) {
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(2131689479, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Defaults are MINUTE and SORT_TIME_ASC. A stored value that matches no case leaves the
        // item's inflated icon and title unchanged.
        String normalizeMode = getPrefs().getString("pref_blood_oxygen_chart_normalize", "MINUTE");
        MenuItem normalizeItem = menu.findItem(R.id.activity_blood_oxygen_normalize);
        switch (normalizeMode) {
            case "MINUTE":
                normalizeItem.setIcon(2131230976);
                normalizeItem.setTitle(getString(2132017204));
                break;
            case "HOUR":
                normalizeItem.setIcon(2131230975);
                normalizeItem.setTitle(getString(2132017202));
                break;
            case "HALF_HOUR":
                normalizeItem.setIcon(2131230974);
                normalizeItem.setTitle(getString(2132017201));
                break;
            case "QUARTER_HOUR":
                normalizeItem.setIcon(2131230977);
                normalizeItem.setTitle(getString(2132017203));
                break;
        }

        String sortMode = getPrefs().getString("pref_blood_oxygen_chart_sort", "SORT_TIME_ASC");
        MenuItem sortItem = menu.findItem(R.id.activity_blood_oxygen_sort);
        switch (sortMode) {
            case "SORT_VALUE_DESC":
                sortItem.setIcon(2131230985);
                sortItem.setTitle(getString(2132017212));
                break;
            case "SORT_VALUE_ASC":
                sortItem.setIcon(2131230984);
                sortItem.setTitle(getString(2132017211));
                break;
            case "SORT_TIME_ASC":
                sortItem.setIcon(2131230988);
                sortItem.setTitle(getString(2132017215));
                break;
            case "SORT_TIME_DESC":
                sortItem.setIcon(2131230989);
                sortItem.setTitle(getString(2132017216));
                break;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Each normalize pick is open to everyone. invalidateOptionsMenu reruns onPrepareMenu so
        // the icon and title follow the new choice.
        int id = item.getItemId();
        if (id == R.id.activity_blood_oxygen_minutes) {
            getPrefs().edit().putString("pref_blood_oxygen_chart_normalize", "MINUTE").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        } else if (id == R.id.activity_blood_oxygen_quarter_hourly) {
            getPrefs().edit().putString("pref_blood_oxygen_chart_normalize", "QUARTER_HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        } else if (id == R.id.activity_blood_oxygen_half_hourly) {
            getPrefs().edit().putString("pref_blood_oxygen_chart_normalize", "HALF_HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        } else if (id == R.id.activity_blood_oxygen_hourly) {
            getPrefs().edit().putString("pref_blood_oxygen_chart_normalize", "HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        } else {
            // hasFullAccess is read before the id checks, so it is queried even for ids this
            // provider does not handle.
            boolean hasFullAccess = getAdManager().hasFullAccess();
            if (id == R.id.activity_blood_oxygen_date_asc) {
                if (hasFullAccess) {
                    getPrefs().edit().putString("pref_blood_oxygen_chart_sort", "SORT_TIME_ASC").apply();
                    getActivity().invalidateOptionsMenu();
                    refreshChart(false);
                } else {
                    // Without full access the sort is left as it is and a snackbar is shown. Any
                    // exception from the resource lookup or the snackbar is ignored, and the item
                    // still counts as handled.
                    try {
                        SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                    } catch (Exception ignored) {
                    }
                }
                return true;
            } else if (id == R.id.activity_blood_oxygen_date_desc) {
                if (hasFullAccess) {
                    getPrefs().edit().putString("pref_blood_oxygen_chart_sort", "SORT_TIME_DESC").apply();
                    getActivity().invalidateOptionsMenu();
                    refreshChart(false);
                } else {
                    try {
                        SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                    } catch (Exception ignored) {
                    }
                }
                return true;
            } else if (id == R.id.activity_blood_oxygen_value_asc) {
                if (hasFullAccess) {
                    getPrefs().edit().putString("pref_blood_oxygen_chart_sort", "SORT_VALUE_ASC").apply();
                    getActivity().invalidateOptionsMenu();
                    refreshChart(false);
                } else {
                    try {
                        SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                    } catch (Exception ignored) {
                    }
                }
                return true;
            } else if (id == R.id.activity_blood_oxygen_value_desc) {
                if (hasFullAccess) {
                    getPrefs().edit().putString("pref_blood_oxygen_chart_sort", "SORT_VALUE_DESC").apply();
                    getActivity().invalidateOptionsMenu();
                    refreshChart(false);
                } else {
                    try {
                        SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.coordinator).show();
                    } catch (Exception ignored) {
                    }
                }
                return true;
            }

            // Unknown ids return false so other menu handlers can take them.
            return false;
        }
    }
}
