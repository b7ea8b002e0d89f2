/*
 * Wraps the attention and JSON-RPC calls so that any Exception they throw becomes a null result.
 * Callers get Any? and cannot tell a failure apart from a null response.
 */
package app.repository

import app.rpc.AttentionApi
import app.rpc.JsonRpcApi2

/**
 * 关注仓库
 */
class AttentionRepository(
    val attentionApi: AttentionApi,
    private val myApi: JsonRpcApi2
) {
    
    /**
     * 获取关注列表
     */
    suspend fun fetchAttentions(page: Int, pageSize: Int,memberId: String): Any? {
        return try {
            // Passes the arguments unchanged to getMyFansList.
            attentionApi.getMyFansList(page, pageSize,memberId)
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 获取粉丝列表
     */
    suspend fun fetchFans(page: Int, pageSize: Int,memberId: String): Any? {
        return try {
            attentionApi.getMyFollowList(page, pageSize,memberId)
        } catch (e: Exception) {
            null
        }
    }

    suspend fun sendMessage(memberId: String, keyword: String): Any? {
        return try {
            // Forwards memberId and keyword to getUserInfo, or yields null on an Exception.
            myApi.getUserInfo(memberId, keyword)
        } catch (e: Exception) {
            null
        }
    }
}
