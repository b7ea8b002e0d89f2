package app.repository

import app.rpc.AttentionQueryApi

/**
 * 关注/粉丝仓库
 */
class AttentionQueryRepository(
    val dataSource: AttentionQueryApi
) {
    
}
