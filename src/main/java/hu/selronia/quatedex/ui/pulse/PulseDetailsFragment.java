/*
 * Shows the pulse details screen for one day period: a daily chart, a detail chart that can be
 * toggled, and an event list. onCreateView inflates the binding. onViewCreated reads the required
 * dailyPeriodModel argument, wires the click listeners, builds a ChartAdapter over a SortedList of
 * PulseEntity and starts the first load. The options menu shows and writes two shared preferences,
 * the normalization step and the sort order, and each change calls reloadData so the adapter
 * reloads. The binding and adapter exist only between onCreateView and onDestroyView, which clears
 * them.
 */
package hu.selronia.quatedex.ui.pulse;

import app.ads.BaseAdFragment;

import app.chart.ChartAdapter;
import app.chart.PulseDetailsClickListener;
import app.chart.PulseDetailsFragmentArgs;

import app.keyset.SnackbarFactory;

import app.core2.MiBandSupport;

import app.ui.binding.PulseDetailsBinding3;

import app.ui2.DispatchObserver;
import app.ui2.SortedItemCallback;
import app.ui2.TaskRunnable;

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
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SortedList;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Returns false from shouldShowAds, shouldShowNative and shouldAutoLoad, turning those base class
 * hooks off; the first load is started explicitly at the end of onViewCreated.
 */
public final class PulseDetailsFragment extends BaseAdFragment implements MenuProvider {
    /**
     * Non-null only between onCreateView and onDestroyView, so every method that touches it must
     * run while the view exists.
     */
    public PulseDetailsBinding3 binding;
    /**
     * Created in onViewCreated and released in onDestroyView; reloadData uses it without a null
     * check.
     */
    public ChartAdapter adapter;
    public DailyPeriodModel dailyPeriodModel;
    /**
     * Observed with the view lifecycle owner in onViewCreated, so updates reach the observer only
     * while the view is alive.
     */
    public final MutableLiveData periodLiveData = new MutableLiveData();

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131689492, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Falls back to "MINUTE" when the preference is unset; a stored value outside the four
        // cases leaves the item's inflated icon and title unchanged.
        String normalize = getPrefs().getString("pref_pulse_chart_normalize", "MINUTE");
        MenuItem normalizeItem = menu.findItem(2131361859);
        switch (normalize) {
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

        // Same scheme as the normalization item, with "SORT_TIME_ASC" as the default when nothing
        // is stored.
        String sort = getPrefs().getString("pref_pulse_chart_sort", "SORT_TIME_ASC");
        MenuItem sortItem = menu.findItem(2131361864);
        switch (sort) {
            case "SORT_VALUE_DESC":
                sortItem.setIcon(2131230983);
                sortItem.setTitle(getString(2132017210));
                break;
            case "SORT_TIME_ASC":
                sortItem.setIcon(2131230988);
                sortItem.setTitle(getString(2132017215));
                break;
            case "SORT_VALUE_ASC":
                sortItem.setIcon(2131230982);
                sortItem.setTitle(getString(2132017209));
                break;
            case "SORT_TIME_DESC":
                sortItem.setIcon(2131230989);
                sortItem.setTitle(getString(2132017216));
                break;
        }
    }

    @Override
    public final boolean shouldShowAds() {
        return false;
    }

    /**
     * The button's selected state is the toggle flag. Selecting shows the detail chart with data
     * hidden and drops the daily chart's legend. Deselecting hides the detail chart with GONE and
     * brings the legend back.
     */
    public final void toggleChartLegend() {
        View actionButton = binding.actionButton;
        if (!actionButton.isSelected()) {
            actionButton.setSelected(true);
            binding.detailsChart.setVisibility(View.VISIBLE);
            binding.detailsChart.setShowData(false);
            binding.detailsChart.invalidate();
            binding.dailyChart.setShowLegend(false);
            binding.dailyChart.invalidate();
            // Posting defers the task until the scroll view has processed the visibility change
            // above.
            binding.chartScroll.post(new TaskRunnable(this ,3));
        } else {
            actionButton.setSelected(false);
            binding.detailsChart.setVisibility(View.GONE);
            binding.dailyChart.setShowLegend(true);
            // requestLayout rather than only invalidate, so the daily chart is measured again once
            // it has its legend back.
            binding.dailyChart.requestLayout();
        }
    }

