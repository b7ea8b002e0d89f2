/*
 * Sends a character polish request to the agent API and passes the reply to the callbacks. The
 * request combines the role state's nickname and gender with this view model's description. It is
 * sent under operation "polish" and polish type "角色形象".
 */
package app.welratro.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.model.AgentRequest
import com.dalmeren.phantombox.model.CharacterPolishParams
import com.dalmeren.phantombox.model.CommonParams
import com.dalmeren.phantombox.model.ToolModeParams
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.launch

/**
 * 调用Agent API润色角色
 */
@OptIn(ExperimentalUuidApi::class)
internal fun WelraTroViewModel.polishRole(
    roleState: CreateRoleUiState?,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    viewModelScope.launch {
        try {
            val requestId = Uuid.random().toString()
            val userId = welraTroRepository.storage.getString("userId") ?: ""
            val commonParams = CommonParams(requestId = requestId, userId = userId)

            // Gender codes 0, 10 and 20 map to labels; a null roleState or any other code sends an
            // empty string.
            val gender = when (roleState?.gender) {
                0 -> "男"
                10 -> "女"
                20 -> "其他"
                else -> ""
            }
            // The name comes from roleState, but the text to polish is this ViewModel's
            // description.
            // The text to polish is the appearance; the params have no age, height or weight.
            val characterPolishParams = CharacterPolishParams(
                polishType = "角色形象",
                name = roleState?.nickname ?: "",
                sex = gender,
                description = "",
                setting = "",
                openingRemarks = "",
                appearance = uiState.value.description
            )
            // The description, setting and openingRemarks fields above are always sent empty.
            val toolModeParams = ToolModeParams(
                operationType = "polish",
                characterPolishParams = characterPolishParams
            )

            val request = AgentRequest(
                commonParams = commonParams,
                toolModeParams = toolModeParams
            )

            val response = welraTroRepository.createRoleApi.askAgent(request)
            // An empty reply is reported as failure; unlike generateImage, success triggers no
            // refresh.
            if (response.isNotEmpty()) {
                onSuccess(response)
            } else {
                onError("Agent API调用失败")
            }
        } catch (e: Exception) {
            println("Agent API调用异常: ${e.message}")
            // A missing exception message falls back to the fixed text; it is printed first.
            onError(e.message ?: "Agent API调用异常")
        }
    }
}
