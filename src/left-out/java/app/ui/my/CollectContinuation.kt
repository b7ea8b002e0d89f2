package app.ui.my

import app.homedetail.FilteringFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuation(private val collector: FilteringFlowCollector<Any?>, continuation: Continuation<Any?>?) : ContinuationImpl(completion = continuation) {
    /** The result of the execution. */
    private var result: Any? = null

    /** State-machine label; the sign bit marks a resumed call. */
    var label = 0

    /**
     * Stores the outcome, then re-enters `emit` with a null value and this continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
