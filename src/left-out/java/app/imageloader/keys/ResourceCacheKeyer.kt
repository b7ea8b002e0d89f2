/*
 * Builds cache keys: mode 0 keys android.resource content by its uiMode bits, and any other mode
 * uses the content's own key.
 */
package app.imageloader.keys

import imagedata.BodyContent
import image.options.ImageOptions

class ResourceCacheKeyer(private val mode: Int) : AvatarReferenceParams {
    override fun key(data: Any, options: ImageOptions): String? {
        return when (mode) {
            0 -> {
                val content = data as BodyContent
                if (content.scheme == "android.resource") {
                    val configuration = options.context.resources.configuration

                    // 48 masks the night-mode bits of uiMode
                    "$content:${(configuration.uiMode and 48)}"
                } else {
                    null
                }
            }

            else -> (data as BodyContent).key
        }
    }
}
