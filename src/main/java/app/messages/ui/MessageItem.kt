package app.messages.ui

/**
 * 消息项数据类
 * 
 * 用于表示消息列表中的单条消息。
 * 
 * @property id 消息唯一标识符
 * @property type 消息类型
 * @property roleHeadImgUrlPath 角色头像路径
 * @property roleName 角色名称
 * @property content 消息内容
 * @property timeString 时间描述
 * @property unreadCount 未读消息数量
 * @property isPinned 是否置顶
 */
data class MessageItem(
    val id: String,
    val type: String,
    val roleHeadImgUrlPath: String,
    val roleName: String,
    val content: String,
    val timeString: String,
    val unreadCount: Int,
    val isPinned: Boolean
)
