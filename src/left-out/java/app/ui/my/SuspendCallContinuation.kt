/*
 * Continuation that resumes a suspended onBlackListScrolled call on target: it unwraps the
 * outcome, rethrowing any failure, and calls onBlackListScrolled again with itself.
 */
package app.ui.my

import app.home.ui.ScreenEventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(
    private val target: ScreenEventCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var caller: ScreenEventCollector? = null
    var result: Any? = null
    var labelBits: Int = 0

    override fun invokeSuspend(outcome: Result<Any?>): Any? {
        this.result = outcome.getOrThrow()
        // Sets the sign bit and keeps the lower bits as they were.
        this.labelBits = this.labelBits or Integer.MIN_VALUE
        return target.onBlackListScrolled(null, this)
    }
}
