/*
 * Lists this app's running processes as CardKind records built through ProcessInfoBuilder, and
 * finds the current one. getCurrentProcess first searches getAppProcesses by pid, then falls back
 * to createProcessInfo with a name taken from whatever platform API the SDK level allows. Every
 * StorageDirs member returns null here, so this object supplies no directories.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

object ProcessHelper : StorageDirs {
    fun getAppProcesses(context: Context): ArrayList<CardKind> {
        val uid = context.applicationInfo.uid
        val processName = context.applicationInfo.processName
        // A missing ActivityManager or a null process list both give an empty list, and null
        // entries are dropped.
        val processList =
            ((context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                ?.runningAppProcesses ?: emptyList()).filterNotNull()
        // Only processes sharing this app's uid are kept, so other apps' processes never appear.
        val filtered = processList.filter { it.uid == uid }
        return filtered.mapTo(ArrayList<CardKind>(filtered.size)) { processInfo ->
            ProcessInfoBuilder().apply {
                this.processName = processInfo.processName ?: throw NullPointerException("Null processName")
                pid = processInfo.pid
                // Each flag bit (1, 2, 4) is set right after its field is assigned, marking that
                // the builder received that field.
                flags = (flags.toInt() or 1).toByte()
                importance = processInfo.importance
                flags = (flags.toInt() or 2).toByte()
                // Only the process whose name equals the application's default processName counts
                // as the main process.
                isMainProcess = processInfo.processName == processName
                flags = (flags.toInt() or 4).toByte()
            }.build()
        }
    }

    fun getCurrentProcess(context: Context): CardKind {
        val pid = android.os.Process.myPid()
        return getAppProcesses(context).find { it.pid == pid } ?: createProcessInfo(
            processName = when {
                // myProcessName is used only above TIRAMISU; API 28 and later use
                // Application.getProcessName, and older levels get an empty name.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU ->
                    android.os.Process.myProcessName()

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> (Application.getProcessName() ?: "")
                else -> ""
            },
            pid = pid
        )
    }

    fun createProcessInfo(
        processName: String, pid: Int, importance: Int = 0
    ): ProcessInfo = ProcessInfoBuilder().apply {
        this.processName = processName
        this@apply.pid = pid
        flags = (flags.toInt() or 1).toByte()
        this@apply.importance = importance
        isMainProcess = false
        // OR-ing 6 sets bits 2 and 4 together, so after the earlier 1 all three bits are set:
        // starting from 0, flags goes 1 and then 7.
        flags = (flags.toInt() or 6).toByte()
    }.build()

    override fun cacheDir(): File? = null

    override fun dataFile(): File? = null

    override fun externalDir(): File? = null

    override fun storage(): StorageHolder? = null

    override fun backupDir(): File? = null

    override fun directory(): File? = null

    override fun file(): File? = null
}
