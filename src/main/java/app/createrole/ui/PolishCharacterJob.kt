/*
 * Sends the current create-role form to the agent API as a "polish" tool request and reports the
 * returned text. The job reads the view model's UI state and the stored userId. It nests
 * CommonParams and CharacterPolishParams inside an AgentRequest and calls sendAgentRequest once. A
 * non-empty reply goes to onSuccess, while an empty reply or any exception goes to onError.
 */
package app.createrole.ui

import com.dalmeren.phantombox.model.AgentRequest
import com.dalmeren.phantombox.model.CharacterPolishParams
import com.dalmeren.phantombox.model.CommonParams
import com.dalmeren.phantombox.model.ToolModeParams
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class PolishCharacterJob(
    val viewModel: CreateRoleViewModel,
    val prompt: String,
    val onSuccess: (String) -> Unit,
    val onError: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val repository = viewModel.repository
        try {
            val uiState = viewModel.mutableUiState.value
            val requestId = Uuid.random().toString()
            // A missing stored userId does not stop the request; it is sent as an empty string in
            // CommonParams.
            val userId = repository.storage.getString("userId")
            val commonParams = CommonParams(
                requestId,
                userId ?: "",
            )
            // Gender codes 0, 10 and 20 map to their labels. Any other value, for example 5, is
            // sent as an empty label, whereas releaseCharacterParams uses "未知" instead.
            val genderLabel = when (uiState.gender) {
                0 -> "男"
                10 -> "女"
                20 -> "其他"
                else -> ""
            }
            val polishParams = CharacterPolishParams(
                prompt,
                uiState.nickname,
                genderLabel,
                uiState.introduction,
                uiState.fullCharacterSetting,
                uiState.openingLine,
                "",
            )
            val toolModeParams = ToolModeParams(
                "polish",
                polishParams,
            )
            val agentRequest = AgentRequest(
                commonParams,
                toolModeParams,
            )
            val polishResult = repository.createRoleApi.sendAgentRequest(agentRequest)
            // Success is judged only by length: any non-empty reply, whatever its content, is
            // handed to onSuccess.
            if (polishResult.length > 0) {
                onSuccess(polishResult)
            } else {
                onError("Agent API调用失败")
            }
        } catch (e: Exception) {
            println("Agent API调用异常: ${e.message}")
            onError(e.message ?: "Agent API调用异常")
        }
    }
}
