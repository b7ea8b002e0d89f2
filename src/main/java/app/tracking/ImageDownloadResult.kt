package app.tracking

/**
 * 图片下载结果数据类
 */
data class ImageDownloadResult(
    val base64Data: String,
    val dataUrlPrefix: String
)
