// SuspendLambda 在标准库中为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.createrole.ui

import androidx.compose.runtime.MutableState
import app.welratro.ui.StateUpdateCallback
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// 包 app.createrole.ui
class RoleSettingsDialogLambda(val viewModel: CreateRoleViewModel, val roleState: MutableState<CreateRoleUiState>, completion: Continuation<Any?>?, val index: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // 0..4 各自对应，其余一律按 5 处理
        val branch = if (index in 0..4) index else 5
        // Indices 0 and 1 polish the setting field, 2 and 3 the opening line, and 4 or any
        // out-of-range index the introduction.
        val fieldKey =
            when (branch) {
                0, 1 -> "角色设定"
                2, 3 -> "角色开场白"
                else -> "角色介绍"
            }
        // Both callbacks get the clamped branch, so out-of-range indices act like 5. The error
        // callback's code is offset by 9, so index 2 gives 11.
        viewModel.polishCharacterField(
            fieldName = fieldKey,
            onSuccess = CreateRoleFieldCallback(viewModel, roleState, branch),
            onError = StateUpdateCallback(roleState, branch + 9)
        )
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RoleSettingsDialogLambda(viewModel, roleState, completion as Continuation<Any?>?, index)
    }

    /**
     * Each call builds a fresh copy, so this lambda can be launched repeatedly without sharing
     * coroutine state.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val created = create(scope as CoroutineScope, continuation as Continuation<*>) as RoleSettingsDialogLambda
        return created.invokeSuspend(Result.success(Unit))
    }
}
