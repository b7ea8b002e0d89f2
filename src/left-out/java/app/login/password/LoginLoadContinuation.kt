/*
 * Resumes LoginViewModel.loginByPassword: invokeSuspend keeps the resumed result, sets the high
 * bit of label and calls loginByPassword again, passing itself as the continuation.
 */
package app.login.password

import app.home.ui.NavigationActionFunction
import com.dalmeren.phantombox.screens.login.LoginViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoginLoadContinuation(val viewModel: LoginViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label = 0

    var result: Any? = null

    var onFailure: NavigationActionFunction? = null

    override fun invokeSuspend(result: Any?): Any? {
        // 协程任务
        this.result = result
        // OR-ing Int.MIN_VALUE sets only the sign bit and keeps the low bits, so label 2 becomes
        // Int.MIN_VALUE + 2.
        this.label = label or Int.MIN_VALUE
        return viewModel.loginByPassword(null, this)
    }
}
