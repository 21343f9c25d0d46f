package androidx.datastore.core

import androidx.databinding.InverseBindingListener

// The app's kinds 27, 28 and 29 listen on these bindings, which the lines below name otherwise.
import app.ui.binding.FilterPanelBinding as ToggleGroupSelectionBindingImpl
import app.ui.binding.IntervalSettingsBinding as ToggleGroupBindingImpl
import app.ui.binding.TimerInputBinding as FlaggedBindingImpl

// Imports of the library kinds that R8 merged into this class (datastore state, Room, Glide
// loaders, WebView provider, billing, Firebase Performance, Volley delivery, Material
// callbacks, a video cache): the app never builds them and they can't compile here, so the
// original lines stay unchanged in this comment.
/*
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.webkit.WebView

import androidx.activity.result.ActivityResult
import androidx.core.view.LpT1
import androidx.viewpager2.widget.ViewPager2

import accessibility.ViewCommand
import activityresult.ResultCallback
import appcontext.ContextBinding
import appcontext.ContextProvider
import bindings.FlaggedBindingImpl
import bindings.ToggleGroupBindingImpl
import bindings.ToggleGroupSelectionBindingImpl
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import component.RepositoryModule
import delivery.DeliveryRunnable
import executor.HandlerExecutor
import text.font.TypefaceCallback
import holder.ObjectTriple
import integrity.EntryBuilder
import integrity.IntegrityComponent
import metric.TraceMetric
import modelloader.AssetFetcherFactory
import modelloader.AssetLoader
import modelloader.Loader
import modelloader.LoaderFactory
import modelloader.ModelCache
import modelloader.MultiLoaderFactory
import module.ContextModule
import pooling.PooledObject
import provision.InstanceFactory
import repository.Repository
import request.NetworkRequest
import response.NetworkResponse
import scoping.CachedProvider
import sqlite.Connection
import sqlite.ConnectionFactory
import sqlitehelper.OpenHelper
import store.Store
import task.CompletionTask
import videocache.CacheDownloadTask
import webviewfactory.ProviderFactory

import hu.selronia.quatedex.db.AppDatabase
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceSettingDialogFragment

import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

import kotlinx.coroutines.flow.LPT1

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
*/

/**
 * Multi-purpose implementation; the variant stored in [class_] decides what [const_] holds
 * and which of the members below are meaningful.
 */
// The original header names the library interfaces of the merged kinds (kept below); the class
// now implements only the app's own listener, InverseBindingListener.
/*
class Com7_2 : ConnectionFactory, ViewCommand, ResultCallback, EO, InstanceFactory, LoaderFactory,
    AssetFetcherFactory, TypefaceCallback, androidx.core.view.CoM3_2,
    com.google.android.material.button.COm1_2, ProviderFactory,
    com.google.android.material.slider.cOm2_2, androidx.databinding.COM1_2 {
*/
class Com7_2 : InverseBindingListener {

    /**
     * What this holds depends on class_. Each method casts it to the type it expects and throws
     * ClassCastException on a mismatch.
     */
    @JvmField
    val const_: Any?

    @JvmField
    val class_: Int


    // Constructors of the library kinds: the app never builds them; original lines kept.
    /*
    constructor(om: androidx.core.view.COm4) {
        this.class_ = 13
        this.const_ = om.const_ as zzco
    }

    constructor(handler : Handler) {
        this.class_ = 23
        this.const_ = HandlerExecutor(handler, 0)
    }

    constructor(i: Int) {
        this.class_ = i
        when(i) {
            21 ->
                const_ = ArrayDeque<PooledObject>()

            3 ->
            {
                val triple = ObjectTriple()
                triple.first = androidx.paging.COm7_2()
                triple.second = androidx.paging.COm7_2()
                triple.third = ReentrantLock()
                const_ = triple
            }
            12 ->
            {
                const_ = ModelCache(500L)
            }
            10 -> {
                const_ = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            else ->
                const_ = kotlinx.coroutines.flow.COm2_2.default__2(Com9_2.default__2)
        }
    }

    constructor(z: Boolean) {
        this.class_ = 1
        this.const_ = AtomicBoolean(z)
    }

    constructor(om: EntryBuilder) {
        this.class_ = 15
        // The entries are copied before being wrapped, so later changes to the builder's map do
        // not show here.
        this.const_ = Collections.unmodifiableMap(HashMap(om.entries))
    }

    constructor(openHelper: OpenHelper) {
        this.class_ = 4
        const_ = openHelper
    }

    constructor(context: Context, i: Int) {
        this.class_ = i
        when(i) {
            // Any value other than 22 builds the integrity component graph, with each part wrapped
            // by CachedProvider.of.
            22 -> this.const_ = ContextBinding(context, 5)
            else -> {
                val provider = ContextProvider(context, 2)
                val integrityProvider = CachedProvider.of(com.google.android.play.core.integrity.Com2_2.default__2)
                val contextModule = ContextModule(provider)
                val component = IntegrityComponent(provider, integrityProvider, contextModule)
                    .let { CachedProvider.of(it) }
                const_ = CachedProvider.of(
                    androidx.core.view.COm4(
                        component,
                        21
                    )
                )
            }
        }
    }
    */

