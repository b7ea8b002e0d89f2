package app.repository

import app.membership.AppPreferences
import app.rpc.ApiClient2

/**
 * 角色创建仓库/服务层
 */
class RoleCreationRepository(
    val createRoleApi: ApiClient2,
    val storage: AppPreferences
)
