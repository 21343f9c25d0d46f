/*
 * Runs the sleep screen: a swipe pager of sleep pages under a tab strip, a pull-to-refresh layout,
 * and a progress panel that WatchCallback events update. onCreateView creates the view model and
 * binding. onViewCreated wires the pager, tabs and refresh listener, then starts loadData, and
 * onDestroyView takes all of that down again. The callbacks, onStart and the teardown share
 * binding, registration, timerId and pagerAdapter. Every progress callback first checks binding
 * through a null-safe chain, so an event that arrives after binding was cleared does nothing.
 */
package hu.selronia.quatedex.ui.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui.binding.MainBinding
import app.ui2.CallbackAdapter
import callbacks.FragmentObserver
import core.DataType
import app.core2.SharedHolder
import app.core2.WatchCallback
import hu.selronia.quatedex.R
import java.lang.ref.WeakReference
import app.chart.PulseTabsAdapter
import app.sleep.ui.SleepDayFragment
import app.sleep.ui.SleepDayListFragment
import app.sleep.ui.SleepDetailsViewModel
import app.sleep.ui.SleepMonthlyChartFragment
import app.sleep.ui.SleepWeekChartFragment
import tabs.TabMediator
import transformer.ZoomOutPageTransformer
import anim.AnimUtils
import app.keyset.SnackbarFactory

class SleepMainFragment : BaseAdFragment(), WatchCallback {
    override fun shouldAutoLoad(): Boolean = true
    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false

    /**
     * Passed together with this fragment to AnimUtils.cancelScheduled; it starts at 0.
     */
    var timerId: Long = 0

    var binding: MainBinding? = null
    var viewModel: SleepDetailsViewModel? = null
    var pagerAdapter: PulseTabsAdapter? = null

    /**
     * onResult, onDestroy and onDestroyView each unregister this and then set it to null, so
     * whichever path runs second finds null and skips the unregister.
     */
    var registration: FragmentObserver? = null

    override fun onStart2() {
        binding?.progressLayout?.progressIndicator?.apply {

        }
    }

    /**
     * Moves the indicator to the given value and replaces the whole title text, from 0 to its
     * current length, with the loading string.
     */
    override fun onProgress(progress: Int) {
        binding?.progressLayout?.progressIndicator?.apply {
            setProgress(progress)
            binding!!.progressLayout.titleText.editableText.apply {
                replace(0, length, getString(R.string.data_collect_loading))
            }
        }
    }

    /**
     * Switches the panel icon and title to the cancelled state; this callback uses setText, while
     * the others edit the existing text in place.
     */
    override fun onCancel() {
        binding?.progressLayout?.progressIndicator?.apply {
            binding!!.progressLayout.imageView.setImageResource(R.drawable.round_cloud_off_48)
            binding!!.progressLayout.titleText.setText(getString(R.string.data_collect_cancel))
        }
    }

    override fun onFinish() {
        binding?.progressLayout?.progressIndicator?.apply {
            binding!!.progressLayout.titleText.editableText.apply {
                replace(0, length, getString(R.string.data_collect_cancel))
            }
        }
    }

    override fun onError() {
        binding?.progressLayout?.progressIndicator?.apply {
            binding!!.progressLayout.imageView.setImageResource(R.drawable.round_error_outline_48)
            binding!!.progressLayout.titleText.editableText.apply {
                replace(0, length, getString(R.string.data_collect_loading))
            }
        }
    }

