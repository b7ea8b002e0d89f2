/*
 * Publishes the role being created. ReleaseCharacterJob reads one UI state snapshot, fetches the
 * avatar theme color through the view model, and builds the request with releaseCharacterParams.
 * It then calls releaseCharacter with the given releaseId. A non-empty result counts as success,
 * and an empty result or any exception goes to onError. releaseCharacterParams maps
 * CreateRoleUiState to ReleaseCharacterParams with only log output as a side effect. It fills
 * absent images, music and permission with empty values or 0.
 */
package app.createrole.ui

import com.dalmeren.phantombox.model.BackgroundMusicInfo
import com.dalmeren.phantombox.model.CharacterToneInfo
import com.dalmeren.phantombox.model.ImageInfo
import com.dalmeren.phantombox.model.LikePreferenceInfo
import com.dalmeren.phantombox.model.ReleaseCharacterParams
import com.dalmeren.phantombox.model.TagInfo
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import com.dalmeren.phantombox.screens.createRole.CreateRoleViewModel
import kotlinx.coroutines.CoroutineScope

class ReleaseCharacterJob(
    val viewModel: CreateRoleViewModel,
    val releaseId: String,
    val onSuccess: () -> Unit,
    val onError: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val uiState = viewModel.mutableUiState.value
            // The theme color must be fetched first because it is passed into the parameters. It
            // uses the same uiState snapshot as the rest of the request.
            val themeColor = CreateRoleViewModel.fetchAvatarThemeColor(viewModel, uiState)
            println("themeColor $themeColor")
            val releaseParams = releaseCharacterParams(uiState, themeColor)
            val releaseResult = viewModel.repository.createRoleApi.releaseCharacter(releaseId, releaseParams)
            // Only an empty-string result is a failure. The content of a non-empty result is not
            // read.
            if (releaseResult != "") {
                println("角色发布成功")
                onSuccess()
            } else {
                println("角色发布失败")
                onError("角色发布失败")
            }
        } catch (e: Exception) {
            println("角色发布异常: ${e.message}")
            onError(e.message ?: "角色发布异常")
        }
    }
}

/**
 * The ReleaseCharacter/SaveDraftCharacter parameters for a role as the create page holds it (also the
 * WelraTro draft save, RoleCreationRepository.saveDraftCharacter).
 */
fun releaseCharacterParams(uiState: CreateRoleUiState, themeColor: String): ReleaseCharacterParams {
    val voice = uiState.voice
    // The tone id prefers the selected voice's id, then voicePin, then an empty string. For
    // example, no voice and a null voicePin give "".
    val toneId = if (voice != null) voice.id else uiState.voicePin ?: ""
    val toneSource = uiState.voiceSource
    val characterTone = CharacterToneInfo(
        toneId,
        toneSource,
    )
    println("characterTone $characterTone")
    // An unmapped gender code is sent as "未知", unlike the polish request, which sends it empty.
    val genderLabel = when (uiState.gender) {
        0 -> "男"
        10 -> "女"
        20 -> "其他"
        else -> "未知"
    }
    val avatarImage = uiState.avatar
    // A missing image is sent with an empty id and path instead of null.
    val avatarInfo = ImageInfo(avatarImage?.id ?: "", avatarImage?.url ?: "")
    // The cropped avatar image is sent as the background image, not as the head image.
    val coverImage = uiState.avatarCropping
    val coverInfo = ImageInfo(coverImage?.id ?: "", coverImage?.url ?: "")
    val musicInfo = BackgroundMusicInfo(uiState.backgroundMusic?.id ?: "")
    // Custom person labels are sent without an id
    val tags = uiState.tags.map { label ->
        TagInfo(if (label.customBool) "" else label.id, label.name)
    }
    // Each selected character type becomes a like preference carrying only its id. map keeps the
    // order from the UI state.
    val likePreferences = uiState.characterTypes.map { label ->
        LikePreferenceInfo(label.id)
    }
    // A null permission is sent as 0.
    return ReleaseCharacterParams(
        id = uiState.id,
        name = uiState.nickname,
        title = "",
        sex = genderLabel,
        setting = uiState.fullCharacterSetting,
        openingRemarks = uiState.openingLine,
        description = uiState.introduction,
        headImg = avatarInfo,
        backgroundImg = coverInfo,
        themeColor = themeColor,
        backgroundMusic = musicInfo,
        isSign = uiState.signBool,
        isPublic = uiState.permission ?: 0,
        tagList = tags,
        likePreferenceList = likePreferences,
        characterTone = characterTone,
    )
}
