/*
 * Carries the state of a suspended fetchAvatarThemeColor call on the view model. When resumed,
 * invokeSuspend stores the result, sets the top bit of label while keeping its low bits, and calls
 * fetchAvatarThemeColor again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.createrole.ui

import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation class for fetchAvatarThemeColor
 */
class CreateRoleContinuation(
    val viewModel: CreateRoleViewModel,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    var userId: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return viewModel.fetchAvatarThemeColor(null, this)
    }
}
