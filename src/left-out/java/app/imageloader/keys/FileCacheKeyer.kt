/*
 * Builds a cache key for local file content that changes whenever the file's modification time
 * does, so a changed file does not match an older entry. Every other case returns null, which the
 * caller receives as no key.
 */
package app.imageloader.keys

import imagedata.BodyContent
import imagedata.filePath
import imagedata.option
import imagedata.pathSegments
import image.options.DefaultOptions
import image.options.ImageOptions
import okio.Path.Companion.toPath

class FileCacheKeyer : AvatarReferenceParams {
    override fun key(data: Any, options: ImageOptions): String? {
        val content = data as BodyContent
        val scheme = content.scheme
        // Only a null or "file" scheme with a non-null file qualifies, and data that is not
        // BodyContent fails the cast above.
        return if ((scheme == null || scheme == "file") && content.file != null) {
            if (content.scheme != "file" || pathSegments(content).firstOrNull() != "android_asset") {
                val isDisabled = options.option(DefaultOptions.disabledOption) as Boolean
                if (isDisabled) {
                    val filePath = filePath(content)
                    if (filePath != null) {
                        // Reads metadata through the options' file system, where okio throws for a
                        // missing file and nothing here catches it. For a file modified at 5000
                        // ms, the key is the content's string form followed by "-5000".
                        val metadata = options.fileSystem.metadata(filePath.toPath())
                        "$content-${metadata.lastModifiedAtMillis}"
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
