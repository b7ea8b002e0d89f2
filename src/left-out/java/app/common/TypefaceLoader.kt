/*
 * Collects typeface creation and a set of unrelated static helpers. Subclasses supply creation
 * from a font family entry or from font files, plus two flags. The base class picks the closest
 * font by weight and slant, and can build a typeface from a raw resource copied to a temp file.
 * The companion covers several areas: app-op permission checks, image decode and transformation
 * steps, Compose glue for a global dialog and back handling, Bundle and array conversions, and
 * immutable copies. It also holds a line-based cached-response header format whose writer and
 * reader must change together.
 */
package app.common

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.T_2
import androidx.core.widget.f_2
import backhandler.BackHandlerCallback
import backhandler.LocalOnBackPressedDispatcherOwner
import bitmaps.BitmapConfigs
import bundle.BundleApi34
import cache.ResourceCache
import cache.TypefaceCache
import com.dalmeren.phantombox.shared.MembershipViewModel
import com.dalmeren.phantombox.shared.MyGlobalWindowViewModel
import com.dalmeren.phantombox.utils.FileUploader
import core.CachedResponse
import core.GlobalWindowDialog
import app.network.ResponseHeaders
import decoding.DecodeConfig
import dialog.ConfirmWindowContent
import engine.ExecuteResult
import exif.ExifReader
import fontinfo.FontInfo
import fontres.FontFamilyEntry
import fontstyle.FontStyleExtractor
import format.SizeFormatter
import coil3.transform.Transformation
import image.BitmapImage
import image.EventListener
import image.ImageExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import load.LoadRequest
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import org.koin.compose.koinInject
import painter.ImagePainter
import permission.AppOpsHelper
import request.ImageRequest
import request.OptionKeys
import request.RequestKeys
import request.RequestOptions
import sizing.Precision
import app.image.DataSource
import status.LoadStatus
import upload.UploadParams
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

abstract class TypefaceLoader : f_2, T_2 {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    /**
     * The Int argument is never read, and this constructor does not build the map that the
     * no-argument one does.
     */
    constructor(ignored: Int)

    /**
     * Both overrides have empty bodies, so calls to these interface members do nothing in this
     * class or in subclasses that keep them.
     */
    override fun a() {}

    override fun b() {}

    abstract fun createFromFontFamily(
        context: Context, info: FontFamilyEntry, resources: Resources, identifier: Int
    ): Typeface?

    abstract fun createFromFontFiles(
        context: Context, files: Array<FontInfo>, style: Int
    ): Typeface?

    open fun createFallbackTypeface(context: Context, fontKeys: List<*>, style: Int): Typeface? =
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")

    /**
     * Builds a typeface by copying the raw resource into a temp file and loading it from that
     * file's path. It returns null if no temp file is available, if the copy reports failure, or
     * if Typeface throws a RuntimeException. The path and style arguments are not used.
     */
    open fun createTypefaceFromResource(context: Context, resources: Resources, id: Int, path: String, style: Int): Typeface? {
        val tempFile = CommonUtils.getTempFile(context) ?: return null
        try {
            if (!CommonUtils.copyToFile(tempFile, resources, id)) {
                return null
            }
            // Typeface.createFromFile reads the file here, before the finally block deletes it.
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // This runs on every exit, including the early null return after a failed copy, so the
            // temp file never outlives the call.
            tempFile.delete()
        }
    }

    /**
     * Scores each font as twice its weight distance from the target, plus 1 when its italic flag
     * differs. The lowest score wins. For BOLD|ITALIC the target is 700 and italic: a 600 italic
     * font scores 200, while a 700 upright font scores 1 and wins. Because any weight gap costs at
     * least 2, slant only decides between fonts of equal weight. Ties keep the earlier font, and
     * an empty array returns null.
     */
    open fun selectBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        FontStyleExtractor(2)
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val isItalic = (style and Typeface.ITALIC) != 0

        var bestFont: FontInfo? = null
        var bestScore = Int.MAX_VALUE

        for (font in fonts) {
            val slantScore = if (font.italic == isItalic) 0 else 1
            val weightScore = abs(font.weight - targetWeight) * 2
            val finalScore = weightScore + slantScore

            if (bestFont == null || bestScore > finalScore) {
                bestFont = font
                bestScore = finalScore
            }
        }

