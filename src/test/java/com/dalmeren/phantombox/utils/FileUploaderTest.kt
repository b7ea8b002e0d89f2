/*
 * Tests FileUploader against a loopback HTTP server that answers in the manner of OSS. Each test
 * gets a fresh server and uploader from startServer. The server thread records each request in
 * seen and picks its reply by the refuse flag and the query string. The tests then compare the
 * requests sent and the events emitted: single puts, multipart uploads, refusals and an
 * uninitialized client. Two tests run OssManager and ImageUploadTask over the same uploader.
 */
package com.dalmeren.phantombox.utils

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.ui.components.ImageUploadTask
import com.dalmeren.phantombox.model.OSSConfig
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import upload.UploadFailure
import upload.UploadParams
import upload.UploadProgress
import upload.UploadSuccess
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Collections
import kotlin.concurrent.thread

/** FileUploader on the real OSS SDK against a local HTTP server that answers as OSS does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileUploaderTest {
    /**
     * The loopback listener. stopServer closes it, and closing it also ends the accept loop.
     */
    private lateinit var server: ServerSocket
    /**
     * Synchronized because the server thread appends while the test thread reads. Each entry is
     * "METHOD target", e.g. "PUT /phantombox/chat/a.jpg".
     */
    private val seen: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Once set, every later request gets the 403 AccessDenied reply, whatever its path.
     */
    private var refuse = false
    private lateinit var uploader: FileUploader
    private lateinit var config: OSSConfig

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which localPort reads back for the endpoint.
        // The socket is bound to loopback only.
        server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        // A daemon thread never keeps the JVM open. After close() makes accept throw, runCatching
        // turns that into null and the loop breaks.
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                // One request per connection: the reply says Connection: close, and use closes the
                // socket after answering.
                socket.use { answer(it.getInputStream().buffered(), it.getOutputStream()) }
            }
        }
        config = OSSConfig(endpoint = "http://127.0.0.1:${server.localPort}", accessKeyId = "id", accessKeySecret = "secret")
        uploader = FileUploader().apply { initialize(this@FileUploaderTest.config, RuntimeEnvironment.getApplication()) }
    }

    /** One request: records "METHOD path?query", reads the body, answers as OSS does (ETag header, XML body). */
    private fun answer(input: InputStream, output: OutputStream) {
        // Header lines end at the first empty line. The first of them is the request line, "METHOD
        // target VERSION".
        val lines = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
        val (method, target) = lines.first().split(" ")
        // The body is read and discarded so the client has finished sending before the reply goes
        // out. With no Content-Length header, nothing is read.
        input.readNBytes(lines.firstOrNull { it.startsWith("Content-Length:", true) }?.substringAfter(":")?.trim()?.toInt() ?: 0)
        seen += "$method $target"
        val query = target.substringAfter("?", "")
        // Order matters: refuse wins over any path. A query of exactly "uploads" is an initiate,
        // and one starting "uploadId=" is a complete. Anything else, plain puts among them, gets
        // an empty 200.
        val (status, body) = when {
            refuse -> "403 Forbidden" to "<Error><Code>AccessDenied</Code><Message>denied</Message></Error>"
            query == "uploads" -> "200 OK" to "<InitiateMultipartUploadResult><UploadId>U1</UploadId></InitiateMultipartUploadResult>"
            query.startsWith("uploadId=") -> "200 OK" to "<CompleteMultipartUploadResult><ETag>\"done\"</ETag></CompleteMultipartUploadResult>"
            else -> "200 OK" to ""
        }
        val bytes = body.toByteArray()
        // Every reply carries ETag "etag-1", which the single-put test expects back in
        // UploadSuccess.
        output.write("HTTP/1.1 $status\r\nETag: \"etag-1\"\r\nx-oss-request-id: r1\r\nContent-Type: application/xml\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray() + bytes)
        output.flush()
    }

    /**
     * Reads byte by byte up to '\n' and drops a trailing '\r'. It returns null only when the
     * stream ends with nothing read.
     */
    private fun readLine(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            when (val c = input.read()) {
                -1 -> return if (line.isEmpty()) null else line.toString()
                '\n'.code -> return line.toString().trimEnd('\r')
                else -> line.append(c.toChar())
            }
        }
    }

    @After
    fun stopServer() = server.close()

    /**
     * Byte i of the file is i.toByte(), so the content repeats every 256 bytes.
     */
    private fun file(size: Int) = File.createTempFile("upload", ".jpg").apply { writeBytes(ByteArray(size) { it.toByte() }) }

    @Test
    fun uploadFileStoresTheObjectWithOnePutAndEmitsItsUrl() = runBlocking {
        // The 20-second bound makes a stalled SDK call fail the test instead of hanging it.
        val events = withTimeout(20_000) { uploader.uploadFile(UploadParams(file(2048).path, "chat/a.jpg", "image/jpeg")).toList() }

        // Exactly one request: the 2048-byte file goes up as one put, with the bucket first in the
        // path.
        assertEquals(listOf("PUT /phantombox/chat/a.jpg"), seen)
        assertTrue(events.dropLast(1).all { it is UploadProgress })
        assertEquals(UploadSuccess("chat/a.jpg", "https://phantombox.${config.endpoint}/chat/a.jpg", "etag-1"), events.last())
        assertTrue(uploader.uploadTasks.isEmpty())
    }

    @Test
    fun multipartUploadInitiatesPutsEachPartAndCompletes() = runBlocking {
        // 250 KiB in 100 KiB parts is 100 + 100 + 50, hence three part puts.
        val events = withTimeout(20_000) { uploader.multipartUpload(UploadParams(file(250 * 1024).path, "works/b.jpg"), partSize = 100 * 1024).toList() }

        assertEquals("POST /phantombox/works/b.jpg?uploads", seen.first())
        assertEquals(3, seen.count { it.startsWith("PUT /phantombox/works/b.jpg?") && "partNumber=" in it })
        // U1 is the upload id that the initiate reply handed out, so the complete call must carry
        // it.
        assertTrue(seen.last().startsWith("POST /phantombox/works/b.jpg?uploadId=U1"))
        assertTrue(events.last() is UploadSuccess)
    }

    @Test
    fun aRefusedUploadEmitsOneFailureWithTheServiceCode() = runBlocking {
        refuse = true
        val events = withTimeout(20_000) { uploader.uploadFile(UploadParams(file(16).path, "chat/c.jpg")).toList() }

        val failure = events.last() as UploadFailure
        assertEquals("AccessDenied", failure.errorCode)
        assertTrue(failure.message.startsWith("Service error: AccessDenied"))
        // Exactly one terminal event, the failure, however many progress events came before it.
        assertEquals(1, events.count { it !is UploadProgress })
    }

    @Test
    fun anUploaderNotInitializedFailsWithoutSendingAnything() = runBlocking {
        // cleanup leaves the uploader without a client, so resumableUpload must fail at once. That
        // is why no timeout guards this call.
        uploader.cleanup()
        val events = uploader.resumableUpload(UploadParams(file(16).path, "chat/d.jpg")).toList()

        assertEquals(listOf(UploadFailure("OSS Client not initialized")), events)
        assertTrue(seen.isEmpty())
    }

    @Test
    fun ossManagerUploadsAPickedFileAndGivesItsUrl() = runBlocking {
        val manager = OssManager().apply { fileUploader = uploader }
        // initialize is expected to throw here. isReady is then set by hand so uploadFile goes
        // through the injected uploader.
        assertTrue(runCatching { manager.initialize() }.isFailure)

        manager.isReady.value = true
        val url = withTimeout(20_000) { manager.uploadFile(file(32).path) }.getOrThrow()

        // The endpoint is escaped because its dots are regex characters. The key must be chat/
        // plus a name of hex digits and dashes plus .jpg.
        assertTrue(url.matches(Regex("https://phantombox\\.${Regex.escape(config.endpoint)}/chat/[0-9a-f-]+\\.jpg")))
    }

    /** The report's evidence pictures (ImageUploadSection): picked bytes go up as a file and only a stored one's URL is handed on. */
    @Test
    fun imageUploadTaskUploadsPickedBytesAndHandsOnTheUrlOnlyWhenStored() = runBlocking {
        val manager = OssManager().apply { fileUploader = uploader; isReady.value = true }
        val urls = mutableListOf<String>()
        withTimeout(20_000) { ImageUploadTask(manager, ByteArray(64) { it.toByte() }, urls::add).run() }

        // single() also proves the task sent exactly one request.
        val key = seen.single().substringAfter("PUT /phantombox/")
        assertTrue(key.matches(Regex("avatar_[0-9a-f-]+\\.jpg")))
        assertEquals(listOf("https://phantombox.${config.endpoint}/$key"), urls)

        refuse = true
        // The refused task still sends its request (seen grows to 2), but urls stays at one entry.
        withTimeout(20_000) { ImageUploadTask(manager, ByteArray(8), urls::add).run() }
        assertEquals(2, seen.size)
        assertEquals(1, urls.size)
    }
}
