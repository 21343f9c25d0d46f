/*
 * Edits one alarm held in a view model's observable alarm value, through a data-bound layout whose
 * seven day toggles write weekday flags onto that alarm. Saving validates the name and the
 * selected days, registers a broadcast receiver for the set-alarm result once, and starts an
 * animation whose code is kept in requestCode. It then passes the alarm to
 * MiBandIntentService.setAlarm. Closing compares the edited alarm with a database copy, or with a
 * fresh default from createNewAlarmEntity, and shows a confirmation dialog when they differ. The
 * Calendar used for weekday mapping lives from onCreate until onDestroy(owner), and the receiver
 * is unregistered in whichever of onStop or onDestroy(owner) runs first.
 */
package hu.selronia.quatedex.ui.alarm

import anim.AnimUtils
import app.ads.BaseAdFragment
import app.ui.binding.FilterSheetBinding
import app.ui.binding.SettingsBinding
import app.ui.binding.TimePickerHelper
import callbacks.AuthResultReceiver
import app.ui2.BackPressCallback
import app.ui2.DispatchObserver
import app.ui.BackgroundTask2 as EntityTask
import compat.PermissionChecker as ReceiverCompat
import app.core2.AppComponent
import app.core2.SharedHolder
import app.dialog3.ConfirmDialogFragment
import editor.EditorClickListener
import alarms.FilterViewModel
import editor.LegacyImplementations
import editor.StartRunnable
import app.ui3.DispatchHolder
import weather.api.DatabaseCallable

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
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.sidesheet.Com1_2

