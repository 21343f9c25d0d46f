/*
 * Serves integer-keyed pages to androidx.paging by running each page query as a Guava future on a
 * background executor and bridging the future's result into the suspending load call. The
 * constructor's taskId selects a branch in loadPage. Each branch reads the load key (null counts
 * as 0), builds a PeriodPageLoader from this source, that key, the params and a branch number, and
 * submits it. loadPage returns the future's value at once if it has already completed; otherwise
 * it suspends until a TaskRunner2 listener on the future resumes the coroutine. Cancelling the
 * coroutine cancels the future without interrupting it.
 */
package app.chart

// androidx.paging's obfuscated names (R8); the loader is a real PagingSource now
/*
import androidx.paging.LPT9_2
import androidx.paging.LPt9_2
import androidx.paging.lPt7_2
import androidx.paging.lPt9_2
*/
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core2.AppComponent
import app.core2.SharedHolder
import app.ui2.TaskRunner2
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import hu.selronia.quatedex.db.AppDatabase
// kotlinx.coroutines.guava's cancel-the-future handler (R8 name): a lambda below does its work
// import kotlinx.coroutines.guava.Com1_2
import kotlinx.coroutines.suspendCancellableCoroutine
/* PagingSource's own invalidate-callback tracker, merged in by R8; the base class keeps it now
import network.ConnectivityMonitor
*/
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
// import java.util.concurrent.locks.ReentrantLock

/** The load's key (R8 renamed PagingSource.LoadParams.key to throws_). */
private fun PagingSource.LoadParams<Int>.throws_(): Int? = key

/**
 * PagingSource with Int keys and untyped items. taskId is a val fixed at construction, so one
 * instance takes the same branch of loadPage for every page it loads.
 */
class AsyncPageLoader(@JvmField val pagingSource: Any, val taskId: Int) : PagingSource<Int, Any>() {
    /**
     * Each loader gets its own lock and an empty callback list, so instances never share invoker
     * state.
     */
    // PagingSource's invalidate-callback tracker (R8 inlined the base constructor): the real base class holds it
    /*
    val invokerState = ConnectivityMonitor().apply {
        callbackInvoker = LPT9_2.class_
        lock = ReentrantLock()
        callbacks = ArrayList()
    }
    */

    /** No refresh key: a refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    /**
     * The suppressed warning covers the generic cast of loadPage's untyped result. Whatever value
     * the submitted loader's future completes with is what reaches the paging library as this
     * page's LoadResult.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = loadPage(params) as LoadResult<Int, Any>

    /**
     * Resolves to the completed value of the submitted future. On the already-done path, a failure
     * of the loader is rethrown as its own exception, not wrapped in ExecutionException.
     */
    suspend fun loadPage(params: LoadParams<Int>): Any?{

        // Branches 0 to 16 and 19 to 26 differ only in the number passed to PeriodPageLoader,
        // which equals taskId. For example, taskId 5 with a null key builds PeriodPageLoader(this,
        // 0, params, 5).
        val loadPage = when(taskId){
            0 -> {
                // A null key, such as the one getRefreshKey returns here for a refresh, becomes 0,
                // so loading starts from key 0.
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 0)
                (SharedHolder.get() as AppComponent).database()
                // The database() call just before this discards its result. The work goes to the
                // executor held by AppDatabase.executors, which must be an ExecutorService or this
                // cast throws ClassCastException.
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            1 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 1)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            2 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 2)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            3 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 3)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            4 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 4)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            5 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 5)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            6 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 6)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            7 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 7)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            8 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 8)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            9 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 9)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            10 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 10)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            11 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 11)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            12 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 12)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            13 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 13)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            14 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 14)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            15 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 15)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            16 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 16)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            17 -> {
                val key = (params.throws_() as Int?) ?: 0
                // Unlike the other branches, 17 makes no database() call and submits to the
                // AppComponent's executor() instead of AppDatabase.executors, so its work may run
                // on a different pool.
                Futures.submit(PeriodPageLoader(this, key, params, 17), (SharedHolder.get() as AppComponent).executor())
            }
            18 -> {
                val key = (params.throws_() as Int?) ?: 0
                // A key held on this kind of params starts the load from 0
                val startKey = if (params is LoadParams.Refresh && params.key != null) 0 else key
                // For 18, a Refresh load that carries a non-null key still starts from 0, while
                // Append and Prepend keep their key. A Refresh with key 40 gives 0; an Append with
                // key 40 gives 40.
                val loader = PeriodPageLoader(this, startKey, params, 18)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            19 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 19)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            20 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 20)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            21 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 21)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            22 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 22)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            23 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 23)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            24 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 24)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            25 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 25)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            26 -> {
                val key = (params.throws_() as Int?) ?: 0
                val loader = PeriodPageLoader(this, key, params, 26)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
            else -> {
                val key = (params.throws_() as Int?) ?: 0
                // Any taskId not matched above, negative or greater than 26, lands here and passes
                // 27. For example, taskId -1 and taskId 30 both build PeriodPageLoader(this, key,
                // params, 27).
                val loader = PeriodPageLoader(this, key, params, 27)
                (SharedHolder.get() as AppComponent).database()
                Futures.submit(loader, AppDatabase.executors.executor as ExecutorService)
            }
        }

        // An already finished future is returned without suspending
        try {
            // If the loader finished before this check, its result is returned directly, with no
            // coroutine suspension and no listener registration.
            if(loadPage.isDone){
                // getUninterruptibly never throws InterruptedException. A cancelled future throws
                // CancellationException, which this catch does not handle, so it propagates to the
                // caller as is.
                return Uninterruptibles.getUninterruptibly(loadPage)
            }
        }
        catch(e: ExecutionException){
            // Unwraps the ExecutionException so the paging caller sees the exception the loader
            // itself threw, with its original type.
            throw e.cause!!
        }

        // Slow path: suspends until the future completes. TaskRunner2 is given the future, false,
        // the continuation and 17, and is the only code here that resumes the continuation. The
        // cancellation handler below calls cancel(false), so a loader already running on its
        // executor is not interrupted.
        return suspendCancellableCoroutine { cont ->
            val callback = TaskRunner2(loadPage, false, cont, 17)
            // With directExecutor, the listener runs on whichever thread completes the future. If
            // the future finished between the isDone check and this call, it runs immediately on
            // the current thread, so no completion can be missed.
            loadPage.addListener(callback, MoreExecutors.directExecutor())
            // The cancellation handler gets the same future the listener waits on, so a cancelled
            // coroutine is tied to this load.
            // cont.invokeOnCancellation(Com1_2(loadPage))
            cont.invokeOnCancellation { loadPage.cancel(false) }
        }
    }

}
