@file:JvmName("SketchImageLoader")
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.imageload.AvatarImage
import com.dalmeren.phantombox.utils.AppContextHolder
import com.dalmeren.phantombox.utils.Platform
import kotlin.io.copyTo
import kotlin.io.use
import kotlin.text.substringAfter
import kotlin.text.substringAfterLast

/**
 * Android 实现：把资源从 assets 复制到缓存目录并返回其本地绝对路径，失败时返回 null
 */
internal fun resolveLocalPath(resourcePath: String): String? {
    return try {
        val assets = AppContextHolder.lazyContext.value.assets
        // Tried in order; for "drawable/a.png" the first two candidates coincide, and a path with
        // no "drawable/" keeps its full form in the second, since substringAfter then returns the
        // whole string.
        val pathsToTry = listOf(
            "composeResources/phantombox.composeapp.generated.resources/$resourcePath",
            "composeResources/phantombox.composeapp.generated.resources/drawable/${resourcePath.substringAfter("drawable/")}",
            "composeResources/$resourcePath",
            resourcePath
        )
        var inputStream: java.io.InputStream? = null
        for (path in pathsToTry) {
            try {
                // An IOException means the candidate is missing, so the loop moves on; the first
                // stream that opens stays open for the copy below.
                inputStream = assets.open(path)
                break
            } catch (e: java.io.IOException) {
                continue
            }
        }
        if (inputStream == null) return null
        val cacheDir = java.io.File(AppContextHolder.lazyContext.value.cacheDir, "compose_resources")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        val cacheFile = java.io.File(cacheDir, resourcePath.substringAfterLast('/'))
        // A zero-length file counts as absent and is rewritten; on a cache hit the opened stream
        // is closed unread.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            inputStream.close()
            cacheFile.absolutePath
        } else {
            inputStream.use { input ->
                java.io.FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output)
                }
            }
            cacheFile.absolutePath
        }
    } catch (e: Exception) {
        // Any failure, in context access, folder creation or copying, is logged and turned into
        // null.
        println("Android ResourcePathHelper: 获取本地资源路径失败: ${e.message}")
        e.printStackTrace()
        null
    }
}

/**
 * 显示 Compose Resources 中的图片：先取得本地绝对路径，再按平台加载
 */
@Composable
fun SketchAnimatedImage(
    resourcePath: String,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // 先同步解析本地资源路径
    val localImageUrl = resolveLocalPath(resourcePath)
    // remember keeps the platform checks across recompositions, while the path lookup above runs
    // again each time.
    val isAndroid = remember { Platform.isAndroid() }
    val isIOS = remember { Platform.isIOS() }
    // Nothing is drawn when the path is null or the platform is neither of the two.
    if (localImageUrl != null) {
        if (isAndroid) {
            AvatarImage(
                url = localImageUrl,
                contentDescription = null,
                modifier = modifier,
                contentScale = contentScale
            )
        } else if (isIOS) {
            AvatarImage(
                url = "file://$localImageUrl",
                contentDescription = null,
                contentScale = contentScale,
                modifier = modifier
            )
        }
    }
}
