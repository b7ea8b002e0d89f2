package app.createrole.ui

/**
 * 当前角色的AI头像图片数据
 */
data class CroppingWelraTroData(
    val selectId: String,
    val imageId: String,
    val imageIdAvatar: String
)
