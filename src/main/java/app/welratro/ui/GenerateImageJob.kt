/*
 * Builds an image-generation request for the agent API from the view model's UI state plus the
 * size, transparent and subject arguments, and reports the reply through callbacks. The request is
 * GenImgParams wrapped in ToolModeParams with operation "genImage", then in AgentRequest with
 * fresh common params. Two further helpers update the generated image tiles once a result or a
 * failure is known.
 */
package app.welratro.ui

import androidx.lifecycle.viewModelScope
import com.dalmeren.phantombox.model.AgentRequest
import com.dalmeren.phantombox.model.CommonParams
import com.dalmeren.phantombox.model.GenImgParams
import com.dalmeren.phantombox.model.ToolModeParams
import com.dalmeren.phantombox.screens.welraTro.WelraTroViewModel
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 调用Agent API生成图片
 */
@OptIn(ExperimentalUuidApi::class)
internal fun WelraTroViewModel.generateImage(
    size: String,
    transparent: Boolean,
    subject: String,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    viewModelScope.launch {
        try {
            val description = uiState.value.description
            val referenceImageUrl = uiState.value.referenceImage?.url ?: ""
            val selectedStyleIndex = uiState.value.selectedStyleIndex
            // A null index and an index past the end of aiStyleList both give an empty style id,
            // e.g. index 5 with three styles.
            val stylePrompt = if (selectedStyleIndex != null) {
                uiState.value.aiStyleList.getOrNull(selectedStyleIndex)?.id ?: ""
            } else {
                ""
            }

            // A new random request id is made per call; a missing stored userId is sent as an
            // empty string.
            val requestId = Uuid.random().toString()
            val userId = welraTroRepository.storage.getString("userId") ?: ""
            val commonParams = CommonParams(requestId = requestId, userId = userId)

            // The model's fields, in the order the call gives them.
            val genImgParams = GenImgParams(
                sex = subject,
                styleID = stylePrompt,
                userPrompt = description,
                userImgURL = referenceImageUrl,
                isNew = transparent,
                id = size
            )

            val toolModeParams = ToolModeParams(
                operationType = "genImage",
                genImgParams = genImgParams
            )

            val request = AgentRequest(
                commonParams = commonParams,
                toolModeParams = toolModeParams
            )

            val response = welraTroRepository.createRoleApi.askAgent(request)
            // An empty reply counts as failure; a non-empty one calls refresh before handing the
            // reply to onSuccess.
            if (response.isNotEmpty()) {
                refresh(onCompleted = {})
                onSuccess(response)
            } else {
                onError("Agent API调用失败")
            }
        } catch (e: Exception) {
            println("Agent API调用异常: ${e.message}")
            // An exception without a message falls back to the fixed text; it is printed first.
            onError(e.message ?: "Agent API调用异常")
        }
    }
}

/**
 * generateAvatar's onSuccess: the tiles still drawing (state 1) give way to the returned images,
 * finished (state 2), and the sheet turns to picking one (isGenerated).
 */
internal fun WelraTroViewModel.showGeneratedImages(urls: List<String>?) {
    // Example: tiles [A state 2, B state 1] with urls [x, y] become [A, x, y], the new ones in
    // state 2 with the url in both of the first two arguments; null urls only removes the state 1
    // tiles.
    mutableUiState.update { state ->
        state.copy(
            generatedImageList = state.generatedImageList.filter { it.state != 1 } + urls.orEmpty().map { AIImageFile(it, it, 2) },
            isGenerated = true,
        )
    }
}

/** generateAvatar's onError: the tiles still drawing show 绘画失败 (state 3). */
internal fun WelraTroViewModel.showGenerationFailed(message: String) {
    // Order and length are kept, e.g. [state 2, state 1] becomes [state 2, state 3]; isGenerated
    // is set true as in the success path.
    mutableUiState.update { state ->
        state.copy(generatedImageList = state.generatedImageList.map { if (it.state == 1) it.copy(state = 3) else it }, isGenerated = true)
    }
}
