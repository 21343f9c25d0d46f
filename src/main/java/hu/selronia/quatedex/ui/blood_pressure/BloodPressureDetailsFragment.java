/*
 * Shows one day's blood-pressure details: a daily chart, a details chart that rangeButton toggles,
 * and a history list backed by a ChartAdapter over a SortedList of readings. onViewCreated reads
 * the required dailyPeriodModel argument, builds the adapter, writes the day into the summary and
 * loads the data. Menu choices save a normalize or sort mode in preferences, refresh the options
 * menu so onPrepareMenu can show the current mode, and reload through refreshChart. onDestroyView
 * releases the adapter's state and the binding, so nothing that runs afterwards may touch either
 * one.
 */
package hu.selronia.quatedex.ui.blood_pressure;

import app.ads.BaseAdFragment;

import app.chart.ChartAdapter;

import app.ui.binding.BloodPressureDetailsBinding2;

import app.bloodpressure.DetailsClickListener;
import app.bloodpressure.DetailsFragmentArgs;

import app.ui2.DispatchObserver;
import app.ui2.SortedItemCallback;

import app.core2.MiBandSupport;
import app.core2.TouchEventTask;

import app.keyset.SnackbarFactory;

import app.ui3.TimeUtils;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class BloodPressureDetailsFragment extends BaseAdFragment implements MenuProvider {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it is valid only while the view exists.
     */
    public BloodPressureDetailsBinding2 binding;
    public ChartAdapter adapter;
    public DailyPeriodModel dailyPeriodModel;

    /**
     * Observed from onViewCreated with the view's lifecycle owner, so observation stops when the
     * view is destroyed.
     */
    public final MutableLiveData periodLiveData = new MutableLiveData();

    @Override
    public final boolean shouldAutoLoad() {
        return false;
    }

    @Override
    public final boolean shouldShowAds() {
        return false;
    }

    @Override
    public final boolean shouldShowNative() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = (BloodPressureDetailsBinding2) DataBindingUtil.inflate(inflater, 2131558498, container, false, null);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        Com1_2.t(getLifecycle(), binding.historyList);

        // CHANGING animates size changes of children that stay in legendLayout, not just views
        // that are added or removed.
        binding.legendLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // The null check covers a view destroyed before onViewCreated built the adapter. The list
        // is detached from the adapter before the sorted list is cleared, so the clear no longer
        // reaches any views.
        if (this.adapter != null) {
            binding.historyList.setAdapter(null);
            final ChartAdapter adapter = this.adapter;
            adapter.calendar = null;
            final SortedList sortedList = (SortedList) adapter.data;
            if (sortedList != null) {
                sortedList.clear();
                adapter.data = null;
            }
            this.adapter = null;
        }
        // binding is nulled only after the adapter teardown has used it.
        super.onDestroyView();
        dailyPeriodModel = null;
        binding = null;
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689482, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // The current preference picks the icon and title. A value matching no case leaves the
        // item as it was inflated.
        final String normalize = getPrefs().getString("pref_blood_pressure_chart_normalize", "MINUTE");
        final MenuItem normalizeItem = menu.findItem(2131361859);
        switch (normalize) {
            case "QUARTER_HOUR": {
                normalizeItem.setIcon(2131230977);
                normalizeItem.setTitle(getString(2132017203));
                break;
            }
            case "HALF_HOUR": {
                normalizeItem.setIcon(2131230974);
                normalizeItem.setTitle(getString(2132017201));
                break;
            }
            case "MINUTE": {
                normalizeItem.setIcon(2131230976);
                normalizeItem.setTitle(getString(2132017204));
                break;
            }
            case "HOUR": {
                normalizeItem.setIcon(2131230975);
                normalizeItem.setTitle(getString(2132017202));
                break;
            }
        }

        // Uses the same scheme as the normalize item, with SORT_TIME_ASC as the default.
        final String sort = getPrefs().getString("pref_blood_pressure_chart_sort", "SORT_TIME_ASC");
        final MenuItem sortItem = menu.findItem(2131361864);
        switch (sort) {
            case "SORT_TIME_ASC": {
                sortItem.setIcon(2131230988);
                sortItem.setTitle(getString(2132017215));
                break;
            }
            case "SORT_TIME_DESC": {
                sortItem.setIcon(2131230989);
                sortItem.setTitle(getString(2132017216));
                break;
            }
            case "SORT_VALUE_ASC": {
                sortItem.setIcon(2131230978);
                sortItem.setTitle(getString(2132017205));
                break;
            }
            case "SORT_VALUE_DESC": {
                sortItem.setIcon(2131230979);
                sortItem.setTitle(getString(2132017206));
                break;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews(view, savedInstanceState, true, -1, true);

        // Bound to the view lifecycle at STARTED, so the menu entries appear only while the view
        // is started and are removed automatically.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);

        // read the navigation arguments
        final Bundle arguments = getArguments();
        // The arguments bundle must be present. label is optional and falls back to a default
        // resource, while dailyPeriodModel is required and must be non-null, otherwise an
        // exception is thrown.
        final DetailsFragmentArgs detailsFragmentArgs = new DetailsFragmentArgs();
        // The class loader is set first so that the model object stored in the bundle can be read
        // back.
        arguments.setClassLoader(DetailsFragmentArgs.class.getClassLoader());
        final boolean hasLabel = arguments.containsKey("label");
        final HashMap argumentMap = detailsFragmentArgs.arguments;
        if (hasLabel) {
            argumentMap.put("label", arguments.getInt("label"));
        } else {
            argumentMap.put("label", 2132017305);
        }
        if (!arguments.containsKey("dailyPeriodModel")) {
            throw new IllegalArgumentException("Required argument \"dailyPeriodModel\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(DailyPeriodModel.class)
                && !Serializable.class.isAssignableFrom(DailyPeriodModel.class)) {
            throw new UnsupportedOperationException(DailyPeriodModel.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        final DailyPeriodModel model = (DailyPeriodModel) arguments.get("dailyPeriodModel");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        }
        argumentMap.put("dailyPeriodModel", model);
        dailyPeriodModel = detailsFragmentArgs.getDailyPeriodModel();

        binding.rangeButton.setOnClickListener(new DetailsClickListener(this, 0));
        // The details chart starts without data; toggleChartMode shows it later.
        binding.detailsChart.setShowData(false);

        binding.dailyChart.setOnClickListener(new DetailsClickListener(this, 1));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setHasFixedSize(true);
        binding.historyList.setItemViewCacheSize(14);
        // selectedPosition -1 means no row is selected. The fragment is held only weakly, so the
        // adapter does not keep it alive, and the calendar is released in onDestroyView.
        final ChartAdapter chartAdapter = new ChartAdapter(5);
        chartAdapter.data = new SortedList(BloodPressureEntity.class, new SortedItemCallback(chartAdapter, 10));
        chartAdapter.selectedPosition = -1;
        chartAdapter.fragmentRef = new WeakReference<>(this);
        chartAdapter.calendar = Calendar.getInstance();
        adapter = chartAdapter;
        // Stable ids are set before setAdapter, because RecyclerView rejects changing them once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        binding.historyList.setAdapter(adapter);

        // The Date API needs the year minus 1900 and a zero-based month, so month 3 becomes 2. The
        // time of day is left at the current time.
        final Date date = new Date();
        date.setDate(1); // today's day-of-month would roll a shorter month (or 29 February) into the next
        date.setYear(dailyPeriodModel.year - 1900);
        date.setMonth(dailyPeriodModel.month - 1);
        date.setDate(dailyPeriodModel.day);
        final long ts = date.getTime();
        // The same timestamp is used as start and end, so the summary shows a single day.
        binding.summaryText.setText(TimeUtils.formatDateRange(65554, ts, ts));

        periodLiveData.observe(getViewLifecycleOwner(), new DispatchObserver(this, 20));

        // The first load resets the scroll position.
        refreshChart(true);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Each normalize choice saves its mode, invalidates the menu so onPrepareMenu refreshes
        // the icon and title, and reloads with the scroll reset.
        if (item.getItemId() == 2131361862) {
            getPrefs().edit().putString("pref_blood_pressure_chart_normalize", "MINUTE").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        } else if (item.getItemId() == 2131361863) {
            getPrefs().edit().putString("pref_blood_pressure_chart_normalize", "QUARTER_HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        } else if (item.getItemId() == 2131361860) {
            getPrefs().edit().putString("pref_blood_pressure_chart_normalize", "HALF_HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        } else if (item.getItemId() == 2131361861) {
            getPrefs().edit().putString("pref_blood_pressure_chart_normalize", "HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            refreshChart(true);
            return true;
        }

        // Sort choices take effect only when isPremium is true. Otherwise a snackbar is shown with
        // a string resource looked up by name.
        final boolean chartSortPurchased = getAdManager().isPremium();
        if (item.getItemId() == 2131361865) {
            if (chartSortPurchased) {
                getPrefs().edit().putString("pref_blood_pressure_chart_sort", "SORT_TIME_ASC").apply();
                getActivity().invalidateOptionsMenu();
                // A sort change reloads without resetting the scroll position.
                refreshChart(false);
            } else {
                // Any exception from the lookup or from building the snackbar is swallowed, so the
                // tap then shows nothing.
                try {
                    SnackbarFactory.make(getResources()
                            .getIdentifier(MiBandSupport.decodeShiftedString(7,
                            new byte[]{}), "string", getContext().getPackageName()),
                            binding.coordinator).show();
                } catch (Exception ignored) {
                }
            }
            return true;
        } else if (item.getItemId() == 2131361866) {
            if (chartSortPurchased) {
                getPrefs().edit().putString("pref_blood_pressure_chart_sort", "SORT_TIME_DESC").apply();
                getActivity().invalidateOptionsMenu();
                refreshChart(false);
            } else {
                try {
                    SnackbarFactory.make(getResources()
                            .getIdentifier(MiBandSupport.decodeShiftedString(7,
                            new byte[]{}), "string", getContext().getPackageName()),
                            binding.coordinator).show();
                } catch (Exception ignored) {
                }
            }
            return true;
        } else if (item.getItemId() == 2131361867) {
            if (chartSortPurchased) {
                getPrefs().edit().putString("pref_blood_pressure_chart_sort", "SORT_VALUE_ASC").apply();
                getActivity().invalidateOptionsMenu();
                refreshChart(false);
            } else {
                try {
                    SnackbarFactory.make(getResources()
                            .getIdentifier(MiBandSupport.decodeShiftedString(7,
                            new byte[]{}), "string", getContext().getPackageName()),
                            binding.coordinator).show();
                } catch (Exception ignored) {
                }
            }
            return true;
        } else if (item.getItemId() == 2131361868) {
            if (chartSortPurchased) {
                getPrefs().edit().putString("pref_blood_pressure_chart_sort", "SORT_VALUE_DESC").apply();
                getActivity().invalidateOptionsMenu();
                refreshChart(false);
            } else {
                try {
                    SnackbarFactory.make(getResources()
                            .getIdentifier(MiBandSupport.decodeShiftedString(7,
                            new byte[]{}), "string", getContext().getPackageName()),
                            binding.coordinator).show();
                } catch (Exception ignored) {
                }
            }
            return true;
        }

        // Returning false leaves items not handled here to other menu handlers.
        return false;
    }

    /**
     * Whether rangeButton is selected tracks whether the details chart is visible. Showing it
     * hides the daily legend; hiding it brings the legend back and requests a new layout.
     */
    public final void toggleChartMode() {
        final View v = binding.rangeButton;
        if (!v.isSelected()) {
            v.setSelected(true);
            binding.detailsChart.setVisibility(View.VISIBLE);

            binding.detailsChart.setShowData(false);
            binding.detailsChart.invalidate();
            binding.dailyChart.setShowLegend(false);
            binding.dailyChart.invalidate();

            // Posting the task to chartScroll runs it after the pending layout for the newly
            // visible chart.
            binding.chartScroll.post(new TouchEventTask(this, 7));
        } else {
            v.setSelected(false);
            binding.detailsChart.setVisibility(View.GONE);
            binding.dailyChart.setShowLegend(true);
            binding.dailyChart.requestLayout();
        }
    }

    public final void refreshChart(boolean resetScrollPosition) {
        if (resetScrollPosition) {
            // Only the first argument to loadData follows resetScrollPosition; the second is
            // always true.
            adapter.loadData(true, true);
        } else {
            adapter.loadData(false, true);
        }
    }
}
