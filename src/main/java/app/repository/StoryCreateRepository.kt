package app.repository

import app.membership.AppPreferences
import app.rpc.JsonRpcApi

/**
 * 故事创建仓库
 */
class StoryCreateRepository(
    private val createStoryApi: JsonRpcApi,
    private val storage: AppPreferences
) {
}
