/*
 * Stands in for the app's servers, which can't be had here: the JSON-RPC 2.0 envelope of POST /JsonRpc, the methods
 * registered by name (each domain file registers its own), the in-memory store with the seed data, and the members'
 * tokens.
 */
package stubs.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** A stored record, as plain values: String, Long, Double, Boolean, null, lists and maps of them. */
typealias Row = MutableMap<String, Any?>

/** An error as the app reads it: {"code": "…", "message": "…"}, the code a string. */
class RpcError(val code: String, message: String) : Exception(message)

fun fail(message: String, code: String = "-32000"): Nothing = throw RpcError(code, message)

/** The methods by name. */
val handlers = HashMap<String, Call.() -> Any?>()

/** Registers a method; what the handler returns (plain values or a JsonElement) is the call's result. */
fun method(name: String, handler: Call.() -> Any?) {
    handlers[name] = handler
}

fun now() = System.currentTimeMillis()

/** One call: its params as plain values, and the member its token names. */
class Call(val method: String, val params: Any?, val token: String) {
    fun param(name: String): Any? = (params as? Map<*, *>)?.get(name)
    fun str(name: String): String? = param(name)?.toString()
    fun long(name: String): Long? = (param(name) as? Number)?.toLong() ?: str(name)?.toLongOrNull()
    fun int(name: String, default: Int = 0): Int = long(name)?.toInt() ?: default

    /** The member whose token came with the call, or null. */
    fun memberOrNull(): Row? = Store.table("tokens").firstOrNull { it["token"] == token && (it["expireTime"] as Long) > now() }
        ?.let { Store.byId("members", it["userId"]) }

    /** The signed-in member; a call without a valid token gets an error. */
    fun member(): Row = memberOrNull() ?: fail("登录已失效，请重新登录", "401")
}

object Store {
    val tables = HashMap<String, MutableList<Row>>()
    private var lastId = 100000L

    fun table(name: String) = tables.getOrPut(name) { mutableListOf() }
    fun byId(table: String, id: Any?): Row? = table(table).firstOrNull { it["id"].toString() == id.toString() }
    fun nextId() = (++lastId).toString()

    /** Adds the row under a new id (unless it has one) and gives it back. */
    fun insert(table: String, row: Row): Row {
        row.putIfAbsent("id", nextId())
        table(table).add(row)
        return row
    }

    /** Each top-level section of the seed becomes a table; an image path "/images/…" becomes a URL of this server. */
    fun load(seed: String, base: String) {
        val sections = plain(Json.parseToJsonElement(seed.replace("\"/images/", "\"$base/images/"))) as Map<*, *>
        sections.forEach { (name, rows) -> (rows as List<*>).forEach { @Suppress("UNCHECKED_CAST") insert(name as String, it as Row) } }
    }
}

/** A new token pair for the member, in the shape of the app's UserToken (times in milliseconds, as /getTime gives). */
fun issueToken(memberId: String): Row {
    val row: Row = mutableMapOf(
        "userId" to memberId, "token" to "t-" + java.util.UUID.randomUUID(), "refreshToken" to "r-" + java.util.UUID.randomUUID(),
        "expireTime" to now() + 2 * 3600_000L, "refreshTokenExpireTime" to now() + 30 * 86400_000L,
    )
    Store.table("tokens").add(row)
    return row.toMutableMap()
}

fun plain(e: JsonElement): Any? = when (e) {
    is JsonNull -> null
    is JsonObject -> e.mapValuesTo(LinkedHashMap()) { plain(it.value) }
    is JsonArray -> e.mapTo(ArrayList()) { plain(it) }
    is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.content.toDouble()
}

fun json(v: Any?): JsonElement = when (v) {
    null, Unit -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(v.map(::json))
    else -> JsonPrimitive(v.toString())
}

/** Answers one JSON-RPC request body: {id, jsonrpc, result} or {id, jsonrpc, error}. */
fun answer(body: String): String {
    var id: JsonElement = JsonPrimitive("")
    val reply = try {
        val request = Json.parseToJsonElement(body).jsonObject
        id = request["id"] ?: id
        val name = request["method"]?.jsonPrimitive?.contentOrNull ?: fail("Invalid Request", "-32600")
        val handler = handlers[name] ?: fail("Method not found: $name", "-32601")
        val call = Call(name, request["params"]?.let(::plain), request["token"]?.jsonPrimitive?.contentOrNull.orEmpty())
        "result" to json(call.handler())
    } catch (e: Exception) {
        if (e !is RpcError) e.printStackTrace()
        val code = (e as? RpcError)?.code ?: if (e is kotlinx.serialization.SerializationException) "-32700" else "-32603"
        "error" to json(mapOf("code" to code, "message" to (e.message ?: e.toString())))
    }
    return JsonObject(mapOf("id" to id, "jsonrpc" to JsonPrimitive("2.0"), reply)).toString()
}

/** One page of a list as the app's XxxListResult classes read it: {list, hasNext}. */
fun page(all: List<Any?>, skip: Int, take: Int) = mapOf("list" to all.drop(skip).take(take), "hasNext" to (skip + take < all.size))
