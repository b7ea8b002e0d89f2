/*
 * Holds the state needed to resume SelectVoiceViewModel.loadVoicePage after a suspension. On
 * resumption it stores the result, flags the label and calls loadVoicePage again with itself as
 * the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.selectvoice.ui

import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ============================================================
// 协程续体：恢复 SelectVoiceViewModel 的分页加载
// ============================================================
class SelectVoiceLoadContinuation(
    val viewModel: SelectVoiceViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * Suspension-point marker. invokeSuspend ORs in Int.MIN_VALUE, which sets the sign bit and
     * keeps the lower bits.
     */
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // 标记为从挂起点恢复
        label = label or Int.MIN_VALUE
        return viewModel.loadVoicePage(page = 0, pagesToFetch = 0, continuation = this)
    }
}
