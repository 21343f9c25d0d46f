/*
 * Gathers small adapters behind one class: a percent label, a digest or key factory chosen by
 * dialType, a JSON settings parser, ByteBuffer media sources, geometry helpers and a stack trace
 * compactor. The only mutable instance state is an int list (entries, size, modCount) that
 * iterators read. removeAt leaves modCount alone, so only beginRemove makes a removal visible to
 * an iterator. The companion adds instance slots, fixed-offset packet readers, a TLV parser, an
 * HTTP GET helper and a navigation entry factory.
 */
package network2

import android.content.Context
import android.graphics.RectF
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.internal.NavContext
import app.support.SignatureComponentHelper
import app.watchface.ByteRecord
import clock.Clock
import com.google.android.material.slider.LabelFormatter
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import crypto.AlgorithmEngine
import events.EventSink
import fragments.FragmentCallback
import geometry.BoundsListener
import geometry.BoundsValue
import geometry.ColorSource
import geometry.ColorValue
import geometry.GeometryUtils
import headers.HeaderEntry
import http.Body
import http.Request
import http.Response
import loader.AppComponents
import loader.AuthResultReceiver
import loader.ComponentRequest
import loader.SourceModel
import markers.Marker
import media.ByteBufferDataSource
import media.MediaDataSourceHolder
import org.json.JSONException
import org.json.JSONObject
import pool.ObjectResetter
import settings.FeatureFlags
import settings.SessionData
import settings.Settings
import settings.SettingsListener
import stream.StreamWrapper
import trace.StackTraceTrimmer
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.HashMap
import java.util.UUID
import kotlin.math.abs

/**
 * dialType only steers getDigest. The view constructor sets it to 25 and getDefaultInstance sets
 * it to 20.
 */
