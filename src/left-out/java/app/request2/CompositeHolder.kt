/*
 * Dispatches a set of unrelated callbacks and helpers through one class, choosing behavior by the
 * kind value fixed at construction and the object held in target. Most methods cast target to the
 * type they need, so calling one on a holder built for another kind throws at the cast.
 * executeRequest drives an image request: it binds the request to a lifecycle, prepares it, and
 * runs it through a merged, sorted interceptor chain. It then hands the outcome to
 * handleRequestSuccess or handleRequestError in the companion. Other methods derive decode options
 * from request extras, read screen and action bar metrics from a Context, and read or write stream
 * caches named by cacheFileName.
 */
package app.request2

import app.decode.DecodeResult
import app.decode.Decoder
import app.emoji.EmojiCallback
import app.emoji.EmojiGlyph
import app.functions.TargetUpdate
import app.handlers.SuccessLogMessage
import app.image.core.Size3
import image.options.DefaultBitmapOptions
import image.options.DefaultOptions
import image.options.ImageOptions
import app.image.options.TransformationKeys
import app.imageutils.ImageUtils
import app.imaging.ExtrasAccess
import app.imaging.ImageExtras
import app.image.extras.SizedDrawable
import app.bitmaps.BitmapConfigs
import app.intercept.InterceptorChain
import app.lifecycle.BaseLifecycleBinding
import app.lifecycle.LifecycleBindingImpl
import app.loader.ImageLoaderConfig
import app.loader.ImagePainters
import app.loader.PainterImage
import app.logging.LogLevel
import app.logging.SilentException
import app.memory.MemoryCacheKey
import app.memory.MemoryCacheStore
import app.memory.MemoryCacheValue
import app.memory.WeakMemoryCacheStore
import app.menu.MenuCallback
import app.menu.MenuModel
import app.painter.AnimatablePainter
import app.painter.ResizeAnimatablePainter
import app.painter.ResizePainter
import app.request.CancelLogMessage
import app.request.ErrorResult
import app.image.extras.ExtrasMap
import app.request.ImageData
import app.request.ImageOutput
import app.request.ImageRequest
import app.request.InvalidRequestException
import app.request.MinorRequestException
import app.request.SuccessResult
import app.resize.ResizeMode
import app.runnables.StartLogMessage
import app.sorting.SortComparator
import app.storage.CacheDirOwner
import app.support.MapUtils
import app.support.RequestPreparation
import app.target.LifecycleTarget
import app.text.TextViewHelper
import app.threads.ThreadChecks
import app.transition.TransitionTarget

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException

import android.content.ClipData
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.ContentInfo
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.O_2
import androidx.appcompat.app.P_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.core.view.f_2
import androidx.fragment.app.T_2

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job

// kind selects which of the wrapped objects in target this instance works for.
@Suppress("DEPRECATION", "RemoveEmptySecondaryConstructorBody")
class CompositeHolder(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) : MemoryCacheStore, Decoder, MenuCallback, f_2, EmojiCallback {

    /**
     * Leaves target null with kind 17; fromContext uses this constructor and assigns the Context
     * afterwards, which is what the Context-based helpers cast target to.
     */
    constructor() : this(null, 17) {
    }

    /**
     * Pairs a Decoder with kind 5 so that openSource can forward to it.
     */
    constructor(decoder: Decoder) : this(decoder, 5) {
    }

    constructor(sketch: ImageLoaderConfig) : this(sketch, 16) {
    }

    /**
     * Wraps the view in a TextViewHelper instead of storing the TextView itself, so target never
     * holds the raw view for kind 14.
     */
    constructor(view: TextView) : this(TextViewHelper(view), 14) {
    }

    /**
     * Stores a new mutable copy of the extras values, so later changes to this map do not write
     * back into the ExtrasMap.
     */
    constructor(extras: ExtrasMap) : this(extras.values.toMutableMap(), 15) {
    }

    /**
     * Kind 11 is the only kind for which toString prints the wrapped ContentInfo.
     */
    constructor(info: ContentInfo) : this(info, 11) {
    }

