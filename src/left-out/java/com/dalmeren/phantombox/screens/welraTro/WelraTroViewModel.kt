package com.dalmeren.phantombox.screens.welraTro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.welratro.ui.WelraTroUiState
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
    private val welraTroRepository: RoleCreationRepository,
    private val apiService: TtsApiClient,
    private val storage: AppPreferences
) : ViewModel() {
    private val mutableUiState =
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
    private val featureKey = "ai_depth_compose"

    init {
        viewModelScope.launch {
            // Each config delivery resets the reference image, description and selected style
            // index. Missing fields become empty lists or zero, and the default styles come only
            // from the "3D_CG" entry.
            welraTroRepository.roleCreationPackageRepository.getImageConfigList { item ->
                mutableUiState.update { state ->
                    state.copy(
                        styleCategory = item.types ?: emptyList(),
                        defaultStyle = item.styles?.get("3D_CG") ?: emptyList(),
                        customStyles = item.customStyles ?: emptyList(),
                        remainingGenerations = item.remainingGenerations ?: 0,
                        referenceImage = null,
                        description = "",
                        selectedStyleIndex = 0
                    )
                }
            }
        }
        viewModelScope.launch {
            // The loader clears after a fixed one second, whether or not the image config has
            // arrived.
            delay(1000)
            mutableUiState.update {
                it.copy(loader = false)
            }
        }
        viewModelScope.launch {
            delay(2000)
            mutableUiState.update {
                // The guide shows when the stored flag is absent or false.
                it.copy(showFeatureGuide = !isAvatarThemeReady())
            }
        }
    }

    /**
     * A key that was never stored counts as not ready.
     */
    suspend fun isAvatarThemeReady(): Boolean = storage.getBooleanOrNull(featureKey) ?: false

    fun setDescription(description: String) {
        mutableUiState.update { it.copy(description = description) }
    }

    fun setProgress(selectedStyleIndex: Int) {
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
            ossManager.uploadBase64Image(base64Url, imageType, onSuccess, onError)
        }
    }

    fun polishCharacterImage(
        state: CreateRoleUiState?,
        polishType: String = "角色形象",
        onSuccess: (List<String>?) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            welraTroRepository.polishCharacterImage(state, polishType, onSuccess, onError)
        }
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

        // Null, empty and inline data: avatars skip the request and get the default colour, since
        // no hosted image exists to process.
        if (avatarUrl.isNullOrEmpty() || avatarUrl.startsWith("data:image/")) {
            return "0x0D0C12"
        }

        try {
            // 构建带 OSS 处理参数的 URL
            val processUrl = "$avatarUrl?x-oss-process=image/average-hue"

            // 使用现有的 TtsApiClient（Ktor）发送请求
            val response = apiService.httpClient.get {
                url(processUrl)
            }

            // 解析响应并返回颜色值
            val colorResponse = response.body<OSSColorResponse>()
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
        // All three flags must be exactly true. A missing key counts as not ready, and nothing
        // happens while loading is set. onReady runs before the save is launched.
        if (readiness["avatar"] == true && readiness["avatarCropping"] == true && readiness["referenceImage"] == true && !loading.element) {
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

    fun generateAvatar(
        sex: String,
        id: String,
        lora: Boolean,
        onSuccess: (List<String>?) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch {
            welraTroRepository.generateAvatar(sex, id, lora, onSuccess, onError)
        }
    }

}
