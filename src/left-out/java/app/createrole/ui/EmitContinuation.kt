// ContinuationImpl 在标准库中为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.createrole.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.homedetail.FilteringFlowCollector

// 包 app.createrole.ui
// emit 挂起函数的续体：恢复时保存结果并以本续体重新进入 emit
class EmitContinuation(
    val emitter: FilteringFlowCollector<Any?>,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Holds the outcome passed to the latest invokeSuspend call, success or failure, so the
     * re-entered emit can read it from this object.
     */
    var result: Result<Any?>? = null
    /**
     * An integer of state bits kept on this continuation; invokeSuspend only sets its sign bit and
     * leaves the lower bits unchanged.
     */
    var stateBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        stateBits = stateBits or Int.MIN_VALUE
        // Calls emit again with a null argument and this object as its continuation; the value
        // returned is either emit's result or the suspended marker, which ContinuationImpl's
        // resume logic handles.
        return (emitter::emit).startCoroutineUninterceptedOrReturn(null, this)
    }
}
