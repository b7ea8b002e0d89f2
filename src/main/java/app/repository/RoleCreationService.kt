package app.repository

import app.rpc.ArticleFetcher

/**
 * Holds only the injected client and defines no members.
 */
class RoleCreationService(private val createRoleApi: ArticleFetcher) {

}
