package com.dalmeren.phantombox.screens.welraTro

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import app.welratro.ui.AvatarImageUploader
import app.welratro.ui.LoadImageConfigItemsLambda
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
    private val featureKey = "ai_depth_compose"

    init {
        refresh(onCompleted = {})
    }

    /**
     * Loads the styles (LoadImageConfigItemsLambda: the image config list, the first one selected
     * when none is) and the remaining generations from the member rights, then runs onCompleted.
     */
    fun refresh(onCompleted: () -> Unit) {
        viewModelScope.launch {
            LoadImageConfigItemsLambda(this@WelraTroViewModel)()
            val remaining = welraTroRepository.createRoleApi.getRemainingTimes()
            mutableUiState.update { it.copy(remainingTimes = remaining) }
            onCompleted()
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
        val index = uiState.value.aiStyleList.indexOfFirst { it.id == styleId }
        if (index != -1) setProgress(index)
    }

    /** A picked image's URI becomes the reference image; null removes it. */
    fun setSelectedReferenceImageUri(uri: String?) {
        mutableUiState.update { it.copy(referenceImage = uri?.let { u -> ReferenceImageFile(url = u) }) }
    }

    fun showError(message: String) {
        NativeToast.show(message)
    }

    /** Polishes the description through the agent; the reply replaces it. isLoading clears either way. */
    fun generate(roleState: CreateRoleUiState?, isLoading: MutableState<Boolean>) {
        polishRole(roleState, onSuccess = {
            setDescription(it)
            isLoading.value = false
        }, onError = {
            showError(it)
            isLoading.value = false
        })
    }
}
