package app.repository

import app.membership.AppPreferences
import app.rpc.ApiClient

/**
 * 角色创建仓库
 */
class RoleCreateStoreRepository(
    private val createRoleApi: ApiClient,
    private val storage: AppPreferences
) {
}
