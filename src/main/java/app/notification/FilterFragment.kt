/*
 * Edits the two text filters of the notification group: words a notification must contain and
 * words that exclude it. Each set is a SortedList<String> whose order matches the chips in its
 * ChipGroup. Entries come from the text inputs, added by button or by the keyboard's Done action,
 * or from a picked contact name placed into an input. After every add or remove, the list is
 * joined with newlines into the group's filterContainsText or filterNotContainsText. Any change to
 * the group LiveData reloads both lists and enables the chips only while monitoring and filtering
 * are both on. Without premium each list accepts a single entry.
 */
package app.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SortedList
import app.ads.BaseAdFragment
import app.keyset.SnackbarFactory
import androidx.core.content.ContextCompat as PermissionChecks
import app.ui.binding.SettingsFormBinding5 as SettingsFormBinding
import app.core2.MiBandSupport as StringDecoder
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.NotificationGroupEntity
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment
import java.text.Collator

class FilterFragment : BaseAdFragment(), View.OnClickListener, TextView.OnEditorActionListener {

    lateinit var viewModel: NotificationEditViewModel
    lateinit var binding: SettingsFormBinding
    @JvmField
    var containsChipGroup: ChipGroup? = null
    @JvmField
    var notContainsChipGroup: ChipGroup? = null
    @JvmField
    var containsInput: AppCompatEditText? = null
    @JvmField
    var notContainsInput: AppCompatEditText? = null
    @JvmField
    var collator: Collator? = Collator.getInstance()
    /**
     * Entries of the contains set; onClick treats a chip's child index in containsChipGroup as the
     * index of its entry here, so the two must stay in the same order.
     */
    @JvmField
    var containsList: SortedList<String>? = SortedList(String::class.java, ChipListCallback(this, 0))
    /**
     * Entries of the not-contains set; same index-matching rule with notContainsChipGroup.
     */
    @JvmField
    var notContainsList: SortedList<String>? = SortedList(String::class.java, ChipListCallback(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the parent fragment usually already holds the shared view model
        viewModel = (parentFragment as NotificationEditFragment).viewModel
            ?: ViewModelProvider(requireParentFragment())[NotificationEditViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_filter, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Reloads both lists from the group's stored text, then sets each chip's enabled state and
     * close icon. Both require the group to be monitoring and to have filtering on. The group
     * value must be non-null.
     */
    fun updateChipState(updateList: Boolean) {
        val group = viewModel.group.value!!
        binding.filter = group.isFilter
        loadFilterList(true)
        loadFilterList(false)
        val containEnabled = group.isMonitoring && group.isFilter
        containsChipGroup!!.children.forEach { (it as Chip).isEnabled = containEnabled; it.isCloseIconVisible = containEnabled }
        notContainsChipGroup!!.children.forEach { (it as Chip).isEnabled = containEnabled; it.isCloseIconVisible = containEnabled }
    }

    /**
     * keep selects the contains list and text; false selects the not-contains pair. Text is split
     * on "\n" with trailing empty parts dropped, so "a\nb\n" becomes ["a", "b"]. The items are
     * added without clearing the list first, inside one batch so the callback gets a merged change
     * set.
     */
    fun loadFilterList(keep: Boolean) {
        val group = viewModel.group.value!!
        val list: SortedList<String>
        val text: String?
        if (keep) {
            list = containsList!!
            text = group.filterContainsText
        } else {
            list = notContainsList!!
            text = group.filterNotContainsText
        }
        list.beginBatchedUpdates()
        if (!text.isNullOrEmpty()) {
            val items = text.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (items.isNotEmpty()) {
                list.addAll(items.toList())
            }
        }
        list.endBatchedUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // Any emission of the group, not only the first, runs updateChipState.
        viewModel.group.observe(viewLifecycleOwner, { updateChipState(true) })
        binding.monitoring = viewModel.monitoring
        // append the premium label with its own text appearance
        val label = binding.secondCheck.text.toString() + " (" + getString(R.string.label_premium_option) + ")"
        val spannable = SpannableString(label)
        spannable.setSpan(
            TextAppearanceSpan(requireContext(), 2132083571),
            binding.secondCheck.text.length,
            label.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.secondCheck.text = spannable
        containsChipGroup = requireView().findViewById(R.id.keep_text_chip_group)
        containsInput = requireView().findViewById(R.id.input_keep_text)
        containsInput!!.setOnEditorActionListener(this)
        requireView().findViewById<MaterialButton>(R.id.add_contact_keep).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.add_keep_text).setOnClickListener(this)
        notContainsChipGroup = requireView().findViewById(R.id.discard_text_chip_group)
        notContainsInput = requireView().findViewById(R.id.input_discard_text)
        notContainsInput!!.setOnEditorActionListener(this)
        requireView().findViewById<MaterialButton>(R.id.add_contact_discard).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.add_discard_text).setOnClickListener(this)
        binding.enableSwitch.setOnClickListener(this)
    }

    /**
     * Joins the non-empty entries with "\n" and adds no trailing separator: ["a", "", "b"] gives
     * "a\nb", and an empty list gives "". The result is the stored form that loadFilterList splits
     * again.
     */
    fun buildFilterText(contains: Boolean): String {
        val list = if (contains) containsList!! else notContainsList!!
        val sb = StringBuilder()
        var first = true
        for (i in 0 until list.size()) {
            val l = list[i]
            if (!l.isNullOrEmpty()) {
                if (!first) sb.append("\n") else first = false
                sb.append(l)
            }
        }
        return sb.toString()
    }

    fun addContainsFilter() {
        // without premium only a single entry is allowed
        if (!getPremiumState().isPremium() && containsList!!.size() >= 1) {
            try {
                val id = resources.getIdentifier(StringDecoder.decodeShiftedString(2, byteArrayOf()), "string", requireContext().packageName)
                SnackbarFactory.make(requireView(), id, 0).show()
            } catch (e: Exception) {
            }
        } else {
            val text = containsInput!!.text.toString()
            // Empty input adds nothing, but the group text below is still rebuilt from the list.
            if (text.isNotEmpty()) {
                containsList!!.add(text)
                containsInput!!.text!!.clear()
            }
            // The joined text is written straight onto the current group object; the cast requires
            // the value to be a NotificationGroupEntity.
            val group = viewModel.group.value as NotificationGroupEntity
            group.filterContainsText = buildFilterText(true)
        }
    }

    fun addNotContainsFilter() {
        // without premium only a single entry is allowed
        if (!getPremiumState().isPremium() && notContainsList!!.size() >= 1) {
            try {
                val id = resources.getIdentifier(StringDecoder.decodeShiftedString(2, byteArrayOf()), "string", requireContext().packageName)
                SnackbarFactory.make(requireView(), id, 0).show()
            } catch (e: Exception) {
            }
        } else {
            val text = notContainsInput!!.text.toString()
            if (text.isNotEmpty()) {
                notContainsList!!.add(text)
                notContainsInput!!.text!!.clear()
            }
            val group = viewModel.group.value as NotificationGroupEntity
            group.filterNotContainsText = buildFilterText(false)
        }
    }


    /**
     * Only IME_ACTION_DONE from one of the two inputs adds an entry. Returning false leaves the
     * event unconsumed, so the default editor handling still runs.
     */
    override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            when (view.id) {
                R.id.input_keep_text -> addContainsFilter()
                R.id.input_discard_text -> addNotContainsFilter()
            }
        }
        return false
    }