    /**
     * Only the first flag differs: menu changes to the normalization step and the initial load
     * pass true, sort changes pass false.
     */
    public final void reloadData(boolean isSettingChanged) {
        if (isSettingChanged) {
            adapter.loadData(true, true);
        } else {
            adapter.loadData(false, true);
        }
    }

    @Override
    public final boolean shouldAutoLoad() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        // R8's inlined reads of DataBindingUtil's mapper and the protected inflateInternal: the
        // binding's own inflate does the same.
        /*
        int noIndex = PulseDetailsBinding3.NO_INCLUDE_INDEX;
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        binding = ViewDataBinding.inflateInternal(inflater, 2131558533, parent, false, null);
        */
        binding = PulseDetailsBinding3.inflate(inflater, parent, false);
        // Lets LiveData-bound expressions in the layout update only while the view lifecycle is
        // active.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        Com1_2.t(getLifecycle(), binding.eventList);
        // LayoutTransition leaves CHANGING off by default; enabling it animates the container's
        // size changes when a child such as the detail chart is shown or hidden.
        binding.chartContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Adapter is null when onViewCreated never got as far as creating it.
        if (adapter != null) {
            // Detaching the adapter before clearing its list keeps the RecyclerView from drawing
            // from emptied data.
            binding.eventList.setAdapter(null);
            adapter.calendar = null;
            SortedList data = (SortedList) adapter.data;
            if (data != null) {
                data.clear();
                adapter.data = null;
            }

            adapter = null;
        }
        super.onDestroyView();

        // Cleared after super.onDestroyView so nothing keeps the destroyed view's objects alive.
        dailyPeriodModel = null;
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        setupViews(view, state, true, -1, true);
        // Bound to the view lifecycle at STARTED, so the menu appears only while started and the
        // provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);

