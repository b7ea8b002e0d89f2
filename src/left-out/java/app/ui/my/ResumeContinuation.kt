/*
 * Continuation frame for owner.onMyWorksScrolled: on resume it stores the result, sets the sign
 * bit of label while keeping its low bits, and calls that function again with null and itself.
 */
package app.ui.my

import app.home.ui.ScreenEventCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumeContinuation(
    val owner: ScreenEventCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var spareOwner: ScreenEventCollector? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.onMyWorksScrolled(null, this)
    }
}
