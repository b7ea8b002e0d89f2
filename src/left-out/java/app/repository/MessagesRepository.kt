package app.repository

import app.rpc.FeatureStore

/**
 * 消息仓库/服务层
 */
class MessagesRepository(private val messagesApi: FeatureStore) {

}
