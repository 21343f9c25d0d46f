package intrinsics

import functions.SuspendBlock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/** Creates a coroutine from a block without starting it, and intercepts it with its dispatcher. */
object CoroutineIntrinsics {
    @JvmStatic
    fun createUnintercepted(block: SuspendBlock, receiver: Any?, completion: Continuation<Any?>): Continuation<Unit> =
        block.createCoroutineUnintercepted(receiver, completion)

    @JvmStatic
    fun intercepted(continuation: Continuation<Unit>): Continuation<Unit> = continuation.intercepted()
}
