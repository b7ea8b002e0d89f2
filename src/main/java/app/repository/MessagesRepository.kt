package app.repository

import app.rpc.MessageProvider

/**
 * 消息仓库/服务层
 */
class MessagesRepository(val dataSource: MessageProvider) {

}
