package app.process

/** The CardKind that ProcessInfoBuilder builds. */
data class ProcessInfo(
    override val processName: String,
    override val pid: Int,
    override val importance: Int,
    override val isMainProcess: Boolean
) : CardKind()
