/*
 * Shows the pulse screen: a tabbed pager of four chart fragments, a pull-to-refresh layout and an
 * add-value menu action, and runs heart-rate measurements whose progress is drawn in the binding's
 * progress layout. onCreateView creates the view model and binding that onViewCreated then
 * dereferences with !!, so that order must hold. Two Boolean flags in the navigation_pulse back
 * stack entry's savedStateHandle are watched for changes made on other screens. startMeasurement,
 * stopMeasurement and the WatchCallback callbacks share pulseMeasurement and measurementId.
 * onDestroyView releases the measurement, detaches the refresh listener and the adapter's fragment
 * references, and only then drops the binding.
 */
package hu.selronia.quatedex.ui.pulse

import app.ui.ActionDispatcher
import app.ads.BaseAdFragment
import anim.AnimUtils
import android.os.Bundle
import android.text.Editable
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
import mainscreen.AuthResultReceiver
import app.ui2.CallbackAdapter
import app.chart.PulseCalendarFragment
import app.chart.PulseDataViewModel
import app.chart.PulseFragmentObserver
import app.chart.PulseListFragment
import app.chart.PulseMonthlyFragment
import app.chart.PulseNormalizeFragment
import app.chart.PulseTabsAdapter
import com.google.android.gms.internal.ads.cOm1_2
import core.AppContainer
import core.DataType
import app.core2.WatchCallback
import hu.selronia.quatedex.R
import pager.ActivityTracker
import app.keyset.SnackbarFactory
import tabs.GuardLookupNames
import java.lang.ref.WeakReference

class PulseMainFragment : BaseAdFragment(), MenuProvider, WatchCallback {
    @JvmField var binding: MainBinding? = null
    @JvmField var viewModel: PulseDataViewModel? = null
    @JvmField var pagerAdapter: PulseTabsAdapter? = null

    /**
     * The one active measurement receiver; startMeasurement releases any previous one before
     * creating a new one, and onResult, onDestroy and onDestroyView release it and set it to null.
     */
    @JvmField var pulseMeasurement: AuthResultReceiver? = null
    /**
     * Handle returned by AnimUtils.showProgress and passed back to hideProgress; it stays 0 until
     * the first measurement starts.
     */
    @JvmField var measurementId: Long = 0L

