package app.image

import app.homedetail.ViewModelTask
import app.homesearch.ui.HomeSearchUiState
import app.ixdarix.PreviewType
import app.ixdarix.PreviewVoiceSuspendLambda
import app.ui.my.NavActionHandler
import app.home.ui.ScreenCoroutineBlock
import app.login.LoginSuspendLambda
import app.home.ui.ContextHolder
import app.home.ui.MemoryEstimator
import app.home.ui.BitmapSizeInfo
import app.home.ui.ImageLoaderConfig
import app.painter.FetchRequest
import app.painter.PainterDrawableCallback
import app.cache.UriHolder
import app.cache.ReadTask
import app.request.DiskCache
import app.request.DiskCacheConfig
import app.request.CacheStore
import app.image.core.Exactness
import app.image.extras.ImageLoader
import app.image.extras.ImageUtils
import app.options.BitmapExtras
import app.options.SizeExtras
import app.exif.ExifReader
import app.network.DensityUtils
import app.execution.ProgressState
import app.execution.RequestContext
import image.size.RequestHolder
import app.trace.TraceSupport

import com.dalmeren.phantombox.PhantomBoxApp
import com.dalmeren.phantombox.screens.login.ForgetPasswordViewModel
import com.dalmeren.phantombox.screens.ixdaRix.IxdaRixViewModel
import com.dalmeren.phantombox.screens.my.FeedbackViewModel
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel
import com.dalmeren.phantombox.shared.ConfirmDialogViewModel
import com.dalmeren.phantombox.shared.GlobalWindowViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import com.dalmeren.phantombox.utils.NativeToast

import io.ktor.http.cio.CIOHeaders
import io.ktor.util.cio.FileChannelsKt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import okio.buffer

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri

import java.io.File

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.ranges.RangesKt

