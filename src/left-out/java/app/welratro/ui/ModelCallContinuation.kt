/*
 * Continuation for isAvatarThemeReady. On resume it keeps the result and calls the method again
 * with itself.
 */
package app.welratro.ui

import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspension state of WelraTroViewModel.isAvatarThemeReady
class ModelCallContinuation(
    private val viewModel: WelraTroViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // The sign bit on label tells the re-entered method that this is a resume, not a fresh
        // call.
        label = label or Int.MIN_VALUE
        return viewModel.isAvatarThemeReady(this)
    }
}