    /**
     * Kind 7 never handles an item. Kind 9 routes through the ActionMenuView's B listener to its
     * owning Toolbar. Every other kind asks the Toolbar's P callback, and returns false when that
     * callback is null.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        return when (kind) {
            7 -> false
            9 -> {
                val listener = (target as ActionMenuView).B
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as ToolbarMenuListener).owner as Toolbar
                    // The J listener is consulted only when toolbar.H.a(item) returns false; it
                    // receives 0 and the item, and a null J leaves the item unhandled.
                    val consumed = if (toolbar.H.a(item)) {
                        true
                    } else {
                        val itemClickListener = toolbar.J
                        if (itemClickListener != null) (itemClickListener as O_2).a.b.onMenuItemSelected(0, item) else false
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                handled
            }
            else -> {
                val callback = (target as Toolbar).P
                callback != null && callback.onMenuItemSelected(menu, item)
            }
        }
    }

    /**
     * Writes are the only memory-cache operation forwarded to the wrapped WeakMemoryCacheStore;
     * the size, clear, canHandle and lookup overrides below do nothing of their own.
     */
    override fun writeEntry(key: MemoryCacheKey, value: SizedDrawable, map: Map<*, *>, size: Long) {
        val weakCache = target as WeakMemoryCacheStore
        weakCache.writeEntry(key, value, map, size)
    }

    /**
     * Has no effect; the reported size stays 0 whatever is released.
     */
    override fun releaseSize(size: Long) {

    }

    override fun clear() {

    }

    /**
     * Always 0, so the reported size never reflects entries handed to writeEntry.
     */
    override fun getSize(): Long {
        return 0L
    }

    /**
     * Returns the flags of the wrapped ContentInfo; the next three overrides read the same target,
     * so they all require a holder built with the ContentInfo constructor.
     */
    override fun d(): Int {
        val contentInfoCompat = target as ContentInfo
        return contentInfoCompat.flags
    }

    override fun self(): Any {
       return this
    }

