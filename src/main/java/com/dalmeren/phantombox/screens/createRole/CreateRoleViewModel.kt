/*
 * Holds the editable state of a character-creation form and drives its network work. Each setter
 * replaces mutableUiState with a copy that changes one field, so observers of uiState see a new
 * snapshot, and canSubmit validates that snapshot. Saving and releasing go through callJsonRpc.
 * uploadImagesAndSave first uploads any avatar image still held as an inline data URL, sharing a
 * status map and an error flag with the upload callbacks. The companion helpers send the RPC only
 * when both images are marked done and no error is set. All long work is launched in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.dalmeren.phantombox.screens.createRole

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.createrole.ui.AvatarUploadCallback
import app.createrole.ui.AvatarUploadJob
import app.createrole.ui.CreateRoleLoadSuspendLambda
import app.createrole.ui.ErrorFlagCallback
import app.createrole.ui.PolishCharacterJob
import app.createrole.ui.ReleaseCharacterJob
import app.repository.RoleCreateStoreRepository
import com.dalmeren.phantombox.model.OSSColorResponse
import com.dalmeren.phantombox.screens.welraTro.ReferenceImageFile
import com.dalmeren.phantombox.utils.OssManager
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.TtsApiClient
import upload.LabelGroup

private val isSavingDraft
    inline get() = mutableStateOf(false)
private val isGenerating
    inline get() = mutableStateOf(false)
private val tagList
    inline get() = mutableStateOf(listOf<String>())
private val characterTypeList
    inline get() = mutableStateOf(listOf<String>())
private val isUploading
    inline get() = mutableStateOf(false)

private val zoomLevel
    inline get() = mutableStateOf(0f)

/**
 * repository is public, and fetchAvatarThemeColor uses apiService's HTTP client.
 */
