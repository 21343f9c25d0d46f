/*
 * Shows and edits the settings of one notification group held in a view model it shares with its
 * parent NotificationEditFragment. onCreateView obtains that view model and inflates the
 * data-bound form. onViewCreated builds the option tables from the device config and string
 * resources, sets up the alert list adapter and wires every field to onClick. A tap on an editable
 * field opens an IconListDialog tagged with a request code, and onActivityResult writes the chosen
 * value onto the group entity and updates that field's text. onDestroy drops the tables, stops and
 * releases the adapter, and detaches the click listeners so that nothing keeps pointing back at
 * the fragment.
 */
package app.notification

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import app.core2.MiBandSupport
import app.core2.PreferenceStore
import app.core2.WatchConstants
import app.core2.AppGuardNames
import app.core2.SharedHolder
import app.model.TextSettingsModel
import app.ui.BackgroundTask
import app.ui.binding.TextSettingsBinding
import app.ui.binding.NotificationFormBinding
import app.ui2.DispatchObserver
import app.ui3.ThemedDrawable
import app.keyset.SnackbarFactory
import app.dialog2.EditorBottomSheet
import app.dialog2.IconListDialog
import app.ui3.DispatchHolder
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.NotificationGroupEntity
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment
import hu.selronia.quatedex.uimanager.ViewManager
import java.lang.ref.WeakReference

