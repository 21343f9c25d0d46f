/*
 * Hosts a ViewPager2 whose adapter caches a CallSettingsFragment and a CallChartFragment, with a
 * fab that is shown only on pager index 1. On each start, when enabled, it starts
 * MiBandIntentService with a get-contacts request whose result comes back as a package-limited
 * broadcast. onViewCreated fills the adapter's weak references from the child fragment manager and
 * registers the page callback. onDestroyView unregisters the callback and clears those references
 * before dropping the adapter and the binding.
 */
package hu.selronia.quatedex.ui.call

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.com7_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.ui.binding.MainPagerBinding
import app.call.chart.CallChartFragment
import app.call.chart.CallSettingsFragment
import app.call.chart.SettingsViewModel
import app.core2.AppComponent
import app.ui2.ClickHandler
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import app.ui.ExportPagerAdapter
import app.weather.ui.PageChangeDispatcher
import tabs.TabMediator
import titles.TabTitleProvider
import transformer.ZoomOutPageTransformer as CallMainFragmentTransformer
import java.lang.ref.WeakReference

class CallMainFragment : BaseAdFragment() {
    @JvmField
    var binding: MainPagerBinding? = null
    @JvmField
    var viewModel: SettingsViewModel? = null
    /** Whether onStart asks the watch for its favourite contacts. */
    var refreshOnStart = true

    /** Shows the fab on the contacts page and hides it on the settings page, as a page change does. */
    fun notifyReferenceChanged() {
        val b = binding ?: return
        // Pager index 1 shows the fab, and every other page hides it.
        if (b.pager.currentItem == 1) b.fab.show() else b.fab.hide()
    }

    /** The fab opens the favourite contacts editor. */
    fun onFabClicked() {
        ClickHandler(this, 22).onClick(binding!!.fab)
    }
    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing the store first gives each view creation a new SettingsViewModel instead of the
        // one kept from a previous view.
        viewModelStore.clear()
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java).also {
            binding = DataBindingUtil.inflate(inflater, R.layout.main_pager, container, false, null)
            binding!!.lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        if (null != binding) {
            // The page callback registered in onViewCreated is unregistered while the binding
            // still exists.
            if (null !== materialListener) {
                binding!!.pager.unregisterOnPageChangeCallback(materialListener!!)
                materialListener = null
            }
            binding!!.fab.setOnClickListener(null)
        }
        super.onDestroyView()
        // After super, the adapter's weak references to the cached pages are cleared before the
        // adapter itself is dropped.
        adapter?.let {
            if (null !== it.cachedFirst) {
                adapter!!.cachedFirst?.clear()
                adapter!!.cachedFirst = null
            }
            if (null !== adapter!!.cachedSecond) {
                adapter!!.cachedSecond?.clear()
                adapter!!.cachedSecond = null
            }
            adapter = null
        }
        binding!!.pager.adapter = null
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The fab update waits for the long animation time, so it matches the page the pager has
        // settled on.
        requireView().postOnAnimationDelayed(
            {
                notifyReferenceChanged()
            },
            resources.getInteger(android.R.integer.config_longAnimTime)
                .toLong()
        )
        // The request is skipped when preferences are missing or the interval is zero or negative.
        if (refreshOnStart && AppComponent.getPreferences() != null) {
            val interval = AppComponent.getPreferences().config.longIntervalHours
            if (interval > 0) {
                val context: Context = requireContext()
                val intent = com7_2.default__2(
                    context,
                    MiBandIntentService::class.java,
                    "com.example.quatedex.action.GET_CONTACTS"
                )
                // Both the service intent and the result intent are limited to this package.
                intent.setPackage(context.packageName)
                val pi = Intent("com.example.bandnotify.action.GET_CONTACTS_RESULT")
                pi.setPackage(context.packageName)
                // On API 31 and up a PendingIntent must state its mutability, and FLAG_MUTABLE
                // lets extras be filled in when it is sent. With request code 0 and
                // FLAG_UPDATE_CURRENT, every start reuses and updates the same PendingIntent.
                intent.putExtra(
                    "com.example.quatedex.extra.PENDING_INTENT",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            pi,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        ) else
                        PendingIntent.getBroadcast(context, 0, pi, PendingIntent.FLAG_UPDATE_CURRENT)
                )
                MiBandIntentService.startService(context, intent)
            }
        }
    }

    var adapter: ExportPagerAdapter? = null
    var materialListener: PageChangeDispatcher? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ExportPagerAdapter(this, 4).also { adapter ->
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is CallSettingsFragment) {
                    adapter.cachedFirst = WeakReference(fragment)
                } else if (fragment is CallChartFragment) {
                    adapter.cachedSecond = WeakReference(fragment)
                }
            }
        }
        binding!!.pager.adapter = adapter
        // The first child of ViewPager2 is its internal RecyclerView; caching as many views as the
        // adapter has items keeps the page views from being recycled.
        binding!!.pager.getChildAt(0).let {
            if (it is RecyclerView) {
                it.setItemViewCacheSize(adapter!!.itemCount)
            }
        }
        // One page on each side of the current one stays laid out.
        binding!!.pager.offscreenPageLimit = 1
        binding!!.pager.setPageTransformer(CallMainFragmentTransformer(18))
        materialListener = PageChangeDispatcher(this, 5)
        binding!!.pager.registerOnPageChangeCallback(materialListener!!)
        // Attaches the tab layout to the pager, with tab titles from TabTitleProvider.
        TabMediator(
            binding!!.tabLayout,
            binding!!.pager,
            false,
            TabTitleProvider(15)
        ).attach()
        binding!!.fab.setOnClickListener { onFabClicked() }
    }
}