class CreateRoleViewModel(
    val repository: RoleCreateStoreRepository,
    private val apiService: TtsApiClient
) : ViewModel() {

    companion object {
        /**
         * 处理头像上传完成后的保存草稿逻辑
         */
        fun onAvatarUploadedSaveDraft(
            uploadStatus: LinkedHashMap<String, Boolean>,
            hasError: Ref.BooleanRef,
            preMergeAieffectJob: () -> Unit,
            viewModel: CreateRoleViewModel,
            onUploadSuccess: () -> Unit,
            onUploadError: (String) -> Unit,
        ) {
            // Both keys must hold exactly true. A missing key reads as null and fails, so the
            // draft is saved only once both images are done. If hasError is set, nothing runs
            // here.
            if (uploadStatus["avatar"] == true && uploadStatus["avatarCropping"] == true) {
                if (!hasError.element) {
                    // This runs synchronously before the save RPC is launched.
                    preMergeAieffectJob()
                    viewModel.callJsonRpc(
                        "CharacterJsonRpcApi.SaveDraftCharacter",
                        onUploadSuccess,
                        onUploadError
                    )
                }
            }
        }

        /**
         * 处理头像上传完成后的发布逻辑
         */
        fun onAvatarUploadedRelease(
            uploadStatus: LinkedHashMap<String, Boolean>,
            hasError: Ref.BooleanRef,
            preMergeAieffectJob: () -> Unit,
            viewModel: CreateRoleViewModel,
            onUploadSuccess: () -> Unit,
            onUploadError: (String) -> Unit,
        ) {
            // Same gate as the draft path, but it launches the release RPC instead.
            if (uploadStatus["avatar"] == true && uploadStatus["avatarCropping"] == true) {
                if (!hasError.element) {
                    preMergeAieffectJob()
                    viewModel.callJsonRpc(
                        "CharacterJsonRpcApi.ReleaseCharacter",
                        onUploadSuccess, onUploadError
                    )
                }
            }
        }

        /**
         * 提取默认或上传的头像主题色
         */
        suspend fun fetchAvatarThemeColor(
            viewModel: CreateRoleViewModel,
            currentState: CreateRoleUiState
        ): String {
            val defaultColor = "0x0D0C12"
            // A blank URL counts as no avatar. A data:image/ URL is an inline image that has not
            // been uploaded, so the host cannot analyze it and the default is returned without a
            // request.
            val avatarUrl = currentState.avatar?.url?.takeIf { it.isNotEmpty() }
            if (avatarUrl == null || avatarUrl.startsWith("data:image/")) {
                return defaultColor
            }
            return try {
                // Appends an image-processing query that asks the storage host for the image's
                // average hue.
                val url = "${avatarUrl}?x-oss-process=image/average-hue"
                val response = viewModel.apiService.httpClient.get(url)
                val body = response.body<OSSColorResponse>()
                // The rgb field is returned as given, with no format check.
                val color = body.rgb
                println("头像主题色: $color")
                color
            } catch (e: Exception) {
                println("提取头像主题色失败: ${e.message}")
                defaultColor
            }
        }
    }

    // This is public and mutable, so other code can write it too. The setters below replace the
    // whole value each time.
    val mutableUiState = MutableStateFlow(CreateRoleUiState())
    val uiState: StateFlow<CreateRoleUiState> = mutableUiState.asStateFlow()

    private val mutableResult = MutableStateFlow<Any?>(null)
    // Read-only view of a result that starts as null.
    val result: StateFlow<Any?> = mutableResult.asStateFlow()

    init {

        // Two load coroutines start at construction, with selectors 1 and 2. They run
        // concurrently, so neither can rely on the other having finished.
        viewModelScope.launch(block = CreateRoleLoadSuspendLambda(this, null, 1))
        viewModelScope.launch(block = CreateRoleLoadSuspendLambda(this, null, 2))
    }

    fun setAvatarFile(file: CreateRoleFile?) {
        // Each setter reads the current value and writes back a copy with one field changed. No
        // other field is touched.
        mutableUiState.value = mutableUiState.value.copy(avatar = file)
    }

    fun setCroppedFile(file: CreateRoleFile?) {
        mutableUiState.value = mutableUiState.value.copy(avatarCropping = file)
    }


    fun setOffsetX(x: Float) {
        mutableUiState.value = mutableUiState.value.copy(avatarCroppingOffsetX = x)
    }

    fun setOffsetY(y: Float) {
        mutableUiState.value = mutableUiState.value.copy(avatarCroppingOffsetY = y)
    }

    fun setZoom(z: Float) {
        mutableUiState.value = mutableUiState.value.copy(avatarCroppingScale = z)
    }

    fun setBackgroundMusic(file: CreateRoleFile?) {
        mutableUiState.value = mutableUiState.value.copy(backgroundMusic = file)
    }

    fun setDisplayName(name: String?) {
        // Stores the given name in voicePin.
        mutableUiState.value = mutableUiState.value.copy(voicePin = name)
    }

    fun setVoiceSource(voiceSource: String) {
        mutableUiState.value = mutableUiState.value.copy(voiceSource = voiceSource)
    }

    fun setRealNameVerified(verified: Boolean) {
        // Stores the flag in norvenoBool.
        mutableUiState.value = mutableUiState.value.copy(norvenoBool = verified)
    }

    fun setNickname(nickname: String) {
        mutableUiState.value = mutableUiState.value.copy(nickname = nickname)
    }

    fun setGender(gender: Int?) {
        mutableUiState.value = mutableUiState.value.copy(gender = gender)
    }

    fun setIntroduction(introduction: String) {
        mutableUiState.value = mutableUiState.value.copy(introduction = introduction)
    }

    fun setFullCharacterSetting(fullCharacterSetting: String) {
        mutableUiState.value = mutableUiState.value.copy(fullCharacterSetting = fullCharacterSetting)
    }

    fun setNarratorVoice(voice: NarratorVoice?) {
        mutableUiState.value = mutableUiState.value.copy(voice = voice)
    }

    fun setOpeningLine(openingLine: String) {
        mutableUiState.value = mutableUiState.value.copy(openingLine = openingLine)
    }

    fun setSaving(isSaving: Boolean) {
        // Stores the flag in aiBool.
        mutableUiState.value = mutableUiState.value.copy(aiBool = isSaving)
    }

    fun setPermission(perm: Int?) {
        mutableUiState.value = mutableUiState.value.copy(permission = perm)
    }

    fun setSigned(signed: Boolean) {
        // Stores the flag in signBool.
        mutableUiState.value = mutableUiState.value.copy(signBool = signed)
    }

    fun setReferenceImage(refImg: ReferenceImageFile?) {
        mutableUiState.value = mutableUiState.value.copy(referenceImage = refImg)
    }

    fun setCharacterTypes(characterTypes: List<CreateRoleLabel>) {
        mutableUiState.value = mutableUiState.value.copy(characterTypes = characterTypes)
    }

    fun getTagListState() = tagList

    fun getCharacterTypeListState() = characterTypeList



    fun setDescription(description: String) {
        mutableUiState.value = mutableUiState.value.copy(description = description)
    }

    fun setSelectedStyleId(styleId: String?) {
        mutableUiState.value = mutableUiState.value.copy(selectedStyleId = styleId)
    }

    // These are Compose states kept outside uiState. Changing them emits nothing on uiState, and
    // canSubmit does not check them.
    val creatorIncentivePlanSigned = mutableStateOf(false)
    val originalDeclarationSigned = mutableStateOf(false)
    val isSavingDraft = mutableStateOf(false)
    val tagList = mutableStateOf(listOf<CreateRoleLabel>())
    val characterTypeList = mutableStateOf(listOf<LabelGroup>())
    val zoomLevel = mutableStateOf(0f)
    // Example: a 31-character nickname fails, and a 30-character one passes the nickname checks.
    // openingLine and fullCharacterSetting are only capped in length, so they may be empty.
    // characterTypes needs at least one entry.
    fun canSubmit(): Boolean {
        val state = mutableUiState.value
        return state.avatar != null &&
                state.avatarCropping != null &&
                state.gender != null &&
                state.nickname.isNotBlank() &&
                state.nickname.length <= 30 &&
                state.introduction.isNotBlank() &&
                state.introduction.length <= 1000 &&
                state.fullCharacterSetting.length <= 1000 &&
                state.openingLine.length <= 150 &&
                state.characterTypes.isNotEmpty()
    }

    /**
     * 通用的 JSON-RPC 调用方法
     * @param method 要调用的方法名
     * @param onSuccess 成功回调
     * @param onError 错误回调
     */
    fun callJsonRpc(
        method: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        ) {
        // Returns at once. The RPC runs in a coroutine and reports later through onSuccess or
        // onError.
        viewModelScope.launch(block = ReleaseCharacterJob(this, method, onSuccess, onError))
    }

    fun uploadImagesAndSave(
        ossManager: OssManager, onUploadSuccess: () -> Unit, onUploadError: (String) -> Unit,
        onSaveSuccess: () -> Unit, onSaveError: (String) -> Unit,
    ) {

        val state = mutableUiState.value

        // A null file or URL counts as not needing upload.
        val avatarNeedsUpload = state.avatar?.url?.startsWith("data:image/") ?: false
        val croppingNeedsUpload = state.avatarCropping?.url?.startsWith("data:image/") ?: false

        // 如果没有图片需要上传，直接保存草稿
        if (!avatarNeedsUpload && !croppingNeedsUpload) {
            callJsonRpc(
                "CharacterJsonRpcApi.SaveDraftCharacter",
                onSaveSuccess, onSaveError
            )
            // Returning here keeps the upload branch from running as well.
            return
        }

        // 标记上传状态
        val uploadStatus = LinkedHashMap<String, Boolean>()
        // Example: if only the cropped image is inline, the map starts as {avatar=true} and
        // avatarCropping stays absent until its upload is recorded.
        if (!avatarNeedsUpload) {
            uploadStatus["avatar"] = true  // 不需要上传的图片标记为已完成
        }
        if (!croppingNeedsUpload) {
            uploadStatus["avatarCropping"] = true
        }
        // One flag is passed to both uploads' success and error callbacks, so they share a single
        // failure state.
        var hasError = Ref.BooleanRef()

        // 上传头像
        if (avatarNeedsUpload && state.avatar?.url != null) {
            // The success callback receives the shared map, the flag and the save callbacks. The
            // trailing 0 or 1 is the only argument that differs between the avatar and cropped
            // uploads.
            uploadImage(
                ossManager, state.avatar?.url!!, "avatar",
                AvatarUploadCallback(this, uploadStatus, hasError, onUploadSuccess, onSaveSuccess, onSaveError, 0),
                ErrorFlagCallback(hasError, onUploadError, 0),
            )
        }

        // 上传裁切图
        if (croppingNeedsUpload && state.avatarCropping?.url != null) {
            // The same wiring as the avatar upload, with the key avatarCropping and the trailing
            // argument 1.
            uploadImage(
                ossManager, state.avatarCropping.url!!, "avatarCropping",
                AvatarUploadCallback(this, uploadStatus, hasError, onUploadSuccess, onSaveSuccess, onSaveError, 1),
                ErrorFlagCallback(hasError, onUploadError, 1),
            )
        }
    }

    fun uploadImage(
        ossManager: OssManager,
        base64Url: String,
        imageType: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
    ) {
        // Launches the upload and returns at once. imageType is the map key for this image.
        viewModelScope.launch(block = AvatarUploadJob(ossManager, base64Url, onError, imageType, this, onSuccess))
    }

    fun polishCharacterField(
        polishType: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Launches polishing for the field named by polishType. Results come back only through the
        // callbacks.
        viewModelScope.launch(block = PolishCharacterJob(this, polishType, onSuccess, onError))
    }

}
