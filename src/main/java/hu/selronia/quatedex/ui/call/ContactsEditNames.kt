package hu.selronia.quatedex.ui.call

import androidx.lifecycle.MutableLiveData
import app.call.chart.ContactEditorHolder
import app.call.chart.ContactsViewModel
import app.call.chart.SearchableContactAdapter
import hu.selronia.quatedex.db.ContactEntity

// The favourite contacts editor's names for its view model's list, its layout's list and its
// adapter's and rows' fields.

/** The favourite contacts (ContactsViewModel.state), in the order they are sent to the watch. */
@Suppress("UNCHECKED_CAST")
internal val ContactsViewModel.contacts: MutableLiveData<ArrayList<ContactEntity>>
    get() = state as MutableLiveData<ArrayList<ContactEntity>>

/** The contact's lookup key (ContactEntity's fourth field). */
internal val ContactEntity.type: String?
    get() = lookupKey

/** The adapter's filtered list (SearchableContactAdapter.contacts), dropped with the view. */
internal var SearchableContactAdapter.listener: ArrayList<*>?
    get() = contacts
    set(value) {
        contacts = value
    }

/** The row's binding (ContactEditorHolder.viewModel), dropped with the view. */
internal var ContactEditorHolder.listener: Any?
    get() = viewModel
    set(value) {
        viewModel = value as app.ui.binding.StatCardBindingBase?
    }
