package app.repository

import app.rpc.ArticleFetcher

/**
 * The agreements' texts, fetched by the agreement's title.
 */
class RoleCreationService(private val createRoleApi: ArticleFetcher) {
    suspend fun fetchAgreement(state: String) = createRoleApi.fetchArticleByState(state)
}
