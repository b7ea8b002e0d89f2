package image.options

import app.image.DataSource
import app.image.extras.SizedDrawable
import app.image.memory.MemoryCacheKey

/** The result of executing an [ImageRequest] successfully. */
data class SuccessResult(
        /** The output image. */
        val image: SizedDrawable,

        /** The request that created this result. */
        val request: ImageRequest,

        /** The data source that provided the image. */
        val dataSource: DataSource,

        val memoryCacheKey: MemoryCacheKey?,
        val diskCacheKey: String?,
        val isSampled: Boolean,

        /**
         * true if the placeholder was cached, or false if not.
         */
        val isPlaceholderCached: Boolean,
) : OptionsProvider {

    /**
     * Exposes the request itself, so OptionsProvider consumers read the same ImageRequest that
     * produced this result.
     */
    override fun getOptions(): ImageRequest = request
}
