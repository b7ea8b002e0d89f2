/*
 * Wraps a painter so it draws scaled to fit the draw area and placed by a content scale, while
 * reporting a fixed intrinsic size. Each draw derives a draw size from the wrapped painter's
 * intrinsic size, shifts the canvas with insets, draws, then undoes the insets. Remember
 * lifecycle, start/stop and the applied alpha and color filter are passed on to the wrapped
 * painter.
 */
package app.painter

import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.times
import app.common.asToString
import image.scale.ScaleFactorCalc
import image.size.ContentScale2
import kotlin.math.roundToInt

/**
 * Draws [painter] scaled down to fit the draw scope, positioned according to [scale],
 * and reports [size] as its intrinsic size.
 */
internal open class ResizePainter(
    private val painter: Painter,
    private val size: Size,
    private val scale: ContentScale2,
) : Painter(), RememberObserver, Printable {
    /**
     * Abandonment is handled like forgetting, so the wrapped painter is stopped and notified
     * either way.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    /**
     * The reported intrinsic size; drawing itself follows the draw scope's size.
     */
    override val intrinsicSize: Size = size

    /**
     * The alpha for drawing the painter.
     */
    private var alpha: Float = 1f

    /**
     * The color filter applied when drawing the painter.
     */
    private var colorFilter: ColorFilter? = null

    override fun DrawScope.onDraw() {
        val painterIntrinsicSize = painter.intrinsicSize
        // Inside onDraw, size is the draw scope's size, not the constructor value; scaling needs
        // both sizes specified and non-empty, otherwise the scope's size is used as is.
        val drawSize =
            if (painterIntrinsicSize != Size.Unspecified &&
                !painterIntrinsicSize.isEmpty() &&
                size != Size.Unspecified &&
                !size.isEmpty()
            ) {
                // Both sizes are rounded to whole pixels, and upscaling is turned off for the
                // factor.
                val scaleFactor = ScaleFactorCalc.computeScaleFactor(
                    painterIntrinsicSize.width.roundToInt(),
                    painterIntrinsicSize.height.roundToInt(),
                    size.width.roundToInt(),
                    size.height.roundToInt(),
                    allowUpscaling = false,
                ).toFloat()
                // One factor is used for both axes, so the aspect ratio is kept; e.g. a 300x300
                // painter with a factor of 0.5 gives 150x150.
                painterIntrinsicSize * ScaleFactor(scaleFactor, scaleFactor)
            } else {
                size
            }

        // With no usable scope size there is nothing to align against, so the painter draws
        // without insets.
        if (size == Size.Unspecified || size.isEmpty()) {
            with(painter) { draw(drawSize, alpha, colorFilter) }
            return
        }

        // The first entry keeps the top-left corner, the third aligns to the bottom-right, the rest center.
        val (xOffset, yOffset) = when (scale.ordinal) {
            0 -> 0f to 0f
            2 -> {
                (size.width - drawSize.width) to (size.height - drawSize.height)
            }

            else -> {
                (size.width - drawSize.width) / 2f to (size.height - drawSize.height) / 2f
            }
        }

        // When aligned bottom-right, all leftover space goes on the left and top; otherwise it is
        // split equally, e.g. a 150x150 draw in a 200x200 scope gets 25 on each side.
        val rightInset = if (scale.ordinal == 2) 0f else xOffset
        val bottomInset = if (scale.ordinal == 2) 0f else yOffset
        val drawContext = drawContext
        drawContext.transform.inset(
            left = xOffset,
            top = yOffset,
            right = rightInset,
            bottom = bottomInset,
        )

        try {
            with(painter) { draw(drawSize, alpha, colorFilter) }
        } finally {
            // Negative insets undo the shift even if drawing throws, so later drawing in the same
            // scope is not offset.
            drawContext.transform.inset(
                left = -xOffset,
                top = -yOffset,
                right = -rightInset,
                bottom = -bottomInset,
            )
        }
    }

    /**
     * Returning true tells Compose the alpha is handled here, by passing it to the wrapped
     * painter.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun onForgotten() {
        (painter as? Startable)?.stop()
        (painter as? RememberObserver)?.onForgotten()
    }

    override fun onRemembered() {
        (painter as? RememberObserver)?.onRemembered()
        (painter as? Startable)?.start()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ResizePainter
        if (painter != other.painter) return false
        if (size != other.size) return false
        if (scale != other.scale) return false
        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        // Size is hashed through its string form; equal sizes give equal strings, so this stays
        // consistent with equals.
        result = 31 * result + size.toString().hashCode()
        result = 31 * result + scale.hashCode()
        return result
    }

    override fun toString(): String {
        val paintText = painter.asToString()
        val sizeText = "${size.width}x${size.height}"
        return "ResizePainter(painter=$paintText, size=$sizeText, scale=$scale)"
    }
}
