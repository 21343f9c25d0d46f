/*
 * Adapts one object to many unrelated callback interfaces: UI listeners, Tasks callbacks,
 * data-transport storage and upload work, and Gson object creation. Each instance holds a target
 * and an integer kind, both fixed at construction. Each overridden method casts target to the type
 * it needs, and methods that serve several uses branch on kind to pick a behaviour. The caller
 * must pair kind with a matching target, because a mismatch fails with ClassCastException at the
 * cast. Apart from these two fields, the methods share no state.
 */
package app.ui2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.RectF
import android.location.Location
import android.location.LocationManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.WorkDatabase
import appcheck.AppCheckClient
import appcheck.TokenFetchContinuation
import cct.BackendResponse
import cct.CctBackend
import com.applovin.impl.sdk.c as c_2
import com.applovin.impl.sdk.d as d_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.encoders.EncodingException
import androidx.core.content.ContextCompat as Permissions
import com.google.android.datatransport.Transformer as Converter
import errors.Failures
import anim.AnimUtils as ProgressNotice
import functional.ValueMapper
import functions.AppCheckResultContinuation
import functions.CombinedCallback
import functions.FunctionsCall
import functions.FunctionsClient
import insets.EdgeInsets
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as CriticalWork
import health.HealthAppUtil
import core.DataType as MeasurementType
import callbacks.FragmentObserver as MeasurementRegistration
import hu.selronia.quatedex.R
import hu.selronia.quatedex.ui.main.DeviceSettingsFragment
import hu.selronia.quatedex.ui.notifications.NotificationEditFragment
import hu.selronia.quatedex.ui.pulse.PulseMainFragment
import hu.selronia.quatedex.ui.sleep.SleepMainFragment
import hu.selronia.quatedex.ui.step.StepMainFragment
import hu.selronia.quatedex.ui.watch_face.WatchFaceUploadFragment as WatchFaceFragment
import hu.selronia.quatedex.ui.weather.WeatherMainFragment
import hu.selronia.quatedex.ui.workout.WorkoutMainFragment
import hu.selronia.quatedex.weather.WeatherIntentService
import insets.InsetsGroup
import app.ui2.TaskRunnable as LocationRequestCallback
import insets.InsetsTracker
import json.JsonEncoderConfig
import json.JsonEncoderContext
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.datatransport.cct.internal.BatchedLogRequest as BatchRequest
import com.google.android.datatransport.cct.internal.LogResponse
import app.callback2.Mapper
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics as MetricsReport
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics.Builder as MetricsBuilder
import com.google.gson.internal.reflect.ReflectionHelper as ReflectionSupport
import request.BackendRequest
import com.google.android.datatransport.runtime.TransportContext as DeliveryContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader as MetricsUploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer as Rescheduler
import com.google.android.material.shape.CornerSize as CornerMeasure
import com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator as CornerTransform
import com.google.android.material.shape.RelativeCornerSize as RelativeCornerMeasure
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as EventStore
import tokens.TokenSource
import app.weather.ui.SwipeRefreshFragment as WeatherPageFragment
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.RandomAccess
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.math.min

