/*
 * Holds the suspended state of ResponseReader.readBody between resumptions: invokeSuspend stores
 * the incoming result, flags the label and re-enters readBody with this object as its
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sink

import app.network.ktor.KtorNetworkResponseBody
import app.response.ResponseReader
import okio.Buffer

class BufferWriteContinuation(completion: kotlin.coroutines.Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Any? = null
    /**
     * State number handed back into readBody; each resumption ORs the high bit into it.
     */
    var label = 0
    var body: KtorNetworkResponseBody? = null
    var buffer: Buffer? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit tells the suspending callee that this call is a resumption
        this.label = this.label or Int.MIN_VALUE
        return ResponseReader.readBody(null, this)
    }
}
