/*
 * Fetches one page of works and maps each entry to WorkInfo2 for display, or throws when the
 * response code is not 200.
 */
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
        if (response.code == 200) {
            // Copies each work's fields into the UI's WorkInfo2.
            return response.data.map {
                WorkInfo2(
                    id = it.id,
                    name = it.name,
                    authorImage = it.authorImage,
                    author = it.author,
                    introduction = it.introduction,
                    opening = it.opening,
                    image = it.image,
                )
            }
        } else {
            // Any code other than 200, including other 2xx codes, becomes an Exception carrying
            // the server message, so callers must catch it.
            throw Exception(response.message)
        }
    }
}
