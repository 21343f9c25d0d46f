/*
 * Hosts the blood-oxygen screens as pager tabs, with pull-to-refresh and a progress area for a
 * live measurement. onViewCreated builds the PulseTabsAdapter, links it to tab fragments the child
 * fragment manager already restored, and loads view-model data. onCreateView watches a flag that
 * the settings screen leaves in its saved state. As a WatchCallback, the fragment gets result,
 * progress, finish, cancel and error calls that update the progress views only while the binding
 * exists. measurementTask holds at most one AuthResultReceiver, and starting a new one or tearing
 * down the view or the fragment cancels the old one first.
 */
package hu.selronia.quatedex.ui.blood_oxygen

import app.ads.BaseAdFragment
import anim.AnimUtils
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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MainBinding
import app.bloodoxygen.BloodOxygenNormalizeFragment
import app.bloodoxygen.BloodOxygenViewModel
import app.chart.PulseCalendarFragment
import app.chart.PulseListFragment
import app.chart.PulseMonthlyFragment
import app.chart.PulseTabsAdapter
import com.google.android.gms.internal.ads.cOm1_2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.sidesheet.Com1_2
import core.DataType
import app.core2.SharedHolder
import app.core2.WatchCallback
import handlers.AuthResultReceiver
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.watch_face.SwipeRefreshHandler
import app.quatedex.observers.FragmentChangeObserver
import transformer.ZoomOutPageTransformer as TabPageTransformer
import app.keyset.SnackbarFactory
import tabs.GuardLookupNames
import tasks.MultiTaskHandler
import java.lang.ref.WeakReference

