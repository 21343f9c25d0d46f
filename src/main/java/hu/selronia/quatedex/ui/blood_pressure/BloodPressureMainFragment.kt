/*
 * Hosts the blood pressure screen: a tabbed pager of chart fragments, a pull-to-refresh layout,
 * and a progress layout that follows a measurement. It implements the WatchCallback methods
 * onProgress, onFinish, onCancel, onError and onResult, and each handler changes the progress
 * layout only while the binding and its progress indicator exist. startMeasurement stores an
 * animation id in requestCode and creates an AuthResultReceiver for the given DataType.
 * cancelRequest later finishes that animation by the same id. The receiver in measurementTask is
 * released in onDestroy, onDestroyView and onResult, and before a new one is made, so the fragment
 * holds at most one.
 */
package hu.selronia.quatedex.ui.blood_pressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import anim.AnimUtils
import app.ads.BaseAdFragment
import app.ui.binding.MainBinding
import app.bloodpressure.BloodPressureMenuFragment
import app.bloodpressure.BloodPressureViewModel
import app.chart.PulseCalendarFragment
import app.chart.PulseListFragment
import app.chart.PulseMonthlyFragment
import app.chart.PulseTabsAdapter
import com.google.android.gms.internal.ads.cOm1_2
import com.google.android.material.sidesheet.Com1_2
import core.DataType
import app.core2.SharedHolder
import app.core2.WatchCallback
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.watch_face.RefreshListener
import java.lang.ref.WeakReference
import measure.AuthResultReceiver
import pager.GuardLookupNames
import app.keyset.SnackbarFactory
import tabs.TabConfigurator
import transformer.ZoomOutPageTransformer as ScreenSlidePageTransformer

class BloodPressureMainFragment : BaseAdFragment(), WatchCallback {

    /**
     * Set in onCreateView and cleared at the end of onDestroyView. A callback that arrives while
     * it is null does nothing.
     */
    var binding: MainBinding? = null
    var viewModel: BloodPressureViewModel? = null
    var pagerAdapter: PulseTabsAdapter? = null
    /**
     * Set only by startMeasurement. It is null after each release.
     */
    var measurementTask: AuthResultReceiver? = null
    /**
     * Id returned by AnimUtils.startAnimation, which cancelRequest passes back. It is 0 until the
     * first measurement starts and keeps its last value afterwards.
     */
    var requestCode: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
                             container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(BloodPressureViewModel::class.java)
        binding = MainBinding.inflate(inflater, container)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.avatarImage.setImageResource(2131231051)

