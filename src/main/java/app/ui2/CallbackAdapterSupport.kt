package app.ui2

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import app.ads.BaseAdFragment
import app.core2.PreferenceStore
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

// What CallbackAdapter's library callbacks and the weather page's refresh read under their own
// names. The transport's event store, uploader and initializer keep these members private (the
// merged callbacks ran inside those classes), so they are read here by reflection.

/** The fragment's preference store, as the weather page and the device screens call it. */
fun BaseAdFragment.settings(): PreferenceStore = settings

/** The weather's city that a refresh fetches for (stored from the provider's answer), or null when none is set. */
fun PreferenceStore.getPlace(): String? = weatherCityName

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

private fun Any.privateCall(owner: Class<*>, name: String): Any? =
    owner.getDeclaredMethod(name).apply { isAccessible = true }.invoke(this)

/** The transport library's log tag for a class, as its Logging builds it. */
fun transportTag(name: String): String {
    val tag = "TRuntime.$name"
    return if (Build.VERSION.SDK_INT < 26 && tag.length > 23) tag.substring(0, 23) else tag
}

/** Applies function to the cursor and closes it, whatever happens. */
fun <T> tryWithCursor(cursor: Cursor, function: java.util.function.Function<Cursor, T>): T =
    cursor.use { function.apply(it) }

fun SQLiteEventStore.database(): SQLiteDatabase =
    privateCall(SQLiteEventStore::class.java, "getDb") as SQLiteDatabase

val SQLiteEventStore.clock: Clock
    get() = privateField(SQLiteEventStore::class.java, "wallClock") as Clock

/** The store's settings that the clean-up reads. */
class EventStoreLimits(@JvmField val maxAgeMillis: Long)

val SQLiteEventStore.config: EventStoreLimits
    get() {
        val config = privateField(SQLiteEventStore::class.java, "config")!!
        return EventStoreLimits(config.privateCall(config.javaClass.superclass, "getEventCleanUpAge") as Long)
    }

fun Clock.now(): Long = time

val Uploader.eventStore: Any?
    get() = privateField(Uploader::class.java, "eventStore")

val WorkInitializer.eventStore: Any?
    get() = privateField(WorkInitializer::class.java, "store")

val WorkInitializer.scheduler: WorkScheduler
    get() = privateField(WorkInitializer::class.java, "scheduler") as WorkScheduler

var ClientMetrics.Builder.window: TimeWindow?
    get() = privateField(ClientMetrics.Builder::class.java, "window_") as TimeWindow?
    set(value) { setWindow(value) }

@Suppress("UNCHECKED_CAST")
var ClientMetrics.Builder.logSourceMetrics: MutableList<Any?>
    get() = privateField(ClientMetrics.Builder::class.java, "log_source_metrics_") as MutableList<Any?>
    set(value) { setLogSourceMetricsList(value as List<LogSourceMetrics>) }

var ClientMetrics.Builder.globalMetrics: GlobalMetrics?
    get() = privateField(ClientMetrics.Builder::class.java, "global_metrics_") as GlobalMetrics?
    set(value) { setGlobalMetrics(value) }

var ClientMetrics.Builder.namespace: String
    get() = privateField(ClientMetrics.Builder::class.java, "app_namespace_") as String
    set(value) { setAppNamespace(value) }

/** Expands or collapses the sheet the handle belongs to; false when it has no sheet to act on. */
fun BottomSheetDragHandleView.extends_(): Boolean =
    privateCall(BottomSheetDragHandleView::class.java, "expandOrCollapseBottomSheetIfPossible") as Boolean

/**
 * The open helper of WorkManager's own database (as WorkDatabase.create builds it for a
 * non-test database): the configuration's name and callback, kept out of backups, and
 * recreated rather than failing when the file is corrupt.
 */
fun androidx.work.impl.WorkDatabase.Companion.throws_(
    context: android.content.Context,
    configuration: androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
): androidx.sqlite.db.SupportSQLiteOpenHelper {
    val builder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context)
    builder.name(configuration.name).callback(configuration.callback).noBackupDirectory(true).allowDataLossOnRecovery(true)
    return androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(builder.build())
}

/**
 * Refreshes the items of the group's overflow menu. The overflow menu came to MaterialButtonGroup
 * after material 1.13.0, the version built here: a 1.13.0 group has no overflow items to refresh.
 */