        return bestFont
    }

    abstract fun setRefreshing(value: Boolean)

    abstract fun setInvalidated(value: Boolean)

    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmField
        @Volatile
        var resourceCache: ResourceCache? = null
        // The two cache fields are @Volatile, so a write on one thread is visible to later reads
        // on others. appContext has no such guarantee.
        @JvmField
        @Volatile
        var typefaceCache: TypefaceCache? = null

        // Returns PERMISSION_DENIED if the runtime permission itself is denied. It returns
        // PERMISSION_GRANTED if the permission has no app op, or if the op mode is allowed; any
        // other op mode gives -2.
        @JvmStatic
        fun checkAppOpPermission(
            context: Context,
            permission: String,
        ): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName = context.packageName

            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }

            val op = AppOpsManager.permissionToOp(permission)
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED
            }

            // With no package name, the first package registered for this uid stands in. A uid
            // with no packages is treated as denied.
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return PackageManager.PERMISSION_DENIED
                }
                packageName = packages[0]
            }

            val result: Int
            if (Process.myUid() == uid && Objects.equals(context.packageName, packageName)) {
                // On Q and later the op is checked twice, first for the calling uid and package,
                // then for this uid with the op package name from AppOpsHelper. Both checks must
                // be MODE_ALLOWED. A missing AppOpsManager counts as MODE_IGNORED, which ends up
                // as -2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    var mode = if (appOpsManager == null) {
                        AppOpsManager.MODE_IGNORED
                    } else {
                        appOpsManager.checkOpNoThrow(op, callingUid, packageName)
                    }
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        val opPackageName = AppOpsHelper.opPackageName(context)
                        mode = if (appOpsManager != null) {
                            appOpsManager.checkOpNoThrow(op, uid, opPackageName)
                        } else {
                            AppOpsManager.MODE_IGNORED
                        }
                    }
                    result = mode
                } else {
                    // noteProxyOpNoThrow records the op use as well as checking it.
                    result = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                }
            } else {
                result = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }

            // A denial by the app op is reported as -2.
            return if (result != AppOpsManager.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun checkNotActivity(context: Context) {
            // Callers that keep the context long-term get an IllegalArgumentException up front
            // instead of holding an Activity.
            if (context is Activity) {
                throw IllegalArgumentException("The context cannot be an Activity")
            }
        }

        @JvmStatic
        fun LoadStatus.isTerminal(): Boolean {
            // A status counts as terminal when either flag is set.
            return isError || isSuccess
        }

        @JvmStatic
        fun Context.getResourceIdFromAttr(
            attrResId: Int
        ): Int {
            // The attribute is resolved against the Animation_Activity style. If it is absent or
            // not a resource reference, the result is -1.
            val array = obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attrResId)
            )
            val attrValue: Int = array.getResourceId(0, -1)
            // The TypedArray must be read before recycle; after this line it cannot be used.
            array.recycle()
            return attrValue
        }

        @JvmStatic
        fun buildDecodeOptions(request: LoadRequest): DecodeConfig {
            // Both fields start as null, not false, so a missing parameter stays distinguishable
            // from an explicit false.
            val options = DecodeConfig()
            options.sampleSize = null
            options.preferQualityOverSpeed = null
            // The parameter is read as a String. String.toBoolean is case-insensitive, so "TRUE"
            // enables the flag, and anything but "true" leaves it null. A non-String value throws
            // ClassCastException.
            val preferQualityOverSpeed = request.parameters?.value("sketch#prefer_quality_over_speed") as String?
            if (preferQualityOverSpeed != null && preferQualityOverSpeed.toBoolean()) {
                options.preferQualityOverSpeed = true
            }
            return options
        }

        @JvmStatic
        fun Bitmap.createBitmapWithConfig(width: Int, height: Int, colorType: Bitmap.Config, hasAlpha: Boolean): Bitmap {
            // The new bitmap keeps the receiver's color space and falls back to sRGB when the
            // receiver has none.
            val colorSpace = this.colorSpace ?: ColorSpace.get(ColorSpace.Named.SRGB)
            return Bitmap.createBitmap(width, height, colorType, hasAlpha, colorSpace)
        }

        // UploadParams takes a path, so the bytes are staged in a temp file. It is deleted when
        // the returned flow completes, or here if building the flow throws.
        @JvmStatic
        @Throws(IOException::class)
        suspend fun uploadBytes(
            fileUploader: FileUploader,
            data: ByteArray,
            taskName: String,
            contentType: String,
            meta: Map<String, Any>
        ): Flow<*> {
            // The random UUID in the prefix keeps file names distinct between concurrent calls.
            val tempFile = File.createTempFile("upload_${UUID.randomUUID()}", ".tmp")
            return try {
                tempFile.outputStream().use { it.write(data) }
                val request = UploadParams(tempFile.absolutePath, taskName, contentType, meta)

                fileUploader.uploadFile(request)
                    .onCompletion {
                        if (tempFile.exists()) {
                            tempFile.delete()
                        }
                    }
            } catch (e: Exception) {
                try {
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                } catch (ignored: Exception) {
                }
                // A failure while deleting is swallowed, so the rethrown exception is always the
                // original one from writing or building the flow.
                throw e
            }
        }

        @JvmStatic
        suspend fun ExecuteResult.decodeImage(
            request: ImageRequest,
            options: RequestOptions,
            eventListener: EventListener
        ): ExecuteResult {
            // With no transformations the result is returned as is, with no bitmap conversion.
            val transformations = ImageExtensions.requestExtra(request, RequestKeys.transformations) as List<*>
            if (transformations.isEmpty()) return this

            val image = this.image
            val isBitmapImage = image is BitmapImage
            // A non-bitmap image passes through unchanged unless the request allows converting it
            // into a bitmap.
            if (!isBitmapImage && !(ImageExtensions.requestExtra(request, RequestKeys.allowBitmapConversion) as Boolean)) return this

            val bitmap = if (isBitmapImage) {
                val original = (image as BitmapImage).bitmap
                val config = original.config ?: Bitmap.Config.ARGB_8888
                // A bitmap whose config is in validConfigs is reused directly. Otherwise it is
                // redrawn through its drawable into the requested config, size and scale; the last
                // flag is true only for INEXACT precision.
                if (config !in BitmapConfigs.validConfigs) {
                    CommonUtils.convertToBitmap(
                        ImageExtensions.asDrawable(image, options.context.resources),
                        ImageExtensions.optionsExtra(options, OptionKeys.bitmapConfig) as Bitmap.Config,
                        options.size,
                        options.scale,
                        options.precision == Precision.INEXACT
                    )
                } else {
                    original
                }
            } else {
                CommonUtils.convertToBitmap(
                    ImageExtensions.asDrawable(image, options.context.resources),
                    ImageExtensions.optionsExtra(options, OptionKeys.bitmapConfig) as Bitmap.Config,
                    options.size,
                    options.scale,
                    options.precision == Precision.INEXACT
                )
            }

            var output = bitmap
            for (transformation in transformations) {
                // Each transformation takes the previous one's bitmap, in the request's order.
                val size = options.size
                // Every transformation receives the same target size from the options, not the
                // size of the previous output.
                output = (transformation as Transformation).transform(output, size)
            }

            // Only the image is replaced; the sampled flag, data source and disk cache key carry
            // over from the original result.
            return ExecuteResult(BitmapImage(output), isSampled, dataSource, diskCacheKey)
        }

        @Composable
        @JvmStatic
        fun showGlobalMyWindow() {
            val globalWindowViewModel: MyGlobalWindowViewModel = koinInject<MyGlobalWindowViewModel>()
            // Keyed on the view model, so intiData runs once when this enters composition, and
            // again only if Koin supplies a different instance.
            LaunchedEffect(globalWindowViewModel) {
                globalWindowViewModel.intiData()
            }
            // Each value read here comes from state, so a change recomposes this function and
            // reopens or hides the dialog. The dialog exists only while isShowWindow is true.
            if (globalWindowViewModel.isShowWindow.value) {
                val title = globalWindowViewModel.title.value
                val body = globalWindowViewModel.body.value
                val cancelButtonSize = globalWindowViewModel.cancelButtonTextSize.value
                val confirmButtonSize = globalWindowViewModel.confirmButtonTextSize.value
                val isShowCancel = globalWindowViewModel.isShowCancel.value
                val isVideo = globalWindowViewModel.isVideo.value
                val confirmButton = globalWindowViewModel.confirmButton.value
                // The Boolean picks the purchase path: true calls
                // shopProductLeaseUnlimitedPrivileged, false calls shopUnlimitedPrivileged.
                val onConfirmButtonClicked: (Boolean) -> Unit = {
                    if (it) globalWindowViewModel.shopProductLeaseUnlimitedPrivileged() else globalWindowViewModel.shopUnlimitedPrivileged()
                }
                val content = globalWindowViewModel.cancelButton.value
                val onDismiss: () -> Unit = {
                    globalWindowViewModel.recordSubscriptionPopupCloses()
                }
                val checkState = globalWindowViewModel.isChecked.value
                val onCheckChanged: (Boolean) -> Unit = {
                    globalWindowViewModel.updateCheckState(it)
                }
                GlobalWindowDialog.show(
                    title = title,
                    text = body,
                    cancelButtonSize = cancelButtonSize,
                    confirmButtonSize = confirmButtonSize,
                    isShowCancel = isShowCancel,
                    isVideo = isVideo,
                    confirmButtonText = confirmButton,
                    onConfirmClicked = onConfirmButtonClicked,
                    content = content,
                    onDismiss = onDismiss,
                    isChecked = checkState,
                    onCheckChanged = onCheckChanged
                )
            }
        }

        @JvmStatic
        fun LoadRequest.disallowAnimatedImage(): Boolean? {
            // Returns null when there are no parameters or the key is absent. A non-Boolean value
            // throws ClassCastException.
            return parameters?.value("sketch#disallow_animated_image") as Boolean?
        }

        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> = try {
            // Reflection is used so that this works on builds without the class. Any Throwable,
            // such as a missing class or method, yields the empty set.
            val result = Class.forName("android.text.EmojiConsistency")
                .getMethod("getEmojiConsistencySet")
                .invoke(null)
            if (result == null) {
                Collections.EMPTY_SET
            } else {
                val set = result as Set<*>
                // The set is only usable when every item is a code point array.
                if (set.all { item -> item is IntArray }) set else Collections.EMPTY_SET
            }
        } catch (e: Throwable) {
            Collections.EMPTY_SET
        }

        @JvmStatic
        fun painterToString(painter: Painter): String {
            // Bitmap and vector painters report their intrinsic size. A color painter reports its
            // color as a signed ARGB Int, so opaque white prints as -1. ImagePainter and any other
            // painter use their own toString.
            return when (painter) {
                is ImagePainter -> painter.toString()
                is BitmapPainter -> "BitmapPainter(size=${SizeFormatter.format(painter.intrinsicSize)})"
                is ColorPainter -> "ColorPainter(color=${painter.color.toArgb()})"
                is VectorPainter -> "VectorPainter(size=${SizeFormatter.format(painter.intrinsicSize)})"
                else -> painter.toString()
            }
        }

        @Composable
        @JvmStatic
        fun handleBackPress(i_intercept: Boolean, i_callback: () -> Unit) {
            // rememberUpdatedState lets the remembered callback reach the latest lambda without
            // being recreated on each recomposition.
            val o_updatedCallback = rememberUpdatedState(newValue = i_callback)
            // The callback object is created once with the first intercept value; later values
            // arrive only through the SideEffect below.
            val o_backCallback = remember {
                BackHandlerCallback(i_intercept, o_updatedCallback)
            }

            SideEffect {
                // SideEffect runs after every successful recomposition, so the enabled flag
                // follows i_intercept.
                o_backCallback.isEnabled = i_intercept
            }
            // 获取当前的OnBackPressedDispatcherOwner
            val owner = LocalOnBackPressedDispatcherOwner.current
                ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")

            val backDispatcher = owner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current

            // Registration is tied to the lifecycle owner. A new owner or dispatcher disposes the
            // old registration, removing the callback before it is added again.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                backDispatcher.addCallback(lifecycleOwner, o_backCallback)
                onDispose { o_backCallback.remove() }
            }
        }

        @JvmStatic
        fun Bundle.getParcelableCompat(key: String?, clazz: Class<*>): Any? {
            // From API 34 a typed lookup is delegated. Below that, the untyped result is kept only
            // if it is an instance of clazz, so a missing key or wrong type gives null.
            return if (Build.VERSION.SDK_INT >= 34) {
                BundleApi34.getParcelable(this, key, clazz)
            } else {
                val parcelable = this.getParcelable<Parcelable>(key)
                if (clazz.isInstance(parcelable)) parcelable else null
            }
        }

        @JvmStatic
        fun Serializable?.toLongArray(): LongArray? {
            return when {
                this == null -> null
                // Int elements are widened one by one, so [1, -2] becomes [1L, -2L]. A LongArray
                // is returned as the same instance.
                this is IntArray -> LongArray(this.size) { this[it].toLong() }
                this is LongArray -> this
                else -> null
            }
        }

        // Empty input maps to the shared empty list, and one element to a single-element list.
        // Larger lists are copied before being wrapped, so later changes to the input do not show
        // through.
        @JvmStatic
        fun immutableList(list: List<*>): List<*> =
            list.takeIf { it.isNotEmpty() }
                ?.let { if (it.size == 1) listOf(it.first()) else Collections.unmodifiableList(ArrayList<Any?>(it)) } ?: emptyList<Nothing>()

        // Same size rules as immutableList. The copy is a LinkedHashMap, so the input's iteration
        // order is kept.
        @JvmStatic
        fun immutableMap(map: Map<*, *>): Map<*, *> =
            map.takeIf { it.isNotEmpty() }
                ?.let { if (it.size == 1) mapOf(it.entries.first().toPair()) else Collections.unmodifiableMap(LinkedHashMap<Any?, Any?>(it)) } ?: emptyMap<Nothing, Nothing>()

        @JvmStatic
        fun writeResponseHeaders(responseHeaders: CachedResponse, sink: BufferedSink) {
            // The format is one value per line: status code, sent millis, received millis, the
            // header line count, then one "name:value" line per value. readResponseHeaders reads
            // in exactly this order.
            sink.writeDecimalLong(responseHeaders.code.toLong()).writeByte('\n'.code)
            sink.writeDecimalLong(responseHeaders.sentRequestAtMillis).writeByte('\n'.code)
            sink.writeDecimalLong(responseHeaders.receivedResponseAtMillis).writeByte('\n'.code)
            val headers = responseHeaders.headers.data
            // The count is of values, not names. For {a=[1, 2], b=[3]} it writes 3, then the lines
            // a:1, a:2 and b:3.
            sink.writeDecimalLong(headers.values.sumOf { it.size }.toLong()).writeByte('\n'.code)
            headers.forEach { (name, values) ->
                values.forEach { value ->
                    sink.writeUtf8(name).writeUtf8(":").writeUtf8(value).writeByte('\n'.code)
                }
            }
        }

        @JvmStatic
        fun readResponseHeaders(source: BufferedSource): CachedResponse {
            // readUtf8LineStrict throws EOFException if the source ends before a newline.
            // Non-numeric fields throw NumberFormatException.
            val statusCode = source.readUtf8LineStrict().toInt()
            val sentRequestMillis = source.readUtf8LineStrict().toLong()
            val receivedResponseMillis = source.readUtf8LineStrict().toLong()
            val headersMap = mutableMapOf<String, MutableList<String>>()
            val headersCount = source.readUtf8LineStrict().toInt()
            for (i in 0 until headersCount) {
                val line = source.readUtf8LineStrict()
                // Only the first colon splits the line, so a value may itself contain colons.
                val indexSeparator = line.indexOf(':')
                require(indexSeparator != -1) { "Unexpected header: $line" }

                val name = line.substring(0, indexSeparator).trim()
                val value = line.substring(indexSeparator + 1)
                // Names are trimmed and lowercased, but values keep their spacing.
                // "Content-Type:text/html" is stored under "content-type", and repeated names
                // collect their values in read order.
                val key = name.lowercase()

                headersMap.getOrPut(key) { mutableListOf() }.add(value)
            }
            return CachedResponse(
                statusCode,
                sentRequestMillis,
                receivedResponseMillis,
                ResponseHeaders(headersMap.toMap()),
                null,
                null
            )
        }

        @JvmStatic
        fun DecodeConfig.toBitmapFactoryOptions(): BitmapFactory.Options =
            BitmapFactory.Options().apply {
                // Only the sample size is carried over. With a null sampleSize, inSampleSize stays
                // at its default of 0, which BitmapFactory treats as 1.
                this@toBitmapFactoryOptions.sampleSize?.also { inSampleSize = it.toInt() }
            }

        @JvmStatic
        fun DataSource.readExifOrientation(): Int =
            openSource().buffer().inputStream().use { ExifReader(it).readOrientation(0) }

        @JvmStatic
        fun ByteArray.startsWith(prefix: ByteArray?): Boolean {
            // A null prefix or a prefix longer than the array gives false. An empty prefix gives
            // true, and [1, 2, 3] starts with [1, 2].
            if (prefix == null || this.size < prefix.size) return false
            return prefix.indices.all { this[it] == prefix[it] }
        }
    }
}