class NotificationSettingsFragment : BaseAdFragment(), View.OnClickListener {
    /**
     * Alert choices for the current device, filled in onViewCreated; refreshUi selects the entry
     * whose themeInfo name equals the group's alert.
     */
    @JvmField var alertItems: Array<ThemedDrawable>? = null
    @JvmField var textSizeLabels: Array<String?>? = null
    @JvmField var textSizeValues: Array<String?>? = null
    /**
     * Pairs of stored text size value and label, filled in onViewCreated and looked up by the
     * stored value in onActivityResult, not by list position.
     */
    @JvmField var textSizeOptions: TextSettingsModel? = TextSettingsModel(0)
    @JvmField var displayTimeLabels: Array<String?>? = null
    @JvmField var displayTimeOptions: TextSettingsModel? = TextSettingsModel(0)
    /**
     * Display time values in the same order as displayTimeLabels; onClick turns them into the
     * strings the dialog returns.
     */
    @JvmField var displayTimeValues: IntArray? = null
    @JvmField var repeatLabels: Array<String?>? = null
    @JvmField var groupDisplayLabels: Array<String?>? = null
    /**
     * Each value must be a GroupDisplay constant name, because onActivityResult passes it to
     * valueOf; the labels are then read back by ordinal, so the label array must follow the enum's
     * order.
     */
    @JvmField var groupDisplayValues: Array<String?>? = null
    @JvmField var groupOrderLabels: Array<String?>? = null
    /**
     * Each value must be a GroupOrder constant name, for the same reason as groupDisplayValues.
     */
    @JvmField var groupOrderValues: Array<String?>? = null
    /**
     * Device config from SharedHolder; its getMaxValue sets how many text size entries exist.
     */
    @JvmField var config: WatchConstants? = null
    @JvmField var adapter: ChipAdapter? = null
    @JvmField var binding: TextSettingsBinding? = null
    @JvmField var viewModel: NotificationEditViewModel? = null

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return true
    }

    /** The purchase state that the vibration and repeat options ask. */
    fun featureAccess(): PreferenceStore = adManager

    /**
     * Does nothing until the view is bound and the group is non-null. The parameter is not read.
     */
    fun refreshUi(triggerScroll: Boolean) {
        if (binding != null) {
            val group = viewModel!!.group.value as NotificationGroupEntity?
            if (group != null) {
                (binding as NotificationFormBinding?)!!.setCheckedState(group.isMonitoring)
                binding!!.monitoringSwitch.text = getString(if (group.isMonitoring) R.string.label_enabled else R.string.label_disabled)
                // If no alert name matches, selectedPosition keeps its previous value, which
                // starts at 0.
                for (i in alertItems!!.indices) {
                    if (alertItems!![i].themeInfo.name == group.alert) {
                        adapter!!.selectedPosition = i
                        break
                    }
                }
                // The adapter is attached on the first refresh only; later refreshes just notify
                // it so the bound list redraws with the new selection.
                if (binding!!.itemList.adapter == null) {
                    binding!!.itemList.adapter = adapter
                } else {
                    adapter!!.notifyDataSetChanged()
                }
                if ((binding!!.itemList != null) && (adapter != null)) {
                    // The task is posted on the list after the platform's short animation
                    // duration, not run at once.
                    binding!!.itemList.postOnAnimationDelayed(BackgroundTask(this, 6),
                            resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                }
            }
        }
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled dialog changes nothing. Each request code below matches the code that
        // onClick passed to IconListDialog, and the result value arrives as a string under one
        // extra key.
        if (resultCode != Activity.RESULT_CANCELED) {
            val group = viewModel!!.group.value as NotificationGroupEntity?
            when (requestCode) {
                2 -> {
                    // The value must parse as an integer, or Integer.valueOf throws. For example,
                    // picking "35" stores 35, and the field shows the label stored under key 35,
                    // which is "35".
                    group!!.textContentSize = Integer.valueOf(data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")).toInt()
                    binding!!.extraInput.setText(textSizeOptions!![group.textContentSize] as CharSequence?)
                }

                3 -> {
                    // The label is found by the stored display time value, as displayTimeOptions
                    // is keyed by value.
                    group!!.displayTime = Integer.valueOf(data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")).toInt()
                    binding!!.titleInput.setText(displayTimeOptions!![group.displayTime] as CharSequence?)
                }

                // Vibration counts are kept only when the purchase state allows them; otherwise
                // the count is reset to 0 and a hint is shown.
                4 -> if (featureAccess().canUseVibrationTimes()) {
                    val vibrateRaw: String? = data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")
                    val vibrate: Int = Integer.valueOf(vibrateRaw).toInt()
                    group!!.vibrationTimes = vibrate
                    // A count of 0 or less shows the silent label; any other count shows the raw
                    // string, so picking "3" shows "3".
                    binding!!.appNameInput.setText(if (vibrate <= 0) getString(R.string.label_silent) else vibrateRaw)
                } else {
                    group!!.vibrationTimes = 0
                    try {
                        // The resource name is produced at runtime and looked up as a string of
                        // this package. Any exception from the lookup or the snackbar is caught,
                        // so the reset to 0 stands either way.
                        val identifier: Int = getResources().getIdentifier(
                            MiBandSupport.decodeShiftedString(7, byteArrayOf()),
                            "string", context!!.getPackageName())
                        SnackbarFactory.make(view, identifier, 0).show()
                    } catch (ex: java.lang.Exception) {
                        // the hint is optional, a failure to show it is ignored
                    }
                }

                6 -> if (featureAccess().canUseRepeat()) {
                    // The value is an index, because onClick offers the keys "0" to n-1. Picking
                    // "2" stores 2 and shows repeatLabels[2].
                    group!!.repeat = Integer.valueOf(data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE"))
                    binding!!.hintInput.setText(repeatLabels!![group.repeat])
                } else {
                    // Without repeat access the repeat is reset to 0, and the hint follows the
                    // same optional pattern as the vibration branch.
                    group!!.repeat = 0
                    try {
                        val identifier: Int = getResources().getIdentifier(
                            AppGuardNames.decodeString("", byteArrayOf()),
                            "string", context!!.getPackageName())
                        SnackbarFactory.make(view, identifier, 0).show()
                    } catch (ex: java.lang.Exception) {
                        // the hint is optional, a failure to show it is ignored
                    }
                }

                8 -> {
                    // valueOf throws IllegalArgumentException if the string is not a GroupDisplay
                    // constant name. The label shown is the one at the enum's ordinal.
                    group!!.setGroupDisplay(NotificationGroupEntity.GroupDisplay.valueOf(data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")!!))
                    binding!!.bodyInput.setText(groupDisplayLabels!![group.groupDisplayEnum.ordinal])
                }

                9 -> {
                    // Mirrors the group display branch, but for GroupOrder and its label array.
                    group!!.setGroupOrder(NotificationGroupEntity.GroupOrder.valueOf(data!!.getStringExtra("com.example.watchapp.extra.RESULT_BOTTOM_EDITOR_VALUE")!!))
                    binding!!.reminderInput.setText(groupOrderLabels!![group.groupOrderEnum.ordinal])
                }
            }
        }
    }

    /**
     * Handles every listener wired in onViewCreated, dispatching on the view id.
     */
    override fun onClick(v: View) {
        val id: Int = v.getId()
        if (id == R.id.monitoring_switch) {
            refreshUi(true)
        } else if (id == R.id.app_name_check_box) {
            // The app name box and footer box A exclude each other: checking one unchecks the
            // other, while unchecking leaves the partner alone.
            if (binding!!.appNameCheckBox.isChecked()) {
                binding!!.footerCheckBoxA.setChecked(false)
            }
        } else if (id == R.id.footer_check_box_a) {
            if (binding!!.footerCheckBoxA.isChecked()) {
                binding!!.appNameCheckBox.setChecked(false)
            }
        } else if (id == R.id.extra_check_box) {
            if (binding!!.extraCheckBox.isChecked()) {
                binding!!.bigContentCheckBox.setChecked(false)
            }
            // The extra field is enabled only while monitoring is on and one of the pair is
            // checked. For example, with monitoring on, extra unchecked and big content checked,
            // it stays enabled.
            binding!!.extraInput.setEnabled(binding!!.monitoringSwitch.isChecked() && (binding!!.extraCheckBox.isChecked() || binding!!.bigContentCheckBox.isChecked()))
        } else if (id == R.id.big_content_check_box) {
            if (binding!!.bigContentCheckBox.isChecked()) {
                binding!!.extraCheckBox.setChecked(false)
            }
            binding!!.extraInput.setEnabled(binding!!.monitoringSwitch.isChecked() && (binding!!.extraCheckBox.isChecked() || binding!!.bigContentCheckBox.isChecked()))
        } else if (id == R.id.extra_input) {
            // Each dialog opens only when isNotShown returns true for the parent fragment manager,
            // and it preselects the group's current value.
            if (EditorBottomSheet.isNotShown(getParentFragmentManager())) {
                val group = viewModel!!.group.value as NotificationGroupEntity?
                IconListDialog.newInstance(this, 2, getString(R.string.label_text_size), null,
                        textSizeLabels, textSizeValues, group!!.textContentSize.toString()).showSafely(getParentFragmentManager())
            }
        } else if (id == R.id.title_input) {
            if (EditorBottomSheet.isNotShown(getParentFragmentManager())) {
                val group = viewModel!!.group.value as NotificationGroupEntity?
                val values: Array<String?> = arrayOfNulls(this.displayTimeValues!!.size)
                var index = 0
                while (true) {
                    val times = this.displayTimeValues
                    if (index >= times!!.size) {
                        break
                    }
                    values[index] = Integer.toString(times[index])
                    index += 1
                }
                IconListDialog.newInstance(this, 3, getString(R.string.label_display_time), null,
                        displayTimeLabels as Array<String?>?, values, group!!.displayTime.toString()).showSafely(getParentFragmentManager())
            }
        } else if (id == R.id.hint_input) {
            if (EditorBottomSheet.isNotShown(getParentFragmentManager())) {
                val group = viewModel!!.group.value as NotificationGroupEntity?
                val keys: Array<String?> = arrayOfNulls(repeatLabels!!.size)
                for (idx in repeatLabels!!.indices) {
                    keys[idx] = Integer.toString(idx)
                }

                IconListDialog.newInstance(this, 6, getString(R.string.label_repeat), null,
                        repeatLabels, keys, group!!.repeat.toString()).showSafely(getParentFragmentManager())
            }
        } else if (id == R.id.app_name_input) {
            if (EditorBottomSheet.isNotShown(getParentFragmentManager())) {
                val group = viewModel!!.group.value as NotificationGroupEntity?
                val labels: Array<String?> = arrayOfNulls(6)
                val values: Array<String?> = arrayOfNulls(6)
                labels[0] = getString(R.string.label_silent)
                values[0] = "0"
                for (index in labels.indices) {
                    if (index > 0) {
                        labels[index] = java.lang.Integer.toString(index)
                        values[index] = labels[index]
                    }
                }

                val newInstance = IconListDialog.newInstance(this, 4,
                        binding!!.appNameLayout.hint.toString(), null, labels,
                        values, group!!.vibrationTimes.toString())
                newInstance.setTitleImage(R.drawable.ic_notification_white)
                newInstance.showSafely(getParentFragmentManager())
            }
        } else if (id == R.id.group_display_input) {
            if (EditorBottomSheet.isNotShown(getParentFragmentManager())) {
                val group = viewModel!!.group.value as NotificationGroupEntity?
                IconListDialog.newInstance(this, 8, getString(R.string.label_group_display), null,
                        groupDisplayLabels as Array<String?>?, groupDisplayValues, group!!.groupDisplay).showSafely(getParentFragmentManager())
            }
        } else if (id == R.id.reminder_input) {
            if (EditorBottomSheet.isNotShown(getParentFragmentManager())) {
                val group = viewModel!!.group.value as NotificationGroupEntity?
                IconListDialog.newInstance(this, 9, getString(R.string.label_order), null,
                        groupOrderLabels as Array<String?>?, groupOrderValues, group!!.groupOrder).showSafely(getParentFragmentManager())
            }
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        // The cast requires the parent to be a NotificationEditFragment and throws otherwise. The
        // fallback scopes the view model to that parent, so both fragments share one instance.
        viewModel = (getParentFragment() as NotificationEditFragment).viewModel
        if (viewModel == null) {
            viewModel = ViewModelProvider(getParentFragment()!!).get(NotificationEditViewModel::class.java)
        }
        // The binding is inflated as TextSettingsBinding and cast to NotificationFormBinding
        // wherever its extra setters are needed.
        val inflate: TextSettingsBinding = DataBindingUtil.inflate(inflater,
                R.layout.notification_form, container, false)
        this.binding = inflate
        // With a lifecycle owner set, the bound LiveData values update the layout while the view
        // is alive.
        inflate.setLifecycleOwner(getViewLifecycleOwner())
        (binding as NotificationFormBinding?)!!.setViewModel(viewModel)
        return binding!!.root
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The label and value tables are rebuilt in onViewCreated, so they can be dropped here.
        textSizeOptions = null
        textSizeLabels = null
        textSizeValues = null
        displayTimeOptions = null
        displayTimeLabels = null
        displayTimeValues = null
        repeatLabels = null
        groupDisplayLabels = null
        groupOrderLabels = null
        if (adapter != null) {
            // The animator is cancelled before it is dropped, so it stops running instead of being
            // merely unreferenced.
            if (adapter!!.animator != null) {
                adapter!!.animator?.cancel()
                adapter!!.animator = null
            }
            // The weak reference is cleared and removed so the adapter no longer points at this
            // fragment.
            adapter!!.fragmentRef!!.clear()
            adapter!!.fragmentRef = null
            adapter = null
        }
        config = null
        // Every listener set in onViewCreated is removed.
        if (binding != null) {
            binding!!.monitoringSwitch.setOnClickListener(null)
            binding!!.appNameCheckBox.setOnClickListener(null)
            binding!!.footerCheckBoxA.setOnClickListener(null)
            binding!!.extraCheckBox.setOnClickListener(null)
            binding!!.bigContentCheckBox.setOnClickListener(null)
            binding!!.extraInput.setOnClickListener(null)
            binding!!.appNameInput.setOnClickListener(null)
            binding!!.titleInput.setOnClickListener(null)
            binding!!.hintInput.setOnClickListener(null)
            binding!!.bodyInput.setOnClickListener(null)
            binding!!.reminderInput.setOnClickListener(null)
            val recyclerView = binding!!.itemList
            if (recyclerView != null) {
                val childCount: Int = recyclerView.childCount
                var i = 0
                while (i < childCount) {
                    // Each child must hold an AlertViewHolder, or the cast throws. Only attached
                    // children are visited.
                    val viewHolder: AlertViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as AlertViewHolder
                    viewHolder.itemView.setOnClickListener(null)
                    viewHolder.iconView.setOnClickListener(null)
                    viewHolder.iconView = null
                    i += 1
                }
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class setup runs first. The group observer is bound to the view lifecycle, so
        // it stops when the view is destroyed.
        setupViewsNoTransition(view, savedInstanceState)
        viewModel!!.group.observe(getViewLifecycleOwner(), DispatchObserver(this, 3))
        // The config is needed before the alert items and the text size table are built.
        config = SharedHolder.getSecond().getDevice()
        val getDrawableR: Array<ThemedDrawable> = DispatchHolder.acquireFileLock(getContext(), config)
        alertItems = getDrawableR
        getActivity()
        val instance = ViewManager.LinearLayoutManagerSmoothScrollCenter(0)
        binding!!.itemList.setLayoutManager(instance)
        binding!!.itemList.setHasFixedSize(true)
        binding!!.itemList.setItemViewCacheSize(50)
        binding!!.itemList.setNestedScrollingEnabled(false)
        // New adapters start with the first alert selected until refreshUi finds the group's
        // alert. The fragment is held only weakly.
        val chipAdapter: ChipAdapter = ChipAdapter(0)
        chipAdapter.selectedPosition = 0
        chipAdapter.fragmentRef = WeakReference(this)
        chipAdapter.animator =
            AnimatorInflater.loadAnimator(getContext(), R.animator.selection_state_input_color) as AnimatorSet?
        adapter = chipAdapter
        binding!!.titleLabel.text = getString(R.string.notifications_override_description, config)
        binding!!.monitoringSwitch.setOnClickListener(this)
        binding!!.appNameCheckBox.setOnClickListener(this)
        binding!!.footerCheckBoxA.setOnClickListener(this)
        binding!!.extraCheckBox.setOnClickListener(this)
        binding!!.bigContentCheckBox.setOnClickListener(this)
        binding!!.extraInput.setOnClickListener(this)
        // first entry is the full screen option, the others are sizes counting up from 30
        textSizeLabels = arrayOfNulls(config!!.getMaxValue() - 28)
        textSizeValues = arrayOfNulls(config!!.getMaxValue() - 28)
        textSizeLabels!![0] = getString(R.string.label_total_screen_size)
        textSizeValues!![0] = "0"
        textSizeOptions!!.add(0, getString(R.string.label_total_screen_size))
        // Position i holds size i + 29. With getMaxValue() of 40 there are 12 entries: position 0
        // for full screen with value "0", then 30 to 40.
        for (i2 in 1 until config!!.getMaxValue() - 28) {
            textSizeLabels!![i2] = Integer.toString(i2 + 29)
            textSizeValues!![i2] = Integer.toString(i2 + 29)
            textSizeOptions!!.add(i2 + 29, textSizeLabels!![i2])
        }
        (binding as NotificationFormBinding?)!!.setTextModel(textSizeOptions)
        binding!!.titleInput.setOnClickListener(this)
        displayTimeLabels = getResources().getStringArray(R.array.arrays_display_time_short)
        val intArray: IntArray = getResources().getIntArray(R.array.arrays_display_time_values)
        displayTimeValues = intArray
        // Keys come from the int array and labels come from the string array at the same position,
        // so the label array must be at least as long.
        for (i3 in displayTimeValues!!.indices) {
            displayTimeOptions!!.add(intArray[i3], displayTimeLabels!![i3])
        }

        binding!!.setDisplayTimeModel(displayTimeOptions)
        binding!!.appNameInput.setOnClickListener(this)
        binding!!.hintInput.setOnClickListener(this)
        repeatLabels = getResources().getStringArray(R.array.arrays_repeat)
        binding!!.setSummaries(repeatLabels)
        binding!!.bodyInput.setOnClickListener(this)
        groupDisplayLabels = getResources().getStringArray(R.array.arrays_group_display)
        groupDisplayValues = getResources().getStringArray(R.array.arrays_group_display_values)
        binding!!.setTitles(groupDisplayLabels)
        binding!!.reminderInput.setOnClickListener(this)
        groupOrderLabels = getResources().getStringArray(R.array.arrays_group_order)
        groupOrderValues = getResources().getStringArray(R.array.arrays_group_order_values)
        binding!!.setLabels(groupOrderLabels)
        // Set only after all option tables are in place.
        binding!!.setConfig(SharedHolder.getSecond().getDevice())
    }
}
