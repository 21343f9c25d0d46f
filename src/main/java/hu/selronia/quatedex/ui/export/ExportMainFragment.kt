/*
 * Builds a two-tab pager screen for export. onCreateView gets the view model and inflates the
 * tab/pager binding. It creates the pager adapter and hands it weak references to any page
 * fragments the child fragment manager already holds, then links the tabs to the pages with
 * TabLayoutMediator. onDestroyView clears those references and the binding so nothing keeps the
 * old view tree alive. onStart posts a delayed action once the platform's short animation time has
 * passed.
 */
package hu.selronia.quatedex.ui.export

import app.ads.BaseAdFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import transformer.ZoomOutPageTransformer as ActivityTracker
import java.lang.ref.WeakReference
import app.ui.BindingFragment
import app.ui.BackgroundTask as DelayedAction
import app.ui.ExportPagerAdapter
import app.ui.ExportSettings
import app.ui.ExportViewModel
import app.ui.ActionDispatcher

class ExportMainFragment : BaseAdFragment() {
    lateinit var viewModel: ExportViewModel
    var binding: TabPagerBinding? = null
    var pagerAdapter: ExportPagerAdapter? = null


    override fun shouldShowNative(): Boolean = false
    override fun shouldShowAds(): Boolean = false
    override fun shouldAutoLoad(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(ExportViewModel::class.java)
        // The root is inflated with attachToParent false because the fragment manager attaches the
        // returned view itself.
        val binding = DataBindingUtil.inflate<TabPagerBinding>(inflater, 2131558518, container, false, null)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner

        val adapter = ExportPagerAdapter(this, 0)
        // Keep references to the pages the child fragment manager already holds
        for (fragment in childFragmentManager.fragments) {
            // A `when` takes only the first matching branch, so a fragment that is both an
            // ExportSettings and a BindingFragment lands only in cachedFirst.
            when (fragment) {
                is ExportSettings -> adapter.cachedFirst = WeakReference(fragment)
                is BindingFragment -> adapter.cachedSecond = WeakReference(fragment)
            }
        }
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        // The type check guards the cast: only a RecyclerView child gets the smaller item view
        // cache of 1.
        binding.viewPager.getChildAt(0).let { recyclerView ->
            if (recyclerView is RecyclerView) {
                recyclerView.setItemViewCacheSize(1)
            }
        }
        // With a limit of 1, one page on each side of the current page stays created.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.setPageTransformer(ActivityTracker(18))

        // Link TabLayout with ViewPager2
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            false,
            ActionDispatcher(0)
        ).attach()

        return binding.root
    }

    override fun onDestroyView() {
        // The page references are cleared before super.onDestroyView, and the binding is nulled
        // only after it.
        pagerAdapter?.let { adapter ->
            adapter.cachedFirst?.let { ref -> ref.clear(); adapter.cachedFirst = null }
            adapter.cachedSecond?.let { ref -> ref.clear(); adapter.cachedSecond = null }
            pagerAdapter = null
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // `view!!` throws if onStart runs while no view exists. The delay is config_shortAnimTime
        // converted to a Long of milliseconds.
        view!!.postDelayed(
            DelayedAction(this, 0),
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
    }


}
