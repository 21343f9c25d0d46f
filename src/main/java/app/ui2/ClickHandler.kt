/*
 * Routes clicks from many screens through one View.OnClickListener: each instance stores a target
 * object and an integer kind, and onClick casts target to the type that kind expects before
 * running that screen's action. The branches share no state with each other. Each one reads and
 * writes only its own target, the clicked view, and app-wide holders such as SharedHolder and
 * SnackbarFactory. A target of the wrong type for its kind throws ClassCastException on the first
 * click, and any kind outside 0 to 24 falls into the DndFragment branch.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity as cOm2_2
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.navigation.fragment.NavHostFragment

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.chip.Chip
import com.google.android.material.sidesheet.Com1_2

import app.actionmode.isReady
import app.call.chart.CallSettingsFragment
import app.core2.AlertType
import app.core2.AppComponent
import app.core2.MiBandSupport
import app.core2.SharedHolder
import app.core2.TaskRunnable
import app.dialog2.EditorBottomSheet
import app.dialog2.IconListDialog
import app.dialog3.DatePickerHelper
import app.dialog3.DatePickerLifecycleObserver
import app.dialog3.TimePickerLifecycleObserver
import app.keyset.SnackbarFactory
import androidx.navigation.Navigation as NavigationFinder
import app.navigation.DrawableResolver
import app.notification.ChipListCallback
import app.permission.PermissionChecker
import androidx.appcompat.view.menu.MenuPopupHelper as PopupHelper
import app.privacy.consent.PrivacyConsentFragment
import com.google.android.material.snackbar.Snackbar as AppSnackbar
import app.ui3.TimeUtils
import app.weather.ui.SwipeRefreshFragment
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.alarm.AlarmFragment
import hu.selronia.quatedex.ui.call.CallMainFragment
import hu.selronia.quatedex.ui.dnd.DndFragment
import hu.selronia.quatedex.ui.main.HaylouSearchDialogFragment
import hu.selronia.quatedex.ui.main.MainActivity
import hu.selronia.quatedex.ui.main.MainFragmentSetting
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment
import hu.selronia.quatedex.ui.notifications.NotificationFragment
import hu.selronia.quatedex.ui.reminder.ReminderFragment
import hu.selronia.quatedex.ui.text.TextFragment
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceSettingDialogFragment
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditMainFragment
import hu.selronia.quatedex.ui.weather.WeatherAutoUpdateDialogFragment
import hu.selronia.quatedex.ui.weather.WeatherMainFragment

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Both constructor values are fixed vals, so an instance runs the same branch on every click.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Only kinds 0, 3, 4, 7, 9 and 15 to 17 use the clicked view. The other kinds act only on
     * target.
     */
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val obj = (target as HaylouSearchDialogFragment)
                // On API 31 and up the scan needs the two Bluetooth runtime permissions. Below
                // that it needs both location permissions. If either permission of the pair is
                // missing, both are requested with code 2 and the click ends without toggling the
                // search, so the user has to tap again after granting.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (PermissionChecker.checkSelfPermission(obj.activity, "android.permission.BLUETOOTH_SCAN") != 0 || PermissionChecker.checkSelfPermission(obj.activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                        obj.requestPermissions(arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"), 2)
                        return
                    }
                } else if (PermissionChecker.checkSelfPermission(obj.activity, "android.permission.ACCESS_COARSE_LOCATION") != 0 || PermissionChecker.checkSelfPermission(obj.activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    // Both paths below make the same request with the same code, so the outcome
                    // does not depend on the SDK 29 check.
                    if (Build.VERSION.SDK_INT >= 29) {
                        obj.requestPermissions(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), 2)
                        return
                    }
                    obj.requestPermissions(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), 2)
                    return
                }
                // The view's selected flag acts as the toggle state. Selected means a search was
                // started, so this click stops it and clears the flag.
                if (view.isSelected) {
                    view.isSelected = false
                    val handler = obj.handler
                    // Passing null removes every pending callback and message on that handler.
                    // This keeps a queued search step from running after the stop.
                    handler.removeCallbacksAndMessages(null)
                    val intent = Intent(obj.context, MiBandIntentService::class.java)
                    intent.action = AlertType.ALERT_SEARCH_WATCH_STOP.toString()
                    // The stop goes to MiBandIntentService through the application context, with
                    // the alert enum's toString as the action. The !! throws if the fragment is
                    // detached.
                    MiBandIntentService.startServiceOrStartForegroundService(obj.context!!.applicationContext, intent)
                    return
                }
                // Selection is set before the handler check, so a null handler ends the branch
                // with the view marked selected and nothing started.
                view.isSelected = true
                if (obj.handler == null) {
                    return
                }
                // The task is created lazily on the first start and the same instance is reused on
                // later clicks.
                if (obj.pendingTask == null) {
                    obj.pendingTask = SearchDialogTask(obj, 0)
                }
                obj.pendingTask!!.run()
            }
            1 -> {
                val item = (target as MainActivity)
                // Kind 1 passes the activity's navController and appBarConfiguration to
                // DrawableResolver.setupWithNavController.
                DrawableResolver.setupWithNavController(item.navController, item.appBarConfiguration)
            }
            2 -> {
                (target as MainFragmentSetting).hasCardOrderChanged()
            }
            3 -> {
                // Kinds 3 and 4 both act on the ChipListCallback's owner. Kind 3 copies the chip's
                // text into containsInput, and kind 4 does the same for notContainsInput.
                val filterFragment = ((target as ChipListCallback<*>).owner)
                filterFragment.containsInput!!.setText((view as Chip).text)
                // Focus is requested before showSoftInput because the input method attaches to the
                // focused view. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                filterFragment.containsInput!!.requestFocus()
                (filterFragment.activity!!.getSystemService("input_method") as InputMethodManager).showSoftInput(filterFragment.containsInput, 1)
            }
            4 -> {
                val filterFragment = ((target as ChipListCallback<*>).owner)
                filterFragment.notContainsInput!!.setText((view as Chip).text)
                filterFragment.notContainsInput!!.requestFocus()
                (filterFragment.activity!!.getSystemService("input_method") as InputMethodManager).showSoftInput(filterFragment.notContainsInput, 1)
            }
            5 -> {
                (target as NotificationEditFragment).saveNotification()
            }
            6 -> {
                val notificationFragment = target as NotificationFragment
                // When this check fails, a snackbar naming the notifications menu is shown and
                // nothing else happens on this click.
                if (!com.google.android.gms.internal.ads.cOm1_2.catch_()) {
                    SnackbarFactory.makeSnackbar(notificationFragment.view, notificationFragment.getString(R.string.error_ads_not_initialized, notificationFragment.getString(R.string.menu_notifications)), 0).show()
                    return
                }

                // A true isPendingRefresh leads to the limit check and the editor. A false value
                // only shows the refresh-in-progress snackbar further down.
                if (notificationFragment.isPendingRefresh) {
                    // The item limit applies only when isReady() is false or settings are not
                    // unlocked. When both hold, the editor path is reached without counting items.
                    if (!isReady() || !notificationFragment.settings.isUnlocked()) {
                        notificationFragment.loadNotifications()
                        val adapterCount = notificationFragment.adapter.itemCount
                        SharedHolder.getBandManager().getDevice();
                        // Four or more adapter items stop the click. For example, 3 items pass on
                        // to the editor, while 4 show the limit snackbar and return.
                        if (adapterCount >= 4) {
                            try {
                                val getResources = notificationFragment.resources
                                val getActivity = notificationFragment.context!!.packageName
                                val retrieveAppStringByKey: String? = MiBandSupport.decodeShiftedString(3, byteArrayOf());
                                // getIdentifier returns 0 when no string resource has the decoded
                                // name. getString(0) then throws, the empty catch swallows it, and
                                // no snackbar appears.
                                val idfier: Int = getResources.getIdentifier(retrieveAppStringByKey, "string", getActivity)
                                val getActivityMax = notificationFragment.view!!.findViewById<View>(R.id.chartView)
                                SharedHolder.getBandManager().getDevice();
                                val getLimitAmount = 3
                                // The resolved string is formatted with the number 3 and shown
                                // anchored to the chartView inside the fragment's view.
                                val getSnackView = notificationFragment.getString(idfier, Integer.valueOf(getLimitAmount))
                                val maxify = SnackbarFactory.makeSnackbar(getActivityMax, getSnackView)
                                maxify.show()
                            } catch (e: Exception) {
                            }
                            // The return sits outside the try, so reaching the limit always ends
                            // the click, even when the snackbar failed.
                            return;
                        }
                    }

                    // On debuggable builds a method of the activity is looked up by name and invoked
                    try {
                        val activityPkg = notificationFragment.activity!!.packageManager.getApplicationInfo(notificationFragment.activity!!.packageName, 0);
                        if ((activityPkg.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            val getClassInfo = notificationFragment.activity!!.javaClass;
                            val getRetrieveNameKate = MiBandSupport.decodeShiftedString(2, byteArrayOf());
                            // getMethod finds only public methods with no parameters. Any failure,
                            // such as a missing method or an exception thrown by the invoked
                            // method, is swallowed, and the click continues to the editor check.
                            val queryMethod = getClassInfo.getMethod(getRetrieveNameKate);
                            queryMethod.invoke(notificationFragment.activity);
                        }
                    } catch (e: Exception) {
                    }

                    if (!Com1_2.import_(notificationFragment.activity as cOm2_2?)) {
                        // The editor opens from the fab with -1L as its id, and only when
                        // Com1_2.import_ returns false for the activity.
                        notificationFragment.openEditor(notificationFragment.binding!!.fab, -1L)
                    }
                    return
                }
                // The snackbar is shown only while the fragment is at least RESUMED. In the
                // platform Snackbar, length 0 is LENGTH_LONG.
                if (notificationFragment.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    val snackView = notificationFragment.view!!
                    val snackbar = AppSnackbar.make(snackView, snackView.resources.getText(R.string.flash_refresh_in_progress), 0)
                    // The OK action is another listener, ClickDispatcher of kind 4, bound to the
                    // same fragment. SnackbarFactory.configure is applied before show.
                    snackbar.setAction(R.string.ok, ClickDispatcher(notificationFragment, 4))
                    SnackbarFactory.configure(snackbar)
                    snackbar.show()
                }
            }
            7 -> {
                val rdToggleButton = (target as PrivacyConsentFragment)
                val checkedTextView = (view as AppCompatCheckedTextView)
                // isChecked is read before it is flipped. Checked stores NON_PERSONALIZED and then
                // unchecks, so after the click an unchecked view matches NON_PERSONALIZED and a
                // checked one matches PERSONALIZED. commit() writes synchronously before the
                // toggle.
                if (checkedTextView.isChecked) {
                    rdToggleButton.getPrefs()!!.edit().putString("pref_consent_status_non_gdpr", "NON_PERSONALIZED").commit()
                } else {
                    rdToggleButton.getPrefs()!!.edit().putString("pref_consent_status_non_gdpr", "PERSONALIZED").commit()
                }
                checkedTextView.isChecked = !checkedTextView.isChecked
            }
            8 -> {
                val reminderFragment = (target as ReminderFragment)
                if (Com1_2.f() && SnackbarFactory.isFragmentReady(reminderFragment)) {
                    // Without extended unlock or isReady(), adding is blocked once one reminder
                    // exists. Zero reminders navigate to the editor, while one or more show the
                    // decoded-name snackbar. The List cast throws if the LiveData value is null.
                    if (!reminderFragment.settings.isExtendedUnlocked() && !isReady() && (reminderFragment.viewModel!!.reminders.value as List<*>).size >= 1) {
                        try {
                            val resId = reminderFragment.resources.getIdentifier(MiBandSupport.decodeShiftedString(7, byteArrayOf()), "string", reminderFragment.context!!.packageName)
                            SnackbarFactory.makeSnackbar(resId, reminderFragment.view).show()
                        } catch (e: Exception) {
                        }
                        // Any failure to resolve or show the snackbar is swallowed, and the click
                        // ends either way.
                        return
                    }
                    // The fab is mapped to the shared-element name "transition_coordinator", and
                    // the view gets the same transition name so the navigation extras can match
                    // it. prepareTransition runs before navigate.
                    val map = LinkedHashMap<View, String>()
                    map.put(reminderFragment.binding!!.fab, "transition_coordinator")
                    val extras = androidx.navigation.fragment.FragmentNavigator.Extras.Builder().addSharedElements(map).build()
                    androidx.core.view.ViewCompat.setTransitionName(reminderFragment.binding!!.fab, "transition_coordinator")
                    reminderFragment.prepareTransition()
                    val controller = NavHostFragment.findNavController(reminderFragment)
                    // The map is created empty, so containsKey is always false and
                    // reminderEntityId is always sent as -1.
                    val arguments = HashMap<String, Long>()
                    val bundle = Bundle()
                    if (arguments.containsKey("reminderEntityId")) {
                        bundle.putLong("reminderEntityId", arguments["reminderEntityId"]!!.toLong())
                    } else {
                        bundle.putLong("reminderEntityId", -1)
                    }
                    controller.navigate(R.id.navigation_reminder_add_edit, bundle, null, extras)
                }
            }
            // Kind 9 hands the clicked view to TextFragment.onClick unchanged.
            9 -> {
                (target as TextFragment).onClick(view)
            }
            10 -> {
                val obj = (target as WeatherAutoUpdateDialogFragment)
                // On API 30 and up, foreground location is requested only when both coarse and
                // fine are denied. Background location is requested separately, and only once
                // foreground access exists. All requests use code 1.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_COARSE_LOCATION") != 0 && PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        obj.requestPermissions(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), 1)
                    } else if (PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_BACKGROUND_LOCATION") != 0) {
                        obj.requestPermissions(arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"), 1)
                    }
                } else if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29, nothing is requested when either foreground permission and
                    // background are already granted. Otherwise all three are requested together.
                    if ((PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_COARSE_LOCATION") == 0 || PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_FINE_LOCATION") == 0) && PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0) {
                        
                    } else {
                        obj.requestPermissions(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"), 1)
                    }
                } else if (PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_COARSE_LOCATION") != 0 && PermissionChecker.checkSelfPermission(obj.context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    obj.requestPermissions(arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"), 1)
                }
            }
            11 -> {
                val fragment = (target as SwipeRefreshFragment)
                // The provider preference defaults to OPEN_WEATHER_MAP. The two known values each
                // build an https URI for their provider's site, and any other value leaves the
                // intent's data null.
                val pref_weather_provider = fragment.adManager.getString("pref_weather_provider", "OPEN_WEATHER_MAP")
                val uri: Uri?
                uri = when (pref_weather_provider) {
                    "ACCU_WEATHER" -> Uri.Builder().scheme("https").authority("accuweather.com").build()
                    "OPEN_WEATHER_MAP" -> Uri.Builder().scheme("https").authority("openweathermap.org").build()
                    else -> null
                }
                val intent = Intent("android.intent.action.VIEW", uri)
                intent.addFlags(1350565888)
                // Only ActivityNotFoundException is caught, and it is logged under the
                // WeatherForecastFragment.onClick() tag. Other exceptions propagate.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    (SharedHolder.getComponent() as AppComponent).logError("WeatherForecastFragment.onClick()", e)
                }
            }
            12 -> {
                val weatherMainFragment = (target as WeatherMainFragment)
                // Navigation to the forecast runs only when Com1_2.f() is true. Any exception from
                // finding the controller or navigating is logged rather than rethrown.
                if (Com1_2.f()) {
                    try {
                        val controller = NavigationFinder.findNavController(weatherMainFragment.requireView())
                        controller.navigate(R.id.navigation_weather_forecast, null, null, null)
                    } catch (e: Exception) {
                        (SharedHolder.getComponent() as AppComponent).logError("Ads blocked()", e)
                    }
                }
            }
            // Kind 13 forwards the click to the MaxNativeAd's performClick.
            13 -> {
                (target as MaxNativeAd).performClick()
            }
            14 -> {
                val group = (target as MaterialButtonGroup)
                // package_() runs before the popup helper is read from group.this_.native_. The
                // cast throws if that field holds another type.
                group.package_()
                val popupHelper = group.this_.native_ as PopupHelper
                // show() is shown-already, else the anchor check, then showPopup(0, 0, false, false).
                popupHelper.show()
            }
            // Kinds 15, 16 and 17 all call EndIconClicks.click with the same target and view, so
            // they behave identically here.
            15 -> {
                com.google.android.material.textfield.EndIconClicks.click(target, view)
            }
            16 -> {
                com.google.android.material.textfield.EndIconClicks.click(target, view)
            }
            17 -> {
                com.google.android.material.textfield.EndIconClicks.click(target, view)
            }
            18 -> {
                val fragment = (target as BottomSheetWatchFaceSettingDialogFragment)
                if (Com1_2.f()) {
                    // Both checks must pass. The TaskRunnable of kind 1 is posted to the main
                    // handler, so it runs after this click returns rather than inside it.
                    if (EditorBottomSheet.isNotShown(fragment.parentFragmentManager)) {
                        (SharedHolder.getComponent() as AppComponent).mainHandler.post(TaskRunnable(fragment, 1))
                    }
                }
            }
            // Kind 19 delegates entirely to WatchFaceEditMainFragment.checkUnsavedChanges.
            19 -> {
                (target as WatchFaceEditMainFragment).checkUnsavedChanges()
            }
            20 -> {
                val alarmFragment = (target as AlarmFragment)
                if (Com1_2.f() && SnackbarFactory.isFragmentReady(alarmFragment)) {
                    // Adding is allowed when settings are unlocked, when isReady() is true, or
                    // when the list is empty. Otherwise the decoded-name snackbar is shown further
                    // down.
                    if (alarmFragment.settings.isUnlocked() || isReady() || ((alarmFragment.viewModel!!.alarms.value) as List<*>).size < 1) {
                        // The device caps the alarm count. With a cap of 10, a list of 10 shows
                        // error_too_many_alarms formatted with 10 and returns, while 9 proceeds to
                        // the editor.
                        if ((alarmFragment.viewModel!!.alarms.value as List<*>).size >= SharedHolder.getBandManager().getDevice().getAlarmCount()) {
                            SnackbarFactory.makeSnackbar(alarmFragment.view, alarmFragment.getString(R.string.error_too_many_alarms, SharedHolder.getBandManager().getDevice().getAlarmCount()), 0).show()
                            return
                        }
                        val arrayMap = LinkedHashMap<View, String>()
                        // The shared element here is extendedFab, unlike the fab used by the
                        // reminder and DnD branches.
                        arrayMap.put(alarmFragment.binding!!.extendedFab, "transition_coordinator")
                        val extras = androidx.navigation.fragment.FragmentNavigator.Extras.Builder().addSharedElements(arrayMap).build()
                        androidx.core.view.ViewCompat.setTransitionName(alarmFragment.binding!!.extendedFab, "transition_coordinator")
                        alarmFragment.prepareTransition()
                        try {
                            val controller = NavHostFragment.findNavController(alarmFragment)
                            // The map is empty, so alarmEntityId is always -1. Navigation failures
                            // are logged and the click ends.
                            val arguments = HashMap<String, Long>()
                            val bundle = Bundle()
                            if (arguments.containsKey("alarmEntityId")) {
                                bundle.putLong("alarmEntityId", arguments["alarmEntityId"]!!.toLong())
                            } else {
                                bundle.putLong("alarmEntityId", -1)
                            }
                            controller.navigate(R.id.navigation_alarm_add_edit, bundle, null, extras)
                        } catch (e: Exception) {
                            (SharedHolder.getComponent() as AppComponent).logError("AlarmFragment.fab.onClick()", e)
                        }
                        return
                    }
                    try {
                        // Errors while resolving or showing this snackbar are swallowed.
                        val idfier = alarmFragment.resources.getIdentifier(MiBandSupport.decodeShiftedString(3, byteArrayOf()), "string", alarmFragment.context!!.packageName)
                        SnackbarFactory.makeSnackbar(idfier, alarmFragment.view).show()
                    } catch (e: Exception) {
                    }
                }
            }
            21 -> {
                val callSettingsFragment = (target as CallSettingsFragment)
                // The dialog is built only when no editor sheet is already shown in the parent
                // FragmentManager.
                if (EditorBottomSheet.isNotShown(callSettingsFragment.parentFragmentManager)) {
                    // The arrays hold 21 entries. Index 0 is the "never" label with key "0", and
                    // indices 1 to 20 use their own number as both label and key.
                    val values = arrayOfNulls<String>(21)
                    val keys = arrayOfNulls<String>(21)
                    values[0] = callSettingsFragment.getString(R.string.choice_never)
                    keys[0] = "0"
                    var i = 1
                    while (i <= 20) {
                        values[i] = i.toString()
                        keys[i] = i.toString()
                        i++
                    }
                    val hint = callSettingsFragment.binding!!.optionInputThree.hint.toString()
                    // toString on a nullable value gives "null" when mergeLiveData is empty, and
                    // that string is passed as the current selection.
                    val stringValue = ((callSettingsFragment.viewModel!!.mergeLiveData.value)).toString()
                    val newInstance = IconListDialog.newInstance(callSettingsFragment, 6, hint, null, values, keys, stringValue)
                    newInstance.setTitleImage(R.drawable.g_ic_call)
                    // The title image is set before showSafely, so it is in place when the dialog
                    // is shown.
                    newInstance.showSafely(callSettingsFragment.parentFragmentManager)
                }
            }
            22 -> {
                val fragment = (target as CallMainFragment)
                // Navigation runs only when Com1_2.f() is true and the fragment passes
                // isFragmentReady.
                if (Com1_2.f()) {
                    if (SnackbarFactory.isFragmentReady(fragment)) {
                        val controller = NavHostFragment.findNavController(fragment)
                        // The map is empty, so the label argument is always R.string.now.
                        val arguments = HashMap<String, Int>()
                        val bundle = Bundle()
                        if (arguments.containsKey("label")) {
                            bundle.putInt("label", arguments.get("label")!!)
                        } else {
                            bundle.putInt("label", R.string.now)
                        }
                        controller.navigate(R.id.navigation_call_history, bundle, null, null)
                    }
                }
            }
            23 -> {
                // dialogRef.get() can return null here, and the cast keeps it nullable. Handling
                // of a null picker is left to DatePickerHelper.sendResult.
                DatePickerHelper.sendResult((target as DatePickerLifecycleObserver).dialogRef.get() as com.google.android.material.datepicker.MaterialDatePicker<*>?)
            }
            24 -> {
                // Unlike the date picker branch, a null picker throws here, and so do missing
                // picker arguments.
                val helper = (target as TimePickerLifecycleObserver).dialogRef.get()!! as com.google.android.material.timepicker.MaterialTimePicker
                val timePickerWearDialogBuilderHelper = (helper).arguments
                // The result carries the picked time both as TimeUtils.toMillis(hour, minute) and
                // as separate hour and minute extras.
                val millis = TimeUtils.toMillis((helper).hour, helper.minute).toLong()
                val intent = Intent()
                val getStringResult = "com.example.watchapp.extra.RESULT_TIME_PICKER_ID"
                // The id stored in the picker's arguments is echoed back unchanged, so the
                // receiver can tell which picker answered.
                intent.putExtra(getStringResult, timePickerWearDialogBuilderHelper!!.getSerializable("com.example.watchapp.extra.ARGUMENT_TIME_PICKER_ID"))
                val getStringResult2 = "com.example.watchapp.extra.RESULT_TIME_PICKER_VALUE"
                intent.putExtra(getStringResult2, millis)
                val getStringResult3 = "com.example.watchapp.extra.RESULT_TIME_PICKER_HOUR"
                intent.putExtra(getStringResult3, helper.hour)
                val getStringResult4 = "com.example.watchapp.extra.RESULT_TIME_PICKER_MINUTE"
                intent.putExtra(getStringResult4, helper.minute)
                // Without a target fragment, the result intent is built and then dropped.
                val fragment = helper.targetFragment
                if (fragment != null) {
                    val argument = "com.example.watchapp.action.REQUEST_CODE"
                    // The request code comes from the arguments, and getInt gives 0 when the key
                    // is absent. Result code -1 equals Activity.RESULT_OK.
                    fragment.onActivityResult(timePickerWearDialogBuilderHelper.getInt(argument), -1, intent)
                }
            }
            else -> {
                // Any unmatched kind lands here, so the target must be a DndFragment.
                val fragment = (target as DndFragment)
                if (Com1_2.f()) {
                    if (SnackbarFactory.isFragmentReady(fragment)) {
                        // Adding is allowed with extended unlock, with isReady(), or when the list
                        // is empty. With one or more entries and neither flag set, the snackbar
                        // path runs instead.
                        if (fragment.settings.isExtendedUnlocked() || isReady() || ((fragment.viewModel!!.observer.value) as List<*>).size < 1) {
                            val arrayMap = LinkedHashMap<View, String>()
                            arrayMap.put(fragment.binding!!.fab, "transition_coordinator")
                            val extras = androidx.navigation.fragment.FragmentNavigator.Extras.Builder().addSharedElements(arrayMap).build()
                            androidx.core.view.ViewCompat.setTransitionName(fragment.binding!!.fab, "transition_coordinator")
                            fragment.prepareTransition()
                            val controller = NavHostFragment.findNavController(fragment)
                            // The map is empty, so containsKey is false and -1 is always the value
                            // written to the bundle.
                            val arguments = HashMap<String, Long>()
                            val bundle = Bundle()
                            if (arguments.containsKey("")) {
                                bundle.putLong("", arguments.get("")!!.toLong())
                            } else {
                                bundle.putLong("", -1.toLong())
                            }
                            controller.navigate(R.id.navigation_dnd_add_edit, bundle, null, extras)
                        } else {
                            // If the decoded name matches no string resource, getString throws and
                            // the empty catch hides it, so nothing is shown.
                            try {
                                val idfier = fragment.resources.getIdentifier(MiBandSupport.decodeShiftedString(3, byteArrayOf()), "string", fragment.context!!.packageName)
                                SnackbarFactory.makeSnackbar(fragment.view, fragment.getString(idfier)).show()
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }
}
