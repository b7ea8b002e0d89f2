package app.repository

import app.rpc.BackgroundMusicApi

/**
 * 角色创建仓库
 */
class RoleCreateService(
    val createRoleApi: BackgroundMusicApi
) {
}
