/*
 * Lets the user edit one DndEntity schedule held in the view model's dndEntity LiveData. The
 * data-bound layout shows that entity, while the seven day chips, the time pickers and the menu
 * write back into the same object. Saving checks the description, the time conflict flags and the
 * day set, then queues an ActionRunnable with the entity's fragment and database on the disk
 * executor. Leaving by back or home compares the edited entity with its stored copy, or with a
 * default schedule for unsaved ones, and asks for confirmation when they differ.
 */
package hu.selronia.quatedex.ui.dnd

import app.ads.BaseAdFragment
import app.bloodoxygen.ActionRunnable
import app.ui.BackgroundTask2 as DatabaseCallable
import app.ui2.BackPressCallback
import app.ui2.DispatchObserver
import app.core2.AppComponent
import core.AppComponentProvider
import app.ui.binding.FragmentDndEditBinding
import app.ui.binding.TimePickerHelper
import app.dialog3.ConfirmDialogFragment
import dalnofen.DndEditArgsTask
import dalnofen.DndEditClickListener
import dalnofen.DndEditFragmentArgs
import dalnofen.DndEditViewModel
import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.AppDatabase
import hu.selronia.quatedex.db.DndEntity
import app.keyset.SnackbarFactory
import viewutils.RootViewHelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.internal.ads.cOm1_2
import com.google.android.material.sidesheet.Com1_2

import java.util.Calendar
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Serves as its own MenuProvider and as the one checked-change listener shared by all seven day
 * chips, so both kinds of callback come back into this instance.
 */
class DndEditFragment : BaseAdFragment(), MenuProvider, CompoundButton.OnCheckedChangeListener {

    override fun shouldShowAds(): Boolean {
        return false
    }

    override fun shouldShowNative(): Boolean {
        return true
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    @JvmField
    var binding: FragmentDndEditBinding? = null
    @JvmField
    var viewModel : DndEditViewModel? = null
    /**
     * Scratch calendar used by onCheckedChanged to turn a chip position into a weekday. It is set
     * in onCreate and nulled in onDestroy(owner), and it must be non-null whenever a chip changes
     * while an entity is loaded.
     */
    @JvmField
    var calendar : Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calendar.getInstance uses the default locale, so firstDayOfWeek, and with it the
        // chip-to-weekday mapping, follows the device locale.
        calendar = Calendar.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment's own store, so the entity and its unsaved
        // edits survive view recreation.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras)[DndEditViewModel::class.java]
        val b = FragmentDndEditBinding.inflate(inflater, container, false)
        binding = b
        // The lifecycle owner lets binding expressions observe LiveData such as dndEntity; without
        // it the bound views would not refresh.
        b.lifecycleOwner = viewLifecycleOwner
        b.viewModel = viewModel
        b.chipSun.background = Com1_2.final_(context)
        b.chipMon.background = Com1_2.final_(context)
        b.chipTue.background = Com1_2.final_(context)
        b.chipWed.background = Com1_2.final_(context)
        b.chipThu.background = Com1_2.final_(context)
        b.chipFri.background = Com1_2.final_(context)
        b.chipSat.background = Com1_2.final_(context)
        RootViewHelper.setup(b.root)
        return b.root
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Resetting the cached time of day makes the next defaultSchedule call compute it again.
        timeOfDayMillis = 0L
        calendar = null
    }

    override fun onDestroyView() {
        // Every listener set in onViewCreated is cleared here, so no view keeps a reference to
        // this fragment once its view is gone.
        binding?.let { b ->
            b.toolbar.setNavigationOnClickListener(null)
            b.timeStart.setOnClickListener(null)
            b.timeEnd.setOnClickListener(null)
            b.chipSun.setOnCheckedChangeListener(null)
            b.chipMon.setOnCheckedChangeListener(null)
            b.chipTue.setOnCheckedChangeListener(null)
            b.chipWed.setOnCheckedChangeListener(null)
            b.chipThu.setOnCheckedChangeListener(null)
            b.chipFri.setOnCheckedChangeListener(null)
            b.chipSat.setOnCheckedChangeListener(null)
            b.enableBluetooth.setOnClickListener(null)
        }
        super.onDestroyView()
        // Every later binding!! access assumes a live view, because the binding is null from here
        // on.
        binding = null
    }