    override fun shouldAutoLoad() = true
    override fun shouldShowNative() = false
    override fun shouldShowAds() = false

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pulse_main, menu)
    }

    override fun onMenuClosed(menu: Menu) {}

    override fun onPrepareMenu(menu: Menu) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoped to this fragment rather than its view, so the same view model and its loaded data
        // survive a view being destroyed and recreated.
        viewModel = ViewModelProvider(this).get(PulseDataViewModel::class.java)
        val m = MainBinding.inflate(inflater, container)
        binding = m
        // The view lifecycle, not the fragment's, so binding observers stop when the view is
        // destroyed, even though the fragment itself may live on.
        m.setLifecycleOwner(this.viewLifecycleOwner)
        m.avatarImage.setImageResource(R.drawable.ic_heart_rate)

        // Both flags sit in the savedStateHandle of the navigation_pulse entry, so a screen that
        // writes these keys there is seen here when the user returns. The last argument (0 or 1)
        // tells the shared observer class which flag fired, and the view lifecycle owner removes
        // both observers on view destruction.
        NavHostFragment.findNavController(this).let { navController ->
            val pulseValuesChanged = navController.getBackStackEntry(R.id.navigation_pulse).savedStateHandle
                .getLiveData<Boolean>("pulse_setting_pulse_values_changed")
            pulseValuesChanged.observe(this.viewLifecycleOwner, PulseFragmentObserver(this, pulseValuesChanged, 0))
            val heartRateValuesChanged = navController.getBackStackEntry(R.id.navigation_pulse).savedStateHandle
                .getLiveData<Boolean>("pulse_setting_heart_rate_values_changed")
            heartRateValuesChanged.observe(this.viewLifecycleOwner, PulseFragmentObserver(this, heartRateValuesChanged, 1))
        }
        return m.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1, true)
        // Bound to the view lifecycle with RESUMED, so the menu appears only while this screen is
        // resumed and is removed automatically when the view goes away.
        requireActivity().addMenuProvider(this, this.viewLifecycleOwner, Lifecycle.State.RESUMED)

        val adapter = PulseTabsAdapter(this, 0)

        // On first creation there are no children and every reference stays null. After recreation
        // the fragment manager has already restored the tab fragments, and each is handed to its
        // slot by type (normalize 0, list 1, monthly 2, calendar 3) as a weak reference, so the
        // adapter does not keep them alive.
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is PulseNormalizeFragment -> {
                    adapter.fragmentRef0 = WeakReference(fragment)
                }
                is PulseListFragment -> {
                    adapter.fragmentRef1 = WeakReference(fragment)
                }
                is PulseMonthlyFragment -> {
                    adapter.fragmentRef2 = WeakReference(fragment)
                }
                is PulseCalendarFragment -> {
                    adapter.fragmentRef3 = WeakReference(fragment)
                }
            }
        }
        this.pagerAdapter = adapter

        val m = this.binding!!
        m.pager.setAdapter(adapter)
        // When the pager's first child is a RecyclerView, its view cache is set to 4, matching the
        // four tab fragment slots.
        val childView = m.pager.getChildAt(0)
        if (childView is RecyclerView) {
            childView.setItemViewCacheSize(4)
        }
        // Keeps one page on each side of the current one created and laid out.
        m.pager.setOffscreenPageLimit(1)
        m.pager.setPageTransformer(ActivityTracker(18))
        GuardLookupNames(m.tabs, m.pager, false, ActionDispatcher(11)).attach()
        m.refreshLayout.setColorSchemeColors(com.google.android.material.sidesheet.Com1_2.for_(this@PulseMainFragment.context))
        m.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 8))

        // For users who are not pro, pull-to-refresh is disabled, although its listener stays
        // attached.
        if (!AppContainer.getInstance().isPro()) {
            m.refreshLayout.setEnabled(false)
        }

        // Runs last, after the adapter and tabs are attached.
        viewModel!!.loadData()
    }

    /**
     * Returns false, leaving the item to other menu providers, when Com1_2.f() is false or the
     * item is not the add-value action. The destination check stops a repeated tap from firing the
     * action while another destination is current, where Navigation would reject an action that is
     * not defined there. True is still returned in that case, so the tap is consumed.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if ((!com.google.android.material.sidesheet.Com1_2.f()) || item.itemId != R.id.pulse_main_menu_add_value_action) return false

        val navController = NavHostFragment.findNavController(this)
        if (navController.currentDestination!!.id == R.id.navigation_pulse) {
            navController.navigate(R.id.pulse_main_to_add_value_graph, Bundle(), null, null)
        }
        return true
    }

    /**
     * Does nothing unless cOm1_2.catch_() returns true. Otherwise it shows the warning icon with
     * the measuring text and keeps the returned handle, then swaps in a fresh receiver so that two
     * receivers are never live at once.
     */
    fun startMeasurement(dataType: DataType) {
        if (cOm1_2.catch_()) {
            this.measurementId = AnimUtils.showProgress(this, R.drawable.ic_action_warning, R.string.measuring_text)
            if (this.pulseMeasurement != null) {
                this.pulseMeasurement!!.release(this, true)
                this.pulseMeasurement = null
            }
            this.pulseMeasurement = AuthResultReceiver(this, dataType)
        }
    }

    fun stopMeasurement() {
        AnimUtils.hideProgress(this, this.measurementId)
    }


    /**
     * A non-null progress indicator means the view and binding still exist. Results are chained: a
     * finished PULSE reading on a device whose type supports PULSE_MEASURED starts a second
     * measurement for PULSE_MEASURED. That second result, or a PULSE result on a device without
     * support, takes the else branch and hides the progress.
     */
    override fun onResult(dataType: DataType) {
        if (this.binding?.progressLayout?.progressIndicator != null) {
            this.pulseMeasurement?.release(this, true)
            this.pulseMeasurement = null
            if (dataType == DataType.PULSE && AppContainer.getInstance().getDeviceType().supports(DataType.PULSE_MEASURED)) {
                startMeasurement(DataType.PULSE_MEASURED)
            }
            else {
                stopMeasurement()
            }
        }
    }

    /**
     * The title is replaced in place through its Editable, so the text view keeps its existing
     * text object.
     */
    override fun onProgress(progress: Int) {
        if (this.binding?.progressLayout?.progressIndicator != null) {

            this.binding!!.progressLayout.progressIndicator.setProgress(progress)
            val nameEdittable: Editable = this.binding!!.progressLayout.titleText.editableText
            nameEdittable.replace(0, nameEdittable.length, getString(R.string.measurement_retrieve_text))
        }
    }

    /**
     * Switches to the error icon but leaves the indicator untouched; the title shows the same
     * retrieve text as during progress.
     */
    override fun onError() {
        if (this.binding?.progressLayout?.progressIndicator != null) {
            this.binding!!.progressLayout.imageView.setImageResource(R.drawable.ic_error)
            val nameEdittable: Editable = this.binding!!.progressLayout.titleText.editableText
            nameEdittable.replace(0, nameEdittable.length, getString(R.string.measurement_retrieve_text))
        }
    }

    /**
     * Restores the warning icon and measuring text that startMeasurement shows at the beginning.
     */
    override fun onCancel() {
        if (this.binding?.progressLayout?.progressIndicator != null) {
            this.binding!!.progressLayout.imageView.setImageResource(R.drawable.ic_action_warning)
            this.binding!!.progressLayout.titleText.setText(getString(R.string.measuring_text))
        }
    }

    override fun onStart2() {
        val m = this.binding
        if (m != null) {
            m.progressLayout.progressIndicator
        }
    }

    override fun onFinish() {
        if (this.binding?.progressLayout?.progressIndicator != null) {
            val nameEdittable: Editable = this.binding!!.progressLayout.titleText.editableText
            nameEdittable.replace(0, nameEdittable.length, getString(R.string.measuring_text))
        }
    }

    /**
     * Lifecycle-observer callback, separate from the fragment's own onDestroy; it makes sure no
     * measurement receiver outlives the owner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        this.pulseMeasurement?.release(this, true)
        this.pulseMeasurement = null
    }

    /**
     * The pro upsell snackbar appears only when active is true and the user is not pro, for 8000
     * ms with up to five lines of text.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (this.active) {
            if (!AppContainer.getInstance().isPro()) {
                val snackbar = SnackbarFactory.make(this.view, R.string.apply_pro_ads_free_text, 8000)
                snackbar.setTextMaxLines(5)
                snackbar.show()
            }
        }
    }

    /**
     * Progress is hidden and the receiver released while the binding still exists. The refresh
     * listener is cleared because it holds this fragment. Every weak tab reference is cleared and
     * the adapter dropped before super runs, and the binding is set to null last.
     */
    override fun onDestroyView() {
        stopMeasurement()
        pulseMeasurement?.release(this, true)
        pulseMeasurement = null

        binding?.refreshLayout?.setOnRefreshListener(null)

        this.pagerAdapter?.let { adapter ->
            adapter.fragmentRef0?.clear()
            adapter.fragmentRef0 = null
            adapter.fragmentRef1?.clear()
            adapter.fragmentRef1 = null
            adapter.fragmentRef2?.clear()
            adapter.fragmentRef2 = null
            adapter.fragmentRef3?.clear()
            adapter.fragmentRef3 = null
            this.pagerAdapter = null
        }
        super.onDestroyView()
        binding = null
    }
}
