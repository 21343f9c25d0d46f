package functions

/** A suspending block with a receiver, started by ChartUtils.startCoroutine. */
typealias SuspendBlock = suspend (Any?) -> Any?
