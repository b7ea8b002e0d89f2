/*
 * Backs the avatar-creation page with one MutableStateFlow of WelraTroUiState, exposed read-only
 * as uiState. The setters rewrite single fields of it through update. init runs refresh, which
 * loads the style items and then the remaining generations. Uploading, polishing and image
 * generation go to helpers that report only through callbacks. Saving a draft first asks OSS for
 * the avatar's average hue over the Ktor client, falls back to a fixed color, then hands the color
 * to the repository; proceedIfReady starts that save only when three readiness flags are true and
 * loading is false.
 */
package com.dalmeren.phantombox.screens.welraTro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import app.welratro.ui.AvatarImageUploader
import app.welratro.ui.LoadImageConfigItemsLambda
import app.welratro.ui.generateImage
import app.welratro.ui.polishRole
import app.welratro.ui.WelraTroUiState
import com.dalmeren.phantombox.utils.NativeToast
import app.membership.AppPreferences
import app.repository.RoleCreationRepository
import com.dalmeren.phantombox.model.OSSColorResponse
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.utils.OssManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.TtsApiClient

class WelraTroViewModel(
    val welraTroRepository: RoleCreationRepository,
    private val apiService: TtsApiClient,
    private val storage: AppPreferences
) : ViewModel() {
    /**
     * This is public and mutable, so code outside the class can write it too. Every write in this
     * class goes through update, which recomputes the copy if the value changed concurrently.
     */
    val mutableUiState =
        MutableStateFlow(
            WelraTroUiState(
                null,
                emptyList(),
                null,
                "",
                0,
                false,
                0,
                emptyList(),
                "",
                null
            )
        )
    val uiState = mutableUiState.asStateFlow()
    /**
     * Preference key read by isAvatarThemeReady.
     */
    private val featureKey = "ai_depth_compose"

    init {
        // Runs with a no-op callback so the styles and remaining count load as soon as the view
        // model is built.
        refresh(onCompleted = {})
    }

    /**
     * Loads the styles (LoadImageConfigItemsLambda: the image config list, the first one selected
     * when none is) and the remaining generations from the member rights, then runs onCompleted.
     */
    fun refresh(onCompleted: () -> Unit) {
        viewModelScope.launch {
            // The style load is awaited before remaining times are requested, and onCompleted runs
            // only after both suspend calls return.
            LoadImageConfigItemsLambda(this@WelraTroViewModel)()
            val remaining = welraTroRepository.createRoleApi.getRemainingTimes()
            mutableUiState.update { it.copy(remainingTimes = remaining) }
            onCompleted()
        }
    }

    /**
     * A missing or null stored value counts as not ready.
     */
    suspend fun isAvatarThemeReady(): Boolean = storage.getBooleanOrNull(featureKey) ?: false

    fun setDescription(description: String) {
        mutableUiState.update { it.copy(description = description) }
    }

    fun setSelectedStyleIndex(selectedStyleIndex: Int) {
        mutableUiState.update { it.copy(selectedStyleIndex = selectedStyleIndex) }
    }

    fun setReferenceImage(file: ReferenceImageFile) {
        mutableUiState.update { it.copy(referenceImage = file) }
    }

    fun uploadImageToOss(
        ossManager: OssManager,
        base64Url: String,
        imageType: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
    ) {
        viewModelScope.launch {
            // Runs in viewModelScope, so clearing the view model cancels an upload in progress.
            // The result reaches the caller only through onSuccess or onError; uiState is not
            // changed here.
            AvatarImageUploader(imageType, base64Url, ossManager, onSuccess, onError).upload()
        }
    }

    fun setSource(source: String?) {
        mutableUiState.update { it.copy(source = source) }
    }

    fun setRoleId(roleId: String) {
        mutableUiState.update { it.copy(roleId = roleId) }
    }

    /** Selects the style whose id matches; an unknown id leaves the selection as it is. */
    fun selectStyleById(styleId: String) {
        // Reads the current snapshot. With duplicate ids the first match wins, and indexOfFirst
        // gives -1 when none matches.
        val index = uiState.value.aiStyleList.indexOfFirst { it.id == styleId }
        if (index != -1) setSelectedStyleIndex(index)
    }

    /** A picked image's URI becomes the reference image; null removes it. */
    fun setSelectedReferenceImageUri(uri: String?) {
        // The new file carries only the url; id and name keep their empty defaults.
        mutableUiState.update { it.copy(referenceImage = uri?.let { u -> ReferenceImageFile(url = u) }) }
    }

    fun showError(message: String) {
        NativeToast.show(message)
    }

    /** Polishes the description through the agent; the reply replaces it. isLoading clears either way. */
    fun generate(roleState: CreateRoleUiState?, isLoading: MutableState<Boolean>) {
        // isLoading is never set to true here; it is only cleared, inside the two callbacks.
        polishRole(roleState, onSuccess = {
            setDescription(it)
            isLoading.value = false
        }, onError = {
            showError(it)
            isLoading.value = false
        })
    }

    /**
     * 智能提取头像的主题色
     * 使用 OSS 的 average-hue 处理来获取平均颜色
     * @param state 角色创建 UI 状态，包含头像 URL
     * @return 十六进制颜色值，如 "0xFF6B6B"
     */
    private suspend fun extractAvatarThemeColor(
        state: CreateRoleUiState
    ): String {
        val avatarUrl = state.avatar?.url

        // A missing or empty URL, or an inline data: URI that cannot take the OSS query parameter,
        // gets the default color without a network call.
        if (avatarUrl.isNullOrEmpty() || avatarUrl.startsWith("data:image/")) {
            return "0x0D0C12"
        }

        // Any exception from the request or from parsing gives the same default, so callers always
        // receive a color string.
        try {
            // 构建带 OSS 处理参数的 URL
            val processUrl = "$avatarUrl?x-oss-process=image/average-hue"

            // 使用现有的 TtsApiClient（Ktor）发送请求
            val response = apiService.httpClient.get {
                url(processUrl)
            }

            // 解析响应并返回颜色值
            val colorResponse = response.body<OSSColorResponse>()
            // Returned as the service sends it, not reformatted.
            val themeColor = colorResponse.rgb
            println("头像主题色: $themeColor")
            return themeColor
        } catch (e: Exception) {
            println("提取头像主题色失败: ${e.message}")
            // 返回默认颜色
            return "0x0D0C12"
        }
    }

    // 头像、裁剪图和参考图都就绪且未在加载时保存草稿
    fun proceedIfReady(
        onSuccess: (String?) -> Unit,
        state: CreateRoleUiState,
        readiness: LinkedHashMap<String, Boolean>,
        loading: Ref.BooleanRef,
        onReady: () -> Unit,
        onError: (String) -> Unit
    ) {
        // A missing key reads as null and so counts as not ready. For example, {avatar=true,
        // avatarCropping=true} with no referenceImage entry starts nothing. loading is only read
        // here, never set.
        if (readiness["avatar"] == true && readiness["avatarCropping"] == true && readiness["referenceImage"] == true && !loading.element) {
            // onReady runs synchronously, before the save coroutine is launched and before the
            // color request.
            onReady.invoke()
            saveDraftCharacter(state, onSuccess = onSuccess, onError = onError)
        }
    }

    fun saveDraftCharacter(
        currentState: CreateRoleUiState,
        method: String = "CharacterJsonRpcApi.SaveDraftCharacter",
        onSuccess: (String?) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            // 提取头像主题色
            val themeColor = extractAvatarThemeColor(currentState)
            welraTroRepository.saveDraftCharacter(method, currentState, themeColor, onSuccess, onError)
        }
    }

    /**
     * Generates the role's avatar through the agent's genImage (GenerateImageJob): sex, the role's
     * id and lora (a first generation) with the page's style, description and reference image.
     */
    fun generateAvatar(
        sex: String,
        id: String,
        lora: Boolean,
        onSuccess: (List<String>?) -> Unit,
        onError: (String) -> Unit
    ) {
        // The single URL from generateImage is wrapped, so onSuccess gets a one-element list.
        generateImage(id, lora, sex, { onSuccess(listOf(it)) }, onError)
    }
}
