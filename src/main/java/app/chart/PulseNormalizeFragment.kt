package app.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.core2.AppGuardNames
import app.core2.MiBandSupport as StringDecoder
import app.keyset.SnackbarFactory
import app.ui.binding.ListItemBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.pulse.PulseMainFragment

/**
 * Pulse chart page listing the rows of [PulseDataViewModel.pulseRows].
 * Its options menu selects how the readings are normalized (minute, quarter hour, half hour or hour).
 */
class PulseNormalizeFragment :
    BaseAdFragment(),
    MenuProvider {
    /* first declared private; the Java page loader (PeriodPageLoader) reads it as a field:
    private var binding: ListItemBinding? = null
    */
    @JvmField
    var binding: ListItemBinding? = null
    lateinit var viewModel: PulseDataViewModel
    @JvmField
    var adapter: ChartListAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    override fun shouldShowAds() = false

    override fun shouldShowNative() = false

    override fun shouldAutoLoad() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // fall back to the parent's view model store when the parent has no view model yet
        viewModel = (parentFragment as PulseMainFragment).viewModel
            ?: ViewModelProvider(requireParentFragment())[PulseDataViewModel::class.java]

        binding = ListItemBinding.inflate(inflater, container).also {
            it.lifecycleOwner = this.viewLifecycleOwner
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            binding!!.recyclerView.adapter = null
            val chartAdapter = adapter!!
            val fragmentRef = chartAdapter.hostRef
            if (fragmentRef != null) {
                fragmentRef.clear()
                chartAdapter.hostRef = null
            }
            chartAdapter.calendar = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * Starts observing the pulse rows unless an observer is already registered.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (!viewModel.pulseRows.hasObservers()) {
            viewModel.pulseRows.observe(this.viewLifecycleOwner, ChartDataObserver(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)

        // add the menu provider to the activity
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        adapter = ChartListAdapter(this)
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)

    }

    /**
     * Stores the chosen normalization and reloads the chart. Only premium users may change it;
     * the others are shown a snackbar instead.
     *
     * @param item The menu item that was selected.
     * @return true if the item was handled here.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        val isPremium = adManager.isPremium
        if (itemId == R.id.action_minute) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_normalize", "MINUTE").apply()
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            StringDecoder.decodeShiftedString(7, byteArrayOf()),
                            "string",
                            context!!.packageName,
                        ),
                        view,
                    )
                        .show()
                } catch (e: Exception) {
                }
            }
            return true
        } else if (itemId == R.id.action_quarter) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_normalize", "QUARTER_HOUR").apply()
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            AppGuardNames.decodeString("", byteArrayOf()),
                            "string",
                            context!!.packageName,
                        ),
                        view,
                    )
                        .show()
                } catch (e: Exception) {
                }
            }
            return true
        } else if (itemId == R.id.action_half) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_normalize", "HALF_HOUR").apply()
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            StringDecoder.decodeShiftedString(7, byteArrayOf()),
                            "string",
                            context!!.packageName,
                        ),
                        view,
                    )
                        .show()
                } catch (e: Exception) {
                }
            }
            return true
        } else if (itemId == R.id.action_hour) {
            if (isPremium) {
                getPrefs().edit().putString("pref_pulse_chart_normalize", "HOUR").apply()
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            StringDecoder.decodeShiftedString(7, byteArrayOf()),
                            "string",
                            context!!.packageName,
                        ),
                        view,
                    )
                        .show()
                } catch (e: Exception) {
                }
            }
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {}

    /**
     * Inflates the normalization menu.
     *
     * @param menu The options menu in which the items are placed.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.action_normalize, menu)
    }

    /**
     * Shows the icon and title of the stored normalization on the menu group item.
     *
     * @param menu The options menu about to be shown.
     */
    override fun onPrepareMenu(menu: Menu) {
        val selected = getPrefs().getString("pref_pulse_chart_normalize", "MINUTE")
        val viewItem = menu.findItem(R.id.action_groupNormalize)
        when (selected) {
            "MINUTE" -> {
                viewItem.setIcon(R.drawable.calendar_minute)
                viewItem.title = getString(R.string.title_minute_normalize_option)
            }

            "HOUR" -> {
                viewItem.setIcon(R.drawable.calendar_hour)
                viewItem.title = getString(R.string.title_hour_normalize_option)
            }

            "HALF_HOUR" -> {
                viewItem.setIcon(R.drawable.calendar_half)
                viewItem.title = getString(R.string.title_half_normalize_option)
            }

            "QUARTER_HOUR" -> {
                viewItem.setIcon(R.drawable.calendar_quarter)
                viewItem.title = getString(R.string.title_quarter_normalize_option)
            }
        }
    }

    fun reloadChart() {
        if (binding != null) {
            adapter = ChartListAdapter(this@PulseNormalizeFragment)
            binding!!.recyclerView.adapter = adapter
            viewModel.pulseRows.removeObservers(viewLifecycleOwner)
            viewModel.pulseRows = null
            // clearing the period lets the view model create the pulse rows anew
            viewModel.setPeriod(null)
            // then recreate the Observer adding it to the lifecycle
            if (!viewModel.pulseRows.hasObservers()) {
                viewModel.pulseRows.observe(this@PulseNormalizeFragment.viewLifecycleOwner, ChartDataObserver(this@PulseNormalizeFragment))
            }
        }
    }
}