    /**
     * Ends the collection whatever the data type is, because type is not read: the registration is
     * dropped and the timer cancelled, but only while the progress indicator still exists.
     */
    override fun onResult(type: DataType) {
        binding?.progressLayout?.progressIndicator?.apply {
            registration?.let {
                it.unregister(this@SleepMainFragment, true)
                registration = null
            }

            cancelTimer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to the fragment, so a rebuilt view gets
        // the same instance back.
        viewModel = ViewModelProvider(this)[SleepDetailsViewModel::class.java]

        binding = MainBinding.inflate(inflater, container).apply {
            // Binding updates follow the view lifecycle rather than the fragment's, so they stop
            // once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            avatarImage.setImageResource(R.drawable.round_percent_48)
        }

        return binding!!.root
    }

    override fun onDestroy(owner: LifecycleOwner) {
        registration?.let { registration ->
            registration.unregister(this, true)
            this.registration = null
        }
    }

    /**
     * The timer and the registration stop first, and then the refresh listener and page references
     * are released while binding still exists. Binding is cleared only after super, so every step
     * above can still reach the views.
     */
    override fun onDestroyView() {
        cancelTimer()

        registration?.let { registration ->
            registration.unregister(this, true)
            this.registration = null
        }

        binding?.refreshLayout?.setOnRefreshListener(null)

        pagerAdapter?.let {
            // Clearing each weak reference and then nulling its slot removes the adapter's links
            // to the page fragments before the adapter itself is released.
            it.fragmentRef0?.clear()
            it.fragmentRef0 = null

            it.fragmentRef1?.clear()
            it.fragmentRef1 = null

            it.fragmentRef2?.clear()
            it.fragmentRef2 = null

            it.fragmentRef3?.clear()
            it.fragmentRef3 = null

            pagerAdapter = null
        }

        super.onDestroyView()

        binding = null
    }

    /**
     * Warns only when the base class flag active is set and the watch manager reports no
     * connection; five text lines let a long message wrap instead of being cut off.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (active) {
            if (!SharedHolder.watchManager.isConnected) {
                val snackView = SnackbarFactory.create(view, R.string.no_wear_error, 8000)
                snackView.setTextMaxLines(5)
                snackView.show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view,
            savedInstanceState,
            enterAnim = true,
            transitionType = -1,
            useZTransition = true
        )

        // Pages that the child fragment manager already holds, for example after the view was
        // rebuilt, are linked by type into slots 0 to 3 before the adapter is attached. Weak
        // references keep the adapter from holding those pages alive.
        val pagerAdapter = PulseTabsAdapter(this@SleepMainFragment, 1)

        // Iterate through the fragments and assign them to the adapter
        childFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is SleepDayFragment -> pagerAdapter.fragmentRef0 = WeakReference(fragment)
                is SleepWeekChartFragment -> pagerAdapter.fragmentRef1 = WeakReference(fragment)
                is SleepDayListFragment -> pagerAdapter.fragmentRef2 = WeakReference(fragment)
                is SleepMonthlyChartFragment -> pagerAdapter.fragmentRef3 = WeakReference(fragment)
            }
        }

        this.pagerAdapter = pagerAdapter

        binding!!.pager.adapter = pagerAdapter

        // Cache every page of the pager
        val rv = binding!!.pager.getChildAt(0)
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child; if
        // that child is anything else, the cache sizing is skipped.
        if (rv is RecyclerView) {
            rv.setItemViewCacheSize(pagerAdapter.itemCount)
        }
        // Keeps one page on each side of the current page created.
        binding!!.pager.offscreenPageLimit = 1

        binding!!.pager.setPageTransformer(ZoomOutPageTransformer(18))
        // Tab labels are set by position, and a position outside 0 to 3 leaves its tab text unset;
        // attach() links tab selection to pager scrolling.
        TabMediator(binding!!.tabs, binding!!.pager, false) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.pref_details_tab_label_year)
                }

                1 -> {
                    tab.text = getString(R.string.pref_details_tab_label_day)
                }

                2 -> {
                    tab.text = getString(R.string.pref_details_tab_label_week)
                }

                3 -> {
                    tab.text = getString(R.string.month)
                }
            }
        }.attach()

        binding!!.refreshLayout.setColorSchemeColors(com.google.android.material.sidesheet.Com1_2.for_(context))

        binding!!.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 10))

        // Pull-to-refresh stays usable only if the watch manager reports a connection when the
        // view is created.
        if (!SharedHolder.watchManager.isConnected) {
            binding!!.refreshLayout.isEnabled = false
        }

        // viewModel was assigned in onCreateView, which runs before this method, so the !! holds
        // here.
        viewModel!!.loadData()
    }

    fun cancelTimer() {
        AnimUtils.cancelScheduled(this@SleepMainFragment, timerId)
    }
}