    /**
     * The caller chooses the variant, and nothing checks that o matches the type that variant's
     * methods cast to.
     */
    constructor(o: Any?, i: Int) {
        this.class_ = i
        this.const_ = o
    }

    // Members of the library kinds: the app never calls them and they can't compile here;
    // original lines kept.
    /*
    override fun IlO(my: MY_2, e: IOException) {
        val message = e.message
        // An IOException from the request is reported as failure 30000 with the exception's
        // message.
        CacheDownloadTask.notifyFailure(const_ as CacheDownloadTask, 30000, message)
    }

    @Suppress("UNCHECKED_CAST")
    fun abstract_(om1: PooledObject) {
        val pool = const_ as ArrayDeque<PooledObject>
        synchronized (pool) {
            // The pool holds at most 10 objects, and any object offered beyond that is dropped.
            // ArrayDeque is not thread-safe, so every access locks the deque.
            if (pool.size < 10) {
                pool.offer(om1)
            }
        }
    }

    /**
     * The value is truncated toward zero. For example, f = 25 gives 3.5, which becomes 3.
     */
    override fun continue_(f: Float): String {
        return (const_ as BottomSheetWatchFaceSettingDialogFragment).getString(
            2132017379,
            ((f + 10f) / 10f).toLong()
        )
    }

    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        return com.google.android.material.sidesheet.Com1_2.while_(
            WebViewProviderBoundaryInterface::class.java,
            (const_ as WebViewProviderFactoryBoundaryInterface).createWebView(
                view
            )
        ) as WebViewProviderBoundaryInterface
    }

    override fun interface_(
        manager: AssetManager,
        s: String
    ): com.bumptech.glide.load.data.CoM1_2 {
        return com.bumptech.glide.load.data.cOm2_2(manager, s, 1)
    }

    override fun open(fileName: String): Connection {
        val openHelper = const_ as OpenHelper

        // Every connection wraps the helper's writable database.
        return androidx.room.driver.Com1_2(openHelper.writableDatabase)
    }

    @Suppress("UNCHECKED_CAST")
    fun private_(): PooledObject {
        val pool = const_ as ArrayDeque<PooledObject?>
        val get = synchronized (pool) {
            pool.poll()
        }
        // An empty pool gives null from poll, and a new object is created instead.
        return get ?: PooledObject()
    }

    override fun extends_(com3: MultiLoaderFactory): Loader {
        return AssetLoader(
            0,
            const_ as AssetManager,
            this
        )
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return com.google.android.material.sidesheet.Com1_2.while_(
            StaticsBoundaryInterface::class.java,
            (const_ as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun strictfp_(m: View, m56: LpT1): LpT1 {
        val layout = const_ as CollapsingToolbarLayout
        // Insets are kept only when the layout fits system windows, and a relayout is requested
        // only when the stored insets actually change.
        val m56_1: LpT1? = if (layout.fitsSystemWindows) {
            m56
        } else {
            null
        }
        if (!Objects.equals(layout.p, m56_1)) {
            layout.p = m56_1
            layout.requestLayout()
        }
        return m56.throws_.extends_()
    }
    */

    override fun onChange() {
        super_()
    }

    fun super_() {
        when (this.class_) {
            27 -> {
                val m1 = const_ as ToggleGroupBindingImpl

                m1.toggleGroupMode.checkedButtonId
            }
            28 -> {
                val m1 = const_ as ToggleGroupSelectionBindingImpl
                val checkedButtonId = m1.modeGroup.checkedButtonId

                val m2 = m1.viewModel
                // The checked id is forwarded only when both the view model and its modeLabel
                // are present.
                if (m2 != null) {
                    val func = m2.modeLabel
                    if (func != null) {
                        func.value = checkedButtonId
                    }
                }
            }
            else -> {
                val m1 = const_ as FlaggedBindingImpl
                // The dirty bit is set under the binding's lock, and the rebind is requested after
                // the lock is released.
                synchronized(m1) {
                    m1.dirtyFlags = m1.dirtyFlags or 2L
                }
                m1.requestRebind()
            }
        }
    }

    // Members of the library kinds: original lines kept, as above.
    /*
    @Suppress("UNCHECKED_CAST")
    fun package_(): COM8_2 = (const_ as LPT1<Any?>).value as COM8_2

    /** Atomically moves to [newState] where the current state allows it. */
    @Suppress("UNCHECKED_CAST")
    fun protected_(newState: COM8_2) {
        val m1 = (const_ as LPT1<Any?>)
        while (true) {
            val old = m1.value
            val old_1 = old as COM8_2
            // The initial state and coM7_2 can always be replaced, and cOm7_2 is never left. A
            // cOm1_2 is replaced only by a state with a strictly higher throws_ value. Any other
            // state throws.
            val next: COM8_2 = if (old_1 is coM7_2 || old_1 == Com9_2.default__2) {
                newState
            } else if (old_1 !is cOm1_2) {
                if (old_1 is cOm7_2) {
                    old_1
                } else {
                    throw NoWhenBranchMatchedException()
                }
            } else if (newState.throws_ <= old_1.throws_) {
                old_1
            } else {
                newState
            }

            // If another thread changed the value since it was read, the compare-and-set fails and
            // the loop recomputes from the new value.
            if (m1.package_(old, next)) {
                return
            }
        }
    }

    override fun throw_(): Array<String> {
        return (const_ as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    override fun default__2(o: Any?) {
        val result = o as ActivityResult
        val activity = const_ as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").throws_
        val receiver = activity.i
        if (receiver != null) {
            // The response code is always forwarded when a receiver exists. The extras are null
            // when the result carries no data.
            receiver.send(responseCode, data?.extras)
        }
        // -1 is Activity.RESULT_OK. Any other result code, or a nonzero billing code, is logged.
        // The activity finishes in every case.
        if (result.resultCode != -1 || responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + result.resultCode + " and billing's responseCode: " + responseCode)
        }
        activity.finish()
    }

    /** Streams the response body into the cache file, writing it in 8 KiB chunks. */
    override fun IlO(my: MY_2, wl: bWL?) {
        val hubbleCache: CacheDownloadTask = const_ as CacheDownloadTask

        // This returns before the try, so no stream is closed and no completion check runs.
        if (wl == null) {
            CacheDownloadTask.notifyFailure(hubbleCache, 30002, "response is empty")
            return
        }

        var inputStream: InputStream? = null
        var vCE: ea? = null
        try {
            try {
                hubbleCache.successful = wl.tV()
                // An unsuccessful response reports its own code and message. The finally block
                // still closes the streams.
                if (!hubbleCache.successful) {
                    CacheDownloadTask.notifyFailure(hubbleCache, wl.EO(), wl.Cc())
                    return
                }
                vCE = wl.vCE()

                if (hubbleCache.successful && vCE != null) {
                    // totalLength is the whole file length, body plus the bytes already cached, so
                    // it can be compared with cacheFile.length() at the end.
                    hubbleCache.totalLength = vCE.IlO() + hubbleCache.startOffset
                    inputStream = vCE.EO()
                }
                val input = inputStream
                if (input != null) {

                    val byte_buf = ByteArray(8192)
                    var b_index = 0
                    var t = hubbleCache.startOffset
                    var data_len: Long = 0

                    while (true) {
                        // Each read asks only for the space left in the buffer, so b_index never
                        // passes 8192. Bytes are written out only when the running count reaches a
                        // multiple of 8192 or the expected body length.
                        val byteRead = input.read(byte_buf, b_index, 8192 - b_index)
                        if (byteRead == -1) {
                            break
                        }

                        b_index += byteRead
                        data_len += byteRead.toLong()
                        // For example, with startOffset 100 and a body of 20000 bytes, writes
                        // happen after 8192, 16384 and 20000 bytes, at file offsets 100, 8292 and
                        // 16484.
                        val b = data_len % 8192L == 0L
                                || data_len == hubbleCache.totalLength - hubbleCache.startOffset
                        hubbleCache.downloadListener.cl()
                        hubbleCache.downloadListener.zPa()
                        if (b) {
                            synchronized(hubbleCache.writeLock) {
                                val file = hubbleCache.randomAccessFile
                                val byteLeft = t.toInt()
                                hubbleCache.downloadListener.cl()
                                try {
                                    file.seek(byteLeft.toLong())
                                    file.write(byte_buf, 0, b_index)
                                } catch (th2: Throwable) {
                                }
                                t += b_index.toLong()
                                b_index = 0
                            }
                        }
                    }

                    hubbleCache.downloadListener.zPa()
                } else {
                    CacheDownloadTask.notifyFailure(hubbleCache, 30003, "input_stream is empty")
                }
            } catch (th4: Throwable) {
                CacheDownloadTask.notifyFailure(hubbleCache, 30001, th4.message)
            }
        } finally {
            try {
                inputStream?.close()
                vCE?.close()
                wl.close()

                // Completion is reported only when the response succeeded and the file on disk
                // reaches the full expected length.
                if (hubbleCache.successful && hubbleCache.cacheFile.length() == hubbleCache.totalLength) {
                    CacheDownloadTask.notifyComplete(hubbleCache)
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun finally_(): Any {
        val module = const_ as RepositoryModule
        return Repository(
            module.store as Store,
            module.database as AppDatabase
        )
    }

    override fun while_(typeface: Typeface) {
        val m = const_ as com.google.android.material.internal.COm1_2
        if (m.synchronized_(typeface)) {
            m.continue_(false)
        }
    }

    fun import_(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        val trace = const_ as Trace
        builder.setName(trace.name)
        builder.setClientStartTimeUs(trace.startTime.micros)
        builder.setDurationUs(trace.startTime.getDurationMicros(trace.endTime))
        for (counter in trace.counters.values) {
            val name = counter.name
            builder.putCounter(counter.count, name)
        }
        val subtraces = trace.subtraces
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                // Each subtrace is converted recursively through a variant-20 wrapper around it.
                builder.addSubtrace(Com7_2(subtrace, 20).import_())
            }
        }
        val attributes = trace.attributes
        // A protobuf-lite builder must copy its instance before that instance is mutated directly.
        // Otherwise a message built earlier could be changed.
        builder.copyOnWrite()
        TraceMetric.mutableCustomAttributes(builder.instance as TraceMetric).putAll(attributes)
        val sessions = PerfSession.buildAndSort(trace.sessions)
        // When buildAndSort gives null, no sessions are added.
        if (sessions != null) {
            val list = Arrays.asList(*sessions)
            builder.copyOnWrite()
            TraceMetric.addAllPerfSessions(builder.instance as TraceMetric, list)
        }
        return builder.build() as TraceMetric
    }

    override fun throws_(view: View): Boolean {
        val target = this.const_
        when (this.class_) {
            6 -> {
                // This steps the pager back one page, animated, only when pager.c is set. The
                // event counts as handled either way.
                val item = (view as ViewPager2).currentItem - 1
                val pager = (target as ObjectTriple).third as ViewPager2
                if (pager.c) {
                    pager.finally_(item, true)
                }
                return true
            }
            else -> {
                val behavior = target as SwipeDismissBehavior<*>
                if (!behavior.class_(view)) {
                    return false
                }
                // 1 is View.LAYOUT_DIRECTION_RTL. Direction 0 under RTL, or 1 under LTR, slides
                // the view left by its full width. Otherwise it slides right.
                val rtl = view.layoutDirection == 1
                val direction = behavior.public_
                val offset = if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
                view.offsetLeftAndRight(offset)
                view.alpha = 0.0f
                val listener = behavior.const_
                if (listener != null) {
                    listener.onDismiss(view)
                }
                return true
            }
        }
    }

    fun volatile_(request: NetworkRequest, response: NetworkResponse, completion: CompletionTask) {
        // The delivered flag is set under the request's lock before the response is posted to the
        // handler's executor.
        synchronized(request.lock) {
            request.responseDelivered = true
        }
        request.addMarker("post-response")
        (const_ as HandlerExecutor).execute(DeliveryRunnable(request, response, completion, false, 5))
    }
    */
}
