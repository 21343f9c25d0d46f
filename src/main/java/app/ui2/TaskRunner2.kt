package app.ui2

import android.app.Application
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.SurfaceHolder
import app.ads.BillingActivity
import app.billing2.PurchaseResultHandler
import app.viewmodel.CompanionDeviceHelper
/* only the library callbacks kept in comments below use this:
import app.concurrent.TaskRunner
*/
/* only the library callbacks kept in comments below use this:
import app.concurrent.WorkerState
*/
import app.core2.DeviceModels
import app.core2.DeviceSyncHelper as DeviceSync
import app.core2.PrefKeys
import app.core2.SharedHolder
import app.core2.AppComponent as Tracker
/* only the library callbacks kept in comments below use this:
import app.function.ValueCallback
*/
/* only the library callbacks kept in comments below use this:
import app.imaging.ExecutorThreadFactory
*/
/* only the library callbacks kept in comments below use this:
import app.integrity.IntegrityPrefs
*/
/* only the library callbacks kept in comments below use this:
import app.integrity.check.IntegrityHelper
*/
import app.keyset.SnackbarFactory
import app.ui2.MacAddressObserver as DiscoverTask
import app.ui2.AssociationCheckTask as RefreshTask
/* only the library callbacks kept in comments below use this:
import app.queue.EventQueue
*/
/* only the library callbacks kept in comments below use this:
import app.queue.model.QueuedEvent
*/
/* only the library callbacks kept in comments below use this:
import app.recreate.RecreateHelper
*/
import recreate.RecreateCallbacks as RecreationCallbacks
import app.ui.binding.TimePickerHelper
/* only the library callbacks kept in comments below use this:
import app.util.ValueConsumer
*/
/* only the library callbacks kept in comments below use this:
import app.video.MediaPlayerProxy
*/
/* only the library callbacks kept in comments below use this:
import app.widget.RoundedImageView2
*/
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Uninterruptibles
import hu.selronia.quatedex.AndroidBroadcastReceiver
import hu.selronia.quatedex.MiBandIntentService
import hu.selronia.quatedex.ui.companion_device.CompanionDeviceActivity
import hu.selronia.quatedex.ui.main.MainActivity
import hu.selronia.quatedex.ui.main.MainDiscoverBottomSheetFragment
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import kotlin.coroutines.EmptyCoroutineContext
/* only the library callbacks kept in comments below use this:
import network.ViewListener
*/

/**
 * Runs one of many small jobs chosen by kind. The meaning and type of target and payload depend on
 * the kind, so a mismatched pair fails with a ClassCastException when run.
 */
class TaskRunner2 : Runnable {
    val kind: Int
    val target: Any?
    var payload: Any? = null

    /**
     * Takes payload before target, the reverse of the three-argument constructor.
     */
    constructor(payload: Any?, dummy: Boolean, target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    // Guava SequentialExecutor's worker (kind 24): library code R8 merged here, kept as it was.
    /*
    /**
     * Kind 24 is the queue-draining worker for a TaskRunner. While a task runs, payload holds it,
     * and toString reports it.
     */
    constructor(executor: TaskRunner) {
        this.kind = 24
        this.target = executor
    }
    */

    // Paging's presenter callback (kind 5): library code R8 merged here, kept as it was.
    /*
    /**
     * Payload starts as an empty AtomicReference, so kind 5 does nothing until a value is stored
     * in it.
     */
    constructor(presenter: androidx.paging.coM2) {
        this.kind = 5
        this.target = presenter
        this.payload = AtomicReference<androidx.paging.com5?>(null)
    }
    */

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                MainDiscoverBottomSheetFragment.selectDevice((target as DiscoverTask).fragment, payload as String?, null)
            }

            1 -> {
                val selection = payload as String?
                MainDiscoverBottomSheetFragment.selectDevice(target as MainDiscoverBottomSheetFragment, selection, null)
            }

            // drainQueue catches RuntimeExceptions itself, so an Error gets here. State goes back
            // to IDLE under the queue lock before rethrowing, so that a later worker is not
            // blocked by a stale RUNNING.
            // Guava SequentialExecutor's worker (kind 24): library code R8 merged here, kept as it was.
            /*
            24 -> {
                try {
                    this.drainQueue()
                } catch (e: Error) {
                    val executor = target as TaskRunner
                    synchronized(executor.queue) {
                        executor.state = WorkerState.IDLE
                    }
                    throw e
                }
            }
            */