    override fun onStart(owner: LifecycleOwner) {
        // The args task is delayed by the platform's short animation duration rather than run at
        // once in onStart.
        val dataDelayMsTimeMs = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        requireView().postDelayed(DndEditArgsTask(this, 0), dataDelayMsTimeMs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity)
            .supportActionBar?.show()
        val pt : BackPressCallback = BackPressCallback(this, 9)
        // The callback is tied to viewLifecycleOwner, so it is removed automatically when the view
        // is destroyed.
        requireActivity()
            .onBackPressedDispatcher.addCallback(viewLifecycleOwner, pt)
        binding!!.toolbar.setNavigationOnClickListener(DndEditClickListener(this, 0))
        // The menu is active only while the view lifecycle is at least STARTED.
        requireActivity()
            .addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
        TimePickerHelper.reattachListener(savedInstanceState, parentFragmentManager)
        Com1_2.o(lifecycle, binding!!.appBarLayout)
        // The observer is only added when hasObservers() returns false.
        if (!viewModel!!.dndEntity.hasObservers()) {
            viewModel!!.dndEntity.observe(viewLifecycleOwner,
                DispatchObserver(this, 25))
        }
        // Each DndEditClickListener gets this fragment and its own index: 0 for the toolbar, 1 for
        // the start time, 2 for the end time and 3 for the Bluetooth switch.
        binding!!.timeStart.setOnClickListener(DndEditClickListener(this, 1))
        binding!!.timeEnd.setOnClickListener(DndEditClickListener(this, 2))
        binding!!.chipSun.setOnCheckedChangeListener(this)
        binding!!.chipMon.setOnCheckedChangeListener(this)
        binding!!.chipTue.setOnCheckedChangeListener(this)
        binding!!.chipWed.setOnCheckedChangeListener(this)
        binding!!.chipThu.setOnCheckedChangeListener(this)
        binding!!.chipFri.setOnCheckedChangeListener(this)
        binding!!.chipSat.setOnCheckedChangeListener(this)
        binding!!.enableBluetooth.setOnClickListener(DndEditClickListener(this, 3))
        // On API 33 (TIRAMISU) and newer the Bluetooth option is hidden; performCloseAndBackButton
        // clears the stored flag on those versions so that comparison ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding!!.layoutEnableBluetooth.visibility = View.GONE
            binding!!.enableBluetooth.visibility = View.GONE
        }
        Com1_2.v(this, binding!!.lifecycleOwner!!.lifecycle, binding!!.root)
        val dndEntityId = DndEditFragmentArgs.fromBundle(requireArguments()).dndEntityId
        // A negative dndEntityId marks a new schedule, the only case in which the description
        // field gets focus.
        if (dndEntityId < 0L) {
            focusFirstField()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        // The value is null until the entity has loaded, and chip changes made before then are
        // ignored.
        val dndEntity : DndEntity? = viewModel!!.dndEntity.value
        when (buttonView.id) {
            R.id.day_sun,
            R.id.day_mon,
            R.id.day_tue,
            R.id.day_wed,
            R.id.day_thu,
            R.id.day_fri,
            R.id.day_sat-> {
                // The chip tag is the 1-based position counted from the first day of the week
                val delta = buttonView.tag.toString().toInt() - 1
                val cal : Calendar? = calendar
                if (dndEntity != null) {
                    // Example: in a locale whose week starts on Monday, the chip tagged 3 gives
                    // delta 2, so Monday plus 2 is Wednesday and setDayWednesday is called; in a
                    // Sunday-first locale the same chip maps to Tuesday.
                    cal!!.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
                    cal.add(Calendar.DAY_OF_WEEK, delta)
                    when (cal.get(Calendar.DAY_OF_WEEK)) {
                        Calendar.SUNDAY -> dndEntity.setDaySunday(isChecked)
                        Calendar.MONDAY -> dndEntity.setDayMonday(isChecked)
                        Calendar.TUESDAY -> dndEntity.setDayTuesday(isChecked)
                        Calendar.WEDNESDAY -> dndEntity.setDayWednesday(isChecked)
                        Calendar.THURSDAY -> dndEntity.setDayThursday(isChecked)
                        Calendar.FRIDAY -> dndEntity.setDayFriday(isChecked)
                        Calendar.SATURDAY -> dndEntity.setDaySaturday(isChecked)
                        else -> { }
                    }
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_edit_task, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
    }

    override fun onMenuClosed(menu: Menu) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // When Com1_2.f() returns false, no item is handled and false is returned.
        if (Com1_2.f()) {
            return when (menuItem.itemId) {
                android.R.id.home -> {
                    performCloseAndBackButton()
                    true
                }
                R.id.menu_save -> {
                    val imn = activity!!
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imn.hideSoftInputFromWindow(requireView().windowToken, 0)
                    // The entity must already be loaded here, since the save path reads the value
                    // with !!.
                    val dndEntity : DndEntity = viewModel!!.dndEntity.value!!
                    // The checks do not stop at the first failure, so every field shows its error
                    // state after a single press.
                    var error = false
                    val layoutContent = binding!!.textInputLayoutDescription
                    if (dndEntity.getDescription().isEmpty()) {
                        layoutContent.isErrorEnabled = true
                        layoutContent.error = getString(R.string.text_field_error)
                        layoutContent.requestFocus()
                        error = true
                    }
                    else {
                        layoutContent.isErrorEnabled = false
                        layoutContent.error = null
                    }
                    // Saving is blocked only when both conflict flags are true. The empty error
                    // string marks both time fields without text, and the snackbar carries the
                    // message.
                    if (dndEntity.isStartTimeConflict() && dndEntity.isEndTimeConflict()) {
                        error = true
                        binding!!.timeStartLayout.error = ""
                        binding!!.timeEndLayout.error = ""
                        SnackbarFactory.make(requireView(), R.string.error_time, 0)
                            .show()
                    }
                    else {
                        binding!!.timeStartLayout.error = null
                        binding!!.timeEndLayout.error = null
                    }
                    // Having no day selected is not an error: all days are switched on before
                    // saving. Checking each chip also fires onCheckedChanged, which writes the
                    // same flags through the calendar mapping.
                    if (!(dndEntity.isDaySunday() || dndEntity.isDayMonday() || dndEntity.isDayTuesday()
                            || dndEntity.isDayWednesday() || dndEntity.isDayThursday() || dndEntity.isDayFriday()
                            || dndEntity.isDaySaturday())
                    ) {
                        binding!!.chipSun.isChecked = true
                        binding!!.chipMon.isChecked = true
                        binding!!.chipTue.isChecked = true
                        binding!!.chipWed.isChecked = true
                        binding!!.chipThu.isChecked = true
                        binding!!.chipFri.isChecked = true
                        binding!!.chipSat.isChecked = true
                        dndEntity.setDaySunday(true)
                        dndEntity.setDayMonday(true)
                        dndEntity.setDayTuesday(true)
                        dndEntity.setDayWednesday(true)
                        dndEntity.setDayThursday(true)
                        dndEntity.setDayFriday(true)
                        dndEntity.setDaySaturday(true)
                    }
                    // Nothing is written unless every check passed, and the write is queued on the
                    // disk executor instead of running on the main thread.
                    if (!error) {
                        val database : AppDatabase = (AppComponentProvider.getComponent() as AppComponent).getDatabase()
                        (AppDatabase.executors.diskIo as ExecutorService).execute(
                            ActionRunnable(
                                8,
                                this, database
                            )
                        )
                    }
                    // Save reports the item as handled even when validation failed.
                    true
                }
                else -> false
            }
        }
        return false
    }

    /** A new schedule starts with its description field focused. */
    fun focusFirstField() {
        binding!!.textInputLayoutDescription.editText?.requestFocus()
    }

    /** Leaves the screen (back navigation, as BaseAdFragment does it). */
    fun closeFragment() = pauseBannerIfHidden()

    /** The schedule is stored (ActionRunnable's save, posted to the main thread): the editor closes. */
    fun updateUi() = closeFragment()

    /**
     * Returns true when the screen closes at once, and false when a confirmation dialog is shown
     * instead. A null entity counts as nothing to lose and returns true.
     */
    fun performCloseAndBackButton() : Boolean {
        val entity : DndEntity = viewModel!!.dndEntity.value ?: return true
        var db: DndEntity?
        if (entity.getId() < 1L) {
            db = defaultSchedule()
        } else {
            (AppComponentProvider.getComponent() as AppComponent).getDatabase()
            // The stored copy is loaded on the disk executor, but this thread waits for it for at
            // most 5 seconds; a failure, interruption or timeout leaves db null.
            val future = (AppDatabase.executors.diskIo as ExecutorService).submit(DatabaseCallable(entity, 13))
            try {
                db = future.get(5L, TimeUnit.SECONDS) as DndEntity?
                if (db!!.isEnableBluetooth() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    db.setEnableBluetooth(false)
                }
            } catch (ex: ExecutionException) {
                db = null
                Log.e("QuateDex", "DndEditFragment.performCloseAndBackButton() ", ex)
            } catch (ex: InterruptedException) {
                db = null
                Log.e("QuateDex", "DndEditFragment.performCloseAndBackButton() ", ex)
            } catch (ex: TimeoutException) {
                db = null
                Log.e("QuateDex", "DndEditFragment.performCloseAndBackButton() ", ex)
            }
        }
        // The result of matchesEntity alone decides between closing and asking.
        val isDismiss : Boolean = entity.matchesEntity(db)
        if (!isDismiss) {
            // The dialog is shown only if it is not already showing, so repeated back presses do
            // not stack dialogs.
            if (ConfirmDialogFragment.isNotShown(parentFragmentManager)) {
                ConfirmDialogFragment.newInstance(this).showDialog(parentFragmentManager)
            }
        }
        else {
            closeFragment()
        }
        return isDismiss
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result changes nothing, except for request 103, which closes the screen.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 103) {
                closeFragment()
                return
            }
            return
        }
        // Requests 1 and 2 carry the picked time as a long extra, written to the start or the end
        // time.
        if (requestCode == 1) {
            val time = data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
            viewModel!!.dndEntity.value!!.setTimeStart(time)
            // Assigning the same object back to the LiveData notifies observers and the bound
            // layout; changing the entity alone would not.
            viewModel!!.dndEntity.value = viewModel!!.dndEntity.value
            return
        }
        if (requestCode == 2) {
            val time = data!!.extras!!.getLong("com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE")
            viewModel!!.dndEntity.value!!.setTimeEnd(time)
            viewModel!!.dndEntity.value = viewModel!!.dndEntity.value
        }
    }

    companion object {

        /**
         * Cached time of day in milliseconds since midnight. Zero means it has not been computed
         * yet, and onDestroy(owner) resets it to zero.
         */
        var timeOfDayMillis = 0L

        @JvmStatic
        fun defaultSchedule() : DndEntity {

            if (timeOfDayMillis == 0L) {
                val cal: Calendar = Calendar.getInstance()
                cOm1_2.break_(cal, 13, 13, 14, 14)
                // Example: a calendar reading 14:30 gives 14 × 3,600,000 + 30 × 60,000 =
                // 52,200,000.
                timeOfDayMillis =
                    TimeUnit.HOURS.toMillis(cal.get(Calendar.HOUR_OF_DAY).toLong())
                timeOfDayMillis += TimeUnit.MINUTES.toMillis(cal.get(Calendar.MINUTE).toLong())
            }
            // Each call returns a new entity with an empty description and every flag after the
            // description false. Comparing against it detects any edit to a new schedule, and
            // saving it unchanged would fail the description check.
            val event = DndEntity(true, 82800000L,
                21600000L, "",
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                false
            )
            return event
        }

    }
}
