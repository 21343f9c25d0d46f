/*
 * Runs a text settings screen. It holds a sorted list of character replacement pairs that the user
 * adds from two text inputs; the list is saved as JSON in preferences and sent to
 * MiBandIntentService. It also picks a reminder repeat interval through an IconListDialog, whose
 * result comes back in onActivityResult under request code 5. Several switches are turned back off
 * when PrivacyPolicyMainFragment.checkIntegrity fails. onCreateView must set viewModel and binding
 * before onViewCreated wires listeners. onDestroyView detaches those listeners before binding is
 * cleared.
 */
package hu.selronia.quatedex.ui.text

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SortedList

import app.ads.AdActivity
import app.ads.BaseAdFragment
import app.ui.binding.SettingsBindingBase as SettingsBinding
import app.core2.AppGuardNames
import app.core2.AppComponent as EventLogger
import app.core2.SharedHolder
import app.dialog2.EditorBottomSheet
import app.dialog2.IconListDialog
import app.ui2.ClickHandler
import app.ui2.DispatchObserver
import app.ui2.SortedItemCallback
import app.model.TextSettingsModel
import app.keyset.SnackbarFactory
import app.ui.BackgroundTask
import textsettings.EditorActionListener
import label.LabelItem
import textsettings.ListenerHolder
import textsettings.ValueLabelMapper

import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.privacy_policy.PrivacyPolicyMainFragment

