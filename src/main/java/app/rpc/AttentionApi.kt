package app.rpc

import app.comment.ui.AttentionItem
import com.dalmeren.phantombox.screens.my.FansListResult
import com.dalmeren.phantombox.screens.my.FollowListResult

/**
 * The fan and follow lists that AttentionRepository reads; RemoteApi serves them over JSON-RPC,
 * and the new-follower notices (getAttentionList) that it generates locally.
 */
interface AttentionApi {
    suspend fun getMyFansList(skip: Int, take: Int, user: String): FansListResult?

    suspend fun getMyFollowList(skip: Int, take: Int, user: String): FollowListResult?

    suspend fun getAttentionList(pageIndex: Int, pageSize: Int): List<AttentionItem>
}
