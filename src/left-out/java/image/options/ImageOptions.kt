package image.options

import android.content.Context
import app.image.core.ImageScale
import app.image.core.Exactness
import app.image.core.Size3
import app.image.extras.ExtrasMap
import okio.FileSystem

/**
 * A set of options used when loading an image: target size, scale, precision,
 * disk cache key, file system, cache policies and extras.
 */
data class ImageOptions(
        val context: Context,
        val size: Size3,
        val scale: ImageScale,
        val precision: Exactness,
        val diskCacheKey: String?,
        val fileSystem: FileSystem,
        val memoryCachePolicy: CachePolicy,
        val diskCachePolicy: CachePolicy,
        val networkCachePolicy: CachePolicy,
        val extras: ExtrasMap
) {
    /**
     * Replaces the generated toString, labelling the output "Options" rather than "ImageOptions";
     * fields stay in constructor order. Update this when adding a property, or it will be left
     * out.
     */
    override fun toString(): String =
        "Options(context=$context, size=$size, scale=$scale, precision=$precision, diskCacheKey=$diskCacheKey, " +
            "fileSystem=$fileSystem, memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy, " +
            "networkCachePolicy=$networkCachePolicy, extras=$extras)"
}
