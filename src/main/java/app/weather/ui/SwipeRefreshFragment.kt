/*
 * Shows a dashboard bound to a SettingsViewModel shared with the parent WeatherMainFragment, plus
 * a swipe-to-refresh layout. onCreateView takes the parent's view model, or gets one from the
 * parent's store if the parent has none, then inflates the binding and wires the refresh gesture.
 * onViewCreated must run after it, since it dereferences both viewModel and binding. onDestroyView
 * detaches the listener and drops the binding.
 */
package app.weather.ui

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import app.ads.BaseAdFragment
import app.actionmode.createViewModelProvider
import app.actionmode.defaultCreationExtras as getDefaultCreationExtras
import app.ui.binding.DashboardBinding
import app.ui2.CallbackAdapter
import app.ui2.ClickHandler
import app.ui2.DispatchObserver

import hu.selronia.quatedex.ui.weather.WeatherMainFragment

class SwipeRefreshFragment : BaseAdFragment() {
    override fun shouldShowNative(): Boolean {
        return true
    }

    @JvmField
    var viewModel: SettingsViewModel? = null
    @JvmField
    var binding: DashboardBinding? = null
    @JvmField
    var animatorSet: AnimatorSet? = null

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    fun hideRefreshIndicator() {
        val activity = activity
        // May be called after teardown; it only stops the spinner while the activity is alive and
        // this fragment has a view.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && view != null && !isRemoving) {
            binding?.let {
                it.refreshLayout?.setRefreshing(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent must be a WeatherMainFragment; any other parent, or none, makes this cast
        // throw.
        viewModel = (parentFragment as WeatherMainFragment).viewModel

        // The fallback uses the parent's ViewModelStore, so the model is scoped to the parent
        // rather than to this fragment.
        if (viewModel == null) {
            val getRequireParentFragment: Fragment = requireParentFragment()

            val getViewModelStore: ViewModelStore = getRequireParentFragment.viewModelStore
            val getDefaultViewModelProviderFactory: ViewModelProvider.Factory = getRequireParentFragment.defaultViewModelProviderFactory
            val defaultCreationExtras = getDefaultCreationExtras(
                getRequireParentFragment, getViewModelStore, "store", getDefaultViewModelProviderFactory, "factory")

            val viewModelProvider = createViewModelProvider(
                defaultCreationExtras, "defaultCreationExtras", getViewModelStore, getDefaultViewModelProviderFactory,
                defaultCreationExtras)

            val modelClass = SettingsViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key joins a fixed prefix with the qualified class name, so each lookup for this
            // class reaches the same store entry.
            viewModel = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass)

        }

        binding = DataBindingUtil.inflate(inflater, 2131558556, container, false, null)
        // Tying the binding to the view lifecycle stops LiveData updates in the layout once the
        // view is destroyed.
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)

        // Set up the SwipeRefreshLayout
        binding!!.refreshLayout.setColorSchemeColors(com.google.android.material.sidesheet.Com1_2.for_(requireContext()))
        binding!!.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 13))

        return binding!!.root
    }

    override fun onDestroyView() {
        // The refresh listener is cleared first, so a late refresh callback cannot reach a binding
        // that is about to be nulled.
        binding?.let {
            it.refreshLayout?.setOnRefreshListener(null)
        }
        animatorSet?.takeIf { it.isStarted }?.let { animator ->
            animator.cancel()
            animatorSet = null
        }

        super.onDestroyView()

        // Nulled after super; the null-safe binding calls here and in hideRefreshIndicator
        // tolerate this state.
        binding = null
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        setupViewsNoTransition(view, bundle)
        // Observed with the view lifecycle owner, so the subscription ends when the view is
        // destroyed, not when the fragment is.
        viewModel!!.language.observe(
            viewLifecycleOwner,
            DispatchObserver(this, 10)
        )
        binding!!.closeButton.setOnClickListener(
            ClickHandler(this, 11)
        )
    }
}
