/*
 * Turns a loaded image into a Compose painter by its runtime type. Bitmaps are drawn directly and
 * are the only case that uses the filter quality. Resource images are loaded from the context's
 * resources and mutated before wrapping, and any other type falls back to ScreenContentF.
 */
package app.imageload

import android.content.Context
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import app.image.extras.BitmapImage
import app.image.extras.Fetch
import app.image.extras.ResourceImage
import app.image.extras.SizedDrawable

object PainterFactory {

    fun createPainter(
        drawable: SizedDrawable,
        context: Context,
        filterQuality: FilterQuality
    ): Painter = when (drawable) {
        is BitmapImage -> BitmapPainter(
            drawable.bitmap.asImageBitmap(),
            filterQuality = filterQuality
        )
        is ResourceImage -> DrawablePainter(
            Fetch.loadDrawable(drawable, context.resources).mutate()
        )
        else -> ScreenContentF(drawable)
    }
}
