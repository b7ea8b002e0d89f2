package app.createrole.ui

/**
 * 当前角色的头像图片和裁剪参数
 */
data class CroppingAvatarData(
    val imageId: String,
        val scale: String,
        val offsetX: String,
        val offsetY: String
)
