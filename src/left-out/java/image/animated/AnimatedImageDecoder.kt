/*
 * Decodes an image file into a drawable with the platform ImageDecoder, shrinking it to the target
 * size from the options. decode runs the blocking decode and notes whether a smaller size was
 * requested, then passes the drawable to applyDrawableOptions. For animated drawables that step
 * applies the repeat count, registers start and end callbacks on the main thread, and wraps the
 * result with options.scale. Any other drawable is returned unchanged.
 */
package image.animated

import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import app.image.Decoder
import app.image.DecodeResult
import app.image.FileSource
import app.image.core.DecodedDrawable
import app.image.extras.get
import app.image.extras.toImage
import image.options.ImageOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

@RequiresApi(Build.VERSION_CODES.P)
internal class AnimatedImageDecoder(
    private val source: FileSource,
    private val options: ImageOptions,
    private val animationEnabled: Boolean,
) : Decoder {

    override suspend fun decode(): DecodeResult {
        // Set from inside the header listener, which runs while decodeDrawable is executing, so it
        // is only read after decoding returns.
        var isSampled = false

        // runInterruptible lets coroutine cancellation interrupt the blocking decode call.
        val drawable = runInterruptible {
            ImageDecoder.decodeDrawable(ImageDecoder.createSource(source.file())) { decoder, info, _ ->
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                val targetSize = options.targetSize(info.size)
                // A target size is only set when it differs from the source size. For example, a
                // 1000x800 image with a 500x400 target is downsampled and flagged, while equal
                // sizes decode at full resolution.
                if (targetSize != info.size) {
                    decoder.setTargetSize(targetSize.width, targetSize.height)
                    isSampled = true
                }
            }
        }

        return DecodeResult(
            image = drawable.applyDrawableOptions().toImage(),
            isSampled = isSampled
        )
    }

    suspend fun Drawable.applyDrawableOptions(): Drawable {
        // Non-animated drawables skip both the repeat and callback settings and the
        // DecodedDrawable wrapper.
        if (this !is AnimatedImageDrawable) return this
        // -2 keeps the drawable's own repeat count
        if (options[AnimatedImageOptions.repeatCount] != -2) {
            repeatCount = options[AnimatedImageOptions.repeatCount]
        }
        val startCallback: (() -> Unit)? = options[AnimatedImageOptions.animationStart]
        val endCallback: (() -> Unit)? = options[AnimatedImageOptions.animationEnd]
        if (startCallback != null || endCallback != null) {
            // Registration runs on the main dispatcher, and immediate avoids a redispatch when the
            // caller is already on it.
            withContext(Dispatchers.Main.immediate) {
                registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationStart(drawable: Drawable?) {
                        startCallback?.invoke()
                    }

                    override fun onAnimationEnd(drawable: Drawable?) {
                        endCallback?.invoke()
                    }
                })
            }
        }
        return DecodedDrawable(this, options.scale)
    }
}
