/*
 * Shows a contact list in a RecyclerView inside the call section, with ads turned off.
 * onCreateView takes the settings view model from the parent and inflates the binding.
 * onViewCreated then sets up the list, attaches a scroll callback and gives a diff-based adapter a
 * weak reference back to the fragment. onStart posts a delayed task, and onDestroyView undoes all
 * of this in reverse, so neither the holders nor the adapter keep views or the fragment alive.
 */
package app.call.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.BaseAdFragment
import app.chooser.AppDiffCallback
import app.core2.TaskRunnable
import app.notification.ScrollCallback
import app.ui.binding.RecyclerListBinding2
import hu.selronia.quatedex.ui.call.CallMainFragment
import java.lang.ref.WeakReference

open class CallChartFragment : BaseAdFragment() {
    override fun shouldShowAds(): Boolean = false
    override fun shouldShowNative(): Boolean = false

    /**
     * Set in onCreateView from the parent CallMainFragment, or from a ViewModelProvider scoped to
     * the parent when it has none.
     */
    lateinit var viewModel: SettingsViewModel
    override fun shouldAutoLoad(): Boolean = false

    @JvmField
    var binding: RecyclerListBinding2? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Fall back to a view model scoped to the parent when the parent has none yet
        viewModel = (parentFragment as CallMainFragment).viewModel
            ?: ViewModelProvider(requireParentFragment())[SettingsViewModel::class.java]
        binding = RecyclerListBinding2.inflate(inflater, container, false)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    @JvmField
    var adapter: ContactAdapter? = null
    override fun onDestroyView() {
        // Scroll listeners are removed before super.onDestroyView() so ScrollCallback cannot fire
        // on a view that is being torn down.
        binding?.recyclerView?.clearOnScrollListeners()
        super.onDestroyView()
        if (adapter != null) {
            // Every attached child's holder is cast to MainButtonHolder, so another holder type
            // here throws; clearing each holder's binding drops its view references before the
            // adapter is detached.
            binding?.let { binding ->
                binding.recyclerView.let {
                    (0..<it.childCount).forEach { i ->
                        (it.getChildViewHolder(it.getChildAt(i)) as MainButtonHolder).binding = null
                    }
                }
                binding.recyclerView.adapter = null
            }
            val adapter = this.adapter!!
            val fragmentReference = adapter.fragmentRef
            // The reference is cleared only while it still points to a fragment; a reference
            // already emptied by the garbage collector is left in place.
            if (fragmentReference != null && fragmentReference.get() != null) {
                adapter.fragmentRef!!.clear()
                adapter.fragmentRef = null
            }
            this.adapter = null
        }
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The task runs once the platform's long animation time has passed, so it starts after
        // entry animations rather than during them.
        requireView().postDelayed(
            TaskRunnable(this, 25),
            resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(
            view = view,
            savedInstanceState = savedInstanceState,
            enterAnim = false,
            -1,
            false,
        )
        val layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.preserveFocusAfterLayout = true
        // Twenty off-screen rows are cached, so scrolling back over recent rows skips rebinding.
        binding!!.recyclerView.setItemViewCacheSize(20)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.addOnScrollListener(
            ScrollCallback(this, 8)
        )
        adapter = ContactAdapter(AppDiffCallback(10))
        // A weak reference lets the adapter reach the fragment without keeping it alive after the
        // view is gone.
        adapter!!.fragmentRef = WeakReference(this)
        binding!!.recyclerView.adapter = adapter
    }
}
