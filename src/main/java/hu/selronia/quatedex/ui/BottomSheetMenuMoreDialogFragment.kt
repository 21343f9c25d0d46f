/*
 * Shows a bottom sheet dialog holding a NavigationView menu, trimmed to the user's chosen features
 * and to what the connected device supports, and wired to the app's NavController. All setup
 * happens in onViewCreated. Two stored preference values and several capability flags decide which
 * menu items are removed. The refresh item gets a composed title and a click listener, and the
 * sheet behavior is forced fully expanded. The current destination is checked before the selection
 * and destination listeners are attached. onDismiss and onDestroy detach the dialog's listeners,
 * and onDestroy also clears the stored behavior and menu view.
 */
package hu.selronia.quatedex.ui

import app.ui.ActionDispatcher as InsetsListener
import app.core2.AppComponent
import app.core2.PrefKeys
import app.core2.SharedHolder
import app.ui3.LifecycleViewObserver
import navigation.DestinationChangedListener
import navigation.NavigationItemListener

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.cOM1_2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.sidesheet.Com1_2

import hu.selronia.quatedex.R
import hu.selronia.quatedex.db.PreferenceDatabase

import java.lang.ref.WeakReference

class BottomSheetMenuMoreDialogFragment : BottomSheetDialogFragment() {

