package app.repository

import app.rpc.PersonalTonePageFetcher

/**
 * 角色创建仓库
 */
class RoleCreateRepository(
    val createRoleApi: PersonalTonePageFetcher
) {
}
