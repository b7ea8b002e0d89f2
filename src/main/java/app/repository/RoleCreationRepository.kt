package app.repository

import app.membership.AppPreferences
import app.rpc.ApiClient2
import com.dalmeren.phantombox.model.BackgroundMusicInfo
import com.dalmeren.phantombox.model.CharacterToneInfo
import com.dalmeren.phantombox.model.ImageInfo
import com.dalmeren.phantombox.model.LikePreferenceInfo
import com.dalmeren.phantombox.model.ReleaseCharacterParams
import com.dalmeren.phantombox.model.TagInfo
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState

/**
 * 角色创建仓库/服务层
 */
class RoleCreationRepository(
    val createRoleApi: ApiClient2,
    val storage: AppPreferences
) {
    /**
     * Saves the role as a draft through [method] (WelraTroViewModel.saveDraftCharacter), with the
     * fields the create page's release sends (ReleaseCharacterJob). A non-empty reply (the draft's
     * id) goes to onSuccess, an empty one or an exception to onError.
     */
    suspend fun saveDraftCharacter(
        method: String,
        state: CreateRoleUiState,
        themeColor: String,
        onSuccess: (String?) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val voice = state.voice
            val params = ReleaseCharacterParams(
                id = state.id,
                name = state.nickname,
                title = "",
                sex = when (state.gender) {
                    0 -> "男"
                    10 -> "女"
                    20 -> "其他"
                    else -> "未知"
                },
                setting = state.fullCharacterSetting,
                openingRemarks = state.openingLine,
                description = state.introduction,
                headImg = ImageInfo(state.avatar?.id ?: "", state.avatar?.url ?: ""),
                backgroundImg = ImageInfo(state.avatarCropping?.id ?: "", state.avatarCropping?.url ?: ""),
                themeColor = themeColor,
                backgroundMusic = BackgroundMusicInfo(state.backgroundMusic?.id ?: ""),
                isSign = state.signBool,
                isPublic = state.permission ?: 0,
                tagList = state.tags.map { TagInfo(if (it.customBool) "" else it.id, it.name) },
                likePreferenceList = state.characterTypes.map { LikePreferenceInfo(it.id) },
                characterTone = CharacterToneInfo(if (voice != null) voice.id else state.voicePin ?: "", state.voiceSource),
            )
            val result = createRoleApi.releaseCharacter(method, params)
            if (result != "") onSuccess(result) else onError("保存草稿失败")
        } catch (e: Exception) {
            onError(e.message ?: "保存草稿失败")
        }
    }
}