    /**
     * Found from the parent of the root view in onViewCreated, or from Com1_2.const_ when that
     * lookup throws; cleared again in onDestroy.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Looked up in onViewCreated. The non-null assertions in onViewCreated and
     * checkCurrentDestination need that lookup to have run and onDestroy not to have run yet.
     */
    @JvmField
    var navigationView: NavigationView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds the sheet with the TransparentDialog style. onViewCreated casts dialog back to
        // BottomSheetDialog, so this return type has to stay.
        return BottomSheetDialog(requireContext(), R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_sheet_menu_more, container)
    }

    override fun onDestroy() {
        //Release references
        bottomSheetBehavior = null
        // The let body only runs when onViewCreated set the view, so a fragment destroyed before
        // its view existed skips the listener reset.
        navigationView?.let {
            it.setNavigationItemSelectedListener(null)
            navigationView = null
        }
        // Both dialog listeners are dropped so the dialog no longer calls back into this fragment
        // once it is destroyed.
        dialog?.let {
            it.setOnDismissListener(null)
            it.setOnCancelListener(null)
        }
        super.onDestroy()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // super.onDismiss runs first, and then the same dialog listener reset as in onDestroy is
        // done right at dismissal.
        dialog?.let {
            it.setOnDismissListener(null)
            it.setOnCancelListener(null)
        }
        Com1_2.f()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationView = requireView().findViewById(R.id.nav_view)
        ViewCompat.setOnApplyWindowInsetsListener(navigationView!!, InsetsListener(23))
        lifecycle.addObserver(LifecycleViewObserver(lifecycle, navigationView, 1))

        // The string preferences for PrefKeys.MENU_DEFAULTS are read while holding the lock of the
        // app's preference object, so other code synchronizing on that same object cannot
        // interleave with the read.
        val preferenceManager = (SharedHolder.getApplication() as AppComponent).preferences()
        val keys = PrefKeys.MENU_DEFAULTS
        val appPrefs: ArrayMap<String, Any> = synchronized(preferenceManager) {
            PreferenceDatabase.getStringPreferences(keys)
        }
        val m = navigationView!!
        // Only the two slots pref_menu_item_2 and pref_menu_item_3 are read, and each value names
        // a feature whose menu entries are dropped. A missing key gives null, and null and unknown
        // names match no branch and remove nothing. For example, WEATHER in one slot and SLEEP in
        // the other removes action_weather_forecast, action_weather and action_sleep.
        for (keyName in arrayOf(
            appPrefs["pref_menu_item_2"],
            appPrefs["pref_menu_item_3"],
        )) {
            when (keyName) {
                "TOUCH" -> {
                    m.menu.removeItem(R.id.action_lock_mode)
                }

                "PULSE" -> {
                    m.menu.removeItem(R.id.action_heart_rate)
                }

                "ALARM" -> {
                    m.menu.removeItem(R.id.action_alarms)
                    m.menu.removeItem(R.id.action_alarm)
                }

                "CALL" -> {
                    m.menu.removeItem(R.id.action_call)
                    m.menu.removeItem(R.id.action_call_device)
                }

                "NOTIFICATION" -> {
                    m.menu.removeItem(R.id.action_notification)
                    m.menu.removeItem(R.id.action_notification_device)
                }

                "SLEEP" -> {
                    m.menu.removeItem(R.id.action_sleep)
                }

                "BLOOD_PRESSURE" -> {
                    m.menu.removeItem(R.id.action_blood_pressure)
                    m.menu.removeItem(R.id.action_blood_pressure_device)
                }

                "BLOOD_OXYGEN" -> {
                    m.menu.removeItem(R.id.action_blood_o2)
                    m.menu.removeItem(R.id.action_blood_o2_device)
                }

                "WEATHER" -> {
                    m.menu.removeItem(R.id.action_weather_forecast)
                    m.menu.removeItem(R.id.action_weather)
                }

                "DND" -> {
                    m.menu.removeItem(R.id.action_do_not_disturb)
                }

                "WATCH_FACE" -> {
                    m.menu.removeItem(R.id.action_watch_face_device)
                    m.menu.removeItem(R.id.action_watch_face_ip)
                }

                "REMINDER" -> {
                    m.menu.removeItem(R.id.action_reminders)
                    m.menu.removeItem(R.id.action_cancel_reminder)
                }

                "WORKOUT" -> {
                    m.menu.removeItem(R.id.action_workout)
                    m.menu.removeItem(R.id.action_more_workout)
                }

                "ACTIVITY" -> {
                    m.menu.removeItem(R.id.action_activity)
                }
            }
        }

        //Supported features
        if (!SharedHolder.getInstance().getCapabilities().isWatchFaceSupported()) {
            m.menu.removeItem(R.id.action_watch_face_device)
            m.menu.removeItem(R.id.action_watch_face_ip)
        }

        if (!SharedHolder.getInstance().getCapabilities().isWeatherSupported()) {
            m.menu.removeItem(R.id.action_weather_forecast)
            m.menu.removeItem(R.id.action_weather)
        }

        if (!SharedHolder.getInstance().getCapabilities().isWorkoutSupported()) {
            m.menu.removeItem(R.id.action_workout)
            m.menu.removeItem(R.id.action_more_workout)
        }

        if (!SharedHolder.getInstance().getCapabilities().isBloodOxygenSupported()) {
            m.menu.removeItem(R.id.action_blood_o2)
            m.menu.removeItem(R.id.action_blood_o2_device)
        }

        if (!SharedHolder.getInstance().getCapabilities().isBloodPressureSupported()) {
            m.menu.removeItem(R.id.action_blood_pressure)
            m.menu.removeItem(R.id.action_blood_pressure_device)
        }

        // Alarm entries stay only when the device reports at least one alarm slot; a count of 0 or
        // any negative value removes both.
        if (SharedHolder.getInstance().getCapabilities().getMaxAlarmCount() <= 0) {
            m.menu.removeItem(R.id.action_alarms)
            m.menu.removeItem(R.id.action_alarm)
        }

        // findItem returns null when the menu resource lacks this id, and the assertion then
        // throws. The title joins the app name, the session text and the refresh label with the ・
        // separator, so strings A, B and C become A・B・C.
        m.menu.findItem(R.id.action_refresh_device)!!.apply {
            title = "${getString(R.string.app_name)}・${getString(R.string.device_session_active)}・${
                getString(
                    R.string.menu_item_refresh
                )
            }"
            setOnMenuItemClickListener(cOM1_2(this@BottomSheetMenuMoreDialogFragment, 1))
        }

        //Dialog
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The cast just above holds because onCreateDialog always returns a BottomSheetDialog.
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setCancelable(true)
        try {
            // BottomSheetBehavior.from throws IllegalArgumentException when the view's layout
            // params are not CoordinatorLayout params carrying a BottomSheetBehavior. Any
            // exception here falls back to Com1_2.const_ on the root view.
            bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
        } catch (e: Exception) {
            bottomSheetBehavior = Com1_2.const_(requireView())
        }
        bottomSheetBehavior?.let { behavior ->
            behavior.skipCollapsed = true
            // With skipCollapsed and hideable, a downward drag from expanded goes straight to
            // hidden with no collapsed stop. The expanded state opens the sheet at full height at
            // once.
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        val navController = NavHostFragment.findNavController(this)
        // The current destination is checked before the listeners below are attached, so the menu
        // already marks the active item when it opens.
        checkCurrentDestination(navController)
        val navView = navigationView!!
        navView.setNavigationItemSelectedListener(NavigationItemListener(0, navController, navView))
        // The destination listener gets the menu view only through a WeakReference, so that
        // listener, registered on the NavController, does not by itself keep the view reachable.
        navController.addOnDestinationChangedListener(DestinationChangedListener(WeakReference(navView), navController, 1))
    }

    /**
     * Starts at it.destination and follows parent links until a menu item whose id equals that node's
     * id is found. If no node matches, nothing is checked.
     */
    fun checkCurrentDestination(navController: NavController) {
        // When the back stack has no current entry, nothing is checked or made visible.
        navController.currentBackStackEntry?.let {
            var graph: NavDestination? = it.destination
            var fragment: MenuItem? = null
            do {
                // graph!! cannot fail here. The first pass uses the entry's destination, and each
                // later pass is guarded by the while condition.
                fragment = navigationView!!.menu.findItem(graph!!.id)
                if (fragment != null) {
                    break
                }
                graph = graph.parent
            } while (graph != null)
            // The matched item is made checkable and checked. If it is hidden, the whole
            // R.id.menuGroup_secondary group is removed and the item's own group is set visible.
            fragment?.let { item ->
                item.isCheckable = true
                item.isChecked = true
                if (!item.isVisible) {
                    navigationView!!.menu.removeGroup(R.id.menuGroup_secondary)
                    navigationView!!.menu.setGroupVisible(
                        item.groupId,
                        true
                    )
                }
            }
        }

    }

    companion object {

        @JvmStatic
        fun uncheckMenuItems(menu: Menu) {
            for (i in 0 until menu.size()) {
                menu.getItem(i).also {
                    it.isCheckable = false
                    it.isChecked = false
                }
                if (menu.getItem(i).hasSubMenu()) {
                    uncheckMenuItems(menu.getItem(i).subMenu!!)
                }
            }
        }

    }
}
