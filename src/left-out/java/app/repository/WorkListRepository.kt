package app.repository

import app.home.WorkInfo2
import app.rpc.MockWorksFetcher

/**
 * 作品列表仓库
 */
class WorkListRepository(
    private val newHomeApi: MockWorksFetcher
) {
    
    /**
     * 获取作品列表
     */
    suspend fun fetchWorks(page: Int, pageSize: Int): List<WorkInfo2> {
        val response = newHomeApi.fetchWorks(page, pageSize)
        // Only status 200 counts as success. Any other code throws with the server's message.
        if (response.statusCode == 200) {
            // Renames fields for the UI: workId becomes id, and image becomes workImage.
            return response.works.map {
                WorkInfo2(
                    id = it.workId,
                    name = it.workName,
                    authorImage = it.authorImage,
                    authorName = it.authorName,
                    introduction = it.introduction,
                    opening = it.opening,
                    workImage = it.image,
                )
            }
        } else {
            throw Exception(response.statusMessage)
        }
    }
}
