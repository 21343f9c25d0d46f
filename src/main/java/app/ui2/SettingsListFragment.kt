/*
 * Shows two vertical RecyclerViews bound to a SettingsViewModel shared with the parent fragment,
 * and observes selectedShortcuts and availableShortcuts through ListObserver. onCreateView gets
 * the view model before the binding uses it. onViewCreated then sets up both lists and starts
 * observing. The binding exists only between onCreateView and onDestroyView. All three
 * BaseAdFragment hooks return false.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseAdFragment
import app.core2.SharedHolder
import app.ui.binding.DualListBinding
import hu.selronia.quatedex.ui.main.DeviceSettingsFragment

class SettingsListFragment : BaseAdFragment() {
    @JvmField
    var viewModel: SettingsViewModel? = null

    @JvmField
    var binding: DualListBinding? = null
    @JvmField
    var adapterOne: DeviceShortcutAdapter? = null
    @JvmField
    var adapterTwo: DeviceShortcutAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent must be a DeviceSettingsFragment, or this cast throws. The fallback below
        // only handles a parent whose viewModel is still null.
        viewModel = (this.parentFragment as DeviceSettingsFragment).viewModel
        if (viewModel == null) {
            viewModel = ViewModelProvider(requireParentFragment())[SettingsViewModel::class.java]
        }
        binding = DualListBinding.inflate(inflater, container, false)
        // Using the view lifecycle lets bound LiveData stop updating once the view is destroyed,
        // even if the fragment lives on.
        binding!!.lifecycleOwner = this.viewLifecycleOwner
        binding!!.viewModel = this.viewModel
        SharedHolder.session().deviceModel
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding!! access throws until onCreateView runs again.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        binding!!.secondaryList.layoutManager = LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false)
        binding!!.secondaryList.setHasFixedSize(false)
        binding!!.secondaryList.setItemViewCacheSize(12)
        // Only the secondary list gets drag handling. The primary list has no ItemTouchHelper.
        ItemTouchHelper(SwapDragCallback(3, 0)).attachToRecyclerView(binding!!.secondaryList)
        binding!!.primaryList.layoutManager = LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false)
        binding!!.primaryList.setHasFixedSize(false)
        binding!!.primaryList.setItemViewCacheSize(12)
        // Observing on viewLifecycleOwner removes these observers when the view is destroyed,
        // before binding is cleared.
        viewModel!!.selectedShortcuts.observe(this.viewLifecycleOwner, ListObserver(this, 0))
        viewModel!!.availableShortcuts.observe(this.viewLifecycleOwner, ListObserver(this, 1))
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }
}
