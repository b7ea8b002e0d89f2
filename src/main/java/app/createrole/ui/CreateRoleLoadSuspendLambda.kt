/*
 * Runs one of three loading jobs for the role-creation screen, chosen by branch. Branch 0 fetches
 * a new role id into the UI state. Branch 1 waits, then either starts branch 0 or, once an id
 * exists, starts a task for that id. Any other branch loads the verification status, the like
 * labels and the grouped tag labels.
 */
package app.createrole.ui

import app.ui.my.CoroutineTaskLambda
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.model.SystemLikeAndTagResult
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import upload.LabelGroup

// 包 app.createrole.ui
class CreateRoleLoadSuspendLambda(val viewModel: CreateRoleViewModel, completion: Continuation<Any?>?, val branch: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                // The fetched id is printed and then copied into a new UI state, which replaces
                // the old one in the flow.
                val generatedId = viewModel.repository.createRoleApi.getId()
                println("CreateRoleViewModel getId: $generatedId")
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(id = generatedId)
            }
            1 -> {
                val stateRef = viewModel.mutableUiState
                // The wait comes before the id is read, so the check below sees the state as it
                // stands after 500 ms.
                delay(500L)
                // 还没有角色 id 时先去获取，否则按该 id 启动任务
                if (stateRef.value.id.isEmpty()) {
                    // This starts a separate coroutine and does not wait for it, so the id becomes
                    // available later and no task is started on this call.
                    viewModel.viewModelScope.launch(block = CreateRoleLoadSuspendLambda(viewModel, null, 0))
                } else {
                    val targetId = stateRef.value.id
                    val onSuccess = CreateRoleCallbackDispatcher(12)
                    val onError = CreateRoleCallbackDispatcher(13)
                    // The task gets the current id and two dispatchers, built with 12 and 13,
                    // passed as its success and failure handlers.
                    viewModel.viewModelScope.launch(block = CoroutineTaskLambda(viewModel, targetId, onSuccess, onError, 4))
                }
            }
            else -> {
                // The verification flag is set before the label request, so it is updated even if
                // findSystemLikeAndTag throws.
                viewModel.setRealNameVerified(viewModel.repository.createRoleApi.hasMemberAuthentication())
                val res: SystemLikeAndTagResult = viewModel.repository.createRoleApi.findSystemLikeAndTag()
                val likeItems = res.likeList.map { CreateRoleLabel(it.id, it.name) }
                // The like list, not the tag list, fills tagList, with each entry turned into a
                // label of id and name.
                viewModel.tagList.value = likeItems
                val tagItems = res.tagList
                // groupBy keeps the order in which types first appear. For example, types "A", "",
                // "A" give a group "A" with two tags and a group "其他" with one.
                val grouped = tagItems.groupBy { it.type.ifEmpty { "其他" } }
                // Each group passes its type as both the first and second argument, and every
                // label is built with false as its third argument.
                val groups = grouped.map { (type, tags) ->
                    LabelGroup(type, type, tags.map { CreatePersonLabel(it.id, it.name, false) })
                }
                viewModel.characterTypeList.value = groups
            }
        }
    }
}