/**
 * Runs one body chosen by kind; target must be the type that branch casts to, or the cast throws
 * ClassCastException.
 */
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
    0 -> run {
                val f = target as AnimatedImageOptions
                val n = f.options
                val bounds = BitmapFactory.Options()
                val errorTracking = ErrorCapturingSource(f.source.source())
                val bufferedSource = errorTracking.buffer()

                // Decode the image bounds.
                bounds.inJustDecodeBounds = true
                // Peeking leaves the buffered bytes unread, so the full decode below still starts
                // at the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, bounds)
                // Rethrow any read failure recorded by the wrapping source before trusting the
                // bounds.
                errorTracking.exception?.let { throw it }
                bounds.inJustDecodeBounds = false

                // Only these formats are read for EXIF; every other type keeps no flip and no
                // rotation.
                val exif = if (bounds.outMimeType in listOf("image/jpeg", "image/webp", "image/heic", "image/heif")) {
                    val stream = bufferedSource.peek().inputStream()
                    val exifReader = ExifReader(ExifInputStream(stream))
                    // EXIF orientations 2, 4, 5 and 7 are mirrored.
                    val flipX = when (exifReader.getOrientation(1)) {
                        2, 7, 4, 5 -> true
                        else -> false
                    }
                    // Mirrored orientations share a rotation with their plain partner, e.g. 4 is a
                    // flip plus 180 and 7 a flip plus 90.
                    val rotationDegrees = when (exifReader.getOrientation(1)) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }

                    ExifMeta(flipX, rotationDegrees)
                } else {
                    ExifMeta.DEFAULT
                }
                val rotationDegrees = exif.rotationDegrees
                val flipX = exif.isFlipped

                errorTracking.exception?.let { throw it }

                // Decode the image data.
                bounds.inMutable = false

                if (BitmapExtras.colorSpaceOf(n) != null) {
                    bounds.inPreferredColorSpace = ImageUtils.getExtra(n, BitmapExtras.COLOR_SPACE)
                }

                bounds.inPremultiplied = ImageUtils.getExtra(n, BitmapExtras.PREMULTIPLIED_ALPHA)

                var config = ImageUtils.getExtra(n, BitmapExtras.BITMAP_CONFIG)

                // Transforming hardware bitmaps requires software decoding.
                if ((flipX || rotationDegrees > 0) && (config == null || DensityUtils.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }

                // Request a 565 bitmap if it's opaque and this request will allow the optimization.
                if (ImageUtils.getExtra(n, BitmapExtras.ALLOW_RGB565) && config == Bitmap.Config.ARGB_8888 && bounds.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }

                // A half-float source stays half-float unless the request asked for a hardware
                // bitmap.
                if (bounds.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    bounds.inPreferredConfig = Bitmap.Config.RGBA_F16
                } else {
                    bounds.inPreferredConfig = config
                }

                // Calculate how to scale the supplied size to match the requested size.
                if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                    // For quarter turns, width and height are swapped so sizing is done in the
                    // orientation the image will be shown in.
                    val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) bounds.outHeight else bounds.outWidth
                    val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) bounds.outWidth else bounds.outHeight
                    val dstSize = n.size
                    val dstScale = n.scale
                    // The target width is packed into the high 32 bits, the target height into the low 32 bits.
                    val packedSize = DensityUtils.computeSize(
                        srcWidth,
                        srcHeight,
                        dstSize,
                        dstScale,
                        ImageUtils.getExtra(n, SizeExtras.MAX_BITMAP_SIZE),
                    )
                    // Example: a packed value of (800L shl 32) or 600 gives 800 by 600.
                    val targetWidth = (packedSize shr 32).toInt()
                    val targetHeight = (packedSize and 0xffffffffL).toInt()
                    // highestOneBit rounds down to a power of two: 4000 / 800 = 5 gives 4. A
                    // target larger than the source gives 0, which is raised to 1 below.
                    val widthInSampleSize = Integer.highestOneBit(srcWidth / targetWidth)
                    val heightInSampleSize = Integer.highestOneBit(srcHeight / targetHeight)
                    // Ordinal 0 takes the smaller factor, so both sampled sides stay at or above
                    // their targets; ordinal 1 takes the larger one.
                    val inSampleSize = when (dstScale.ordinal) {
                        0 -> min(widthInSampleSize, heightInSampleSize)
                        1 -> max(widthInSampleSize, heightInSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    bounds.inSampleSize = inSampleSize.coerceAtLeast(1)

                    // Calculate the remaining scale after sampling.
                    val sampleSize = bounds.inSampleSize.toDouble()
                    // Example: 4000 wide sampled by 4 is 1000, so a target of 800 leaves 0.8 to
                    // apply.
                    val widthPercent = targetWidth / (srcWidth / sampleSize)
                    val heightPercent = targetHeight / (srcHeight / sampleSize)
                    var scale = when (dstScale.ordinal) {
                        0 -> max(widthPercent, heightPercent)
                        1 -> min(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (n.precision == Exactness.INEXACT) {
                        scale = RangesKt.c(scale)
                    }

                    val isScaled = scale != 1.0
                    bounds.inScaled = isScaled
                    if (isScaled) {
                        if (scale > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity; holding one
                            // side at Int.MAX_VALUE keeps the ratio precise and both values within
                            // Int range. A scale of 0.8 gives a target density of about 0.8 *
                            // Int.MAX_VALUE.
                            bounds.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                            bounds.inTargetDensity = Int.MAX_VALUE
                        } else {
                            bounds.inDensity = Int.MAX_VALUE
                            bounds.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                        }
                    }
                } else {
                    // Without known bounds, no sampling or scaling is applied and the image
                    // decodes at its own size.
                    bounds.inSampleSize = 1
                    bounds.inScaled = false
                }

                // This read consumes and closes the source, so it must come after both peeked
                // reads.
                var outBitmap = bufferedSource.use { source ->
                    BitmapFactory.decodeStream(source.inputStream(), null, bounds)
                }
                errorTracking.exception?.let { throw it }
                // A null bitmap with no recorded read error means the bytes were not a decodable
                // image.
                if (outBitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode " +
                            "the image data read from the image source (e.g. network, disk, or memory) as it's not " +
                            "encoded as a valid image format.",
                    )
                }

                // Matching the display density stops BitmapDrawable from rescaling the bitmap
                // again when drawn.
                outBitmap.density = n.context.resources.displayMetrics.densityDpi

                if (flipX || rotationDegrees > 0) {
                    val matrix = Matrix()

                    // Apply flip transformations.
                    val cx = outBitmap.width / 2f
                    val cy = outBitmap.height / 2f
                    if (flipX) matrix.postScale(-1f, 1f, cx, cy)

                    // Apply rotation transformations.
                    if (rotationDegrees > 0) matrix.postRotate(rotationDegrees.toFloat(), cx, cy)

                    // Ensure the bitmap is translated to the origin.
                    val rect = RectF(0f, 0f, outBitmap.width.toFloat(), outBitmap.height.toFloat())
                    // Example: a 100 by 50 bitmap turned 90 degrees about (50, 25) maps to left
                    // 25, top -25, so it is moved by (-25, 25).
                    matrix.mapRect(rect)
                    if (rect.left != 0f || rect.top != 0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }

                    // Apply the transformations to the bitmap.
                    val safeConfig = outBitmap.config ?: Bitmap.Config.ARGB_8888
                    val rotatedBitmap = if (rotationDegrees == 90 || rotationDegrees == 270) {
                        Bitmap.createBitmap(outBitmap.height, outBitmap.width, safeConfig)
                    } else {
                        Bitmap.createBitmap(outBitmap.width, outBitmap.height, safeConfig)
                    }
                    val canvas = Canvas(rotatedBitmap)
                    canvas.drawBitmap(outBitmap, matrix, PaintHolder.paint)
                    // The source bitmap is recycled once drawn, so only rotatedBitmap may be used
                    // afterwards.
                    outBitmap.recycle()
                    outBitmap = rotatedBitmap
                }

                DecodeResult(
                    drawable = ImageUtils.asImage(
                        BitmapDrawable(n.context.resources, outBitmap),
                    ),
                    isSampled = bounds.inSampleSize > 1 || bounds.inScaled,
                )
            }
1 -> (target as HomeSearchUiState).items.size
2 -> (target as ForgetPasswordViewModel).run {
        val uiState = stateFlow.value
        println(uiState)
        viewModelScope.launch(block = LoginSuspendLambda(2, 0, null))
        Unit
      }
3 -> ShaderBrushSpan.a(target as ShaderBrushSpan)
4 -> (target as IxdaRixViewModel).run {
        val currentState = _uiState.value
        // Toggles preview: a running preview is stopped, otherwise playback starts.
        if (currentState.previewBool){
            _uiState.value = _uiState.value.copy(previewBool = false)
            stopPlayback()
        }else{
            // A voice-file preview is stopped before a new one is launched.
            if (previewType == PreviewType.VOICE_FILE) {
                stopPlayback()
            }
            _uiState.value = _uiState.value.copy(previewBool = true)
            viewModelScope.launch(block = PreviewVoiceSuspendLambda(this, null))
        }
        Unit
      }
5 -> (target as ImageLoader).run {
        options.memoryCache.value
      }
6 -> (target as FeedbackViewModel).run {
        // Empty feedback only shows a toast; nothing is submitted.
        if (uiState.value.content.isEmpty()){
            NativeToast.show("请输入用户反馈内容",
                duration = ToastDuration.SHORT,
                gravity = ToastGravity.CENTER)
        }else{
            viewModelScope.launch(block = ViewModelTask(this, null, 10))
        }
        Unit
      }
7 -> {
        (target as NavActionHandler).invoke()
        Unit
      }
8 -> (target as SelectRoleDetailViewModel).run {
        val cur = state.value
        // Tapping while playing stops playback. Otherwise reset clears any earlier job before the
        // new one is stored in playJob.
        if (cur.isPlaying) {
            reset()
        } else {
            // voiceUrl stays null when the role has no voice.
            val voiceUrl = if (cur.voice != null) "https://media.example/role/1/voice.mp3" else null
            reset()
            _state.update { it.copy(isPlaying = true) }
            playJob = viewModelScope.launch(block = ScreenCoroutineBlock(voiceUrl, this, null, 17))
        }
        Unit
      }
9 -> (target as MemoryEstimator).run {
        // Non-bitmap drawables are estimated at 4 bytes per pixel, e.g. 100 by 50 gives 20000.
        if (drawable is BitmapDrawable) {
            drawable.bitmap.byteCount.toLong()
        } else {
            4L * drawable.intrinsicWidth * drawable.intrinsicHeight
        }
      }
10 -> (target as BitmapSizeInfo).run {
        // 4 bytes per pixel; a zero or negative side counts as empty, e.g. 10 by 10 gives 400.
        if (width > 0 && height > 0) {
            4L * width * height
        } else {
            0L
        }
      }
11 -> (target as ImageLoaderConfig).run {
        StringBuilder()
        .apply {
            appendLine("Configuration. ")
            appendLine("logger: $logger")
            appendLine("memoryCache: ${memoryCache()}")
            appendLine("resultCache: ${resultCache.value}")
            appendLine("downloadCache: ${downloadCache.value}")
            appendLine("fetchers: ${components.registry.fetchers}")
            appendLine("decoders: ${components.registry.decoders}")
            appendLine("requestInterceptors: ${components.registry.requestInterceptors}")
            appendLine("decodeInterceptors: ${components.registry.decodeInterceptors}")
            appendLine("networkParallelismLimited: 10")
            append("decodeParallelismLimited: 4")
        }
        .toString()
      }
12 -> run {
                val context = (target as ContextHolder).context as Context
                // The cache gets 30% of the app's heap class, or 20% on low-RAM devices. Example:
                // a 256 MiB class is 268435456 bytes, times 0.3 gives 80530637.
                var percent = 0.3
                val availableMemoryBytes = try {
                    val activityManager =
                        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val isLargeHeap = context.applicationInfo.flags.and(ApplicationInfo.FLAG_LARGE_HEAP) != 0
                    val lowMemoryDevice = activityManager.isLowRamDevice
                    val memoryClass = if (isLargeHeap) {
                        activityManager.largeMemoryClass
                    } else {
                        activityManager.memoryClass
                    }
                    val bytes = memoryClass * 1024L * 1024L
                    if (lowMemoryDevice) {
                        percent = 0.2
                    }
                    bytes
                } catch (t: Throwable) {
                    t.printStackTrace()
                    // If the lookup throws, 128 MiB is assumed and percent stays 0.3, giving
                    // 40265318 bytes.
                    128 * 1024 * 1024L
                }
                CacheStore((availableMemoryBytes * percent).roundToLong())
            }
13 -> (target as DiskCacheConfig).run {
        DiskCache(fileSystem, directory.value, Dispatchers.IO, maxSizeBytes, 65537)
      }
14 -> TextAnnotatedStringNode.d(target as TextAnnotatedStringNode)
15 -> TextStringSimpleNode.a(target as TextStringSimpleNode)
16 -> SnapshotStateObserver.b(target as SnapshotStateObserver)
17 -> NavBackStackEntry.a(target as NavBackStackEntry)
18 -> run {
                val file = (target as ReadTask).file
                // Read up to the first 100 bytes of the source.
                val buffer: kotlin.ByteArray = kotlin.ByteArray(100)
                // Any failure to open the file yields -1, as does an empty file, and both return
                // FALLBACK_BYTES.
                val bytesRead = runCatching { file.openSource() }.getOrNull()?.use { it.buffer().read(buffer) } ?: -1

                when (bytesRead) {
                    100 -> buffer
                    -1 -> ReadTask.FALLBACK_BYTES
                    else -> buffer.copyOf(size = bytesRead)
                }
            }
19 -> (target as UriHolder).run {
        kotlin.run {
            Uri.parse(data.uriString)
        }
      }
20 -> (target as PhantomBoxApp).run {
        this
      }
21 -> (target as FetchRequest).run {
        PainterDrawableCallback(this, 0)
      }
22 -> (target as ConfirmDialogViewModel).run {
        // The cancel callback runs first, then the dialog hides; with no callback it only hides.
        cancelAction.value?.invoke()
        visible.value = false
      }
23 -> (target as MyGlobalWindowViewModel).run {
        onCancel.value?.invoke()
        visible.value = false
      }
24 -> (target as GlobalWindowViewModel).run {
        onCancel.value?.invoke()
        visible.value = false
      }
25 -> (target as ProgressState).run {
        // A zero or negative total reports 0 instead of dividing by it. Example: 3 of 4 gives
        // 0.75.
        if (total > 0) {
            current.toFloat() / total
        } else {
            0f
        }
      }
26 -> "RequestExecutor. Request started. '${(target as RequestContext).request.key}'"
27 -> TraceSupport.describe((target as RequestHolder).subject)
28 -> CIOHeaders.c(target as CIOHeaders)
else -> FileChannelsKt.b(target as File)
        }
    }
}