    /**
     * Hands back the wrapped ContentInfo itself rather than a new object.
     */
    override fun f(): ContentInfo {
        val contentInfoCompat = target as ContentInfo
        return contentInfoCompat
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * Kind 7 closes the panel when delegate.a.a.o() is true. Otherwise it opens the menu only if
     * onPreparePanel accepts it. Kind 9 forwards to the ActionMenuView's w listener when one
     * exists.
     */
    override fun openPanel(menu: MenuModel?) {
        when (kind) {
            7 -> {
                val delegate = target as P_2
                val callback = delegate.b
                if (delegate.a.a.o()) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            9 -> {
                (target as ActionMenuView).w?.openPanel(menu)
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.b.u
                // Providers in toolbar.H.b each get t(menu) unless a presenter exists and its k()
                // returns true. The P callback is told to open the panel in either case.
                if (presenter == null || !presenter.k()) {
                    for (provider in toolbar.H.b) {
                        (provider as T_2).a.t(menu)
                    }
                }
                toolbar.P?.openPanel(menu)
            }
        }
    }

    /**
     * Always declines, so callers checking this before lookup never reach the null result below.
     */
    override fun canHandle(key: MemoryCacheKey): Boolean {
        return false
    }

    @Throws(Exception::class)
    override fun openSource(): DecodeResult {
        // Throws unless the holder was built with the Decoder constructor; any exception from the
        // wrapped decoder passes straight through.
        val decoder = target as Decoder
        return decoder.openSource()
    }

    override fun lookup(key: MemoryCacheKey): MemoryCacheValue? {
        return null
    }

    override fun filter(
        sequence: CharSequence,
        start: Int,
        end: Int,
        dest: EmojiGlyph
    ): Boolean {
        // Target must be a String here. When the text between start and end equals it, the glyph
        // is marked and false is returned; any other text returns true and leaves dest untouched.
        val me = target as String
        if (TextUtils.equals(sequence.subSequence(start, end), me)) {
            // Keeps only the two lowest flag bits and then sets the bit with value 4; for example
            // flags 11 become 11 and 3 = 3, then 3 or 4 = 7.
            dest.flags = dest.flags and 3 or 4
            return false
        }
        return true
    }

    /**
     * Returns a SuccessResult when the chain succeeds or an ErrorResult for any non-cancellation
     * failure. Cancellation is rethrown instead, and the lifecycle binding is disposed on every
     * path.
     */
    suspend fun executeRequest(initialRequest: ImageRequest): Any {
        val sketch = target as ImageLoaderConfig
        ThreadChecks.requireMainThread()
        val job = coroutineContext.job
        val requestTarget = initialRequest.target
        // A request without a target still gets a binding, created with a null target, so that
        // start and dispose run the same way in both cases.
        val binding = if (requestTarget != null) {
            LifecycleBindingImpl(sketch, initialRequest, requestTarget as LifecycleTarget, job, 0)
        } else {
            LifecycleBindingImpl(sketch, initialRequest, null, job, 1)
        }
        var requestContext: ImageData? = null
        return try {
            val lifecycle = initialRequest.lifecycleResolver.lifecycle
            (binding as BaseLifecycleBinding).start(lifecycle)

            val prepared = RequestPreparation.prepare(sketch, initialRequest)
            // Kept outside the try block's local scope so the catch can report the prepared
            // request, which may differ from initialRequest, once preparation has succeeded.
            requestContext = prepared
            val request = prepared.request
            request.listener?.onStart(request)
            prepared.sketch.logger.log(StartLogMessage(prepared, 26))

            val uri = initialRequest.uri.value
            // Checked after onStart and the start log, so a listener sees onStart followed by
            // onError for a blank uri.
            if (uri.isEmpty() || uri.isBlank()) {
                throw InvalidRequestException("Request uri is empty or blank", 0)
            }

            // Interceptors set on the request are merged with the global ones and sorted.
            var interceptors = sketch.components.registry.decodeInterceptors
            val requestInterceptors = request.components?.decodeInterceptors?.takeIf { it.isNotEmpty() }
            if (requestInterceptors != null) {
                // Request interceptors are placed before the global ones and sortedWith is stable,
                // so on equal ordering the request's own interceptors stay ahead.
                interceptors = requestInterceptors.plus(interceptors).sortedWith(SortComparator(4))
            }
            val result = InterceptorChain(prepared, interceptors, 0, 1).proceed(prepared.request)
            // A failed result rethrows its exception so it reaches the catch block and takes the
            // error path.
            val output = result.getOrNull() ?: throw result.exceptionOrNull()!!
            handleRequestSuccess(prepared, output)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) {
                // Falls back to the original request when cancellation arrives before preparation
                // finished.
                val realRequest = requestContext?.request ?: initialRequest
                sketch.logger.log(CancelLogMessage(initialRequest, 1))
                realRequest.listener?.onCancel(realRequest)
                throw throwable
            }
            handleRequestError(sketch, initialRequest, requestContext, throwable)
        } finally {
            binding.dispose()
        }
    }

    fun findCachedFile(s: String): File? {
        // Probes the JSON, ZIP and GZIP names in that order and returns the first existing file.
        // Names are built with temp set to false, so only non-temporary names are matched.
        val json = File(getNetworkCacheDir(), cacheFileName(s, CharacterReleaseCallback.JSON, false))
        if (json.exists()) {
            return json
        }
        val zip = File(getNetworkCacheDir(), cacheFileName(s, CharacterReleaseCallback.ZIP, false))
        if (zip.exists()) {
            return zip
        }
        val gz = File(getNetworkCacheDir(), cacheFileName(s, CharacterReleaseCallback.GZIP, false))
        if (gz.exists()) {
            return gz
        }
        return null
    }

    /**
     * Example: smallest width 360, width 360, height 640 pass the outer test, and width under 500
     * gives 3. Width 320 gives 2, width 550 gives 4, and a smallest width above 600 gives 5.
     */
    fun getScreenSizeClass(): Int {
        val context = target as Context
        val config: Configuration = context.resources.configuration
        val width:Int = config.screenWidthDp
        val height:Int = config.screenHeightDp
        val smallestScreenWidthDp: Int = config.smallestScreenWidthDp
        return (
                if (smallestScreenWidthDp <= 600 && width <= 600 && (width <= 960 || height <= 720) && (width <= 720 || height <= 960)) {
                    if (width < 500 && (width <= 640 || height <= 480) && (width <= 480 || height <= 640)) {
                        if (width >= 360) 3 else 2
                    } else 4
                } else {
                    5
                }
                )
    }

    /**
     * Reads the height from the action bar style; when tabs are not embedded, the value is capped
     * at the stacked maximum height.
     */
    fun getActionBarHeight(): Int {
        val context = target as Context
        val attributes = context.obtainStyledAttributes(
            null,
            androidx.appcompat.R.styleable.ActionBar,
            androidx.appcompat.R.attr.actionBarStyle,
            0
        )
        var content = attributes.getLayoutDimension(androidx.appcompat.R.styleable.ActionBar_height, 0)
        val resources = context.resources
        if (!context.resources.getBoolean(androidx.appcompat.R.bool.abc_action_bar_embed_tabs)) {
            content = minOf(
                content,
                resources.getDimensionPixelSize(androidx.appcompat.R.dimen.abc_action_bar_stacked_max_height)
            )
        }
        // TypedArray instances come from a shared pool, so the array is recycled before returning;
        // it must not be touched after this line.
        attributes.recycle()
        return content
    }

    /**
     * Starts from the config, RGB_565 flag and transformations stored in the extras, resolves the
     * values that decoding will use, and returns options for the given size. The RGB_565 and
     * trueOption2 extras must hold non-null Booleans and the transformations extra a List, because
     * those casts are non-nullable.
     */
    fun createDecodeOptions(options: ImageOptions, size: Size3): DefaultOptions {
        val context = options.context
        val scale = options.scale
        val precision = options.precision
        val fileSystem = options.fileSystem
        val memoryCachePolicy = options.memoryCachePolicy
        val diskCachePolicy = options.diskCachePolicy
        val networkCachePolicy = options.networkCachePolicy
        val configKey = DefaultBitmapOptions.defaultDecoder
        var preferredConfig = ExtrasAccess.getExtra(options, configKey) as Bitmap.Config?
        val rgb565Key = DefaultBitmapOptions.defaultColorSpace
        val allowRgb565 = ExtrasAccess.getExtra(options, rgb565Key) as Boolean
        val transformationsKey = TransformationKeys.transformations

        val validForTransformations = (ExtrasAccess.getExtra(options, transformationsKey) as List<*>).isEmpty() ||
                BitmapConfigs.supported.contains(ExtrasAccess.getExtra(options, configKey) as Bitmap.Config?)
        val validForHardware = !(ImageUtils.isHardware(ExtrasAccess.getExtra(options, configKey) as Bitmap.Config?) &&
                ImageUtils.isHardware(ExtrasAccess.getExtra(options, configKey) as Bitmap.Config?) &&
                !(ExtrasAccess.getExtra(options, DefaultBitmapOptions.trueOption2) as Boolean))
        // The requested config is replaced by ARGB_8888 when transformations are present and the
        // config is not in BitmapConfigs.supported. It is also replaced when ImageUtils.isHardware
        // accepts the config while trueOption2 is false.
        if (!validForTransformations || !validForHardware) {
            preferredConfig = Bitmap.Config.ARGB_8888
        }
        // Example: RGB_565 requested together with one transformation resolves to false, so the
        // comparison below writes false into the extras.
        val useRgb565 = allowRgb565 &&
                (ExtrasAccess.getExtra(options, transformationsKey) as List<*>).isEmpty() &&
                preferredConfig != Bitmap.Config.ALPHA_8

        // Update the extras only where the resolved values differ from the requested ones.
        val mixtures = (options.defaults.extras.map + options.extras.map).toMutableMap()
        if (preferredConfig != ExtrasAccess.getExtra(options, configKey) as Bitmap.Config?) {
            if (preferredConfig != null) {
                mixtures[configKey] = preferredConfig
            } else {
                mixtures.remove(configKey)
            }
        }
        if (useRgb565 != ExtrasAccess.getExtra(options, rgb565Key) as Boolean) {
            mixtures[rgb565Key] = useRgb565
        }
        // The extras are wrapped as an immutable map, so edits to mixtures after this line do not
        // reach the returned options.
        val extras = ImageExtras(MapUtils.toImmutableMap(mixtures))
        return DefaultOptions(
            context,
            size,
            scale,
            precision,
            null,
            fileSystem,
            memoryCachePolicy,
            diskCachePolicy,
            networkCachePolicy,
            extras
        )
    }

    override fun toString(): String {
        return when (kind) {
            11 -> "ContentInfoCompat{$target}"
            else -> super.toString()
        }
    }

    /**
     * Run on every call. A plain file occupying the directory path is deleted first, because
     * mkdirs cannot create a directory over it; the result of mkdirs is not checked.
     */
    fun getNetworkCacheDir(): File {
        val context = (target as CacheDirOwner).context as Context
        var cacheDir = File(context.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    @Throws(IOException::class)
    fun writeToCache(s: String, stream: InputStream, key: CharacterReleaseCallback): File {
        val fileName = cacheFileName(s, key, true)
        val file = File(getNetworkCacheDir(), fileName)
        stream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var len: Int
                while (input.read(buffer).also { len = it } != -1) {
                    output.write(buffer, 0, len)
                }
                output.flush()
            }
        }
        return file
    }

    companion object {

        /**
         * Prefers the prepared request when one exists. The listener's onError runs before
         * anything is logged, and the ErrorResult is returned in every branch.
         */
        @JvmStatic
        fun handleRequestError(
            sketch: ImageLoaderConfig,
            request: ImageRequest,
            result: ImageData?,
            throwable: Throwable
        ): ErrorResult {
            val logger = sketch.logger
            val realRequest = result?.request ?: request
            val errorResult = ErrorResult(realRequest, throwable)
            realRequest.listener?.onError(realRequest, errorResult)
            val message = "RequestExecutor. Request failed. '${throwable.message}'. '${request.key}'"
            // Minor failures are logged through a separate message object and skip the Error-level
            // log below.
            if (throwable is MinorRequestException) {
                logger.log(androidx.navigation.internal.d_2(message, 1))
                return errorResult
            }
            // Silent exceptions are logged at Error level without the throwable, so no stack trace
            // is recorded; all other failures include it.
            if (throwable is SilentException) {
                if (logger.isLoggable(LogLevel.Error)) {
                    logger.pipeline.log(LogLevel.Error, message, null)
                }
            } else {
                if (logger.isLoggable(LogLevel.Error)) {
                    logger.pipeline.log(LogLevel.Error, message, throwable)
                }
            }
            return errorResult
        }

        @JvmStatic
        fun handleRequestSuccess(requestContext: ImageData, output: ImageOutput): SuccessResult {
            val request = requestContext.request
            var image = output.image
            val size = requestContext.size
            if (size != null) {
                if (!size.isEmpty()) {
                    // Resize-on-draw is never switched on here, so this branch does not run.
                    if ((null as Boolean?) == true && (if (request.target != null) ResizeMode.DEFAULT else null) != null) {
                        val resizeOptions = request.resizeOptions
                        ImageUtils.sizeOf(image)
                        val scale = resizeOptions.scale
                        val painter = ImagePainters.asPainter(image, DrawScope.DefaultFilterQuality)
                        val dstSize = Size(size.width.toFloat(), size.height.toFloat())
                        val resizePainter: ResizePainter = if (painter is AnimatablePainter) {
                            ResizeAnimatablePainter(painter, dstSize, scale)
                        } else {
                            ResizePainter(painter, dstSize, scale)
                        }
                        val shareable = resizePainter !is AnimatablePainter
                        image = PainterImage(resizePainter, shareable)
                    }
                }
            }
            val successResult = SuccessResult(
                request,
                image,
                requestContext.cacheKey(),
                output.imageInfo,
                output.dataFrom,
                output.resize,
                output.transformations,
                output.extras
            )
            val requestTarget = request.target
            val sketch = requestContext.sketch
            // The target is updated only when the request has a target and the result carries an
            // image; the listener below is notified either way.
            if (requestTarget != null) {
                val targetUpdate = TargetUpdate(15, requestTarget, sketch, request, successResult)
                if (successResult.image != null) {
                    if (requestTarget !is TransitionTarget) {
                        targetUpdate.invoke()
                    } else {
                        targetUpdate.invoke()
                    }
                }
            }
            request.listener?.onSuccess(request, successResult)
            sketch.logger.log(SuccessLogMessage(19, successResult, requestContext))
            return successResult
        }

        @JvmStatic
        fun cacheFileName(s: String, key: CharacterReleaseCallback, temp: Boolean): String {
            var suffix = key.value
            if (temp) suffix = ".temp$suffix"
            var fileName = s.replace(Regex("\\W+"), "")
            val maxBytes = 242 - suffix.length
            if (fileName.length > maxBytes) {
                fileName = try {
                    // Long names are replaced by their MD5 hash in hex.
                    val digest = MessageDigest.getInstance("MD5")
                    val hashBytes = digest.digest(fileName.toByteArray(Charset.defaultCharset()))
                    val sb = StringBuilder()
                    for (b in hashBytes) {
                        // Two hex digits per byte, negative bytes included, so the 16-byte digest
                        // always yields 32 characters.
                        sb.append(String.format("%02x", b))
                    }
                    sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the name is cut to the allowed length instead.
                    fileName.substring(0, maxBytes)
                }
            }
            return "lottie_cache_${fileName}$suffix"
        }

        @JvmStatic
        fun fromContext(context: Context): CompositeHolder {
            val holder = CompositeHolder()
            holder.target = context
            return holder
        }
    }
}
