/*
 * Four public fields change role with the constructor used. The instance can hold a
 * default-network callback registration, a disk-cache editor, reference counts for tables kept
 * under a ReentrantLock, or a marked StringUtils map that schedules a background task. Each method
 * casts the fields to the types of one role. Calling it on an instance built for another role
 * fails at the cast.
 */
package network

import android.net.ConnectivityManager
import android.util.Log
import androidx.appcompat.widget.lpt8_2
import app.core2.TaskRunnable
import app.tasks2.WorkerCoordinator
import com.android.volley.VolleyError
import diskcache.CacheEntry
import diskcache.DiskCache
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import keys.StringUtils
import suppliers.ValueSupplier

class ConnectivityMonitor : NetworkObserver {
    /**
     * Holds the NetworkCallback, the VolleyError, the lpt8_2 or the DiskCache, depending on the
     * constructor.
     */
    @JvmField
    var networkCallback: Any? = null
    /**
     * Holds the ConnectivityManager supplier, the AtomicReference to a pending task, the per-value
     * BooleanArray, or the LongArray of table counts.
     */
    @JvmField
    var holder: Any? = null
    /**
     * Holds the listener, the marked StringUtils reference, the CacheEntry, or the ReentrantLock.
     */
    @JvmField
    var state: Any? = null
    @JvmField
    var connected: Boolean = false

    constructor(listener: Any?, connectivityManager: ValueSupplier) {
        connected = false
        state = listener
        holder = connectivityManager
        networkCallback = null
    }

    constructor(networkCallback: VolleyError) {
        connected = false
        state = null
        holder = null
        this.networkCallback = networkCallback
    }

    constructor(holder: lpt8_2, connected: Boolean) {
        networkCallback = holder
        this.holder = AtomicReference<Any?>(null)
        this.connected = connected
        // For example, connected true gives StringUtils(8192) and false gives 1024. The mark
        // starts false, and tryAdd sets it after a successful put.
        val initialSize = if (connected) 8192 else 1024
        state = AtomicMarkableReference<StringUtils>(StringUtils(initialSize), false)
    }

    constructor(connectivityManager: DiskCache, networkState: CacheEntry) {
        networkCallback = connectivityManager
        state = networkState
        // A readable entry gets no flags. Otherwise there is one flag per value, so a valueCount
        // of 2 gives two false entries.
        holder = if (networkState.readable) null else BooleanArray(connectivityManager.valueCount)
    }

    constructor()

    @Suppress("RedundantSamConstructor")
    override fun register(): Boolean {
        val connectivityManager = holder as ValueSupplier
        val connectivity = connectivityManager.get() as ConnectivityManager
        // Sampled before registering, so connected holds the current state even if registration
        // then throws.
        connected = connectivity.activeNetwork != null
        try {
            val connectivityManagerObj = connectivityManager.get() as ConnectivityManager
            val networkCallbackX = networkCallback as ConnectivityManager.NetworkCallback
            connectivityManagerObj.registerDefaultNetworkCallback(networkCallbackX)
            return true
        } catch (e: RuntimeException) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to register callback", e)
            }
            return false
        }
    }

    @Suppress("RedundantSamConstructor")
    override fun unregister() {
        val connectivityManager = holder as ValueSupplier
        val manager = connectivityManager.get() as ConnectivityManager
        manager.unregisterNetworkCallback(networkCallback as ConnectivityManager.NetworkCallback)
    }

    @Throws(IOException::class)
    fun commit() {
        DiskCache.completeEdit(networkCallback as DiskCache, this, false)
    }

    fun getCacheFile(): File {
        // Locking the DiskCache keeps the editor check and the flag write atomic with other code
        // that locks the same cache.
        synchronized(networkCallback as DiskCache) {
            val networkStateX = state as CacheEntry
            // Only the entry's current editor may obtain a file, so a stale editor gets
            // IllegalStateException.
            if (networkStateX.currentEditor != this) {
                throw IllegalStateException()
            }
            if (!networkStateX.readable) {
                (holder as BooleanArray)[0] = true
            }
            val file = networkStateX.dirtyFiles[0]
            val parent = (networkCallback as DiskCache).directory
            // Recreates the cache directory so the dirty file can be written. A false result from
            // mkdirs is ignored.
            parent.mkdirs()
            return file
        }
    }

    fun acquireTables(tableIds: IntArray): Boolean {
        val lock = state as ReentrantLock
        var shouldSync = false
        lock.lock()
        try {
            for (i in tableIds.indices) {
                val tableId = tableIds[i]
                val stateArray = holder as LongArray
                // Post-increment returns the old count. A table going from 0 to 1 makes the call
                // return true and sets connected.
                val prev = stateArray[tableId]++
                if (prev == 0L) {
                    shouldSync = true
                    connected = true
                }
            }
            return shouldSync
        } finally {
            lock.unlock()
        }
    }

    fun releaseTables(tableIds: IntArray): Boolean {
        val lock = state as ReentrantLock
        var released = false
        lock.lock()
        try {
            for (i in tableIds.indices) {
                val tableId = tableIds[i]
                val stateArray = holder as LongArray
                // An old count of 1 means the table just reached 0. For example, counts [1,3]
                // released for both tables return true and leave [0,2].
                val count = stateArray[tableId]--
                if (count == 1L) {
                    released = true
                    connected = true
                }
            }
            return released
        } finally {
            lock.unlock()
        }
    }

    fun tryAdd(oldName: String?, newName: String?): Boolean {
        synchronized(this) {
            val stateRef = state as AtomicMarkableReference<StringUtils>
            val stringUtils = stateRef.reference
            // When put returns false, nothing is marked and no task is scheduled.
            if (!stringUtils.put(oldName, newName)) {
                return false
            }
            stateRef.set(stateRef.reference, true)
        }
        val task = TaskRunnable(this, 29)
        val holderRef = holder as AtomicReference<Any?>
        // Submit the task only if no other task is already pending
        do {
            // Only the caller that swaps null for its task submits it to the background worker.
            val currentTask = holderRef.compareAndSet(null, task)
            if (currentTask) {
                val coordinator = (networkCallback as lpt8_2).default__2 as WorkerCoordinator
                coordinator.backgroundWorker.submit(task)
                break
            }
            val currentHolder = holderRef.get()
            // Another task is already pending, so this call returns without submitting. The loop
            // repeats only when the reference went back to null between the failed swap and this
            // read.
            if (currentHolder != null) {
                return true
            }
        } while (true)
        return true
    }
}