class NetworkHelper(@JvmField val dialType: Int) :
    LabelFormatter,
    AlgorithmEngine,
    AuthResultReceiver,
    StackTraceTrimmer,
    ObjectResetter,
    MediaDataSourceHolder,
    SettingsListener,
    settings.SettingsTransform,
    ColorSource,
    BoundsListener,
    EventSink,
    Clock,
    FragmentCallback,
    Marker {

    constructor(view: View) : this(25) {
        SoftwareKeyboardControllerCompat(view)
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // A source that is not a ByteBuffer throws ClassCastException before the extractor is
        // touched.
        val buffer = source as ByteBuffer
        extractor.setDataSource(ByteBufferDataSource(buffer))
    }

    /**
     * toInt() truncates toward zero, so 42.9 shows as 42% and -0.5 as 0%.
     */
    override fun getFormattedValue(value: Float): String =
        "${value.toInt()}%"

    /**
     * dialType 22 gets a KeyFactory and any other value a MessageDigest. A null provider uses the
     * default lookup, and an unknown algorithm throws NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getDigest(algorithm: String?, provider: Provider?): Any =
        when (dialType) {
            22 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
        }

    @Throws(JSONException::class)
    override fun parseSettings(supportHelper: SignatureComponentHelper, old: JSONObject): Settings {
        old.optInt("settings_version", 0)
        // Missing fields take defaults: a 3600 s cache, 10 uploads a minute, backoff base 1.2 and
        // a 60 s step.
        val cacheDuration = old.optInt("cache_duration", 3600)
        val uploadRate = old.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = old.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep = old.optInt("on_demand_backoff_step_duration_seconds", 60)
        // With no session object the limit is still the default 8.
        val sessionData = if (old.has("session")) {
            SessionData(old.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            SessionData(JSONObject().optInt("max_custom_exception_events", 8))
        }
        // features must exist: getJSONObject throws JSONException when it is absent, unlike the
        // opt reads.
        val features = old.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        // Without expires_at the result is now plus cacheDuration seconds; the default 3600 adds
        // 3,600,000 ms.
        val expiresAt = if (old.has("expires_at")) old.optLong("expires_at")
            else cacheDuration * 1000L + System.currentTimeMillis()
        return Settings(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStep)
    }

    /**
     * Looks up the InputStream registered for SourceModel and wraps it, with 0 as the second
     * argument.
     */
    override fun wrapStream(component: ComponentRequest): AppComponents =
        StreamWrapper(component.get(SourceModel::class.java, InputStream::class.java), 0)

    /**
     * Shrinks the rectangle by a share of the span. With start 10, end 30 and value 0.5, it takes
     * 10 off bottom.
     */
    override fun adjustBottom(rectF: RectF, value: Float, geomValue: BoundsValue) {
        val delta = abs(geomValue.end - geomValue.start)
        rectF.bottom -= delta * value
    }

    /**
     * The arguments reach computeSweep reordered as tail, head, saturation, and the result is
     * wrapped with 255 and false.
     */
    override fun createColor(saturation: Float, tail: Float, head: Float): ColorValue {
        val argb = GeometryUtils.computeSweep(tail, head, saturation, 255, 0)
        return ColorValue(argb, 255, false)
    }

    // Collapses repeated blocks of frames, keeping a block at most ten times in a row.
    @Suppress("UNCHECKED_CAST")
    override fun dedupeStackTrace(trace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Holds the latest index of each frame, so a repeat is measured from its nearest earlier
        // copy.
        val seenIndices = HashMap<StackTraceElement, Int>()
        val out = arrayOfNulls<StackTraceElement>(trace.size)
        // previousSize counts consecutive copies of the current block, the first included.
        // compactSize is how much of out is filled.
        var previousSize = 1
        var compactSize = 0
        var index = 0
        while (index < trace.size) {
            val frame = trace[index]
            val duplicateIndex = seenIndices[frame]
            var repeatsPreviousBlock = false
            var nextIndex = index

            if (duplicateIndex != null) {
                // A match at distance L is tested as a block only when L more frames remain from
                // index.
                val firstTail = index - duplicateIndex
                if (index + firstTail <= trace.size) {
                    repeatsPreviousBlock = true
                    for (offset in 0 until firstTail) {
                        if (trace[duplicateIndex + offset] != trace[index + offset]) {
                            repeatsPreviousBlock = false
                            break
                        }
                    }
                    if (repeatsPreviousBlock) {
                        val duplicates = index - duplicateIndex
                        // Copies past the tenth are skipped. The trace A B A B A B C keeps both
                        // repeats (previousSize reaches 3), so all seven frames stay and the input
                        // array is returned.
                        if (previousSize < 10) {
                            System.arraycopy(trace, index, out, compactSize, duplicates)
                            compactSize += duplicates
                            previousSize++
                        }
                        // Resumes after the block's last frame; only the block's first frame gets
                        // a fresh entry in seenIndices.
                        nextIndex = duplicates - 1 + index
                    }
                }
            }

            // A frame that starts no repeat is copied once and restarts the run count.
            if (!repeatsPreviousBlock) {
                out[compactSize] = trace[index]
                compactSize++
                previousSize = 1
            }

            seenIndices[frame] = index
            index = nextIndex + 1
        }

        val compacted = arrayOfNulls<StackTraceElement>(compactSize)
        System.arraycopy(out, 0, compacted, 0, compactSize)
        // The first compactSize slots are all set, so the cast holds. If nothing was dropped, the
        // caller gets the input array itself.
        return if (compactSize < trace.size) compacted as Array<StackTraceElement> else trace
    }

    override fun computeBounds(
        w0: Float, h0: Float, w1: Float, h1: Float, relX: Float, relY: Float, scale: Float
    ): BoundsValue {
        // Both factors divide the radius from computeRadius. A zero h1 or relY gives infinity or
        // NaN, because float division does not throw.
        val ratio = GeometryUtils.computeRadius(h1, relY, h0, w1, w0, true)
        val baseX = ratio / h1
        val baseY = ratio / relY
        return BoundsValue(baseX, baseY, ratio, relX * baseX, ratio, scale * baseY)
    }

    /**
     * The input must be a MutableList; anything else throws ClassCastException.
     */
    override fun clearList(list: Any?) {
        (list as MutableList<*>).clear()
    }

    override fun onEvent(value: Int, payload: Serializable?) {}

    /**
     * Monotonic time since boot, deep sleep included, and unaffected by wall clock changes.
     */
    override fun getElapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun onFragment(fm: FragmentActivity) {}

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        // Uses the same ByteBuffer cast as setExtractorSource, here feeding a metadata retriever.
        val buffer = source as ByteBuffer
        retriever.setDataSource(ByteBufferDataSource(buffer))
    }

    /**
     * Equal start and end do not count as beyond bounds.
     */
    override fun isBeyondBounds(bounds: BoundsValue): Boolean =
        bounds.start > bounds.end

    /** The int entries that TaggedViewIterator walks: the first size of them count, a negative one is skipped. */
    @JvmField var entries: IntArray = IntArray(0)
    @JvmField var size: Int = 0
    /** Counts structural changes, so that an iterator can tell a change made behind its back. */
    @JvmField var modCount: Int = 0

    /** Marks the change that removeAt makes. */
    fun beginRemove() {
        modCount++
    }

    /**
     * Needs 0 <= index < size, else arraycopy throws. With size 5 and index 1, entries 2..4 move
     * to 1..3; the old last slot keeps its value and modCount is untouched.
     */
    fun removeAt(index: Int) {
        System.arraycopy(entries, index + 1, entries, index, size - index - 1)
        size--
    }

    companion object {
        /**
         * Volatile, so a write is seen at once by readers on other threads; the other slots lack
         * this.
         */
        @Volatile
        @JvmField
        var cachedInstance: NetworkHelper? = null

        @JvmStatic
        fun getModCount(list: NetworkHelper): Int = list.modCount

        @JvmStatic
        fun getSize(list: NetworkHelper): Int = list.size

        @JvmStatic
        fun getEntries(list: NetworkHelper): IntArray = list.entries
        @JvmField var defaultInstance: NetworkHelper? = null
        @JvmField var instance20: NetworkHelper? = null
        @JvmField var sharedInstance: NetworkHelper? = null

        /**
         * Creates a dialType 20 instance on the first call and keeps it in instance20.
         * defaultInstance is neither read nor set here.
         */
        @JvmStatic
        fun getDefaultInstance(): NetworkHelper =
            instance20 ?: NetworkHelper(20).also { instance20 = it }

        /**
         * Reads a 3-byte unsigned big-endian integer from [bytes] at offset 11..13.
         */
        @JvmStatic
        fun readUint24(bytes: ByteArray): Float =
            ((bytes[11].toInt() shl 16) and 0xFF0000 or
             ((bytes[12].toInt() shl  8) and 0x00FF00) or
             (bytes[13].toInt() and 0x0000FF)).toFloat()

        /**
         * Reads a 2-byte unsigned big-endian short from [bytes] at offset 9..10.
         */
        @JvmStatic
        fun readUint16(bytes: ByteArray): Float =
            ((bytes[9].toInt() shl 8) and 0xFF00 or
             (bytes[10].toInt() and 0x00FF)).toFloat()

        /**
         * Reads a 2-byte unsigned big-endian short from [bytes] at offset 7..8.
         */
        @JvmStatic
        fun readUint16At7(bytes: ByteArray): Int =
            ((bytes[7].toInt() shl 8) and 0xFF00) or
             (bytes[8].toInt() and 0x00FF)

        /**
         * Reads the unsigned byte at offset 6 of [bytes].
         */
        @JvmStatic
        fun readUint8At6(bytes: ByteArray): Int =
            bytes[6].toInt() and 0xFF

        /** [readUint8At6] under the name the watch fetch reads an hour by. */
        @JvmStatic
        fun readByteAt6(bytes: ByteArray): Int = readUint8At6(bytes)

        /**
         * HttpURLConnection files the status line under a null key, which is dropped. Every value
         * becomes its own entry, so a name with two values yields two entries.
         */
        @JvmStatic
        fun toHeaderList(headers: Map<String?, List<String>>): ArrayList<HeaderEntry> {
            val result = ArrayList<HeaderEntry>(headers.size)
            for ((name, values) in headers) {
                if (name != null) {
                    for (value in values) {
                        result.add(HeaderEntry(name, value))
                    }
                }
            }
            return result
        }

        /**
         * Formats a version from [bytes] at offsets 2..5; the last two parts are zero-padded.
         */
        @JvmStatic
        fun formatVersion(bytes: ByteArray): String {
            // Bytes 2 and 3 form an unpadded 16-bit number, followed by bytes 4 and 5. For
            // example, 01 02 07 0C (hex) gives "258" + "07" + "12" = "2580712".
            val major =  bytes[5].toInt() and 0x000000FF
            val minor =  bytes[4].toInt() and 0x000000FF
            val patch =  bytes[3].toInt() and 0x000000FF
            val build = (bytes[2].toInt() shl 8) and 0x0000FF00
            var result: String = (build or patch).toString()
            // Only values under 10 get a leading zero. A value of 100 or more prints three digits,
            // so the length varies.
            result += if (minor < 10) "0$minor" else minor.toString()
            return result + if (major < 10) "0$major" else major.toString()
        }

        // When a body is returned the connection stays open, since the body reads from it.
        @Throws(IOException::class)
        @JvmStatic
        fun fetchUrl(request: Request, contentRange: Map<String, String>): Response {
            // Headers come from contentRange alone, and all are set before the method and the
            // response code.
            val merged = HashMap<String, String>().also { it.putAll(contentRange) }
            merged.putAll(emptyMap<String, String>())

            val url = URL(request.url)
            // Firebase Performance instruments the connection for timing; the cast needs an http
            // or https URL.
            val connection = FirebasePerfUrlConnection.instrument(
                url.openConnection()) as HttpURLConnection
            // Redirects follow the process-wide default, and one timeout serves both connect and
            // read.
            connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
            val ms = request.timeouts.timeoutMs
            connection.connectTimeout = ms
            connection.readTimeout = ms
            // While this is true, the catch owns the connection and closes it. Each response path
            // clears it before taking over.
            var needsDisconnect = true
            connection.useCaches = false
            connection.doInput = true
            "https" == url.protocol
            try {
                for (key in merged.keys) {
                    connection.setRequestProperty(key, merged[key])
                }
                connection.requestMethod = "GET"
                // Reading responseCode sends the request. A connect or read failure throws
                // IOException, and the catch disconnects.
                val code = connection.responseCode
                if (code == -1) {
                    throw IOException("Could not retrieve response code from HttpUrlConnection.")
                }
                // True for 1xx, 204 and 304, which have no body: headers are kept, the length is
                // -1 and the connection closes. Other codes, 4xx and 5xx included, get a Body over
                // the open connection.
                if (!((100 > code || code >= 200) && code != 204 && code != 304)) {
                    val response = Response(code, toHeaderList(connection.headerFields), -1, null)
                    needsDisconnect = false
                    connection.disconnect()
                    return response
                }
                needsDisconnect = false
                val headerList = toHeaderList(connection.headerFields)
                val contentLength = connection.contentLength
                return Response(code, headerList, contentLength, Body(connection))
            } catch (e: Throwable) {
                // The exception is rethrown unchanged after any cleanup.
                if (needsDisconnect) {
                    connection.disconnect()
                }
                throw e
            }
        }

        // Parses type-length-value records; mode is the size of the type field (1 or 2 bytes).
        @JvmStatic
        fun parseTlvRecords(mode: Int, bytes: ByteArray): ArrayList<ByteRecord> {
            // A record is mode type bytes, one length byte, then that many value bytes. A header
            // or value running past the end stops parsing without error.
            val headerLen = mode + 1
            val result = ArrayList<ByteRecord>()
            var i = 0
            while (i < bytes.size) {
                if (i + headerLen > bytes.size) break
                val type = when (mode) {
                    1 -> bytes[i].toInt() and 0xFF
                    2 -> ((bytes[i].toInt() shl 8) and 0xFF00) or (bytes[i + 1].toInt() and 0xFF)
                    else -> 0
                }
                // Mode 1 example: 05 02 01 2C gives type 5, length 2 and value 0x012C = 300, and i
                // moves to 4.
                val len = bytes[i + mode].toInt() and 0xFF
                if (len > bytes.size - i - headerLen) break
                val valBytes = ByteArray(len)
                System.arraycopy(bytes, i + headerLen, valBytes, 0, len)
                // One to four bytes decode big-endian, and a four-byte value with its top bit set
                // comes out negative. Zero or more than four bytes give 0, while data still keeps
                // the bytes.
                val value = when (len) {
                    1 -> valBytes[0].toInt() and 0xFF
                    2 -> ((valBytes[0].toInt() and 0xFF) shl 8) or (valBytes[1].toInt() and 0xFF)
                    3 -> ((valBytes[0].toInt() and 0xFF) shl 16) or ((valBytes[1].toInt() and 0xFF) shl 8) or (valBytes[2].toInt() and 0xFF)
                    4 -> ((valBytes[0].toInt() and 0xFF) shl 24) or ((valBytes[1].toInt() and 0xFF) shl 16) or ((valBytes[2].toInt() and 0xFF) shl 8) or (valBytes[3].toInt() and 0xFF)
                    else -> 0
                }
                result.add(ByteRecord().apply { this.type = type; data = valBytes; this.value = value })
                i += len + headerLen
            }
            return result
        }

        @JvmStatic
        fun createNavEntry(
            context: Context?, destination: NavDestination, arguments: Bundle?,
            hostLifecycleState: Lifecycle.State, viewModelStoreOwner: NavViewModelStoreProvider?): NavBackStackEntry {
            // Each entry gets a fresh random UUID as its id; a null context passes no NavContext.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(context?.let { NavContext(it) }, destination, arguments, hostLifecycleState, viewModelStoreOwner, id, null)
        }
    }
}
