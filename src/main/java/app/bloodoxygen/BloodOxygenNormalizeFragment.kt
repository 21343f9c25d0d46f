/*
 * Shows the daily blood oxygen chart in a RecyclerView inside a BloodOxygenMainFragment, with a
 * menu of four normalize choices: MINUTE, QUARTER_HOUR, HALF_HOUR and HOUR. The choice lives in
 * the preference pref_blood_oxygen_chart_normalize, and onPrepareMenu mirrors it in the menu
 * item's icon and title. A choice is applied only when adManager.isPremium is true: the value is
 * written, the menu is invalidated, and refreshChart rebuilds the adapter and the dayRecords data
 * from the shared view model. Otherwise a snackbar is attempted and the stored value stays the
 * same.
 */
package app.bloodoxygen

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
import app.core2.MiBandSupport
import app.keyset.SnackbarFactory
import app.ui.binding.ListItemBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMainFragment

class BloodOxygenNormalizeFragment : BaseAdFragment(), MenuProvider {

    @JvmField
    var viewModel: BloodOxygenViewModel? = null
    @JvmField
    var binding: ListItemBinding? = null
    @JvmField
    var adapter: BloodOxygenChartAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Add menu items here
        menuInflater.inflate(R.menu.chart_normalize, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        val item = menu.findItem(R.id.chart_normalize)
        // MINUTE applies when nothing is stored; any stored value other than the four listed
        // leaves the inflated icon and title untouched.
        when (prefs.getString("pref_blood_oxygen_chart_normalize", "MINUTE")) {
            "MINUTE" -> {
                item.setIcon(R.drawable.ic_cmd_chart_normalize_minute)
                item.title = getString(R.string.chart_normalize_minute)
            }

            "QUARTER_HOUR" -> {
                item.setIcon(R.drawable.ic_cmd_chart_normalize_quarter_hour)
                item.title = getString(R.string.chart_normalize_quarter_hour)
            }

            "HALF_HOUR" -> {
                item.setIcon(R.drawable.ic_cmd_chart_normalize_half_hour)
                item.title = getString(R.string.chart_normalize_half_hour)
            }

            "HOUR" -> {
                item.setIcon(R.drawable.ic_cmd_chart_normalize_hour)
                item.title = getString(R.string.chart_normalize_hour)
            }
        }
    }

    public override fun shouldShowNative() = false

    public override fun shouldShowAds() = false

    public override fun shouldAutoLoad() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuse the parent's view model when it already holds one
        viewModel = (parentFragment as BloodOxygenMainFragment).viewModel
        if (viewModel == null) {
            viewModel = ViewModelProvider(requireParentFragment())[BloodOxygenViewModel::class.java]
        }
        binding = ListItemBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        if (adapter != null) {
            // The adapter is detached from the list before its fragmentRef and asyncDiffer are
            // cleared, while binding is still non-null.
            binding!!.recyclerView.adapter = null
            adapter!!.fragmentRef?.clear()
            adapter!!.fragmentRef = null
            adapter!!.asyncDiffer = null
            adapter = null
        }

        // binding is released only after super.onDestroyView so the cleanup above can still reach
        // the list.
        super.onDestroyView()

        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The observer is added at most once per view, and because it is bound to
        // viewLifecycleOwner it is dropped when the view goes. dayRecords must be non-null by the
        // time the fragment starts.
        if (!viewModel!!.dayRecords!!.hasObservers()) viewModel!!.dayRecords!!.observe(
            viewLifecycleOwner, BloodOxygenObserver(this, 0)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // The menu provider follows the view lifecycle: it is shown while the view is resumed and
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setPreserveFocusAfterLayout(true)
        // Up to ten rows that scroll off screen are kept bound, so scrolling back to them needs no
        // rebinding.
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)

