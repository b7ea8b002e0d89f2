// SuspendLambda 在标准库中为 internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.createrole.ui

import app.ui.my.CoroutineTaskLambda
import androidx.compose.foundation.gestures.t_2
import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.model.SystemLikeAndTagResult
import com.dalmeren.phantombox.screens.createRole.CreatePersonLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleLabel
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import upload.LabelGroup

// 包 app.createrole.ui
class CreateRoleLoadSuspendLambda(val viewModel: CreateRoleViewModel, completion: Continuation<Any?>?, val branch: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * This is the resume point inside the chosen branch. 0 means not started, and higher values
     * name the call being awaited.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Branch 0 fetches a character id. Branch 1 waits, then loads or fetches the id. Any other
        // value loads the visibility setting and the label lists.
        when (branch) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val id: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The label is set before the call, so a suspended result resumes into
                        // case 1.
                        label = 1
                        id = (suspend { viewModel.repository.api.getCharacterId() }).startCoroutineUninterceptedOrReturn(this)
                        if (id === suspended) return suspended
                    }
                    1 -> {
                        id = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Throws ClassCastException if the API returns anything other than a String.
                val generatedId = id as String
                println(t_2.D("CreateRoleViewModel getId: ", generatedId))
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(id = generatedId)
                return kotlin.Unit
            }
            1 -> {
                val stateRef = viewModel.mutableUiState
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // Waits 500 ms before reading the id from the state.
                        if ((suspend { delay(500L) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // 还没有角色 id 时先去获取，否则按该 id 启动任务
                if (stateRef.value.id.isEmpty()) {
                    // Starts a separate branch 0 coroutine. The id reaches the state later, not
                    // during this run.
                    viewModel.viewModelScope.launch(block = (CreateRoleLoadSuspendLambda(viewModel, null, 0) as suspend CoroutineScope.() -> Unit))
                } else {
                    val targetId = stateRef.value.id
                    // Codes 12 and 13 are handed to the dispatcher for the success and error
                    // paths.
                    val onSuccess = CreateRoleCallbackDispatcher(12)
                    val onError = CreateRoleCallbackDispatcher(13)
                    viewModel.viewModelScope.launch(block = (CoroutineTaskLambda(viewModel, targetId, onSuccess, onError, null, 4) as suspend CoroutineScope.() -> Unit))
                }
                return kotlin.Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        val publicResult = (suspend { viewModel.repository.api.getPublic() }).startCoroutineUninterceptedOrReturn(this)
                        if (publicResult === suspended) return suspended
                        // This path runs when getPublic completes without suspending. Case 1
                        // repeats the same steps after a resume.
                        viewModel.setPublic(publicResult as Boolean)
                        // Label 2 records that visibility is already set, so a resume goes
                        // straight to reading the tag result.
                        label = 2
                        loaded = (suspend { viewModel.repository.api.getSystemLikeAndTag() }).startCoroutineUninterceptedOrReturn(this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        val publicResult = result.getOrThrow()
                        viewModel.setPublic(publicResult as Boolean)
                        label = 2
                        loaded = (suspend { viewModel.repository.api.getSystemLikeAndTag() }).startCoroutineUninterceptedOrReturn(this)
                        if (loaded === suspended) return suspended
                    }
                    2 -> {
                        loaded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val res = loaded as SystemLikeAndTagResult
                val likeItems = res.likeList.map { CreateRoleLabel(it.id, it.name) }
                viewModel.tagList.value = likeItems
                val tagItems = res.tagList
                // Tags with an empty type are grouped under "其他". groupBy keeps first-appearance
                // order, so types [A, "", A] give group A, then 其他.
                val grouped = tagItems.groupBy { it.tagType.ifEmpty { "其他" } }
                // The type is passed as both of the first two LabelGroup arguments, and every
                // label starts as false.
                val groups = grouped.map { (type, tags) ->
                    LabelGroup(type, type, tags.map { CreatePersonLabel(it.tagId, it.tagName, false) })
                }
                viewModel.characterTypeList.value = groups
                return kotlin.Unit
            }
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CreateRoleLoadSuspendLambda(viewModel, completion as Continuation<Any?>?, branch)
    }

    /**
     * Each call creates a fresh instance with label 0 and the same branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val created = create(p1 as CoroutineScope, p2 as Continuation<*>) as CreateRoleLoadSuspendLambda
        return created.invokeSuspend(Result.success(Unit))
    }
}