import java.text.Collator
import java.util.Arrays
import java.util.stream.Collectors

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TextFragment : BaseAdFragment(), View.OnClickListener {
    /**
     * Value picker lists.
     */
    var entries: Array<String>? = null
    /**
     * Paired with entries by index. Both are loaded in onViewCreated and reset to null in
     * onDestroyView, so they can only be read while the view exists.
     */
    var values: IntArray? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ListenerHolder
    @JvmField
    var binding: SettingsBinding? = null
    var settingsModel: TextSettingsModel? = null
    @JvmField
    var collator: Collator? = Collator.getInstance()
    /** Once the screen has passed its check (BackgroundTask 18), the replacement inputs start empty. */
    @JvmField val presenter = ReplacementInputs()

    /**
     * reset writes empty strings into both replacement fields of viewModel, so it needs viewModel
     * to be initialised already.
     */
    inner class ReplacementInputs {
        fun reset() {
            viewModel.replaceFrom.value = ""
            viewModel.replaceTo.value = ""
        }
    }

    /**
     * Keeps the replacement pairs in the order set by SortedItemCallback; saveCharReplacements
     * writes them out in that index order.
     */
    @JvmField val labels = SortedList(
        LabelItem::class.java,
        SortedItemCallback<LabelItem>(
            this,
            6
        )
    )

    fun onSaveClicked(v: View) {
        // Adding is refused when the service preference is off and the replacement list view
        // already shows at least one child. For example, with one pair shown and the service
        // disabled, only a snackbar appears. The check counts views, not labels.size().
        if (!getPreferences().isServiceEnabled() && binding!!.replacementList.childCount >= 1) {
            // Any exception from the resource lookup or the snackbar is swallowed, so the early
            // return still happens.
            try {
                SnackbarFactory.make(
                    resources.getIdentifier(
                        AppGuardNames.decode("", byteArrayOf()),
                        "string", requireContext().getPackageName()
                    ), view
                ).show()
            } catch (e: Exception) {

            }
            return
        }
        val value1 = viewModel.replaceFrom.getValue()
        val value2 = viewModel.replaceTo.getValue()
        // The item is built before the check; it is added only when the "from" text is non-empty,
        // while the "to" text may be null or empty.
        val labelItem = LabelItem(value1, value2)
        if (value1 != null && !value1.isEmpty()) {
            labels.add(labelItem)
            viewModel.replaceFrom.setValue("")
            viewModel.replaceTo.setValue("")

            // Uses the clicked view's window token to hide the keyboard, whether the click came
            // from the add button or the input's done key.
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            // Persists the whole list and notifies the service first, then logs an event; for "a"
            // and "b" the logged value is "a->b".
            saveCharReplacements()
            val bundle = Bundle()
            bundle.putString("replace", "$value1->$value2")
            (SharedHolder.getInstance() as EventLogger).logEvent(bundle, "char_replacement")
        }
    }

    /**
     * Serialises every label into a JSONArray of one object per pair. A pair whose put throws
     * JSONException is logged and left out of the array. An empty result removes the preference
     * instead of storing "[]". The service intent is enqueued on every call, including after a
     * removal.
     */
    fun saveCharReplacements() {
        val replaceArr = JSONArray()
        var i = 0
        while (i < labels.size()) {
            val cur = labels.get(i)
            val replacePair = JSONObject()
            try {
                replacePair.put("", cur.title)
                replacePair.put("", cur.subtitle)
                replaceArr.put(replacePair)
            } catch (e: JSONException) {
                (SharedHolder.getInstance() as EventLogger)
                    .logError("TextFragment.onSaveCharReplacement() ", e)
            }
            i++
        }
        if (replaceArr.length() > 0)
            getPreferences().setString("pref_text_character_replacement_value", replaceArr.toString())
        else
            getPreferences().remove("pref_text_character_replacement_value")
        val valueIntent =
            Intent(
                context,
                MiBandIntentService::class.java
            )
        valueIntent.action = "com.example.quatedex.action.CHARACTER_REPLACEMENT_PATTERN"
        MiBandIntentService.enqueue(
            context,
            valueIntent
        )
    }

    /**
     * Banner and native ads are off for this screen, while auto-load stays on.
     */
    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    /**
     * Request code 5 matches the one passed to IconListDialog.newInstance. A non-cancelled result
     * with extra "60" stores 60L in preferences and pushes it to the view model. A missing extra
     * or non-numeric text makes Long.valueOf throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_CANCELED && requestCode == 5) {
            val value = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
            getPreferences().setLong("pref_text_reminder_repeat_interval", java.lang.Long.valueOf(value))
            viewModel.reminderRepeatInterval.setValue(java.lang.Long.valueOf(value))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_hr_repeat -> {
                // Returns early while an editor sheet is already shown, so a second dialog is not
                // stacked.
                if (!EditorBottomSheet.isNotShown(parentFragmentManager))
                    return
                val icon = 2131231285
                // This local shadows the labels field; each interval value is turned into display
                // text by ValueLabelMapper.
                val labels =
                    Arrays.stream(values!!).mapToObj(ValueLabelMapper()).collect(Collectors.toList())
                val dialog = IconListDialog.newInstance(
                    this, 5,
                    binding!!.imgHrRepeat.hint.toString(), null, entries,
                    labels.toTypedArray<String?>(),
                    (viewModel.reminderRepeatInterval.getValue() as Long).toString()
                )
                dialog.setTitleImage(icon)
                dialog.showSafely(parentFragmentManager)
            }
            R.id.syncIcon -> {
                // The same pattern applies to each switch below: on a failed integrity check the
                // switch is unchecked again and handling stops. On success the toggle keeps the
                // state the user gave it.
                if (!PrivacyPolicyMainFragment.checkIntegrity(requireActivity() as AdActivity)) {
                    binding!!.syncIcon.isChecked = false
                    return
                }
            }
            R.id.forwardIcon -> {
                if (!PrivacyPolicyMainFragment.checkIntegrity(requireActivity() as AdActivity)) {
                    binding!!.forwardIcon.isChecked = false
                    return
                }
            }
            R.id.med_measure_start_switch -> {
                if (!PrivacyPolicyMainFragment.checkIntegrity(requireActivity() as AdActivity)) {
                    binding!!.medMeasureStartSwitch.isChecked = false
                    return
                }
            }
            R.id.hourlyIcon -> {
                if (!PrivacyPolicyMainFragment.checkIntegrity(requireActivity() as AdActivity)) {
                    binding!!.hourlyIcon.isChecked = false
                    return
                }
            }
            R.id.baseline_call -> {
                if (!PrivacyPolicyMainFragment.checkIntegrity(requireActivity() as AdActivity)) {
                    binding!!.baselineCall.isChecked = false
                    return
                }
            }
            // the add button (ClickHandler kind 9 hands its click here) adds the typed pair, as the input's done key does
            else -> if (v === binding!!.addReplacementButton) onSaveClicked(v)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same ListenerHolder instance is returned across view
        // recreation.
        viewModel = ViewModelProvider(this).get(ListenerHolder::class)
        binding = SettingsBinding.inflate(inflater, container, false, null)
        // Binding to viewLifecycleOwner stops LiveData updates to the layout once the view is
        // destroyed.
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.setViewModel(viewModel)
        return binding!!.getRoot()
    }

    /**
     * Fields are cleared and listeners detached while binding is still set; binding itself is
     * nulled only after super.onDestroyView().
     */
    override fun onDestroyView() {
        entries = null
        values = null
        settingsModel = null
        collator = null

        binding?.let {
            it.imgHrRepeat.setOnClickListener(null)
            it.syncIcon.setOnClickListener(null)
            it.forwardIcon.setOnClickListener(null)
            it.medMeasureStartSwitch.setOnClickListener(null)
            it.hourlyIcon.setOnClickListener(null)
            it.baselineCall.setOnClickListener(null)
            it.addReplacementButton.setOnClickListener(null)
            it.replacementInput.setOnEditorActionListener(null)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // Posts BackgroundTask 18 to run on an animation frame after the platform's medium
        // animation time. view!! requires the view to exist when this callback runs.
        view!!.postOnAnimationDelayed(
            BackgroundTask(
                this,
                18
            ),
            resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entries = resources.getStringArray(R.array.timeIntervalEntries)
        values = resources.getIntArray(R.array.timeIntervalValues)
        // Maps each interval value to its entry label. The loop assumes values is at least as long
        // as entries, or indexing throws.
        settingsModel = TextSettingsModel(0)
        for (i in entries!!.indices) {
            settingsModel!!.put(values!![i], entries!![i])
        }
        binding!!.setSettingsModel(settingsModel)
        // Observing with viewLifecycleOwner removes the DispatchObserver automatically when the
        // view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, DispatchObserver(this, 9))
        binding!!.imgHrRepeat.setOnClickListener(this)
        binding!!.syncIcon.setOnClickListener(this)
        binding!!.forwardIcon.setOnClickListener(this)
        binding!!.medMeasureStartSwitch.setOnClickListener(this)
        binding!!.hourlyIcon.setOnClickListener(this)
        binding!!.baselineCall.setOnClickListener(this)
        // The add button and the input's editor action go through ClickHandler and
        // EditorActionListener rather than this fragment's onClick switch.
        binding!!.addReplacementButton.setOnClickListener(ClickHandler(this, 9))
        binding!!.replacementInput.setOnEditorActionListener(EditorActionListener(this, 0))
    }
}
