/*
 * Runs an image request through the loader and wraps the outcome together with a painter. A
 * success always gets a painter built from its image. An error gets one only when it carries an
 * image, and null otherwise.
 */
package app.imageload

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.image.extras.ImageLoader
import image.options.ErrorResult
import image.options.ImageRequest
import image.options.SuccessResult

object ImageRequestLoader {

    suspend fun loadImage(loader: ImageLoader, request: ImageRequest): Any {
        val result = loader.load(request)
        return when (result) {
            is SuccessResult -> ApiService(
                PainterFactory.createPainter(result.image, request.context, DrawScope.DefaultFilterQuality),
                result
            )
            is ErrorResult -> ButtonIcons(
                result.image?.let {
                    PainterFactory.createPainter(it, request.context, DrawScope.DefaultFilterQuality)
                },
                result
            )
        }
    }
}
