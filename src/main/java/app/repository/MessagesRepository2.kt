package app.repository

import app.rpc.LikeSource

/**
 * 消息仓库
 */
class MessagesRepository2(
    val dataSource: LikeSource
) {
    
}
