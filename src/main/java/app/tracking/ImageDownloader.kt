/*
 * Downloads an image over HTTP with a new client that has BackendSetting installed, then returns
 * the bytes as base64 together with a data URL prefix whose MIME type is taken from how the URL
 * ends. Any exception, whether from the request or from reading the bytes, is printed and becomes
 * null.
 */
package app.tracking

import app.ui.components.BackendSetting
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * 图片下载器
 *
 * 描述：
 * - 通过HTTP下载图片并转换为base64数据
 * - 下载失败时返回 null
 */
@OptIn(ExperimentalEncodingApi::class)
suspend fun downloadImage(url: String): ImageDownloadResult? {
    return try {
        // 创建HTTP客户端
        val client = HttpClient { install(BackendSetting) }
        
        // 使用内联lambda配置请求
        val imageBytes = try {
            val response = client.request {
                url(url)
                method = HttpMethod.Get
            }
            
            // 获取图片字节数据
            response.readBytes()
        } finally {
            // Runs in finally so the client is closed whether reading succeeds or throws; an
            // exception still reaches the outer catch.
            client.close()
        }
        
        // 根据URL扩展名确定MIME类型
        val mimeType = when {
            // The suffix is matched against the whole URL string: ".../a.jpeg" gives image/jpeg,
            // and anything unmatched gives image/png.
            url.endsWith(".png") -> "image/png"
            url.endsWith(".jpg") || url.endsWith(".jpeg") -> "image/jpeg"
            url.endsWith(".gif") -> "image/gif"
            url.endsWith(".webp") -> "image/webp"
            else -> "image/png" // 默认
        }
        
        // 转换为base64
        val base64 = Base64.encode(imageBytes)
        // Joining this prefix with the base64 text gives a complete data URL, such as
        // "data:image/gif;base64," followed by the encoded bytes.
        val dataUrlPrefix = "data:$mimeType;base64,"
        
        ImageDownloadResult(base64, dataUrlPrefix)
    } catch (e: Exception) {
        println("下载图片失败: $e")
        null
    }
}
