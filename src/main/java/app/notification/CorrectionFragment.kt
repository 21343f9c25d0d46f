/*
 * Shows the correction settings of the notification group being edited, together with a list of
 * that group's NotificationCorrection rows. onCreateView gets the NotificationEditViewModel it
 * shares with the parent fragment and binds it to the layout. onViewCreated builds the
 * RecyclerView and its ItemListAdapter, backed by a SortedList, and observes the group.
 * refreshList either rebuilds the list from viewModel.notifications or only redraws it, so it must
 * not run before onViewCreated has set the adapter. onDestroy detaches the adapter's references
 * and the listeners of the rows still attached.
 */
package app.notification

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import app.ads.BaseAdFragment
import androidx.recyclerview.widget.DividerItemDecoration as ListDividerDecoration
import app.ui.binding.CorrectionSettingsBinding3 as CorrectionSettingsBinding
import app.ui2.DispatchObserver
import app.ui2.SortedItemCallback
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.NotificationCorrection
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment
import java.lang.ref.WeakReference
import java.text.Collator

class CorrectionFragment : BaseAdFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView before anything else reads it; the same instance the parent
     * fragment and its sibling pages use.
     */
    lateinit var viewModel: NotificationEditViewModel
    lateinit var binding: CorrectionSettingsBinding
    @JvmField
    var recyclerView: RecyclerView? = null
    /**
     * Null until onViewCreated and again after onDestroy; refreshList dereferences it with !!, so
     * calling it outside that window throws.
     */
    var adapter: ItemListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the parent fragment usually already holds the shared view model
        viewModel = (parentFragment as NotificationEditFragment).viewModel
            ?: ViewModelProvider(requireParentFragment())[NotificationEditViewModel::class.java]
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_options_correction, container, false)
        // Tying the binding to the view lifecycle lets LiveData expressions in the layout stop
        // updating once the view is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * With force the SortedList content is replaced inside one batch, so the adapter receives a
     * merged change set instead of one event per item. Without force only the rows are redrawn,
     * which picks up a changed enable state without reordering anything. The group value must be
     * non-null.
     */
    fun refreshList(force: Boolean) {
        val group = viewModel.group.value!!
        binding.correction = group.isCorrection
        if (force) {
            val listAdapter = adapter!!
            val list = listAdapter.data as SortedList<NotificationCorrection>
            list.beginBatchedUpdates()
            list.clear()
            // A null or empty notification list leaves only the placeholder row added below.
            if (viewModel.notifications.value != null && viewModel.notifications.value!!.isNotEmpty()) {
                list.addAll(viewModel.notifications.value!!)
            }
            // trailing empty row for adding a new correction
            list.add(NotificationCorrection("", "", -1L, viewModel.group.value!!.id))
            list.endBatchedUpdates()
            return
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViewsNoTransition(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.group.observe(viewLifecycleOwner, DispatchObserver(this, 1))
        binding.monitoring = viewModel.monitoring
        // append the premium label with its own text appearance
        val label = binding.optionCheckBox.text.toString() + " (" + getString(R.string.label_premium_option) + ")"
        val spannable = SpannableString(label)
        spannable.setSpan(
            TextAppearanceSpan(requireContext(), 2132083571),
            binding.optionCheckBox.text.length,
            label.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.optionCheckBox.text = spannable
        recyclerView = requireView().findViewById(R.id.notifications_list)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.isItemPrefetchEnabled = false
        recyclerView!!.layoutManager = layoutManager
        // Keeps up to 14 off-screen rows cached before they are handed back for rebinding.
        recyclerView!!.setItemViewCacheSize(14)
        recyclerView!!.addItemDecoration(ListDividerDecoration(recyclerView!!.context, layoutManager.orientation))
        val listAdapter = ItemListAdapter(0)
        listAdapter.drawableIds = Collator.getInstance()
        listAdapter.selectedIndex = -1
        listAdapter.data = SortedList(NotificationCorrection::class.java, SortedItemCallback(listAdapter, 2))
        // The weak reference lets the fragment be collected even while the adapter still points to
        // it.
        listAdapter.fragmentRef = WeakReference(this)
        adapter = listAdapter
        recyclerView!!.adapter = listAdapter
        binding.enableSwitch.setOnClickListener(this)
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Toggling corrections only redraws the rows; the list content stays as it is.
            R.id.correction_enable_switch -> refreshList(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.let {
            it.fragmentRef = null
            (it.data as SortedList<*>).clear()
            it.data = null
            it.drawableIds = null
            adapter = null
        }
        recyclerView?.let {
            val childCount: Int = it.childCount
            for (i in 0 until childCount) {
                // The cast assumes every attached row uses EditRowHolder; the listeners and view
                // fields are cleared so no row keeps references to this fragment.
                val h = it.getChildViewHolder(it.getChildAt(i)) as EditRowHolder
                h.itemView.setOnClickListener(null)
                h.nameInput.onFocusChangeListener = null
                h.nameInput.setOnEditorActionListener(null)
                h.nameInput = null
                h.editButton.setOnClickListener(null)
                h.editButton = null
                h.testButton.setOnClickListener(null)
                h.testButton = null
            }
            recyclerView = null
        }
    }

    override fun shouldShowNative(): Boolean {
        return false
    }
}
