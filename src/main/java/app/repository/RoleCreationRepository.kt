package app.repository

import app.membership.AppPreferences
import app.createrole.ui.releaseCharacterParams
import app.rpc.ApiClient2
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
     * fields the create page's release sends (releaseCharacterParams). A non-empty reply (the draft's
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
            val params = releaseCharacterParams(state, themeColor)
            val result = createRoleApi.releaseCharacter(method, params)
            if (result != "") onSuccess(result) else onError("保存草稿失败")
        } catch (e: Exception) {
            onError(e.message ?: "保存草稿失败")
        }
    }
}