        adapter = BloodOxygenChartAdapter(this)
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.adapter = adapter
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Handle the menu selection
        val canShowAds = adManager.isPremium
        return when (item.itemId) {
            R.id.chart_normalize_minute -> {
                // The four branches differ only in the value written and in how the snackbar's
                // resource name is produced. When the flag is true, the value is written and the
                // menu and chart are refreshed.
                if (canShowAds) {
                    prefs.edit().putString("pref_blood_oxygen_chart_normalize", "MINUTE").apply()
                    requireActivity().invalidateOptionsMenu()
                    refreshChart()
                } else {
                    // The snackbar text is a string resource looked up by a name computed at
                    // runtime; getIdentifier yields 0 when no such resource exists. Any exception
                    // from the lookup, from the !! on context or from the snackbar is swallowed,
                    // so the branch still returns true.
                    try {
                        SnackbarFactory.create(
                            resources.getIdentifier(
                                AppGuardNames.resolveName("", byteArrayOf()),
                                "string",
                                context!!.packageName
                            ),
                            view
                        ).show()
                    } catch (e: Exception) {
                    }
                }
                // true is returned whether or not the change was applied, so the menu system
                // treats the item as handled either way.
                true
            }

            R.id.chart_normalize_quarter_hour -> {
                if (canShowAds) {
                    prefs.edit().putString("pref_blood_oxygen_chart_normalize", "QUARTER_HOUR").apply()
                    requireActivity().invalidateOptionsMenu()
                    refreshChart()
                } else {
                    try {
                        // The resource name here comes from MiBandSupport.decodeShiftedString
                        // rather than AppGuardNames.resolveName; the failure handling is the same.
                        SnackbarFactory.create(
                            resources.getIdentifier(
                                MiBandSupport.decodeShiftedString(7, byteArrayOf()),
                                "string",
                                context!!.packageName
                            ),
                            view
                        ).show()
                    } catch (e: Exception) {
                    }
                }
                true
            }

            R.id.chart_normalize_half_hour -> {
                if (canShowAds) {
                    // apply updates the in-memory preferences at once, so the onPrepareMenu pass
                    // triggered next already shows HALF_HOUR.
                    prefs.edit().putString("pref_blood_oxygen_chart_normalize", "HALF_HOUR").apply()
                    requireActivity().invalidateOptionsMenu()
                    refreshChart()
                } else {
                    try {
                        SnackbarFactory.create(
                            resources.getIdentifier(
                                AppGuardNames.resolveName("", byteArrayOf()),
                                "string",
                                context!!.packageName
                            ),
                            view
                        ).show()
                    } catch (e: Exception) {
                    }
                }
                true
            }

            R.id.chart_normalize_hour -> {
                if (canShowAds) {
                    prefs.edit().putString("pref_blood_oxygen_chart_normalize", "HOUR").apply()
                    requireActivity().invalidateOptionsMenu()
                    refreshChart()
                } else {
                    try {
                        SnackbarFactory.create(
                            resources.getIdentifier(
                                AppGuardNames.resolveName("", byteArrayOf()),
                                "string",
                                context!!.packageName
                            ),
                            view
                        ).show()
                    } catch (e: Exception) {
                    }
                }
                true
            }

            else -> false
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    fun refreshChart() {
        // Acts only while the view exists; after onDestroyView, binding is null and nothing
        // happens.
        if (binding != null) {
            // A fresh adapter makes the chart redraw from scratch with the new normalize value.
            adapter = BloodOxygenChartAdapter(this)
            binding!!.recyclerView.adapter = adapter

            // The old LiveData's observers are removed so it stops updating this view, and
            // dayRecords is nulled so onCreate(null) builds a new one.
            viewModel!!.dayRecords!!.removeObservers(viewLifecycleOwner)
            //Ask for new data and regenerate chart
            viewModel!!.dayRecords = null
            viewModel!!.onCreate(null)
            // The !! needs onCreate(null) to have assigned dayRecords; a brand-new LiveData has no
            // observers, so one BloodOxygenObserver is added.
            if (!viewModel!!.dayRecords!!.hasObservers()) viewModel!!.dayRecords!!.observe(
                viewLifecycleOwner, BloodOxygenObserver(this, 0)
            )
        }
    }
}
