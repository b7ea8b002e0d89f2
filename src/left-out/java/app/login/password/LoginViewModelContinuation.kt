/*
 * Resumes LoginViewModel.loginByCode: invokeSuspend keeps the resumed result, sets the high bit of
 * label and calls loginByCode again, passing itself as the continuation.
 */
package app.login.password

import com.dalmeren.phantombox.screens.login.LoginViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoginViewModelContinuation(val viewModel: LoginViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null
    var onSuccess: (() -> Unit)? = null
    override fun invokeSuspend(result: Any?): Any? {
        // 协程任务
        this.result = result
        // The low bits of label survive the OR, and only the sign bit is added.
        this.label = label or Int.MIN_VALUE
        return viewModel.loginByCode(null, this)
    }
}
