/*
 * Stands in for the app's servers, which can't be had here: one HTTP server on this machine answering every path the
 * app calls (POST /JsonRpc, /getTime, /exposure, the Aliyun OSS put of uploads, and the images it names), doing the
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

/** Stored objects (uploads) by path, with their content type. */
private val objects = HashMap<String, Pair<String, ByteArray>>()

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

/** OSS image processing image/average-hue: the picture's average colour, as {"RGB": "0xRRGGBB"}. */
private fun averageHue(exchange: HttpExchange, bytes: ByteArray) {
    val image = ImageIO.read(bytes.inputStream()) ?: return exchange.reply("not an image".toByteArray(), "text/plain", 400)
    val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
    val mean = listOf(16, 8, 0).map { shift -> pixels.sumOf { (it shr shift and 0xff).toLong() } / pixels.size }
    exchange.reply(json(mapOf("RGB" to "0x" + mean.joinToString("") { "%02x".format(it) })).toString().toByteArray())
}

/**
 * The OSS call the app's uploads make through the Aliyun SDK (FileUploader.uploadFile): put object, path style
 * (/bucket/key). The object is kept under /bucket/key and under /key, so that the URL the app builds from bucket,
 * endpoint and key finds it. (The SDK's multipart calls, which no upload of the app makes, are not answered: the SDK
 * reads their replies through header spellings, "Content-Type" and "ETag", that this JDK server can't send.)
 */
private fun putObject(exchange: HttpExchange) {
    val path = exchange.requestURI.path
    val stored = (exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream") to exchange.requestBody.readBytes()
    objects[path] = stored
    objects["/" + path.substringAfter('/').substringAfter('/')] = stored
    exchange.reply(ByteArray(0), "application/xml")
}

/** Starts the server on the port (0: any free one), with the seed data loaded and every domain file's methods registered. */
fun start(port: Int): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    base = "http://127.0.0.1:${server.address.port}"
    // Each domain file registers its methods when its class is loaded: load every class of this package.
    val classes = File(Store::class.java.getResource("Store.class")!!.toURI()).parentFile
    classes.list()!!.filter { it.endsWith(".class") && '$' !in it }.forEach { Class.forName("stubs.backend." + it.removeSuffix(".class")) }
    Store.load(classes.resolve("../../../../stubs/backend/seed.json").readText(), base)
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
                // An upload's URL is https://bucket.<endpoint>/key with this base as the endpoint, so it comes as //host:port/key.
                exchange.requestMethod == "GET" -> (objects[path] ?: objects[path.removePrefix(base.substringAfter(':'))] ?: ("image/png" to placeholder(path)))
                    .let { (type, bytes) -> if (exchange.query()["x-oss-process"] == "image/average-hue") averageHue(exchange, bytes) else exchange.reply(bytes, type) }
                exchange.requestMethod == "PUT" -> putObject(exchange)
                else -> exchange.reply("Not found".toByteArray(), "text/plain", 404)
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