        return binding!!.root
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Nulling the field after release makes the later release in onDestroyView a no-op.
        measurementTask?.release(this, true)
        measurementTask = null
    }

    override fun onDestroyView() {
        // Finishes the animation with the stored requestCode while the view still exists.
        this.cancelRequest()

        measurementTask?.release(this, true)
        measurementTask = null
        // The refresh listener holds this fragment, so it is unhooked before the binding is
        // dropped.
        binding?.refreshLayout?.setOnRefreshListener(null)

        // Clears the adapter's four weak references to child chart fragments. onViewCreated builds
        // a new adapter for the next view.
        pagerAdapter?.let {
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
        // super.onDestroyView runs before the binding is nulled, so code there can still read it.
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // When active and not subscribed, shows a snackbar of up to five text lines with a
        // duration of 8000.
        if (active && !SharedHolder.getInstance().isSubscribed()) {
            val snackbar = SnackbarFactory.make(view, 2132017726, 8000)
            snackbar.setTextMaxLines(5)
            snackbar.show()
        }
    }

    override fun onStart2() {
        val binding = this.binding
        if (binding != null) {
            binding.progressLayout.progressIndicator
        }
    }

    /**
     * Acts only while the view and its progress indicator exist. A finished BLOOD_PRESSURE reading
     * goes straight into a BLOOD_PRESSURE_MEASURED reading when the device is subscribed to it,
     * whose request replaces the ended one. Every other case ends the request.
     */
    override fun onResult(type: DataType) {
        val binding = this.binding
        if (binding != null && binding.progressLayout.progressIndicator != null) {
            // The receiver is released before any branch, so both the chained path and the ending
            // path drop it.
            measurementTask?.release(this, true)
            measurementTask = null
            if (type == DataType.BLOOD_PRESSURE) {
                val device = SharedHolder.getInstance().getDevice()
                val measuredType = DataType.BLOOD_PRESSURE_MEASURED
                if (device.isSubscribed(measuredType)) {
                    // If startMeasurement's check then fails, the old animation is already
                    // finished and no new receiver exists. A BLOOD_PRESSURE_MEASURED result never
                    // chains, so the sequence stops after one extra reading.
                    cancelRequest()
                    startMeasurement(measuredType)
                    return
                }
            }
            cancelRequest()
        }
    }

    override fun onProgress(progress: Int) {
        // The elvis return leaves the method when there is no binding. The inner check then skips
        // a layout without a progress indicator. The other three handlers use the same pattern.
        with(binding?.progressLayout ?: return) {
            if(progressIndicator != null){
                progressIndicator!!.progress = progress
                val editableText = titleText.editableText
                // The whole editable text is replaced in place, so the same Editable is kept.
                editableText.replace(0, editableText.length, getString(R.string.title_device_is_measure))
            }
        }
    }

    override fun onFinish() {
        with(binding?.progressLayout ?: return) {
            if(progressIndicator != null){
                val editableText = titleText.editableText
                // Only the title changes here. The image is left as it was.
                editableText.replace(0, editableText.length, getString(R.string.option_connecting))
            }
        }
    }

    override fun onCancel() {
        with(binding?.progressLayout ?: return) {
            if(progressIndicator != null){
                imageView.setImageResource(2131231057)
                // Unlike the other handlers, this one sets new text instead of editing the
                // existing Editable.
                titleText.setText(getString(R.string.option_connecting))
            }
        }
    }

    override fun onError() {
        with(binding?.progressLayout ?: return) {
            if(progressIndicator != null){
                imageView.setImageResource(2131231295)
                val editableText = titleText.editableText
                editableText.replace(0, editableText.length, getString(R.string.title_device_is_measure))
            }
        }
    }

    fun cancelRequest() {
        // Passes the id from the most recent startMeasurement, or 0 if none has run.
        AnimUtils.finishAnimation(this, requestCode)
    }

    /**
     * This screen loads automatically and shows neither kind of ad.
     */
    override fun shouldAutoLoad(): Boolean {
        return true
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState, true, -1,  true)

        // Child fragments restored after recreation are already in childFragmentManager. The loop
        // stores weak references to them in the new adapter's slots by type and ignores any other
        // type.
        val adapter = PulseTabsAdapter(this, 5)
        for(chartFragment in childFragmentManager.fragments){
            when(chartFragment){
                is BloodPressureMenuFragment -> {
                    adapter.fragmentRef0 = WeakReference(chartFragment)
                }
                is PulseListFragment -> {
                    adapter.fragmentRef1 = WeakReference(chartFragment)
                }
                is PulseMonthlyFragment -> {
                    adapter.fragmentRef2 = WeakReference(chartFragment)
                }
                is PulseCalendarFragment -> {
                    adapter.fragmentRef3 = WeakReference(chartFragment)
                }
            }
        }

        pagerAdapter = adapter
        binding!!.pager.adapter = pagerAdapter
        val childView = binding!!.pager.getChildAt(0)
        if (childView is RecyclerView) {
            // ViewPager2 keeps its pages in an internal RecyclerView, so caching as many item
            // views as there are pages keeps visited pages instead of rebinding them.
            childView.setItemViewCacheSize(pagerAdapter!!.itemCount )
        }
        // Keeps one page on each side of the current one laid out.
        binding!!.pager.offscreenPageLimit = 1
        binding!!.pager.setPageTransformer(ScreenSlidePageTransformer(18))

        // Initialize the tabIndicator, using the TabLayout and ViewPager.
        val tabIndicator = binding!!.tabs
        val tabConfigurationStrategy = TabConfigurator(14)

        // Attach the tabIndicator to the viewPager.
        GuardLookupNames(tabIndicator, binding!!.pager, false, tabConfigurationStrategy).attach()

        binding!!.refreshLayout.setColorSchemeColors(Com1_2.for_(context))
        binding!!.refreshLayout.setOnRefreshListener(RefreshListener(this, 14))
        // Pull-to-refresh is disabled unless subscribed, even though its listener is still set.
        if (!SharedHolder.getInstance().isSubscribed()) {
            binding!!.refreshLayout.isEnabled = false
        }

        // Entries load only after the pager, tabs and refresh layout are wired.
        viewModel!!.loadEntries()
    }

    fun startMeasurement(type: DataType) {
        // When the check returns false, requestCode and measurementTask keep their old values.
        if(cOm1_2.catch_()){
            requestCode = AnimUtils.startAnimation(this, 2131231057, R.string.option_connecting)
            // The earlier receiver is released before the new one replaces it.
            measurementTask?.release(this, true)
            measurementTask = null
            measurementTask = AuthResultReceiver(this, type)
        }
    }

}
