/*
 * Copies a byte source into an okio sink with throttled progress, and picks a MIME type from a
 * header or URL.
 */
@file:JvmName("StreamCopier")

package app.transfer

import mime.MimeUtils
import request.ImageRequest
import source.ByteSource
import support.ProgressReporter
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import okio.BufferedSink

/**
 * Blank or text/plain headers defer to the URL's type; otherwise, or if the URL gives none, the
 * header before ';' is used, so "image/png; q=1" gives "image/png".
 */
fun resolveMimeType(url: String, rawContentType: String?): String? =
    when {
        rawContentType.isNullOrBlank() || rawContentType.contains("text/plain") ->
            MimeUtils.mimeTypeFromUrl(url)
        else -> null
    } ?: rawContentType?.substringBefore(';')

suspend fun copyStream(
    coroutineScope: CoroutineScope,
    sink: BufferedSink,
    body: ByteSource,
    req: ImageRequest,
    length: Long,
    buffer: Int,
): Long {
    var readableAmount = 0L
    var readLength = 0L
    var mark: TimeSource.Monotonic.ValueTimeMark? = null
    val buf = ByteArray(buffer)
    var current = body.stream.read(buf)
    val reporter = req.content?.let { ProgressReporter(coroutineScope, it) }
    while (current >= 0 && coroutineScope.isActive) {
        sink.write(buf, 0, current)
        readableAmount += current.toLong()
        // 进度最多每 300ms 上报一次
        if (reporter != null && length > 0L && (mark?.elapsedNow()?.inWholeMilliseconds ?: Long.MAX_VALUE) >= 300L) {
            mark = TimeSource.Monotonic.markNow()
            reporter.report(req, length, readableAmount)
            readLength = readableAmount
        }
        current = body.stream.read(buf)
    }
    // Cancellation throws rather than returning a partial count.
    if (!coroutineScope.isActive) {
        throw CancellationException("Canceled")
    }
    if (reporter != null && length > 0L) {
        // readLength holds the last reported amount, so a final report is sent only if bytes
        // arrived after it.
        if (readLength != readableAmount) {
            reporter.report(req, length, readableAmount)
        }
    }
    return readableAmount
}