fun com.google.android.material.button.MaterialButtonGroup.package_() {
}

/** The group's overflow popup menu; a material 1.13.0 group has none. */
val com.google.android.material.button.MaterialButtonGroup.this_: androidx.appcompat.widget.PopupMenu
    get() = throw UnsupportedOperationException("MaterialButtonGroup has no overflow menu in material 1.13.0")

/** The menu popup that the popup menu shows. */
val androidx.appcompat.widget.PopupMenu.native_: androidx.appcompat.view.menu.MenuPopupHelper
    get() = privateField(androidx.appcompat.widget.PopupMenu::class.java, "mPopup") as androidx.appcompat.view.menu.MenuPopupHelper

/** Hands a load result of the AppLovin SDK's file cache to the SDK object that asked for it. */
fun com.applovin.impl.sdk.d.default__2(event: com.applovin.impl.sdk.c.a) {
    com.applovin.impl.sdk.d::class.java.getDeclaredMethod("c", com.applovin.impl.sdk.c.a::class.java)
        .apply { isAccessible = true }.invoke(this, event)
}

/** The fragment's shared preferences, as the task runners read them (BaseAdFragment.getPrefs()). */
val BaseAdFragment.prefs: android.content.SharedPreferences?
    get() = getPrefs()

/** Removes every given key from the store. */
fun PreferenceStore.removeAll(vararg keys: String) {
    removeKeys(*keys)
}

/** The watch-face page's pull-to-refresh layout, as the refresh callback names it. */
val app.ui.binding.RefreshableGridBinding.refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = refreshLayout

/** The settings pages store the view model's current value (LiveData values are untyped there). */
fun PreferenceStore.putString(key: String, value: Any?) {
    putString(key, value as String?)
}

fun PreferenceStore.putLong(key: String, value: Any?) {
    putLong(key, value as Long)
}

fun PreferenceStore.putInt(key: String, value: Any?) {
    putInt(key, value as Int)
}

/** The sync page's slider. */
val app.ui.binding.NotificationSettingsBinding.slider: com.google.android.material.slider.Slider
    get() = volumeSlider

/** The settings list page's bound view model. */
var app.ui.binding.DualListBinding.viewModel: SettingsViewModel?
    get() = mViewModel
    set(value) { mViewModel = value }

/** The watch model that the app state holds (loaded on first use), as the settings pages read it. */
fun app.core2.AppStateStore.errors(): app.core2.WatchConstants = getDevice()

// The app state (the chosen watch, its model and connection) as the pairing task and the settings
// list read it.
val app.core2.AppStateStore.deviceModel: app.core2.WatchConstants
    get() = getDevice()
val app.core2.AppStateStore.connection: app.core2.AppStateStore
    get() = this
val app.core2.AppStateStore.address: String?
    get() = macAddress
var app.core2.AppStateStore.authenticated: Boolean
    get() = app.core2.MiBandSupport.authenticated
    set(value) { app.core2.MiBandSupport.authenticated = value }
fun app.core2.AppStateStore.setDevice(name: String?, address: String?) = saveDevice(name, address)

// The watch model's names for what the pairing task asks of it.
fun app.core2.WatchConstants.details(): app.core2.WatchConstants = this
fun app.core2.WatchConstants.displayName(): String? = label
fun app.core2.WatchConstants.iconRes(): Int = getIconRes()
fun app.core2.WatchConstants.hasGestures(): Boolean = isTouchEnabled
fun app.core2.WatchConstants.resetsTouchMusicVolume(): Boolean = !supportsMusicTouch()

/** The stored name of the chosen watch. */
fun PreferenceStore.deviceModelName(): String? = getDeviceName()

/** The main screen's device button (the pairing task clicks it after a new watch was chosen). */
val app.ui.binding.MainBinding2?.connectButton: android.view.View
    get() = this!!.deviceButton

/** The main screen shows the chosen watch's state again. */
fun hu.selronia.quatedex.ui.main.MainFragment.updateState() = updateCards()

/** The home tab of the main navigation shows the chosen watch's model. */
fun hu.selronia.quatedex.ui.main.MainActivity.setDeviceIcon(iconRes: Int) {
    binding?.bottomNavigation?.menu?.findItem(hu.selronia.quatedex.R.id.menu_main)?.setIcon(iconRes)
}
