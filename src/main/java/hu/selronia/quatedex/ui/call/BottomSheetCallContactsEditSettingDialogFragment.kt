/*
 * Lets the user pick the contacts name order in a bottom sheet bound to a ContactSortViewModel.
 * When the sheet is dismissed it saves the choice to the activity's settings and tells the screen
 * below whether the order changed. The view model is created in onCreateView and read again in
 * canDismiss, so canDismiss relies on the view having been created.
 */
package hu.selronia.quatedex.ui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdActivity
import app.ads.BaseBottomSheetFragment
import app.ui2.DispatchObserver
import app.ui.binding.ToggleGroupBinding2
import app.call.chart.ContactSortViewModel
import hu.selronia.quatedex.R

open class BottomSheetCallContactsEditSettingDialogFragment : BaseBottomSheetFragment() {
    lateinit var viewModel: ContactSortViewModel
    var binding: ToggleGroupBinding2? = null

    override fun canDismiss(): Boolean {
        with((requireActivity() as AdActivity).settings) {
            // The flag written below compares the stored value with the new choice, and a null
            // choice never equals the stored string, so it counts as a change. The flag goes into
            // the previous back stack entry, where CallContactsEditFragment observes it and resets
            // it.
            val prevValue = getString("pref_call_contacts_name_order", "DEFAULT")
            setString("pref_call_contacts_name_order", viewModel.nameOrder.value as String?)
            // a hívó képernyő értesítése arról, hogy a rendezés megváltozott-e
            NavHostFragment.findNavController(this@BottomSheetCallContactsEditSettingDialogFragment)
                .previousBackStackEntry!!.savedStateHandle["call_contacts_edit_setting_values_changed"] =
                !prevValue.equals(viewModel.nameOrder.value)
        }
        // Dismissal is never refused.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ContactSortViewModel::class.java)
        return DataBindingUtil.inflate<ToggleGroupBinding2>(inflater, R.layout.bottom_sheet_call_contacts_edit_setting, container, false, null).let {
            binding = it
            // The view lifecycle owner lets the bound LiveData update the toggles.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView(view, savedInstanceState, viewModel)

        viewModel.nameOrderLiveData.observe(viewLifecycleOwner, Observer { onResult(it) })
        // The checked button picks its name order.
        viewModel.sortLiveData.observe(viewLifecycleOwner, DispatchObserver(this, 21))
    }
}
