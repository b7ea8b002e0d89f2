package app.rpc

import com.dalmeren.phantombox.screens.my.FansListResult
import com.dalmeren.phantombox.screens.my.FollowListResult

/**
 * The fan and follow lists that AttentionRepository reads; RemoteApi serves them over JSON-RPC.
 */
interface AttentionApi {
    suspend fun getMyFansList(skip: Int, take: Int, user: String): FansListResult?

    suspend fun getMyFollowList(skip: Int, take: Int, user: String): FollowListResult?
}