/**
 * Both fields are public and read-only. Methods that take no kind branch treat target as a single
 * fixed type, so one instance is only useful for the interface its creator had in mind.
 */
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, CriticalWork<Any?>,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, CornerTransform, androidx.core.view.OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>, Continuation<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    OpenHelperFactory, c_2.b, Converter<Any?, Any>, androidx.core.view.accessibility.AccessibilityViewCommand, Mapper,
    com.google.gson.internal.ObjectConstructor<Any?> {

    /**
     * The call argument is discarded, and kind is fixed at 16. No when branch names 16, but then()
     * ignores kind, so only the target client matters.
     */
    constructor(client: FunctionsClient, call: FunctionsCall?) : this(client, 16)

    /**
     * Forwards the event unchanged to target, which must be a d_2.
     */
    override fun a(event: c_2.a) {
        (target as d_2).default__2(event)
    }

    /**
     * Serialises a session event for transport: the helper turns the event into a JSON string, and
     * the string becomes the payload bytes.
     */
    override fun apply(value: Any?): Any {
        val sessionEvent = value
        val json = com.google.firebase.sessions.COm6_2.default__2.native_(sessionEvent)
        com.google.firebase.sessions.COm6_2.default__2.eventTypeName(sessionEvent)
        // The session event is encoded to text, then converted to bytes as UTF-8.
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Target must be a Deferred. The completion handler receives both the completer and the
     * deferred, so the future settles when the deferred does. The returned string is only a label
     * that CallbackToFutureAdapter uses in the future's toString.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val deferred = target as kotlinx.coroutines.Deferred<*>
        deferred.invokeOnCompletion(androidx.privacysandbox.ads.adservices.java.internal.Com1_2(completer, deferred))
        return "Deferred.asListenableFuture"
    }

    /**
     * Kind 0 drives the device-settings pager, kind 1 hands off to a NavController, and every
     * other kind drives the notification-edit pager.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val deviceSettingsFragment = target as DeviceSettingsFragment
                val binding = deviceSettingsFragment.binding
                // With no binding the click changes nothing, but it is still reported as handled
                // below.
                if (binding != null) {
                    val itemId = item.itemId
                    // Each listed menu id selects a fixed page index, and an id not listed leaves
                    // the page where it is. Passing false switches pages without a smooth-scroll
                    // animation.
                    if (itemId == 2131361870) {
                        binding.pager.setCurrentItem(0, false)
                    } else if (itemId == 2131361942) {
                        binding.pager.setCurrentItem(1, false)
                    } else if (itemId == 2131361933) {
                        binding.pager.setCurrentItem(2, false)
                    } else if (itemId == 2131361945) {
                        binding.pager.setCurrentItem(3, false)
                    } else if (itemId == 2131361885) {
                        binding.pager.setCurrentItem(4, false)
                    }
                }
                // Returning true makes the bottom bar show the tapped item as selected, even when
                // no page change happened.
                return true
            }

            1 -> {
                val navController = target as androidx.navigation.NavController
                // The result tells whether navigation succeeded, which decides whether the item
                // shows as selected.
                return androidx.navigation.ui.NavigationUI.onNavDestinationSelected(item, navController)
            }

            else -> {
                val notificationEditFragment = target as NotificationEditFragment
                val binding = notificationEditFragment.binding
                if (binding != null) {
                    val itemId = item.itemId
                    // Three menu ids map to pages 0, 1 and 2 of the notification-edit pager. Any
                    // other id is ignored, but true is still returned.
                    if (itemId == 2131362948) {
                        binding.pager.setCurrentItem(0, false)
                    } else if (itemId == 2131362947) {
                        binding.pager.setCurrentItem(1, false)
                    } else if (itemId == 2131362946) {
                        binding.pager.setCurrentItem(2, false)
                    }
                }
                return true
            }
        }
    }

    /**
     * Converts an absolute corner size into a fraction of the rectangle's shorter side. For
     * example, bounds of 200×100 with a 25px corner give 25 / 100 = 0.25.
     */
    override fun apply(cornerMeasure: CornerMeasure): CornerMeasure {
        // A size that is already relative is returned as-is, so it is never divided a second time.
        if (cornerMeasure is RelativeCornerMeasure) {
            return cornerMeasure
        }
        val bounds = target as RectF
        // Float division: a rectangle with zero width or height makes the divisor 0, giving an
        // infinite or NaN fraction.
        return RelativeCornerMeasure(cornerMeasure.getCornerSize(bounds) / min(bounds.width(), bounds.height()))
    }

    /**
     * Dispatches on kind: 8 pulse, 10 sleep, 11 steps, 12 blood oxygen, 13 weather page, 14 blood
     * pressure, 15 workout, and any other
     * kind the watch face. The health branches stop the pull-to-refresh spinner first and show a
     * ProgressNotice while measuring.
     */
    override fun onRefresh() {
        when (kind) {
            8 -> {
                val pulseMainFragment = target as PulseMainFragment
                // The spinner is cleared before the readiness check, so it stops even when no
                // measurement starts. The !! throws if the fragment's binding is gone.
                pulseMainFragment.binding!!.refreshLayout.isRefreshing = false

                // Passing null as the second argument means no extra check is supplied. The
                // measurement starts only when the health app reports ready.
                if (HealthAppUtil.isReady(pulseMainFragment.requireActivity(), null)) {
                    pulseMainFragment.startMeasurement(MeasurementType.PULSE)
                }
            }

            10 -> {
                val sleepMainFragment = target as SleepMainFragment
                sleepMainFragment.binding!!.refreshLayout.isRefreshing = false

                // Both conditions must hold. The second is evaluated only when the first passes,
                // because of short-circuit &&.
                if (HealthAppUtil.isReady(sleepMainFragment.requireActivity(), null)
                    && com.google.android.gms.internal.ads.cOm1_2.catch_()) {
                    // The handle returned by ProgressNotice.show is kept in timerId, so other code
                    // can find the notice later.
                    sleepMainFragment.timerId =
                        ProgressNotice.show(sleepMainFragment, R.drawable.ic_hourglass_loading_limegreen, 2132017260)

                    // Any earlier registration is unregistered and dropped first. This way the
                    // fragment never holds two registrations from repeated pulls.
                    val registration = sleepMainFragment.registration
                    if (registration != null) {
                        registration.unregister(sleepMainFragment, true)
                        sleepMainFragment.registration = null
                    }
                    // The fresh registration is tied to this fragment and the SLEEP type, and it
                    // is stored so the next refresh can release it.
                    sleepMainFragment.registration = MeasurementRegistration(sleepMainFragment, MeasurementType.SLEEP)
                }
            }

            11 -> {
                val stepMainFragment = target as StepMainFragment
                stepMainFragment.binding!!.refreshLayout.isRefreshing = false

                if (HealthAppUtil.isReady(stepMainFragment.requireActivity(), null)
                    && com.google.android.gms.internal.ads.cOm1_2.catch_()) {
                    stepMainFragment.timerId =
                        ProgressNotice.show(stepMainFragment, R.drawable.ic_hourglass_loading_limegreen, 2132017260)
                    // trackingMode records ACTIVITY, the same type that is passed to the new
                    // registration below.
                    val measurementType = MeasurementType.ACTIVITY
                    stepMainFragment.trackingMode = measurementType

                    // Same replace-the-old-registration step as the sleep branch.
                    val registration = stepMainFragment.registration
                    if (registration != null) {
                        registration.unregister(stepMainFragment, true)
                        stepMainFragment.registration = null
                    }
                    stepMainFragment.registration = MeasurementRegistration(stepMainFragment, measurementType)
                }
            }

            13 -> {
                val weatherFragment = target as WeatherPageFragment

                // Refreshing weather needs the feature enabled and a place chosen. Otherwise the
                // spinner is stopped in the final else.
                if (weatherFragment.settings().isEnabled() &&
                    weatherFragment.settings().getPlace() != null) {

                    // Permission is requested only when neither coarse nor fine location is
                    // granted. Holding either one is enough to go on.
                    if (Permissions.checkSelfPermission(weatherFragment.getActivity()!!,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && Permissions.checkSelfPermission(weatherFragment.getActivity()!!,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {
                        weatherFragment.binding!!.refreshLayout.isRefreshing = false; // stop refreshing if we do not have the permission

                        // The answer comes back to the fragment's permission-result callback with
                        // request code 1. The spinner was already cleared because no fetch happens
                        // here.
                        weatherFragment.requestPermissions(arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION), 1);
                    }
                    else if (HealthAppUtil.isLocationReady(weatherFragment.getActivity())) {
                        // Reached only with permission held and location reported ready by
                        // HealthAppUtil.
                        val context = weatherFragment.getContext()
                        weatherFragment.settings()

                        // The weather fetch is queued as service work. In this branch the spinner
                        // is left running, so clearing it falls to other code.
                        if (HealthAppUtil.canStartService(context!!)) {
                            val intent = Intent(context, WeatherIntentService::class.java);
                            intent.setAction("com.example.bandapp.action.WEATHER_CITY_ID");
                            intent.putExtra("com.example.bandapp.extra.WEATHER_SHOW_WEATHER_MESSAGE", false);
                            WeatherIntentService.enqueue(context, intent);
                        }
                    }
                    else {
                        // Location is not ready, so no fetch is queued and the spinner is cleared.
                        weatherFragment.binding!!.refreshLayout.isRefreshing = false
                    }
                }
                else {
                    weatherFragment.binding!!.refreshLayout.isRefreshing = false // stop refreshing
                }
            }

            12 -> {
                // blood oxygen: a new reading
                val bloodOxygenMainFragment = target as hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMainFragment
                // Same shape as the pulse branch: the spinner is cleared first, then the
                // measurement is gated on readiness.
                bloodOxygenMainFragment.binding!!.refreshLayout.isRefreshing = false
                if (HealthAppUtil.isReady(bloodOxygenMainFragment.requireActivity(), null)) {
                    bloodOxygenMainFragment.startMeasurement(MeasurementType.BLOOD_OXYGEN)
                }
            }

            14 -> {
                // blood pressure: a new reading (startMeasurement keeps its own gate)
                val bloodPressureMainFragment = target as hu.selronia.quatedex.ui.blood_pressure.BloodPressureMainFragment
                bloodPressureMainFragment.binding!!.refreshLayout.isRefreshing = false
                if (HealthAppUtil.isReady(bloodPressureMainFragment.requireActivity(), null)) {
                    bloodPressureMainFragment.startMeasurement(MeasurementType.BLOOD_PRESSURE)
                }
            }

            15 -> {
                val workoutMainFragment = target as WorkoutMainFragment
                // The workout fragment exposes its binding as _binding, unlike the other
                // fragments.
                workoutMainFragment._binding!!.refreshLayout.isRefreshing = false

                if (HealthAppUtil.isReady(workoutMainFragment.requireActivity(), null)
                    && com.google.android.gms.internal.ads.cOm1_2.catch_()) {
                    workoutMainFragment.timerId =
                        ProgressNotice.show(workoutMainFragment, R.drawable.ic_hourglass_loading_limegreen, 2132017260)

                    val registration = workoutMainFragment.registration
                    if (registration != null) {
                        registration.unregister(workoutMainFragment, true)
                        workoutMainFragment.registration = null
                    }
                    // As with sleep and steps, the old registration is released before a WORKOUT
                    // one replaces it.
                    workoutMainFragment.registration = MeasurementRegistration(workoutMainFragment, MeasurementType.WORKOUT)
                }
            }

            else -> {
                // Reload only when no timer is pending. If timerId is set, the pull is refused and
                // the spinner cleared.
                val watchFaceFragment = target as WatchFaceFragment

                if (watchFaceFragment.timerId == null) {
                    watchFaceFragment.reload()
                }
                else {
                    watchFaceFragment.binding.refresh.isRefreshing = false;
                }
            }
        }
    }

    @Throws(IOException::class)
    fun doSend(request: BackendRequest): BackendResponse {
        val backend = target as CctBackend
        val tag = transportTag("CctTransportBackend")
        val loggable = Log.isLoggable(tag, Log.INFO)
        val url = request.url as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }

        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the
        // backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so the caller receives the redirect status and Location
        // and decides whether to retry.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // Headers declare a gzip-compressed JSON body and accept a gzip-compressed reply.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        // The API key header is added only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        try {
            // The nested use blocks close the gzip stream before the connection stream. Closing
            // the gzip stream writes its trailer, so the body is complete when the connection
            // stream closes.
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzippedOutputStream ->
                    val dataEncoder = backend.dataEncoder
                    val requestBody = request.body as BatchRequest
                    val writer = BufferedWriter(OutputStreamWriter(gzippedOutputStream))
                    val encoderConfig = dataEncoder.config as JsonEncoderConfig
                    // The encoder context is built from the config's object encoders, value
                    // encoders, fallback encoder and null-handling flag. It writes through the
                    // buffered writer into the gzip stream.
                    val encoderContext = JsonEncoderContext(writer, encoderConfig.objectEncoders,
                        encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues)
                    encoderContext.add(requestBody)
                    encoderContext.finish()
                    // The writer itself is never closed, so this flush is what moves buffered text
                    // into the gzip stream before that stream closes.
                    encoderContext.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.e("CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e)
            return BackendResponse(500, null, 0L)

        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e)
            return BackendResponse(500, null, 0L)

        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e)
            return BackendResponse(400, null, 0L)

        } catch (e: IOException) {
            Logging.e("CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e)
            return BackendResponse(400, null, 0L)
        }

        // Reading the status is outside the try, so a failure here propagates as IOException, as
        // declared.
        val status = connection.getResponseCode()

        val statusTag = transportTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", status))
        }

        Logging.d("CctTransportBackend", "Content-Type: %s",
            connection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"))

        // For these three redirect codes the response carries the Location header as a URL and a
        // wait of 0.
        if (status == 302 || status == 301 || status == 307) {
            val redirectUrl = connection.getHeaderField("Location")
            return BackendResponse(status, URL(redirectUrl), 0L);
        }

        // Any other non-200 status is returned with no redirect and no wait time.
        if (status != 200) {
            return BackendResponse(status, null, 0L)
        }

        val inputStream = connection.getInputStream()
        inputStream.use {
            // The reply is decompressed only when the server marks it gzip. Otherwise the raw
            // stream is read.
            val responseStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            responseStream.use {
                // Only nextRequestWaitMillis is taken from the parsed JSON reply. It tells the
                // caller how long to hold off before sending again.
                val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(responseStream))).nextRequestWaitMillis
                return BackendResponse(status, null, waitMillis)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Target is a LocationRequestCallback whose own target is the weather fragment. The flag
        // is set first, whatever the task's outcome.
        val weatherMainFragment = (target as LocationRequestCallback).target as WeatherMainFragment
        weatherMainFragment.locationReceived = true

        // Picks the newest fix among GPS last-known, network last-known and the task result,
        // compared by elapsed-realtime nanoseconds. A null fix counts as 0 in the first
        // comparison.
        val locationManager = weatherMainFragment.locationManager
        var lastKnownLocation: Location?
        if (locationManager != null) {
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            val networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            // Keep the more recent of the two providers' fixes
            if ((lastKnownLocation?.getElapsedRealtimeNanos() ?: 0L) < (networkLocation?.getElapsedRealtimeNanos() ?: 0L)) {
                lastKnownLocation = networkLocation
            }
        } else {
            lastKnownLocation = null
        }

        // The exception is checked before the result is read, because a failed task throws from
        // getResult.
        if (task.getException() == null && task.result != null) {
            val result = task.result as Location?
            if (result != null && (lastKnownLocation == null
                        || result.getElapsedRealtimeNanos() >= lastKnownLocation.getElapsedRealtimeNanos())) {
                lastKnownLocation = result
            }
        }

        // May pass null when no provider or task produced a fix.
        weatherMainFragment.updateLocation(lastKnownLocation)
    }

    /**
     * Kind 23 applies a Guava Function and kind 24 applies a ValueMapper, and both ignore key. Any
     * other kind treats value as a List and returns Lists.transform of it, where each element goes
     * through transformEntry with the same key.
     */
    fun transformElements(key: Any?, value: Any?): Any? {
        when (kind) {
            23 -> {
                val function = target as com.google.common.base.Function<Any?, Any?>
                return function.apply(value)
            }

            24 -> {
                val mapper = target as ValueMapper
                return mapper.apply(value)
            }

            else -> {
                // The returned list is a lazy view: the transformer runs on each element access,
                // and changes to the backing list show through.
                val elements = value as List<*>
                val transformer = target as com.google.common.collect.Maps.EntryTransformer<Any?, Any?, Any?>
                // Lists.transform picks the random-access or the sequential view itself.
                return com.google.common.collect.Lists.transform(elements, com.google.common.base.Function<Any?, Any?> { transformer.transformEntry(key, it) })
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.WindowInsetsCompat): androidx.core.view.WindowInsetsCompat {
        // Target is the InsetsTracker. Two snapshots are taken: insets as currently visible, and
        // insets ignoring visibility, each combining the same two inset type masks.
        val tracker = target as InsetsTracker
        val insetsImpl = insets
        val visibleInsets = EdgeInsets.of(insetsImpl.getInsets(519), insetsImpl.getInsets(64))
        val ignoringVisibilityInsets = EdgeInsets.of(insetsImpl.getInsetsIgnoringVisibility(519), insetsImpl.getInsetsIgnoringVisibility(64))
        // Work is done only when either snapshot differs from the stored one, so repeated
        // identical dispatches change nothing.
        if (visibleInsets != tracker.systemInsets || ignoringVisibilityInsets != tracker.ignoringVisibilityInsets) {
            tracker.systemInsets = visibleInsets
            tracker.ignoringVisibilityInsets = ignoringVisibilityInsets
            val groups = tracker.groups
            // Groups are walked from the last index down to 0.
            for (i in groups.size - 1 downTo 0) {
                val listeners = (groups[i] as InsetsGroup).listeners
                val lastIndex = listeners.size - 1
                if (lastIndex >= 0) {
                    throw Failures.atIndex(listeners, lastIndex)
                }
            }
        }

        // The insets are returned as received, with nothing consumed.
        return insets
    }

    override fun create(configuration: OpenHelperConfig): OpenHelper {
        // Opens the SQLite helper through WorkDatabase, using target as the Context and the
        // configuration unchanged.
        return WorkDatabase.Companion.throws_(target as Context, configuration)
    }

    /**
     * Target is the FunctionsClient, and the incoming task is ignored. The app-check token task is
     * built from the context provider and joined with the auth task. CombinedCallback runs only
     * when both succeed. If either fails, Tasks.whenAll fails and onSuccessTask passes that
     * failure on without calling the callback.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = target as FunctionsClient
        val contextProvider = client.contextProvider
        if (contextProvider.authProvider.get() != null) {
            throw ClassCastException()
        }
        // Past the provider check, the auth side is always an already-completed task holding null.
        val authTask = Tasks.forResult<Any?>(null)
        val tokenSource = contextProvider.appCheckProvider.get() as TokenSource?
        val executor = contextProvider.executor
        val appCheckTask: Task<*>
        if (tokenSource == null) {
            // With no token source, app check contributes a completed null task, so only auth is
            // awaited.
            appCheckTask = Tasks.forResult<Any?>(null)
        } else {
            val appCheckClient = tokenSource as AppCheckClient
            val fetchContinuation = TokenFetchContinuation(appCheckClient)
            // The token fetch runs on the app-check client's executor after its pending task. Its
            // result is then mapped on the provider's executor.
            val tokenTask = appCheckClient.pendingTask.continueWithTask(appCheckClient.executor, fetchContinuation)
            appCheckTask = tokenTask.onSuccessTask(executor, AppCheckResultContinuation(contextProvider))
        }
        return Tasks.whenAll(authTask, appCheckTask)
            .onSuccessTask(executor, CombinedCallback(authTask, contextProvider, appCheckTask))
    }

    /**
     * Kind 27 calls a no-argument Constructor. Any other kind allocates an instance of a Class
     * through Gson's UnsafeAllocator, which skips all constructors, so fields keep their default
     * values.
     */
    override fun construct(): Any? {
        val value = target
        when (kind) {
            27 -> {
                val constructor = value as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        ("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor)
                                + "' with no args"),
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The InvocationTargetException wrapper is dropped, and the constructor's own
                    // exception becomes the cause.
                    throw RuntimeException(
                        ("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor)
                                + "' with no args"),
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }

            else -> {
                val c = value as Class<*>

                try {
                    return com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(c)
                } catch (e: Exception) {
                    // Any allocation failure is rethrown with guidance on registering an
                    // InstanceCreator or TypeAdapter, or adding a no-args constructor.
                    throw RuntimeException(("Unable to create instance of " + c + "."
                            + " Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args"
                            + " constructor may fix this problem."), e)
                }
            }
        }
    }

    override fun perform(view: View, arguments: androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments?): Boolean {
        // The view and arguments are ignored. The action's result is whatever extends_ returns for
        // the drag handle.
        return (target as BottomSheetDragHandleView).extends_()
    }

    /**
     * Each branch is work run inside the event store's synchronization guard. Kinds 3 to 5 also
     * wrap their SQL in a transaction that commits only if no exception escapes.
     */
    override fun execute(): Any? {
        val value = target
        when (kind) {
            3 -> {
                val eventStore = value as EventStore
                // The builder starts with no window or global metrics and an empty source list.
                // The callback fills it from the dropped-event rows.
                val metricsBuilder = MetricsReport.newBuilder()
                metricsBuilder.window = null
                metricsBuilder.logSourceMetrics = ArrayList<Any?>()
                metricsBuilder.globalMetrics = null
                metricsBuilder.namespace = ""
                val metricsByLogSource = HashMap<Any?, Any?>()

                val database = eventStore.database()
                database.beginTransaction()
                val report: MetricsReport
                try {
                    // The cursor over every dropped-event row is handed to CombinedCallback
                    // together with the per-source map and the builder. The finished report comes
                    // back as the result.
                    report = tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CombinedCallback(eventStore, metricsByLogSource, metricsBuilder, 6)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }

            4 -> {
                val eventStore = value as EventStore
                // Example: now is 1 000 000 ms and the maximum age is 600 000 ms, giving a cutoff
                // of 400 000 ms. Events stamped before 400 000 are expired.
                val cutoff = eventStore.clock.now() - eventStore.config.maxAgeMillis
                val database = eventStore.database()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Expired events are counted per transport before deletion, because the rows
                    // are gone afterwards. Each count is then recorded as a MESSAGE_TOO_OLD drop.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            eventStore.recordLogEventDropped(count.toLong(), DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete reuses the same cutoff argument, so it removes exactly the rows
                    // just counted. It returns how many rows went.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            5 -> {
                val eventStore = (value as MetricsUploader).eventStore as EventStore

                val database = eventStore.database()

                database.beginTransaction()
                try {
                    // Clearing the drop counters and stamping the upload time share one
                    // transaction, so either both happen or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped")
                        .execute()

                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                + eventStore.clock.now()
                    ).execute()

                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                // Every context with pending events is passed to the scheduler again with attempt
                // number 1 and no forcing. An empty set schedules nothing.
                val rescheduler = value as Rescheduler
                val contexts = (rescheduler.eventStore as EventStore)
                    .loadActiveContexts()
                for (deliveryContext in contexts) {
                    rescheduler.scheduler.schedule(deliveryContext, 1, false)
                }
                return null
            }
        }
    }
}
