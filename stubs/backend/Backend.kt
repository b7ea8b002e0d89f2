/*
 * Stands in for the app's servers, which can't be had here: one HTTP server on this machine answering every path the
 * app calls (POST /JsonRpc, /getTime, /exposure, the Aliyun OSS calls of uploads, and the images it names), doing the
 * work in memory. Started by stubs/backend/start [PORT]; the app reaches it through -Dphantombox.backend=<base URL>.
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import javax.imageio.ImageIO

/** This server's base URL, e.g. http://127.0.0.1:18080, once started. */
lateinit var base: String

/** Other paths than /JsonRpc, each answered by its handler (a domain file may add its own). */
val routes = HashMap<String, (HttpExchange) -> Unit>()

fun route(path: String, handler: (HttpExchange) -> Unit) {
    routes[path] = handler
}

/** A URL of this server that shows a placeholder picture for the name. */
fun imageUrl(name: String) = "$base/images/$name.png"

fun HttpExchange.reply(bytes: ByteArray, contentType: String = "application/json; charset=utf-8", status: Int = 200) {
    responseHeaders.add("Content-Type", contentType)
    sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

/** The query's parameters, decoded. */
fun HttpExchange.query(): Map<String, String> = requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
    .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }

/** Stored objects (uploads) by path, with their content type, and the parts of multipart uploads under way. */
private val objects = HashMap<String, Pair<String, ByteArray>>()
private val uploads = HashMap<String, java.util.TreeMap<Int, ByteArray>>()

/** A plain picture: one solid square whose colour follows the name. */
fun placeholder(name: String): ByteArray {
    val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color.getHSBColor((name.hashCode().toLong() and 0xffff) / 65536f, 0.45f, 0.85f)
        fillRect(0, 0, 240, 240)
        dispose()
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/**
 * The OSS calls the Aliyun SDK makes (path style, /bucket/key): put object; initiate (?uploads), upload part
 * (?partNumber=&uploadId=) and complete (?uploadId=) a multipart upload. The object is kept under /bucket/key and under
 * /key, so that the URL the app builds from bucket, endpoint and key finds it.
 */
private fun oss(exchange: HttpExchange) {
    val path = exchange.requestURI.path
    val query = exchange.query()
    val body = exchange.requestBody.readBytes()
    val key = path.substringAfter('/').substringAfter('/')
    fun store(bytes: ByteArray) {
        val stored = (exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream") to bytes
        objects[path] = stored
        objects["/$key"] = stored
    }
    val etag = "\"" + MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02X".format(it) } + "\""
    exchange.responseHeaders.add("ETag", etag)
    exchange.responseHeaders.add("x-oss-request-id", Store.nextId())
    val xml = when {
        "uploads" in query -> Store.nextId().let { id ->
            uploads[id] = java.util.TreeMap()
            "<InitiateMultipartUploadResult><Bucket>${path.split('/')[1]}</Bucket><Key>$key</Key><UploadId>$id</UploadId></InitiateMultipartUploadResult>"
        }
        "partNumber" in query -> "".also { uploads.getValue(query.getValue("uploadId"))[query.getValue("partNumber").toInt()] = body }
        "uploadId" in query -> {
            store(uploads.remove(query.getValue("uploadId"))!!.values.fold(ByteArray(0)) { all, part -> all + part })
            "<CompleteMultipartUploadResult><Location>$base$path</Location><Bucket>${path.split('/')[1]}</Bucket><Key>$key</Key><ETag>$etag</ETag></CompleteMultipartUploadResult>"
        }
        else -> "".also { store(body) }
    }
    exchange.reply(xml.toByteArray(), "application/xml")
}

/** Starts the server on the port (0: any free one), with the seed data loaded and every domain file's methods registered. */
fun start(port: Int): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    base = "http://127.0.0.1:${server.address.port}"
    // Each domain file registers its methods when its class is loaded: load every class of this package.
    val classes = File(Store::class.java.protectionDomain.codeSource.location.toURI())
    classes.resolve("stubs/backend").list()!!.filter { it.endsWith(".class") && '$' !in it }
        .forEach { Class.forName("stubs.backend." + it.removeSuffix(".class")) }
    Store.load(classes.resolve("../../stubs/backend/seed.json").readText(), base)
    route("/JsonRpc") { it.reply(answer(it.requestBody.readBytes().decodeToString()).toByteArray()) }
    route("/getTime") { it.reply(now().toString().toByteArray(), "text/plain") }
    route("/exposure") {
        val q = it.query()
        Store.insert("exposures", mutableMapOf("userID" to q["userID"], "workID" to q["workID"], "time" to now()))
        val reply = mapOf("message" to "success", "userID" to (q["userID"]?.toLongOrNull() ?: 0), "workID" to (q["workID"]?.toLongOrNull() ?: 0))
        it.reply(json(reply).toString().toByteArray())
    }
    server.createContext("/") { exchange ->
        try {
            val path = exchange.requestURI.path
            when {
                path in routes -> routes.getValue(path)(exchange)
                exchange.requestMethod == "GET" -> objects[path]?.let { (type, bytes) -> exchange.reply(bytes, type) }
                    ?: exchange.reply(placeholder(path), "image/png")
                else -> oss(exchange)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            exchange.reply(e.toString().toByteArray(), "text/plain", 500)
        }
    }
    server.start()
    return server
}

fun main(args: Array<String>) {
    start(args.firstOrNull()?.toInt() ?: 18080)
    println(base)
}