        Bundle args = getArguments();
        PulseDetailsFragmentArgs fragmentArgs = new PulseDetailsFragmentArgs();
        // The class loader is set so the Parcelable model can be unmarshalled from the bundle.
        args.setClassLoader(PulseDetailsFragmentArgs.class.getClassLoader());
        // label is optional and falls back to a default string resource id.
        if (args.containsKey("label")) {
            fragmentArgs.values.put("label", args.getInt("label"));
        } else {
            fragmentArgs.values.put("label", 2132017471);
        }
        // dailyPeriodModel is mandatory: missing or null values throw IllegalArgumentException,
        // stopping view setup before any listener or adapter exists.
        if (!args.containsKey("dailyPeriodModel")) {
            throw new IllegalArgumentException("Required argument \"dailyPeriodModel\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(DailyPeriodModel.class) && !Serializable.class.isAssignableFrom(DailyPeriodModel.class)) {
            throw new UnsupportedOperationException(DailyPeriodModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            DailyPeriodModel dailyPeriodModel = (DailyPeriodModel) args.get("dailyPeriodModel");
            if (dailyPeriodModel == null) {
                throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
            } else {
                fragmentArgs.values.put("dailyPeriodModel", dailyPeriodModel);
                this.dailyPeriodModel = fragmentArgs.getDailyPeriodModel();
                // The second constructor argument picks the action: 0 for the legend button, 1 for
                // a tap on the daily chart.
                binding.actionButton.setOnClickListener(new PulseDetailsClickListener(this, 0));
                binding.detailsChart.setShowData(false);
                binding.dailyChart.setOnClickListener(new PulseDetailsClickListener(this, 1));
                getActivity();
                // Vertical orientation, not reversed.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
                binding.eventList.setLayoutManager(layoutManager);
                binding.eventList.setHasFixedSize(true);
                binding.eventList.setItemViewCacheSize(14);
                Class<PulseEntity> entityClass = PulseEntity.class;
                ChartAdapter newAdapter = new ChartAdapter(0);
                // The SortedList is built with this callback, which refers to the adapter and so
                // keeps PulseEntity items in the order it defines.
                SortedItemCallback callback = new SortedItemCallback(newAdapter, 3);
                newAdapter.data = new SortedList(entityClass, callback);
                // -1 means no row is selected.
                newAdapter.selectedPosition = -1;
                // Held weakly so the adapter does not keep the fragment alive after its view is
                // gone.
                newAdapter.fragmentRef = new WeakReference<>(this);
                newAdapter.calendar = Calendar.getInstance();
                adapter = newAdapter;
                // Must run before setAdapter: RecyclerView throws IllegalStateException when
                // stable ids are changed on an adapter that already has observers.
                newAdapter.setHasStableIds(true);
                binding.eventList.setAdapter(adapter);
                periodLiveData.observe(getViewLifecycleOwner(), new DispatchObserver(this, 5));
                reloadData(true);
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Each of the four normalization items stores its step, invalidates the menu so
        // onPrepareMenu refreshes the icon and title, and reloads with true.
        if (itemId == 2131361862) {
            getPrefs().edit().putString("pref_pulse_chart_normalize", "MINUTE").apply();
            requireActivity().invalidateOptionsMenu();
            reloadData(true);
            return true;
        } else if (itemId == 2131361863) {
            getPrefs().edit().putString("pref_pulse_chart_normalize", "QUARTER_HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            reloadData(true);
            return true;
        } else if (itemId == 2131361860) {
            getPrefs().edit().putString("pref_pulse_chart_normalize", "HALF_HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            reloadData(true);
            return true;
        } else if (itemId == 2131361861) {
            getPrefs().edit().putString("pref_pulse_chart_normalize", "HOUR").apply();
            requireActivity().invalidateOptionsMenu();
            reloadData(true);
            return true;
        }
        // Sorting options are only applied for premium users; others get a notice instead.
        boolean isPremium = getAdManager().isPremium();
        boolean actionHandled = false;
        // Sort items follow one pattern. Premium stores the order, refreshes the menu and reloads
        // with false. Otherwise a snackbar built from a resource looked up by name is shown, and
        // any exception from the lookup or display is ignored.
        if (itemId == 2131361865) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_sort", "SORT_TIME_ASC").apply();
                getActivity().invalidateOptionsMenu();
                reloadData(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.rootLayout).show();
                } catch (Exception e) {
                    /* ignore */
                }
            }
            // Set for every sort item whether or not the order changed, so the menu never passes
            // these items on.
            actionHandled = true;
        } else if (itemId == 2131361866) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_sort", "SORT_TIME_DESC").apply();
                getActivity().invalidateOptionsMenu();
                reloadData(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.rootLayout).show();
                } catch (Exception e) {
                    /* ignore */
                }
            }
            actionHandled = true;
        } else if (itemId == 2131361867) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_sort", "SORT_VALUE_ASC").apply();
                getActivity().invalidateOptionsMenu();
                reloadData(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.rootLayout).show();
                } catch (Exception e) {
                    /* ignore */
                }
            }
            actionHandled = true;
        } else if (itemId == 2131361868) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_sort", "SORT_VALUE_DESC").apply();
                getActivity().invalidateOptionsMenu();
                reloadData(false);
            } else {
                try {
                    SnackbarFactory.make(getResources().getIdentifier(MiBandSupport.decodeShiftedString(7, new byte[]{}), "string", getContext().getPackageName()), binding.rootLayout).show();
                } catch (Exception e) {
                    /* ignore */
                }
            }
            actionHandled = true;
        }
        // Stays false for ids not handled here, leaving the item to other handlers.
        return actionHandled;
    }

    @Override
    public final void onMenuClosed(Menu menu) {

    }

    @Override
    public final boolean shouldShowNative() {
        return false;
    }
}
