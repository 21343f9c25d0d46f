/*
 * Edits one reminder held in the view model's reminder LiveData, writing day toggles, picked start
 * and end times and the all-days default straight into that mutable entity. Time picks come back
 * through onActivityResult, with request code 1 for the start and 2 for the end. Each write
 * reassigns the LiveData to itself so its observers run. Saving checks the name, registers a
 * result receiver if none is registered, sets the end time when there is none and passes the
 * entity to the service's setReminder. Closing compares the entity with its stored copy, or with
 * the companion's default for a new reminder, and then either finishes or asks for confirmation.
 */
package hu.selronia.quatedex.ui.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.ads.BaseAdFragment
import app.ui.binding.AlarmEditBinding
import app.ui.binding.TimePickerHelper
import com.google.android.material.sidesheet.Com1_2
import callbacks.AuthResultReceiver
import app.ui2.BackPressCallback
import app.ui2.DispatchObserver
import app.core2.AppComponent
import app.core2.SharedHolder
import app.dialog3.ConfirmDialogFragment
import notification.NotificationHelper
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.AppDatabase
import hu.selronia.quatedex.db.ReminderEntity
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.ui.adapters.EditViewModel
import app.ui.adapters.FragmentClickListener
import app.ui.adapters.FragmentRunnable
import reminders.ReminderEditFragmentArgs
import reminders.ReminderEnabledObserver
import app.ui.BackgroundTask2
import app.ui3.ChipVisibilityObserver as StubObserver
import app.ui3.DispatchHolder as ViewStyler

