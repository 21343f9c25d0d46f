package app.process

/**
 * Builds a ProcessInfo. The callers mark each value they set in flags (1 pid, 2 importance,
 * 4 isMainProcess); build refuses while one of them or processName is missing.
 */
class ProcessInfoBuilder {
    var processName: String? = null
    var pid: Int = 0
    var importance: Int = 0
    var isMainProcess: Boolean = false
    var flags: Byte = 0

    fun build(): ProcessInfo {
        val name = processName
        if (flags.toInt() != 7 || name == null) {
            val missing = StringBuilder()
            if (name == null) missing.append(" processName")
            if (flags.toInt() and 1 == 0) missing.append(" pid")
            if (flags.toInt() and 2 == 0) missing.append(" importance")
            if (flags.toInt() and 4 == 0) missing.append(" defaultProcess")
            throw IllegalStateException("Missing required properties:$missing")
        }
        return ProcessInfo(name, pid, importance, isMainProcess)
    }
}
