package app.process

/**
 * One process of this app as ProcessHelper reports it: its name, pid, importance and whether it
 * is the app's main process.
 */
abstract class CardKind {
    abstract val processName: String

    abstract val pid: Int

    abstract val importance: Int

    abstract val isMainProcess: Boolean
}