class ReminderEditFragment : BaseAdFragment(), MenuProvider,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreateView; every later method reads reminderLive through it, so none of them
     * may run before the view is created.
     */
    lateinit var viewModel: EditViewModel
    @JvmField
    var calendar: Calendar? = null
    /**
     * Registered on the first save only and unregistered in onStop. A non-null value means it
     * is currently registered.
     */
    var receiver: AuthResultReceiver? = null
    @JvmField
    var binding: AlarmEditBinding? = null

    /**
     * A field, so it survives view recreation within the same fragment instance; the
     * savedInstanceState check in onViewCreated covers fragment recreation.
     */
    private var defaultPickerShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendar = Calendar.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the fragment rather than its view, so the edited entity outlives view
        // destruction and configuration changes.
        viewModel = ViewModelProvider(this).get(EditViewModel::class.java)
        binding = AlarmEditBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not update.
        binding!!.setLifecycleOwner(viewLifecycleOwner)

        binding!!.reminderViewModel = viewModel
        binding!!.dayMon.setBackgroundDrawable(Com1_2.final_(context))
        binding!!.dayTue.setBackgroundDrawable(Com1_2.final_(context))
        binding!!.dayWed.setBackgroundDrawable(Com1_2.final_(context))
        binding!!.dayThu.setBackgroundDrawable(Com1_2.final_(context))
        binding!!.dayFri.setBackgroundDrawable(Com1_2.final_(context))
        binding!!.daySat.setBackgroundDrawable(Com1_2.final_(context))
        binding!!.daySun.setBackgroundDrawable(Com1_2.final_(context))
        ViewStyler.applyViewBackground(binding!!.getRoot())
        return binding!!.getRoot()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        val callback = BackPressCallback(this, 2)
        val dispatcher = requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(viewLifecycleOwner, callback)
        binding!!.toolbar.setNavigationOnClickListener(FragmentClickListener(this, 0))
        // The menu is shown only while the view lifecycle is at least STARTED, and it is removed
        // when that lifecycle ends.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        TimePickerHelper.reattachListener(savedInstanceState, parentFragmentManager)
        Com1_2.o(lifecycle, binding!!.root)
        // Observers tied to an earlier view lifecycle are removed when that lifecycle is
        // destroyed, so the guard passes again after the view is recreated and only blocks a
        // duplicate on the same LiveData.
        if (!viewModel.reminderLive.hasObservers()) {
            viewModel.reminderLive.observe(viewLifecycleOwner, DispatchObserver(this, 6))
        }
        viewModel.enabledLive.observe(viewLifecycleOwner, ReminderEnabledObserver(this))
        binding!!.noteInput.setOnClickListener(FragmentClickListener(this, 1))
        binding!!.timeInput.setOnClickListener(FragmentClickListener(this, 2))
        // Every day button reports to onCheckedChanged, which maps the button to a weekday flag.
        binding!!.dayMon.setOnCheckedChangeListener(this)
        binding!!.dayTue.setOnCheckedChangeListener(this)
        binding!!.dayWed.setOnCheckedChangeListener(this)
        binding!!.dayThu.setOnCheckedChangeListener(this)
        binding!!.dayFri.setOnCheckedChangeListener(this)
        binding!!.daySat.setOnCheckedChangeListener(this)
        binding!!.daySun.setOnCheckedChangeListener(this)
        Com1_2.v(
            this, binding!!.lifecycleOwner!!.lifecycle, binding!!.coordinator
        )
        // Observer that handles the view stub while the binding's lifecycle runs
        val stubLifecycle = binding!!.lifecycleOwner!!.lifecycle
        val stub = binding!!.stubEnd
        val stubObserver = StubObserver(1)
        // Weak references keep this observer, which the binding's lifecycle holds, from strongly
        // referencing the fragment and the stub view.
        stubObserver.fragmentRef = WeakReference(this)
        stubObserver.stubRef = WeakReference(stub)
        stubObserver.extraRef = WeakReference(null)
        val context = requireContext()
        stubObserver.helper = NotificationHelper(context)
        stubLifecycle.addObserver(stubObserver)
        val args = ReminderEditFragmentArgs.fromBundle(
            requireArguments()
        )
        // Only the first display of a new reminder opens the picker. For example, reminderId -1 on
        // first open opens it, but a rotation (saved state present) or a return with the same
        // instance (flag already set) does not.
        if (args.reminderId < 0 && savedInstanceState == null && !defaultPickerShown) {
            defaultPickerShown = true
            showDefaultTimePicker()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Zero marks the shared default as unset, so the next createDefaultReminder sets it to 8
        // hours again.
        Companion.defaultTime = 0
        calendar = null
    }

    override fun onDestroyView() {
        // Listeners are detached before super and before the binding is dropped, so views that
        // outlive this point cannot call back into the fragment.
        if (binding != null) {
            binding!!.toolbar.setNavigationOnClickListener(null)
            binding!!.noteInput.setOnClickListener(null)
            binding!!.timeInput.setOnClickListener(null)
            binding!!.dayMon.setOnCheckedChangeListener(null)
            binding!!.dayTue.setOnCheckedChangeListener(null)
            binding!!.dayWed.setOnCheckedChangeListener(null)
            binding!!.dayThu.setOnCheckedChangeListener(null)
            binding!!.dayFri.setOnCheckedChangeListener(null)
            binding!!.daySat.setOnCheckedChangeListener(null)
            binding!!.daySun.setOnCheckedChangeListener(null)
        }
        super.onDestroyView()
        // Any `binding!!` read after this throws until onCreateView runs again.
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        val duration = this.resources.getInteger(android.R.integer.config_shortAnimTime)
        // The delay is the platform's short animation time in milliseconds. view!! requires the
        // view to exist whenever onStart is called.
        view!!.postDelayed(FragmentRunnable(this, 0), duration.toLong())
    }

    override fun onStop(owner: LifecycleOwner) {
        if (receiver != null) {
            // After unregistering, the receiver's link back to the fragment is cleared and the
            // field is nulled, so the next save in onMenuItemSelected registers a fresh receiver.
            requireContext().unregisterReceiver(receiver)
            val current = receiver!!
            val ref = current.fragmentRef
            if (ref != null && ref.get() != null) {
                current.fragmentRef!!.clear()
                current.fragmentRef = null
            }
            receiver = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // Of the cancellations, only request 103 (the confirmation dialog) acts. A cancelled time
        // picker leaves the entity untouched.
        if (resultCode == Activity.RESULT_CANCELED) {
            // Cancelled confirmation dialog
            if (requestCode == 103) {
                finishEditing()
            }
        } else if (requestCode == 1) {
            // The result Intent and its extras must be present, or `!!` throws; a missing key
            // makes getLong return 0.
            val extras = result!!.getExtras()
            val millis =
                extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
            (viewModel.reminderLive
                .getValue() as ReminderEntity).setStartTime(
                millis
            )
            // The entity was changed in place, which LiveData cannot detect; setting the same
            // object again makes it dispatch to observers.
            viewModel.reminderLive.value = viewModel.reminderLive.getValue()
        } else if (requestCode == 2) {
            val extras = result!!.getExtras()
            val millis =
                extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
            (viewModel.reminderLive
                .getValue() as ReminderEntity).setEndTime(
                millis
            )
            // Same re-dispatch as for the start time, here after the end time changes.
            viewModel.reminderLive.value = viewModel.reminderLive.getValue()
        }
    }

    override fun shouldShowNative(): Boolean {
        // Together with the next two overrides, these flags tell BaseAdFragment how to treat ads
        // on this screen.
        return true
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    /** Leaves the editor (back navigation, as BaseAdFragment does it). */
    fun finishEditing() = pauseBannerIfHidden()

    /** The reminder is stored (TaskDispatcher kind 15, posted to the main thread): the editor closes. */
    fun refreshViews() = finishEditing()

    /**
     * A new reminder starts with its start-time picker open, at the new reminder's start (the start field's own tap
     * waits for the reminder, which the view model makes only after the entry animation).
     */
    fun showDefaultTimePicker() {
        binding!!.executePendingBindings() // the start field's hint, the picker's title, is bound
        // Request code 1 routes the picked value to setStartTime in onActivityResult. The picker
        // starts at the companion default, which is 8 hours unless already set.
        TimePickerHelper.showTimePicker(parentFragmentManager, this, 1, binding!!.startTimeInput.hint.toString(),
            createDefaultReminder().startTime, false)
    }

    /**
     * Compares the edited reminder with its stored version; asks for confirmation
     * when they differ, otherwise closes the editor.
     */
    fun performCloseAndBackButton(): Boolean {
        val unchanged: Boolean
        // Returns true when there is nothing to compare (no entity yet) or nothing changed, and
        // false when the confirmation dialog is used instead.
        val a: ReminderEntity? = viewModel.reminderLive.getValue() as ReminderEntity?
        if (a == null) {
            return true
        }
        val b: ReminderEntity?
        if (a.getId() < 1) {
            b = createDefaultReminder()
        } else {
            (SharedHolder.getInstance() as AppComponent).getApplicationContext()
            val executor = AppDatabase.executors.executor as ExecutorService
            // The stored copy is looked up on the database executor, while this thread blocks for
            // up to 5 seconds waiting for it.
            val futureB = executor.submit(BackgroundTask2(a, 3))
            b = try {
                // On failure, interruption or timeout the stored copy is null, and isSameAs(null)
                // decides whether the dialog appears.
                futureB[5, TimeUnit.SECONDS] as ReminderEntity?
            } catch (e: ExecutionException) {
                Log.e("QuateDex", "ReminderEditFragment.performCloseAndBackButton() ", e)
                null
            } catch (e: InterruptedException) {
                Log.e("QuateDex", "ReminderEditFragment.performCloseAndBackButton() ", e)
                null
            } catch (e: TimeoutException) {
                Log.e("QuateDex", "ReminderEditFragment.performCloseAndBackButton() ", e)
                null
            }
        }
        unchanged = a.isSameAs(b)
        if (!unchanged) {
            val manager = parentFragmentManager
            // This keeps repeated back presses from stacking a second confirmation dialog.
            if (ConfirmDialogFragment.isNotShown(manager)) {
                ConfirmDialogFragment.newInstance(this)
                    .showDialog(manager)
            }
        } else {
            finishEditing()
        }
        return unchanged
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_reminer_edit, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Nothing is handled unless this check passes; returning false then lets other menu
        // providers take the item.
        val ready = Com1_2.f()
        var hasError = false
        if (ready) {
            val itemId = item.getItemId()
            if (itemId == android.R.id.home) {
                // Home is consumed whether the editor closes or the dialog appears.
                performCloseAndBackButton()
                return true
            }
            if (itemId == R.id.action_save) {
                val imm =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard first, so the error text and the day changes below stay
                // visible.
                imm.hideSoftInputFromWindow(view!!.getWindowToken(), 0)
                val layout = binding!!.nameLayout
                // An empty name only sets the flag, so the all-days default below still runs
                // before the save is skipped.
                if ((viewModel.reminderLive.getValue() as ReminderEntity).name.isEmpty()) {
                    layout.setErrorEnabled(true)
                    layout.setError(getString(R.string.msg_empty_name_error))
                    layout.requestFocus()
                    hasError = true
                } else {
                    layout.setErrorEnabled(false)
                    layout.setError(null)
                }
                val a = viewModel.reminderLive.getValue() as ReminderEntity
                // No day selected: select every day
                if (!a.sunday && !a.monday && !a.tuesday && !a.wednesday && !a.thursday && !a.friday && !a.saturday) {
                    // Checking a box fires onCheckedChanged, which sets the matching flag. The
                    // direct assignments below set the flags even if that path skips, for example
                    // while calendar is null.
                    binding!!.dayMon.setChecked(true)
                    binding!!.dayTue.setChecked(true)
                    binding!!.dayWed.setChecked(true)
                    binding!!.dayThu.setChecked(true)
                    binding!!.dayFri.setChecked(true)
                    binding!!.daySat.setChecked(true)
                    binding!!.daySun.setChecked(true)
                    a.sunday = (true)
                    a.monday = (true)
                    a.tuesday = (true)
                    a.wednesday = (true)
                    a.thursday = (true)
                    a.friday = (true)
                    a.saturday = (true)
                }
                // The item is consumed whether or not the save went ahead.
                if (!hasError) {
                    if (receiver == null) {
                        // Created once and reused by later saves until onStop.
                        // RECEIVER_NOT_EXPORTED means only broadcasts from inside the app reach
                        // it.
                        val newReceiver = AuthResultReceiver(5)
                        newReceiver.fragmentRef = WeakReference(this)
                        receiver = newReceiver
                        ContextCompat.registerReceiver(
                            requireContext(), receiver,
                            IntentFilter("hu.selronia.quatedex.action.SET_REMINDER_RESULT"),
                            ContextCompat.RECEIVER_NOT_EXPORTED
                        )
                    }
                    // A reminder without an end time, or with the end-time switch off, ends at its
                    // start time, and its request id is reset to 0.
                    if (!a.hasEndTime() || viewModel.enabledLive.value == false) {
                        a.setEndTime(a.startTime)
                        a.setRequestId(0L)
                    }
                    // The service receives the same entity object that now holds the day and
                    // end-time changes.
                    MiBandIntentService.setReminder(
                        context,
                        viewModel.reminderLive.getValue() as ReminderEntity,
                        true
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * Unknown ids are ignored. The tag must parse as an integer, or toInt throws.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val id = buttonView.getId()
        if (id == R.id.day_mon || id == R.id.day_tue || id == R.id.day_wed
            || id == R.id.day_thu || id == R.id.day_fri || id == R.id.day_sat || id == R.id.day_sun
        ) {
            val a: ReminderEntity? =
                viewModel.reminderLive.getValue() as ReminderEntity?
            val tag = buttonView.getTag().toString().toInt()
            val cal = calendar
            if (a != null && cal != null) {
                // The tag is the 1-based position counted from the first day of the week
                cal.set(
                    Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek()
                )
                cal.add(
                    Calendar.DAY_OF_WEEK, tag - 1
                )
                val dow = cal[Calendar.DAY_OF_WEEK]
                when (dow) {
                    Calendar.SUNDAY -> a.sunday = (isChecked)
                    Calendar.MONDAY -> a.monday = (isChecked)
                    Calendar.TUESDAY -> a.tuesday = (isChecked)
                    Calendar.WEDNESDAY -> a.wednesday = (isChecked)
                    Calendar.THURSDAY -> a.thursday = (isChecked)
                    Calendar.FRIDAY -> a.friday = (isChecked)
                    Calendar.SATURDAY -> a.saturday = (isChecked)
                }
            }
        }
    }

    override fun onMenuClosed(menu: Menu) {
    }

    companion object {
        /**
         * Shared by all instances. Zero means unset; it is filled in lazily and reset by
         * onDestroy.
         */
        @JvmField
        var defaultTime: Long = 0

        @JvmStatic
        fun createDefaultReminder(): ReminderEntity {
            if (defaultTime == 0L) {
                defaultTime = TimeUnit.HOURS.toMillis(8L)
            }
            val dt = defaultTime
            return ReminderEntity(
                true, ReminderEntity.StatBucket.OFFLINE, dt, dt, 0L, null, "",
                false, false, false, false, false, false, false, false
            )
        }
    }
}
