package app.repository

import app.membership.AppPreferences
import app.rpc.ApiClient

/**
 * 角色创建仓库
 */
class RoleCreateStoreRepository(
    val createRoleApi: ApiClient,
    val storage: AppPreferences
) {
}
