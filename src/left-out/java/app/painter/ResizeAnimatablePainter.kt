/*
 * Adds start and stop control to a ResizePainter by forwarding both calls to the wrapped painter,
 * which must itself be Startable. Equality requires the exact same class plus equal painter, size
 * and scale.
 */
package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import app.common.painterToString
import image.size.ContentScale2

internal class ResizeAnimatablePainter(
    private val painter: Painter,
    private val size: Size,
    private val scale: ContentScale2
) : ResizePainter(painter, size, scale),
    Startable {

    /**
     * If the painter is not Startable, construction fails with IllegalArgumentException carrying
     * this message.
     */
    private val animatablePainter: Startable =
        requireNotNull(painter as? Startable) { "painter must be AnimatablePainter" }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || ResizeAnimatablePainter::class.java != other.javaClass) {
            return false
        }

        other as ResizeAnimatablePainter

        if (painter != other.painter) return false
        if (size != other.size) return false
        if (scale != other.scale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        // Hashes the size's string form; equal sizes give equal strings, so objects that compare
        // equal still get equal hashes.
        result = 31 * result + size.toString().hashCode()
        result = 31 * result + scale.hashCode()
        return result
    }

    override fun start() {
        animatablePainter.start()
    }

    override fun stop() {
        animatablePainter.stop()
    }

    /**
     * The wrapped painter is described through painterToString, and the size is shown as width x
     * height, for example 100.0x50.0.
     */
    override fun toString(): String {
        return "ResizeAnimatablePainter(" +
                "painter=${painter.painterToString()}, " +
                "size=${size.width}x${size.height}, " +
                "scale=$scale" +
                ")"
    }
}
