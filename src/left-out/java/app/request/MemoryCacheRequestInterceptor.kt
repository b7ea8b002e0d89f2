package app.request

import app.interceptor.ChainLink
import app.listener.DefaultRequestListener
import app.pipeline.ImageResult
import app.pipeline.Interceptor
import app.common.TypefaceLoader

/**
 * Depending on the request's memory cache policy, either notifies the listener and passes the
 * request on through the chain, or runs a lookup keyed by the request context's cache key.
 */
class MemoryCacheRequestInterceptor : Interceptor {

    /**
     * Fixed weight of 90; there is no per-instance state.
     */
    override val sortWeight: Int
        get() = 90

    override suspend fun intercept(chain: ChainLink): Result<ImageResult> {
        val context = chain.context
        val request = context.image

        val transitionStage = request.stage
        // A non-terminal stage skips the keyed lookup. A listener that is null or not a
        // DefaultRequestListener is not notified.
        if (!TypefaceLoader.isTerminal(transitionStage)) {
            (request.listener as? DefaultRequestListener)?.onPreparing(context.imageLoader, request)
            return chain.proceed(request)
        }

        val imageLoader = context.imageLoader
        val imageCache = imageLoader.taskRunner()

        // The block gets the chain and request, so the chain can be continued from inside the
        // keyed lookup.
        return imageCache.runKeyed(
            context.cacheKey,
            CacheLookupBlock(this, context, transitionStage, request, chain, null)
        )
    }

    /**
     * Equality is by class alone, so all instances are equal and share one hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other != null && MemoryCacheRequestInterceptor::class.java == other.javaClass
    }

    override fun hashCode(): Int = this::class.hashCode()

    override fun toString(): String = "MemoryCacheRequestInterceptor(sortWeight=90)"
}