import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.AppDatabase
import hu.selronia.quatedex.db.AlarmEntity

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class AlarmEditFragment : BaseAdFragment(), MenuProvider, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreateView and scoped to this fragment. Its alarm value is what the toggles,
     * the save action and confirmAndClose all read and modify.
     */
    lateinit var viewModel: FilterViewModel
    @JvmField
    var binding: FilterSheetBinding? = null

    @JvmField
    var calendar: Calendar? = null
    /**
     * Registered on the first valid save and unregistered in onStop or onDestroy(owner). While it
     * is non-null, later saves reuse it instead of registering again.
     */
    var resultReceiver: AuthResultReceiver? = null
    /**
     * Holds the value returned by AnimUtils.startAnimation on save, which onDestroyView passes to
     * AnimUtils.stopAnimation. Inside onActivityResult, the parameter of the same name hides this
     * field.
     */
    var requestCode = 0L

    /**
     * These three overrides answer false to both ad display queries of BaseAdFragment and true to
     * its auto-load query.
     */
    override fun shouldShowNative(): Boolean {
        return false
    }

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldAutoLoad(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to the fragment rather than its view, so
        // the edited alarm outlives a re-created view.
        viewModel = ViewModelProvider(this)[FilterViewModel::class.java]
        val b = DataBindingUtil.inflate<FilterSheetBinding>(inflater, R.layout.fragment_alarm_edit, container, /*attachToParent*/false) as FilterSheetBinding
        // With the view lifecycle owner set, observable values used in the layout update the bound
        // views while the view is alive.
        b.lifecycleOwner = viewLifecycleOwner
        binding = b
        // After the view model is assigned, a dirty flag is raised under the binding's lock, a
        // property change is announced and all bindings are invalidated, so the layout rebinds
        // against this view model.
        val settingsBinding = b as SettingsBinding
        settingsBinding.viewModel = viewModel
        synchronized(settingsBinding) {
            settingsBinding.dirtyFlags = settingsBinding.dirtyFlags or 8L
        }
        settingsBinding.notifyPropertyChanged(25)
        settingsBinding.invalidateAll()
        b.toggleMon.setBackgroundDrawable(Com1_2.final_(context))
        b.toggleTue.setBackgroundDrawable(Com1_2.final_(context))
        b.toggleWed.setBackgroundDrawable(Com1_2.final_(context))
        b.toggleThu.setBackgroundDrawable(Com1_2.final_(context))
        b.toggleFri.setBackgroundDrawable(Com1_2.final_(context))
        b.toggleSat.setBackgroundDrawable(Com1_2.final_(context))
        b.toggleSun.setBackgroundDrawable(Com1_2.final_(context))
        DispatchHolder.applyViewBackground(b.root)

        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).supportActionBar?.show()

        // Registered against viewLifecycleOwner, so the dispatcher drops this callback when the
        // view is destroyed and a re-created view does not stack a second one.
        val backPressCallback = BackPressCallback(this, 6)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        val binding = binding!!

        binding.toolbar.setNavigationOnClickListener(EditorClickListener(this, 0))

        // The menu is added once the view lifecycle reaches STARTED, removed when it falls below
        // that, and discarded together with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)

        TimePickerHelper.reattachListener(savedInstanceState, parentFragmentManager)

        Com1_2.o(lifecycle, binding.searchInput)

        // The observer is attached only when the alarm has none, so the dispatch callback is not
        // registered twice.
        if (!viewModel.alarm.hasObservers()) {
            viewModel.alarm.observe(
                viewLifecycleOwner,
                DispatchObserver(this, 18)
            )
        }

        binding.notesInput.setOnClickListener(EditorClickListener(this, 1))

        binding.toggleMon.setOnCheckedChangeListener(this)
        binding.toggleTue.setOnCheckedChangeListener(this)
        binding.toggleWed.setOnCheckedChangeListener(this)
        binding.toggleThu.setOnCheckedChangeListener(this)
        binding.toggleFri.setOnCheckedChangeListener(this)
        binding.toggleSat.setOnCheckedChangeListener(this)
        binding.toggleSun.setOnCheckedChangeListener(this)

        // A negative alarm id in the arguments triggers applyEnterTransition; zero or positive ids
        // skip it.
        if (LegacyImplementations.fromBundle(arguments).getAlarmId() < 0L) {
            applyEnterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendar = Calendar.getInstance()
    }

    override fun onStart(owner: LifecycleOwner) {
        // StartRunnable is delayed by the platform's short animation duration and posted through
        // the root view, so it runs on that view's thread.
        requireView().postDelayed(
            StartRunnable(this, 0),
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Does the same teardown as onStop. Because onStop nulls the field, this branch runs only
        // if onStop did not, so the receiver is never unregistered twice, which unregisterReceiver
        // would reject with IllegalArgumentException.
        resultReceiver?.let {
            requireContext().unregisterReceiver(it)
            it.fragmentRef?.let { ref ->
                if (ref.get() != null) {
                    ref.clear()
                    it.fragmentRef = null
                }
            }
            resultReceiver = null
        }
        // Resetting the shared default to 0 makes the next createNewAlarmEntity compute the 6-hour
        // value again.
        defaultDurationMillis = 0L
        calendar = null
    }

    override fun onDestroyView() {
        // The animation started on save is stopped with its saved code. Listeners are detached
        // before binding is nulled so the views stop calling back into this fragment.
        AnimUtils.stopAnimation(this, requestCode)
        binding?.let { b ->
            b.toolbar.setNavigationOnClickListener(null)
            b.notesInput.setOnClickListener(null)
            b.toggleMon.setOnCheckedChangeListener(null)
            b.toggleTue.setOnCheckedChangeListener(null)
            b.toggleWed.setOnCheckedChangeListener(null)
            b.toggleThu.setOnCheckedChangeListener(null)
            b.toggleFri.setOnCheckedChangeListener(null)
            b.toggleSat.setOnCheckedChangeListener(null)
            b.toggleSun.setOnCheckedChangeListener(null)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onStop(owner: LifecycleOwner) {
        // Unregisters the result receiver and drops its link to this fragment. The weak reference
        // is cleared and fragmentRef nulled only while it still points at a live object.
        resultReceiver?.let {
            requireContext().unregisterReceiver(it)
            it.fragmentRef?.let { ref ->
                if (ref.get() != null) {
                    ref.clear()
                    it.fragmentRef = null
                }
            }
            resultReceiver = null
        }
    }

    fun confirmAndClose(): Boolean {
        // With no alarm loaded there is nothing to compare, so true is returned and no dialog
        // appears.
        val alarmEntity: AlarmEntity = (viewModel.alarm.value as AlarmEntity? ?: return true)
        val alarmEntityFromDatabase: AlarmEntity?
        if (alarmEntity.getId() < 1L) {
            alarmEntityFromDatabase = createNewAlarmEntity()
        } else {
            (SharedHolder.getApplication() as AppComponent).getDatabase()
            // The stored copy is loaded by EntityTask on the database executor while this call
            // blocks for at most 5 seconds. An execution failure, interruption or timeout is
            // logged and leaves null for the comparison.
            val future: Future<*> = (AppDatabase.databaseSettings.executor as ExecutorService)
                .submit(EntityTask(alarmEntity, 11))
            alarmEntityFromDatabase = try {
                future.get(5L, TimeUnit.SECONDS) as AlarmEntity?
            } catch (ex: ExecutionException) {
                Log.e("QuateDex", "AlarmEditFragment.performCloseAndBackButton() ", ex)
                null
            } catch (ex: InterruptedException) {
                Log.e("QuateDex", "AlarmEditFragment.performCloseAndBackButton() ", ex)
                null
            } catch (ex: TimeoutException) {
                Log.e("QuateDex", "AlarmEditFragment.performCloseAndBackButton() ", ex)
                null
            }
        }

        val isNativeObjectsEqual = alarmEntity.equalsDeep(alarmEntityFromDatabase)
        // When the copies differ, the confirm dialog is shown unless one is already showing, and
        // false is returned. When they are equal, pauseBannerIfHidden runs and true is returned.
        if (!isNativeObjectsEqual) {
            if (ConfirmDialogFragment.isNotShown(this.getParentFragmentManager())) {
                ConfirmDialogFragment.newInstance(this).showDialog(this.getParentFragmentManager())
            }
        } else {
            pauseBannerIfHidden()
        }
        return isNativeObjectsEqual
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Items are handled only when Com1_2.f() returns true. Otherwise, and for any other item
        // id, false is returned and the selection is not consumed here.
        if (Com1_2.f()) {
            when (item.itemId) {
                R.id.action_save -> {

                    (requireActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager)
                        .hideSoftInputFromWindow(requireView().windowToken, 0)

                    //validate
                    var error = false
                    val binding = binding!!
                    val searchLayout = binding.searchLayout
                    // An empty name shows the required-field error on searchLayout and moves focus
                    // there, while a non-empty name clears any earlier error.
                    if ((viewModel.alarm.value as AlarmEntity).getName().isEmpty()) {
                        error = true
                        searchLayout.isErrorEnabled = true
                        searchLayout.error = getString(R.string.text_required_field_error)
                        searchLayout.requestFocus()
                    } else {
                        searchLayout.isErrorEnabled = false
                        searchLayout.error = null
                    }

                    // When the stored preferences do not allow an alarm without days, an alarm
                    // with all seven flags false is switched to every day. Checking the toggles
                    // also fires onCheckedChanged, and the direct flag writes after that set all
                    // seven whatever the weekday mapping gives. This runs even when the name check
                    // failed.
                    if (!AppComponent.getPreferences().isAlarmWithoutDaysSupported()) {
                        val alarm = viewModel.alarm.value as AlarmEntity
                        if (!alarm.isDaySunday && !alarm.isDayMonday
                            && !alarm.isDayTuesday && !alarm.isDayWednesday
                            && !alarm.isDayThursday && !alarm.isDayFriday
                            && !alarm.isDaySaturday
                        ) {
                            binding.toggleMon.isChecked = true
                            binding.toggleTue.isChecked = true
                            binding.toggleWed.isChecked = true
                            binding.toggleThu.isChecked = true
                            binding.toggleFri.isChecked = true
                            binding.toggleSat.isChecked = true
                            binding.toggleSun.isChecked = true
                            alarm.isDaySunday = true
                            alarm.isDayMonday = true
                            alarm.isDayTuesday = true
                            alarm.isDayWednesday = true
                            alarm.isDayThursday = true
                            alarm.isDayFriday = true
                            alarm.isDaySaturday = true
                        }
                    }
                    // Nothing is sent when the name failed validation, yet the action still
                    // returns true because the item was handled.
                    if (!error) {
                        //Result would register only the first time
                        if (resultReceiver == null) {
                            val receiver = AuthResultReceiver(13)
                            receiver.fragmentRef = WeakReference(this)
                            resultReceiver = receiver
                            ReceiverCompat.registerReceiver(
                                context, resultReceiver,
                                IntentFilter("com.example.quatedex.action.SET_ALARM_RESULT"), 4
                            )
                        }
                        // The code from startAnimation is kept so onDestroyView can stop this
                        // animation. The alarm is then handed to MiBandIntentService.setAlarm with
                        // true as its last argument.
                        requestCode = AnimUtils.startAnimation(this, 0, 0)
                        MiBandIntentService.setAlarm(
                            context,
                            viewModel.alarm.value as AlarmEntity,
                            true
                        )
                    }
                    return true
                }
                android.R.id.home -> {
                    // The result of confirmAndClose is ignored here, and the home item is always
                    // reported as handled.
                    confirmAndClose()
                    return true
                }
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A result code of 0 is Activity.RESULT_CANCELED, so the first branch handles every other
        // result and the else branch handles cancellation.
        if (resultCode != 0) {
            if (requestCode == 1) {
                // For request 1, the intent and its extras are asserted non-null. The picked time
                // is written onto the alarm, and assigning the same alarm back to the observable
                // republishes it so observers see the new time.
                val time = intent!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
                (viewModel.alarm.value as AlarmEntity).setTime(time)
                val alarm = viewModel.alarm
                alarm.value = alarm.value as AlarmEntity
            }
        } else if (requestCode == 103) {
            // Only a cancelled result with request code 103 pauses the banner.
            pauseBannerIfHidden()
        }
    }


    companion object {

        /**
         * Shared by all instances. 0 means not yet computed, and createNewAlarmEntity fills it in
         * on first use.
         */
        @JvmField
        var defaultDurationMillis: Long = 0

        @JvmStatic
        fun createNewAlarmEntity(): AlarmEntity {
            if (defaultDurationMillis == 0L) {
                // TimeUnit.HOURS.toMillis(6) gives 6 × 3,600,000 = 21,600,000 ms.
                defaultDurationMillis = TimeUnit.HOURS.toMillis(6L)
            }
            (SharedHolder.getApplication() as AppComponent).getDatabase()
            // The alarm number comes from DatabaseCallable on the database executor, waiting up to
            // 5 seconds. Any exception falls back to 1 after logging, including a timeout or a
            // null or non-Int result failing the cast.
            val future: Future<*> = (AppDatabase.databaseSettings.executor as ExecutorService)
                .submit(DatabaseCallable(11))
            val alarmNumber: Int = try {
                future.get(5L, TimeUnit.SECONDS) as Int
            } catch (e: Exception) {
                (SharedHolder.getApplication() as AppComponent).logError(
                    "AlarmEditFragment.createNewAlarmEntity()", e)
                1
            }
            // The name is empty, so an alarm built here fails the name check on save until a name
            // is entered.
            return AlarmEntity(true, defaultDurationMillis, alarmNumber, /* name = */ "", false, false, false, false, false, false, false, false)
        }
    }

    /**
     * Preparing or closing the menu changes nothing; onCreateMenu only inflates menu_alarm_edit.
     */
    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        val menuRes: Int = R.menu.menu_alarm_edit
        menuInflater.inflate(menuRes, menu)
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.day_mon, R.id.day_tue,
            R.id.day_wed,
            R.id.day_thu,
            R.id.day_fri,
            R.id.day_sat,
            R.id.day_sun
            -> {
                // The toggle's tag is read as a 1-based button position, and toInt throws if it is
                // not an integer string. When no alarm is loaded, the change is ignored.
                val alarm = viewModel.alarm.value as AlarmEntity?
                var dayOfWeek = buttonView.tag.toString().toInt()
                val c = calendar
                if (alarm != null) {
                    // Map the button position to a weekday relative to the locale's first day of week
                    c!!.set(Calendar.DAY_OF_WEEK, c.firstDayOfWeek)
                    dayOfWeek--
                    c.add(Calendar.DAY_OF_WEEK, dayOfWeek)
                    // With Monday as first day, tag 7 moves 6 days to Sunday. With Sunday as first
                    // day, tag 2 moves 1 day to Monday. The move wraps past the end of the week,
                    // so tags 1 to 7 land on seven different weekdays.
                    when (c.get(Calendar.DAY_OF_WEEK)) {
                        Calendar.SUNDAY -> {
                            alarm.isDaySunday = isChecked
                        }
                        Calendar.MONDAY -> {
                            alarm.isDayMonday = isChecked
                        }
                        Calendar.TUESDAY -> {
                            alarm.isDayTuesday = isChecked
                        }
                        Calendar.WEDNESDAY -> {
                            alarm.isDayWednesday = isChecked
                        }
                        Calendar.THURSDAY -> {
                            alarm.isDayThursday = isChecked
                        }
                        Calendar.FRIDAY -> {
                            alarm.isDayFriday = isChecked
                        }
                        Calendar.SATURDAY -> {
                            alarm.isDaySaturday = isChecked
                        }
                    }
                }
            }
        }
    }
}
