/*
 * Wraps an ImageBitmap as a Compose Painter that stretches the whole bitmap over whatever area the
 * draw scope gives it, using the chosen filter quality. Equality and hashing depend only on the
 * bitmap and the filter quality, so two painters over the same bitmap and quality compare equal.
 * toString describes the bitmap by its identity string, size, config and colour space name.
 */
package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntSize
import app.util.hashString

internal class ImageBitmapPainter(
    private val bitmap: ImageBitmap,
    private val filterQuality: FilterQuality
) : Painter(), Printable {
    /**
     * Reports the bitmap's pixel size, so a 200x100 bitmap gives Size(200f, 100f) for layout to
     * measure against.
     */
    override val intrinsicSize: Size = Size(bitmap.width.toFloat(), bitmap.height.toFloat())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The exact class is compared rather than using an is-check, so a subclass instance is
        // never equal to this class.
        if (other == null || ImageBitmapPainter::class.java != other.javaClass) {
            return false
        }

        other as ImageBitmapPainter

        if (bitmap != other.bitmap) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    /**
     * The destination size truncates the floats, so a 150.7 x 80.2 area draws into 150x80 pixels;
     * the image is scaled to fill it with no aspect-ratio correction.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image = bitmap,
            dstSize = IntSize(size.width.toInt(), size.height.toInt()),
            filterQuality = filterQuality
        )
    }

    override fun toString(): String {
        val colorSpace = bitmap.colorSpace
        // Matching uses equality against the predefined spaces to give short labels; any other
        // colour space falls back to its own name.
        val colorSpaceName = when (colorSpace) {
            ColorSpaces.Srgb -> "Srgb"
            ColorSpaces.LinearSrgb -> "LinearSrgb"
            ColorSpaces.ExtendedSrgb -> "ExtendedSrgb"
            ColorSpaces.LinearExtendedSrgb -> "LinearExtendedSrgb"
            ColorSpaces.Bt709 -> "Bt709"
            ColorSpaces.Bt2020 -> "Bt2020"
            ColorSpaces.DciP3 -> "DciP3"
            ColorSpaces.DisplayP3 -> "DisplayP3"
            ColorSpaces.Ntsc1953 -> "Ntsc1953"
            ColorSpaces.SmpteC -> "SmpteC"
            ColorSpaces.AdobeRgb -> "AdobeRgb"
            ColorSpaces.ProPhotoRgb -> "ProPhotoRgb"
            ColorSpaces.Aces -> "Aces"
            ColorSpaces.Acescg -> "Acescg"
            ColorSpaces.CieXyz -> "CieXyz"
            ColorSpaces.CieLab -> "CieLab"
            ColorSpaces.Oklab -> "Oklab"
            else -> colorSpace.name
        }
        return "ImageBitmapPainter(" +
                "bitmap=ImageBitmap@${hashString(bitmap)}(${bitmap.width}x${bitmap.height},${bitmap.config},$colorSpaceName), " +
                "filterQuality=$filterQuality" +
                ")"
    }
}