class BloodOxygenMainFragment :
        BaseAdFragment(),
        MenuProvider, WatchCallback {

    var binding: MainBinding? = null
    var viewModel: BloodOxygenViewModel? = null

    var pagerAdapter: PulseTabsAdapter? = null

    /**
     * The running measurement task. It is cancelled and nulled before any replacement and in both
     * destroy callbacks.
     */
    var measurementTask: AuthResultReceiver? = null
    /**
     * Id returned by AnimUtils.showProgress; cancelMeasurement passes it back to hide that
     * progress, and it stays 0 until the first measurement.
     */
    var measurementId: Long = 0

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this)[BloodOxygenViewModel::class.java]
        binding = MainBinding.inflate(inflater, container)
        binding!!.setLifecycleOwner(viewLifecycleOwner)

        binding!!.todayMeasureIcon.setImageResource(R.drawable.ic_monitor_heart_rate)

        // To make healthy values refresh, after settings change
        val navController = NavHostFragment.findNavController(this)
        // getBackStackEntry requires the settings destination to be on the back stack, otherwise
        // it throws. The flag is read from that entry's saved state so healthy values refresh
        // after the settings change.
        val settingsChanged = navController.getBackStackEntry(R.id.menu_blood_oxygen_settings)
            .savedStateHandle
            .getLiveData<Boolean>("blood_oxygen_setting_values_changed")
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
        settingsChanged.observe(
            viewLifecycleOwner,
            FragmentChangeObserver(
                this,
                settingsChanged,
                6
            )
        )
        return binding!!.root
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (measurementTask != null) {
            measurementTask!!.cancel(this, true)
            measurementTask = null
        }
    }

    fun cancelMeasurement() {
        AnimUtils.hideProgress(this, measurementId)
    }

    /**
     * Stops any visible progress and cancels the task before the binding goes away, then clears
     * the adapter's weak references to the tab fragments.
     */
    override fun onDestroyView() {
        cancelMeasurement()
        if (measurementTask != null) {
            measurementTask!!.cancel(this, true)
            measurementTask = null
        }
        if (binding != null) binding!!.swipeRefresh.setOnRefreshListener(null)
        if (pagerAdapter != null) {
            val adapter = pagerAdapter!!
            val normalizeFragmentRef = adapter.normalizeFragmentRef
            if (normalizeFragmentRef != null) {
                normalizeFragmentRef.clear()
                adapter.normalizeFragmentRef = null
            }
            val listFragmentRef = adapter.listFragmentRef
            if (listFragmentRef != null) {
                listFragmentRef.clear()
                adapter.listFragmentRef = null
            }
            val monthlyFragmentRef = adapter.monthlyFragmentRef
            if (monthlyFragmentRef != null) {
                monthlyFragmentRef.clear()
                adapter.monthlyFragmentRef = null
            }
            val calendarFragmentRef = adapter.calendarFragmentRef
            if (calendarFragmentRef != null) {
                calendarFragmentRef.clear()
                adapter.calendarFragmentRef = null
            }
            pagerAdapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // A not-connected device gets a snackbar shown for 8000 ms with up to five text lines.
        // This needs a current device holder, because getCurrent() is asserted non-null.
        if (active && !SharedHolder.getCurrent()!!
                        .isConnected()
        ) {
            val snackbar = SnackbarFactory.makeFromRes(
                    view, R.string.warning_info,
                    8000
            )
            snackbar.setTextMaxLines(5)
            snackbar.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)
        requireActivity().addMenuProvider(
                this,
                viewLifecycleOwner, Lifecycle.State.RESUMED
        )
        val adapter = PulseTabsAdapter(this, 4)
        // After recreation the child fragment manager restores the tab fragments before this
        // adapter exists; the loop hands each one to the new adapter by type.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is BloodOxygenNormalizeFragment) {
                adapter.normalizeFragmentRef = WeakReference(fragment)
            } else if (fragment is PulseListFragment) {
                adapter.listFragmentRef = WeakReference(fragment)
            } else if (fragment is PulseMonthlyFragment) {
                adapter.monthlyFragmentRef = WeakReference(fragment)
            } else if (fragment is PulseCalendarFragment) {
                adapter.calendarFragmentRef = WeakReference(fragment)
            }
        }
        pagerAdapter = adapter
        binding!!.viewPager.setAdapter(adapter)
        // The pager's first child is checked to be a RecyclerView before its cache is set to hold
        // four tab views.
        val recyclerView: View? = binding!!.viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.setItemViewCacheSize(4)
        }
        // One page on each side of the current tab stays created off-screen.
        binding!!.viewPager.setOffscreenPageLimit(1)
        binding!!.viewPager.setPageTransformer(TabPageTransformer(18))

        GuardLookupNames(
            binding!!.tabLayout,
            binding!!.viewPager, false, MultiTaskHandler(
                12
            )
        )
            .attach()
        binding!!.swipeRefresh.setColorSchemeColors(Com1_2.for_(context))
        binding!!.swipeRefresh.setOnRefreshListener(
                SwipeRefreshHandler(
                        this, 12
                )
        )
        // Pull-to-refresh is disabled when the watch is not connected.
        if (!SharedHolder.getCurrent()!!
                        .isConnected()
        ) binding!!.swipeRefresh.setEnabled(false)
        viewModel!!.loadData()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The settings menu appears only for devices with blood-oxygen settings support.
        if (SharedHolder.getCurrent()!!
                        .getDevice()
                        .isBloodOxygenSettingsSupported()
        ) menuInflater.inflate(
                R.menu.blood_oxygen_menu,
                menu
        )
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val id: Int = menuItem.getItemId()
        // Handles the settings item only when Com1_2.f() is true; returning false passes every
        // other item on to other providers.
        if (Com1_2.f() && id == R.id.action_setting) {
            val navController = NavHostFragment.findNavController(this)
            navController.navigate(
                    R.id.action_blood_oxygen_main_fragment_to_blood_oxygen_settings_fragment,
                    Bundle(), null, null
            )
            return true
        }
        return false
    }

    override fun onMenuClosed(menu: Menu) {

    }

    /**
     * A BLOOD_OXYGEN result on a device that supports BLOOD_OXYGEN_MEASURED starts that follow-up
     * measurement. Any other result only hides the progress. The old task is cancelled in both
     * cases.
     */
    override fun onResult(type: DataType) {
        if (binding != null && binding!!.progressLayout.progressIndicator != null) {
            if (measurementTask != null) {
                measurementTask!!.cancel(this, true)
                measurementTask = null
            }
            if (type == DataType.BLOOD_OXYGEN &&
                    SharedHolder.getCurrent()!!.getDevice().supports(
                            DataType.BLOOD_OXYGEN_MEASURED
                    )
            ) {
                cancelMeasurement()
                startMeasurement(
                        DataType.BLOOD_OXYGEN_MEASURED
                )
                return
            }
            // Otherwise hide the measurement progress
            cancelMeasurement()
        }

    }

    /**
     * Nothing happens unless cOm1_2.catch_() is true. Otherwise it shows a progress entry, stores
     * its id, and replaces any previous task with a new AuthResultReceiver for the given type.
     */
    fun startMeasurement(type: DataType) {
        // Start measurement
        if (cOm1_2.catch_()) {
            measurementId = AnimUtils.showProgress(
                this, R.drawable.ic_circular_progressbar_0_percent, R.string
                    .last_measured_value
            )
            if (measurementTask != null) {
                measurementTask!!.cancel(this, true)
                measurementTask = null
            }
            measurementTask = AuthResultReceiver(this, type)
        }
    }

    /**
     * Sets the bar to the reported value and replaces the whole editable status text, so repeated
     * calls never add to it.
     */
    override fun onProgress(i: Int) {
        if (binding != null && binding!!.progressLayout.progressIndicator != null) {
            binding!!.progressLayout.progressIndicator.setProgress(i)
            val responseText = binding!!.progressLayout.statusText.getEditableText()
            responseText.replace(0, responseText.length, getString(R.string.measuring_in_progress))
        }
    }

    override fun onFinish() {
        if (binding != null && binding!!.progressLayout.progressIndicator != null) {
            val responseText = binding!!.progressLayout.statusText.getEditableText()
            responseText.replace(0, responseText.length, getString(R.string.last_measured_value))
        }
    }

    /**
     * Resets the icon to the empty progress image and the text to the last-measured label.
     */
    override fun onCancel() {
        if (binding != null && binding!!.progressLayout.progressIndicator != null) {
            binding!!.progressLayout.statusIcon.setImageResource(R.drawable.ic_circular_progressbar_0_percent)
            binding!!.progressLayout.statusText.setText(getString(R.string.last_measured_value))
        }
    }

    /**
     * Shows the alert icon in the status area, only while the binding and its indicator exist.
     */
    override fun onError() {
        if (binding != null && binding!!.progressLayout.progressIndicator != null) {
            binding!!.progressLayout.statusIcon.setImageResource(R.drawable.ic_alert_circle_outline)
            val responseText = binding!!.progressLayout.statusText.getEditableText()
            responseText.replace(0, responseText.length, getString(R.string.measuring_in_progress))
        }
    }

    override fun onStart2() {
        val binding = binding
        if (binding != null) {
            val progressIndicator: LinearProgressIndicator = binding.progressLayout.progressIndicator
        }
    }

}
