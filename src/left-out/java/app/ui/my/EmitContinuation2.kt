/*
 * Resumes a suspended FilteringFlowCollector.emit call by storing the resume result, setting the
 * sign bit of label and calling emit again with a null value and itself as continuation.
 */
package app.ui.my

import app.homedetail.FilteringFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation2(
    private val collector: FilteringFlowCollector,
    continuation: Continuation<in Any?>?,
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
