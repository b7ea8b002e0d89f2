/*
 * Keeps the suspended state of a decode call. On resumption it stores the Result, sets label's
 * sign bit and calls decoder.decode again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.image

import kotlin.coroutines.jvm.internal.ContinuationImpl

import kotlinx.coroutines.sync.Semaphore

class SemaphoreAcquireContinuation(
    @JvmField val decoder: AnimatedImageOptions,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    @JvmField var semaphore: Semaphore? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR sets only the sign bit and keeps the lower bits, so a label of 1 becomes the
        // negative value 1 or Int.MIN_VALUE.
        label = label or Int.MIN_VALUE
        return decoder.decode(this)
    }
}
