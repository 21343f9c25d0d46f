/*
 * Lists all blood pressure entries under BloodPressureMainFragment and adds a menu that picks the
 * chart's normalization step: minute, quarter hour, half hour or hour. The choice is kept in prefs
 * under "pref_blood_pressure_chart_normalize". onPrepareMenu shows the stored step, and
 * onMenuItemSelected stores a new one only when adManager reports premium, then redraws the menu
 * and calls reloadChart. reloadChart swaps in a new EntryAdapter, has the view model rebuild
 * allEntries and attaches a ListObserver again. onCreateView must run first, since the other
 * callbacks use viewModel and binding with !!.
 */
package app.bloodpressure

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
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.keyset.SnackbarFactory
import app.ui.binding.ListItemBinding
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMainFragment

class BloodPressureMenuFragment : BaseAdFragment(), MenuProvider {
    
    override fun shouldShowAds(): Boolean {
        return false
    }
    
    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.blood_pressure_menu, menu)
    }
    
    override fun onPrepareMenu(menu: Menu) {
        // Get the current normalization setting
        val normalizeValue = prefs.getString("pref_blood_pressure_chart_normalize", "MINUTE")
        val item = menu.findItem(R.id.menu_normalize)
        
        // Update the normalize menu item's icon and title based on current setting
        when (normalizeValue) {
            "MINUTE" -> {
                item.setIcon(R.drawable.ic_normalize_chart_minute)
                item.title = getString(R.string.menu_normalize_minute)
            }
            "QUARTER_HOUR" -> {
                item.setIcon(R.drawable.ic_normalize_chart_minute_quarter)
                item.title = getString(R.string.menu_normalize_quarter)
            }
            "HALF_HOUR" -> {
                item.setIcon(R.drawable.ic_normalize_chart_minute_half)
                item.title = getString(R.string.menu_normalize_half)
            }
            "HOUR" -> {
                item.setIcon(R.drawable.ic_normalize_chart_minute_hour)
                item.title = getString(R.string.menu_normalize_hour)
            }
        }
    }
    
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        
        // Whether the normalize options may be changed
        val premium = adManager.isPremium()
        
        // Handle normalize menu items directly within this fragment
        if (itemId == R.id.menu_normalize_minute) {
            if (premium) {
                prefs.edit().putString("pref_blood_pressure_chart_normalize", "MINUTE").apply()
                // Causes the menu to be prepared again, so onPrepareMenu swaps the icon and title
                // to the new step.
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                // Without premium the pref is left as it is and a snackbar is shown, its string
                // resource looked up by name at run time; any exception, such as context!! failing
                // after detach, is caught and nothing is shown.
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            app.core2.AppGuardNames.decode("", byteArrayOf()),
                            "string",
                            context!!.packageName),
                        view).show()
                } catch (e: Exception) {
                }
            }
            // The selection counts as handled whether or not the pref changed.
            return true
        }
        
        if (itemId == R.id.menu_normalize_quarter) {
            if (premium) {
                prefs.edit().putString("pref_blood_pressure_chart_normalize", "QUARTER_HOUR").apply()
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            app.core2.AppGuardNames.decode("", byteArrayOf()),
                            "string",
                            context!!.packageName),
                        view).show()
                } catch (e: Exception) {
                }
            }
            return true
        }
        
        if (itemId == R.id.menu_normalize_half) {
            if (premium) {
                prefs.edit().putString("pref_blood_pressure_chart_normalize", "HALF_HOUR").apply()
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            app.core2.MiBandSupport.decodeShiftedString(7, byteArrayOf()),
                            "string",
                            context!!.packageName),
                        view).show()
                } catch (e: Exception) {
                }
            }
            return true
        }
        
        if (itemId == R.id.menu_normalize_hour) {
            if (premium) {
                prefs.edit().putString("pref_blood_pressure_chart_normalize", "HOUR").apply()
                requireActivity().invalidateOptionsMenu()
                reloadChart()
            } else {
                try {
                    SnackbarFactory.make(
                        resources.getIdentifier(
                            app.core2.AppGuardNames.decode("", byteArrayOf()),
                            "string",
                            context!!.packageName),
                        view).show()
                } catch (e: Exception) {
                }
            }
            return true
        }
        
        // Items other than the four normalize ids are left to the activity and other menu
        // providers.
        return false
    }
    
    /** Reads the screen's settings store before its adapter reads the chart settings (EntryAdapter). */
    fun initialize() {
        adManager
    }

    override fun onMenuClosed(menu: Menu) {
        // No special handling needed
    }
    
    /**
     * Recreates the adapter and observes the entries again
     */
    fun reloadChart() {
        // No-op without a view, since binding is null before onCreateView and after onDestroyView.
        if (binding != null) {
            // Recreate the adapter to refresh the chart display
            val adapter = EntryAdapter(this)
            this.adapter = adapter
            binding!!.recyclerView.adapter = adapter
            
            // Force data reload by removing and reattaching observer
            viewModel!!.allEntries!!.removeObservers(viewLifecycleOwner)
            viewModel!!.allEntries = null
            // The next line dereferences allEntries with !!, so this call must leave a non-null
            // LiveData in the view model.
            viewModel!!.observeData(null)
            
            // Attaches exactly one ListObserver to the rebuilt LiveData, tied to the current view
            // lifecycle.
            if (!viewModel!!.allEntries!!.hasObservers()) {
                viewModel!!.allEntries!!.observe(viewLifecycleOwner, ListObserver(this, 0))
            }
        }
    }

    @JvmField
    var viewModel: BloodPressureViewModel? = null
    @JvmField
    var binding: ListItemBinding? = null
    @JvmField
    var adapter: EntryAdapter? = null
    @JvmField
    var pagingLiveData: LiveData<*>? = null

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parent = parentFragment as BloodPressureMainFragment
        viewModel = parent.viewModel
        if (viewModel == null) {
            // Get the view model from the parent's ViewModelProvider if the parent has none; its entry queries are created here
            viewModel = ViewModelProvider(parent)[BloodPressureViewModel::class.java]
            viewModel!!.loadEntries()
        }
        // Throws here if allEntries is still null, so no view is created without an entry source.
        viewModel!!.allEntries!!
        binding = ListItemBinding.inflate(inflater, container)
        binding?.setLifecycleOwner(viewLifecycleOwner)
        return binding?.root
    }
    
    override fun onDestroyView() {
        // Besides the fragment reference, the adapter's pagedData is dropped so the paged list
        // does not outlive the view.
        adapter?.let {
            binding!!.recyclerView.adapter = null
            it.fragmentRef?.clear()
            it.fragmentRef = null
            it.pagedData = null
            adapter = null
        }
        super.onDestroyView()
        binding = null
    }
    
    override fun onStart(owner: LifecycleOwner) {
        // Observing on the view lifecycle means the observer is removed with the view, and this
        // check adds a new one only when none remains.
        if (!viewModel!!.allEntries!!.hasObservers()) {
            viewModel!!.allEntries!!.observe(viewLifecycleOwner, ListObserver(this, 0))
        }
    }
    
    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        setupViewsNoTransition(view,savedInstanceState)
        // The menu items appear only while the view lifecycle is at least RESUMED and are removed
        // automatically when the view is destroyed, so onDestroyView never removes them itself.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        val context = context
        binding!!.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding!!.recyclerView.preserveFocusAfterLayout = true
        binding!!.recyclerView.setItemViewCacheSize(10)
        binding!!.recyclerView.setHasFixedSize(true)
        // Unlike the period screens, EntryAdapter takes the fragment directly rather than through
        // fields set here.
        adapter = EntryAdapter(this)
        // Scroll restoration waits until allEntries has put items into the adapter.
        adapter!!.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding!!.recyclerView.setAdapter(adapter)
    }
}