    /**
     * Canceled results are ignored. Request code 2 fills the contains input and code 3 fills the
     * not-contains input. The contact's DISPLAY_NAME is read from the first row of the picked URI
     * and replaces the input's current selection, or is inserted at the cursor if nothing is
     * selected. The name is not added to the list until the user confirms it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED) {
            when (requestCode) {
                2 -> {
                    data?.data?.let {
                        val projection: Array<String> = arrayOf(ContactsContract.Contacts.DISPLAY_NAME)
                        var result: String? = ""
                        context!!.contentResolver.query(it, projection, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val column: Int = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                                result = cursor.getString(column)
                            }
                        }
                        if (!result.isNullOrEmpty()) {
                            containsInput!!.editableText.replace(containsInput!!.selectionStart, containsInput!!.selectionEnd, result)
                        }
                        // The Handler binds to the calling thread's looper; ShowKeyboardTask is
                        // posted after the platform's short animation time, with index 0 for the
                        // contains input.
                        Handler().postDelayed(ShowKeyboardTask(this, 0), resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    }
                }
                3 -> {
                    data?.data?.let {
                        val projection: Array<String> = arrayOf(ContactsContract.Contacts.DISPLAY_NAME)
                        var result: String? = ""
                        context!!.contentResolver.query(it, projection, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val column: Int = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                                result = cursor.getString(column)
                            }
                        }
                        if (!result.isNullOrEmpty()) {
                            notContainsInput!!.editableText.replace(notContainsInput!!.selectionStart, notContainsInput!!.selectionEnd, result)
                        }
                        // Same delayed ShowKeyboardTask, with index 1 for the not-contains input.
                        Handler().postDelayed(ShowKeyboardTask(this, 1), resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.option_enable_switch -> updateChipState(true)
            // a filter chip was closed: remove it and offer an undo
            2131363428 -> {
                val chip = v as Chip
                if (chip.tag.equals("CONTAINS")) {
                    val index = containsChipGroup!!.indexOfChild(chip)
                    val removed = containsList!![index]
                    containsList!!.removeItemAt(index)
                    val group = viewModel.group.value as NotificationGroupEntity
                    group.filterContainsText = buildFilterText(true)
                    val snackbar = SnackbarFactory.make(requireView(), 2132017640, 0)
                    snackbar.setAction(2132017684, FilterClickListener(this, snackbar, removed, group, 0))
                    snackbar.show()
                } else if (chip.tag.equals("NOT_CONTAINS")) {
                    val index = notContainsChipGroup!!.indexOfChild(chip)
                    val removed = notContainsList!![index]
                    notContainsList!!.removeItemAt(index)
                    val group = viewModel.group.value as NotificationGroupEntity
                    group.filterNotContainsText = buildFilterText(false)
                    val snackbar = SnackbarFactory.make(requireView(), 2132017640, 0)
                    snackbar.setAction(2132017684, FilterClickListener(this, snackbar, removed, group, 1))
                    snackbar.show()
                }
            }
            R.id.add_keep_text -> addContainsFilter()
            R.id.add_discard_text -> addNotContainsFilter()
            // Without READ_CONTACTS this click only requests the permission with code 4, and the
            // picker opens on a later click once permission is granted. Otherwise focus is cleared
            // and the keyboard hidden before the picker starts. The picker starts only if an app
            // can handle ACTION_PICK. Its request code, 2 or 3, tells onActivityResult which input
            // gets the name.
            R.id.add_contact_keep,
            R.id.add_contact_discard -> {
                if (PermissionChecks.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 4)
                } else {
                    requireActivity().currentFocus?.clearFocus()
                    val windowToken = requireActivity().window.decorView.rootView.windowToken
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(windowToken, 0)
                    val pickContact = Intent(Intent.ACTION_PICK)
                    pickContact.type = ContactsContract.Contacts.CONTENT_TYPE
                    if (pickContact.resolveActivity(requireContext().packageManager) != null) {
                        startActivityForResult(pickContact, if (v.id == R.id.add_contact_keep) 2 else 3)
                    }
                }
            }
        }
    }

    /**
     * All view and list references are dropped, so any later call to methods that use these fields
     * with !! would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        collator = null
        containsChipGroup = null
        if (containsList != null) {
            containsList = null
        }
        containsList = null
        containsInput = null
        notContainsChipGroup = null
        if (notContainsList != null) {
            notContainsList = null
        }
        notContainsList = null
        notContainsInput = null
    }

    /**
     * This override and the two below turn off the BaseAdFragment hooks for this page by returning
     * false.
     */
    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }
}