            else -> {
                // Any kind not listed in this inner when falls through to the
                // CompanionDeviceActivity branch at the end.
                when (this.kind) {
                    2 -> {
                        val refresh = target as RefreshTask
                        // The payload array is read as name, address, firmware, hardware. A null
                        // array means no device was chosen.
                        val info = payload as Array<String?>?
                        if (info != null) {
                            val rawName = info[0]
                            // trim drops spaces and control characters (every char up to ' '). A
                            // null name falls back to a string resource.
                            val name: String = if (rawName != null) rawName.trim { it <= ' ' } else refresh.fragment.getString(2132017409)
                            val billingAct = refresh.fragment.activity as BillingActivity?
                            if (refresh.fragment.prefs != null) {
                                // With the default 0L, the first selection always logs. Example:
                                // lastTime 0 plus 604,800,000 ms (7 days) is below any current
                                // time.
                                val lastTime = refresh.fragment.prefs!!.getLong("pref_discover_last_time", 0L)
                                // the discover event is sent at most once a week
                                val sendEvent = TimeUnit.DAYS.toMillis(7L) + lastTime < System.currentTimeMillis()
                                if (billingAct != null && sendEvent) {
                                    // The time is stored only when the event is logged, so the
                                    // week counts from the last logged event, not the last
                                    // selection.
                                    refresh.fragment.prefs!!.edit().putLong("pref_discover_last_time", System.currentTimeMillis()).apply()
                                    val bundle = Bundle()
                                    bundle.putString("item_id", "name: " + name + ", " + BillingActivity.DEVICE_LABEL + ": " + SharedHolder.session().deviceModel.details().displayName())
                                    bundle.putString("content_type", "discover_mi_band.conn_devices.supported")
                                    (SharedHolder.tracker() as Tracker).logEvent(bundle, "select_content")
                                }
                            }

                            // A failed snackbar is ignored, so the device settings below are still
                            // applied.
                            try {
                                SnackbarFactory.make(refresh.layout, refresh.fragment.getString(2132017644, name), 0).show()
                            } catch (e: Exception) {
                            }

                        } else {
                            try {
                                SnackbarFactory.make(refresh.layout, refresh.fragment.getString(2132017642, refresh.fragment.getString(2132017409)), 0).show()
                            } catch (e: Exception) {
                            }

                        }

                        val fragment = refresh.fragment
                        // This needs an attached activity. details[0] and details[1] must be
                        // non-null here, or the !! throws a NullPointerException.
                        val details = payload as Array<String?>?
                        if (fragment.activity != null && details != null) {
                            val name = details[0]!!.trim { it <= ' ' }
                            val address = details[1]
                            val firmware = details[2]
                            val hardware = details[3]
                            if (firmware != null) {
                                fragment.settings().putString("pref_firmware", firmware)
                            }
                            if (hardware != null) {
                                fragment.settings().putString("pref_hardware", hardware)
                            }
                            // This is read before setDevice so that the comparison below can tell
                            // whether the user switched to another device.
                            val previousAddress = SharedHolder.session().connection.address
                            val storedModelName = fragment.settings().deviceModelName()
                            SharedHolder.session().setDevice(name, address)
                            val model = SharedHolder.session().deviceModel
                            // When the address is unchanged, only a device update broadcast is
                            // sent, with different flags. No settings are cleared and no reconnect
                            // happens.
                            if (address!! != previousAddress) {
                                (fragment.requireActivity() as MainActivity).setDeviceIcon(SharedHolder.session().deviceModel.details().iconRes())
                                // a different device model invalidates the model specific settings
                                if (model !== (if (storedModelName != null) DeviceModels.fromName(storedModelName) else null)) {
                                    fragment.prefs!!.edit().remove("pref_key_watch_face_firmware_set")
                                        .remove("pref_key_watch_face_index_last_time")
                                        .remove("pref_key_watch_face_json_last_update_time")
                                        .remove("pref_key_watch_face_json").remove("pref_key_watch_face_favorites")
                                        .apply()
                                    fragment.settings().remove("pref_today_data")
                                    fragment.settings().remove("pref_device_parameters")
                                    fragment.settings().remove("pref_device_dial_parameters")
                                    fragment.settings().remove("pref_mac_address_bt_call")
                                    fragment.settings().remove("pref_call")
                                    if (model.resetsFetchSync()) {
                                        fragment.settings().remove("pref_fetch_sync_interval")
                                        fragment.settings().remove("pref_fetch_sync_auto_items")
                                    }
                                    if (!model.hasGestures()) {
                                        fragment.settings().removeAll(PrefKeys.KEY_GESTURE, PrefKeys.KEY_GESTURE_VALUE)
                                    }
                                    if (model.resetsTouchMusicVolume()) {
                                        fragment.settings().removeAll(
                                            "pref_touch_music_volume_up_pattern",
                                            "pref_touch_music_volume_up_value",
                                            "pref_touch_music_volume_down_pattern",
                                            "pref_touch_music_volume_down_value"
                                        )
                                    }
                                    if (!model.hasBloodOxygen()) {
                                        fragment.settings().removeAll(
                                            "pref_blood_oxygen", "pref_blood_oxygen_time_start",
                                            "pref_blood_oxygen_time_end", "pref_blood_oxygen_time_interval"
                                        )
                                    }
                                    // Values the new device did report were already written above.
                                    // Only the missing ones are dropped, so the old device's
                                    // values don't linger.
                                    if (firmware == null) {
                                        fragment.settings().remove("pref_firmware")
                                    }
                                    if (hardware == null) {
                                        fragment.settings().remove("pref_hardware")
                                    }
                                }
                                // Any address change resets authentication and requests an initial
                                // sync, even when the model stays the same.
                                fragment.settings().putString("pref_auth", "COOPERATION")
                                fragment.settings().putBoolean(PrefKeys.KEY_INITIAL_SYNC, true)
                                SharedHolder.session().connection.authenticated = false
                                DeviceSync.restart(fragment.requireContext())
                                // From API 26 the connect runs 1500 ms later through MainFragmentTask
                                // kind 4. Older versions broadcast and queue connect and sync
                                // right away.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    fragment.binding.connectButton.postDelayed(MainFragmentTask(fragment, 4), 1500L)
                                } else {
                                    AndroidBroadcastReceiver.sendDeviceUpdate(fragment.context, address, name, true, false, true)
                                    MiBandIntentService.enqueueConnect(SharedHolder.appContext())
                                    MiBandIntentService.enqueueSync(SharedHolder.appContext())
                                }
                                // performClick calls the click listener synchronously, before the
                                // delayed task fires.
                                fragment.binding.connectButton.performClick()
                            } else {
                                AndroidBroadcastReceiver.sendDeviceUpdate(fragment.context, address, name, false, true, true)
                            }
                            fragment.updateState()
                        }
                    }

                    // Firebase Performance's first-draw callback (3), Glide's executor thread (4) and the Pangle SDK's media player (6 to 8): library code R8 merged here, kept as it was.
                    /*
                    3 -> {
                        val integrityPrefs = IntegrityPrefs.getInstance()
                        // verify runs before ready is set, so anyone who sees ready true sees a
                        // finished check.
                        IntegrityHelper.verify()
                        integrityPrefs.ready.set(true)
                        val listener = target as ViewListener
                        listener.registry.finished = true
                        listener.view.viewTreeObserver.removeOnDrawListener(payload as ViewListener)
                        listener.registry.callbacks.clear()
                    }

                    4 -> {
                        val factory = target as ExecutorThreadFactory
                        if (factory.strictNetwork) {
                            // The policy applies to the thread running this task. Any network
                            // access on it then kills the process.
                            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                        }

                        try {
                            (payload as Runnable).run()
                        } catch (e: Throwable) {
                            // 6 is Log.ERROR. Task failures are logged only, never rethrown, so
                            // the pool thread survives.
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", e)
                            }
                        }

                    }

                    6 -> {
                        val player = target as MediaPlayerProxy
                        MediaPlayerProxy.NV(player)
                        // The message is dropped when lEW returns null. The payload may be null
                        // and is sent as the message object.
                        if (MediaPlayerProxy.lEW(player) != null) {
                            MediaPlayerProxy.lEW(player).obtainMessage(111, payload as SurfaceTexture?).sendToTarget()
                        }
                    }

                    7 -> {
                        val player = target as MediaPlayerProxy
                        MediaPlayerProxy.NV(player)
                        if (MediaPlayerProxy.lEW(player) != null) {
                            MediaPlayerProxy.lEW(player).obtainMessage(110, payload as SurfaceHolder?).sendToTarget()
                        }
                    }

                    8 -> {
                        val player = target as MediaPlayerProxy
                        MediaPlayerProxy.NV(player)
                        if (MediaPlayerProxy.lEW(player) != null) {
                            MediaPlayerProxy.lEW(player).obtainMessage(107, payload as com.bykv.vk.openvk.IlO.IlO.IlO.EO.Com1_2?).sendToTarget()
                        }
                    }
                    */

                    // Play Billing's client callback (kind 9): library code R8 merged here, kept as it was.
                    /*
                    9 -> {
                        val client = payload as com.android.billingclient.api.coM1_2
                        val result = com.android.billingclient.api.COm4.continue_
                        client.const_(24, 9, result)
                        (target as com.android.billingclient.api.coM2).throws_(result, zzco.zzl())
                    }
                    */

                    10 -> {
                        // This is a timeout guard. It does nothing if the future already finished
                        // or was cancelled.
                        val future = payload as Future<*>
                        if (!future.isDone && !future.isCancelled) {
                            // true interrupts a running task. onTimeout runs only on this path and
                            // may be null.
                            future.cancel(true)
                            zze.zzl("BillingClient", "Async task is taking too long, cancel it!")
                            val onTimeout = target as Runnable?
                            if (onTimeout != null) {
                                onTimeout.run()
                            }
                        }
                    }

                    // Play Billing's client callbacks (11 to 13) and an SDK event queue (14): library code R8 merged here, kept as it was.
                    /*
                    11 -> {
                        val result = com.android.billingclient.api.COm4.continue_
                        (payload as com.android.billingclient.api.coM1_2).const_(24, 7, result)
                        (target as PurchaseResultHandler).postPurchasesUpdate(result, ArrayList())
                    }

                    12 -> {
                        val client = payload as com.android.billingclient.api.coM1_2
                        val result = target as com.android.billingclient.api.cOM1_2
                        if (client.super_.extends_ as PurchaseResultHandler? != null) {
                            (client.super_.extends_ as PurchaseResultHandler).onPurchasesUpdated(result, null)
                        } else {
                            zze.zzl("BillingClient", "No valid listener is set in BroadcastManager")
                        }
                    }

                    13 -> {
                        val result = com.android.billingclient.api.COm4.continue_
                        (payload as com.android.billingclient.api.coM1_2).const_(24, 3, result)
                        (target as TimePickerHelper).handlePurchase(result)
                    }

                    14 -> {
                        // put blocks while the queue is full.
                        try {
                            (target as EventQueue).queue.put(payload as QueuedEvent?)
                        } catch (e: InterruptedException) {
                            // An interrupted put drops the event. The interrupt flag is restored
                            // so the caller can still see it.
                            Thread.currentThread().interrupt()
                        }

                    }
                    */

                    // kotlinx.coroutines' resume callbacks (kinds 15 and 16): library code R8 merged here, kept as it was.
                    /*
                    15 -> {
                        (target as kotlinx.coroutines.COM1_2<Any?>).return_(payload as kotlinx.coroutines.CoM7_2)
                    }

                    16 -> {
                        (payload as kotlinx.coroutines.COM1_2<Any?>).return_(target as kotlinx.coroutines.android.COm1_2)
                    }
                    */

                    17 -> {
                        // Cancellation is checked first, so getUninterruptibly is reached only for
                        // a future that was not cancelled.
                        val future = payload as ListenableFuture<*>
                        val cancelled = future.isCancelled
                        val continuation = target as kotlinx.coroutines.CancellableContinuation<Any?>
                        if (cancelled) {
                            continuation.cancel(null)
                        } else {
                            try {
                                // getUninterruptibly keeps waiting through interrupts and restores
                                // the flag afterwards.
                                continuation.resumeWith(Result.success(Uninterruptibles.getUninterruptibly(future)))
                            } catch (e: ExecutionException) {
                                // The continuation fails with the original cause, not the
                                // ExecutionException wrapper.
                                continuation.resumeWith(Result.failure(e.cause!!))
                            }

                        }
                    }

                    // kotlinx.coroutines' limited-parallelism worker (kind 18): library code R8 merged here, kept as it was.
                    /*
                    18 -> {
                        // count is never reset. After 16 tasks the yield check runs after every
                        // further task.
                        var count = 0
                        while (true) {
                            try {
                                (payload as Runnable).run()
                            } catch (e: Throwable) {
                                // A failing task is handed to the handler instead of being thrown,
                                // so the loop goes on with the next task.
                                kotlinx.coroutines.cOM4_2.volatile_(e, EmptyCoroutineContext)
                            }

                            val dispatcher = target as kotlinx.coroutines.internal.com2
                            // The loop ends when h returns null. The next task is kept in payload,
                            // so a re-dispatched run starts with it.
                            val next = dispatcher.h() ?: return
                            payload = next
                            // after 16 tasks the worker gives the underlying dispatcher a chance to run others
                            if (++count < 16) {
                                continue
                            }
                            val inner = dispatcher.class_
                            if (inner.isDispatchNeeded(dispatcher)) {
                                // This runnable is handed back to the inner dispatcher with its
                                // pending task, and this call returns.
                                inner.dispatch(dispatcher, this)
                                return
                            }
                        }
                    }
                    */

                    19 -> {
                        (payload as RecreationCallbacks).activity = target
                    }

                    20 -> {
                        (payload as Application).unregisterActivityLifecycleCallbacks(target as RecreationCallbacks)
                    }

                    // AppCompat's ActivityRecreator stop call (kind 21): library code R8 merged here, kept as it was.
                    /*
                    21 -> {
                        // performStopWithReason is used when present. The three-argument
                        // performStop is the fallback. A RuntimeException not matching the rule
                        // below is swallowed without logging.
                        try {
                            val performStop = RecreateHelper.performStopWithReason
                            if (performStop != null) {
                                performStop.invoke(payload, target, false, "AppCompat recreation")
                            } else {
                                RecreateHelper.performStop.invoke(payload, target, false)
                            }
                        } catch (e: RuntimeException) {
                            // only a plain failure to stop the activity is passed on
                            if (e.javaClass == RuntimeException::class.java && e.message != null && e.message!!.startsWith("Unable to stop")) {
                                throw e
                            }
                        } catch (e: Throwable) {
                            // Errors and other throwables are logged here and never rethrown.
                            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                        }

                    }
                    */

                    // AppCompat's text helper font callback (22), a library consumer (23) and Paging's presenter callback (5): library code R8 merged here, kept as it was.
                    /*
                    22 -> {
                        // The typeface is applied only while the helper still holds a view.
                        val view = (payload as TimePickerHelper).target as RoundedImageView2?
                        if (view != null) {
                            view.setTypeface(target as Typeface?)
                        }
                    }

                    23 -> {
                        (payload as ValueConsumer).accept(target)
                    }

                    5 -> {
                        // Every callback gets the same value. Nothing runs while the reference is
                        // empty.
                        val states = (payload as AtomicReference<*>).get() as androidx.paging.com5?
                        if (states != null) {
                            val iterator = (target as androidx.paging.coM2).abstract_.iterator()

                            while (iterator.hasNext()) {
                                (iterator.next() as ValueCallback).invoke(states)
                            }
                        }
                    }
                    */

                    else -> {
                        val activity = target as CompanionDeviceActivity
                        try {
                            // A finishing or destroyed activity skips association. A failure is
                            // logged to the tracker, not thrown.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                CompanionDeviceHelper.instance.startAssociation(activity, payload as String?)
                            }
                        } catch (e: Exception) {
                            (SharedHolder.tracker() as Tracker).logError("CompanionDeviceActivityonCreate()", e)
                        }

                    }
                }
            }
        }
    }

    // Guava SequentialExecutor's queue worker (kind 24): library code R8 merged here, kept as it was.
    /*
    /**
     * Runs queued tasks one at a time until the queue is empty. Only one worker drains at once,
     * and runCount goes up once per drain, not per task.
     */
    fun drainQueue() {
        var markedRunning = false
        var interrupted = false
        try {
            while (true) {
                val executor = target as TaskRunner
                synchronized(executor.queue) {
                    if (!markedRunning) {
                        // another worker is already draining the queue
                        if (executor.state === WorkerState.RUNNING) {
                            return
                        }
                        executor.runCount += 1
                        executor.state = WorkerState.RUNNING
                        markedRunning = true
                    }
                    // Polling and the switch to IDLE share the lock with submitters, so a task
                    // added after an empty poll finds IDLE and can start a new worker.
                    payload = executor.queue.poll()
                    if (payload == null) {
                        executor.state = WorkerState.IDLE
                        return
                    }
                }

                // Thread.interrupted clears the flag so that one task's interrupt doesn't reach
                // the next task. The flag is recorded and restored when draining ends.
                interrupted = interrupted or Thread.interrupted()
                try {
                    (payload as Runnable).run()
                } catch (e: RuntimeException) {
                    // A RuntimeException is logged and draining goes on. An Error leaves the loop
                    // and reaches run.
                    TaskRunner.logger.log(Level.SEVERE, "Exception while executing runnable " + payload, e)
                } finally {
                    // Clearing payload makes toString show the state instead of a task that
                    // already finished.
                    payload = null
                }
            }
        } finally {
            // restores the interrupt flag that was cleared between tasks
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
    */

    // Guava SequentialExecutor's worker description (kind 24): library code R8 merged here, kept as it was.
    /*
    override fun toString(): String {
        // Only the kind 24 worker has a custom description: the running task if there is one,
        // otherwise the runner's state.
        if (this.kind == 24) {
            val running = this.payload as Runnable?
            return if (running != null) "SequentialExecutorWorker{running=$running}" else "SequentialExecutorWorker{state=" + (target as TaskRunner).state + "}"
        } else {
            return super.toString()
        }
    }
    */
}
