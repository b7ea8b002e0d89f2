/*
 * Asks the view model to polish one role text field. The index picks both the field name and the
 * branch handed to the success and error callbacks.
 */
package app.createrole.ui

import androidx.compose.runtime.MutableState
import app.welratro.ui.StateUpdateCallback
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// 包 app.createrole.ui
class RoleSettingsDialogLambda(val viewModel: CreateRoleViewModel, val roleState: MutableState<Boolean>, completion: Continuation<Any?>?, val index: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 0..4 各自对应，其余一律按 5 处理
        val branch = if (index in 0..4) index else 5
        val fieldKey =
            when (branch) {
                0, 1 -> "角色设定"
                2, 3 -> "角色开场白"
                else -> "角色介绍"
            }
        // The error callback gets branch plus 9, so branches 0 to 5 map to 9 to 14, while the
        // success callback gets the branch itself.
        viewModel.polishCharacterField(
            polishType = fieldKey,
            onSuccess = CreateRoleFieldCallback(viewModel, roleState, branch)::invoke,
            onError = StateUpdateCallback(roleState, branch + 9)
        )
    }
}
