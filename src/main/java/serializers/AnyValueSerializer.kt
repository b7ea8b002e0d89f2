/*
 * Bridges untyped values and JSON by way of JsonElement trees: serialize builds a tree with toJson
 * and hands it to the JSON encoder, and deserialize reads a tree and rebuilds values with
 * fromJson. Both directions recurse into maps and lists. Both also cast to the JSON encoder or
 * decoder, so only the JSON format can use it.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * JSON form of the loosely typed values in a tracking event's data map: strings, numbers,
 * booleans, lists and maps are written as the matching JSON value and read back as
 * String, Long/Double, Boolean, List and Map.
 */
object AnyValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(toJson(value))
    }

    /**
     * A top-level JSON null comes back as an empty string, since Any is not nullable.
     */
    override fun deserialize(decoder: Decoder): Any =
        fromJson((decoder as JsonDecoder).decodeJsonElement()) ?: ""

    /**
     * Map keys go through toString, so an Int key 1 is written as "1". Types not listed here are
     * written as their toString text.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        is Array<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }

    /**
     * Unquoted primitives try Boolean, then Long, then Double: 42 reads as Long and 4.5 as Double,
     * while "42" in quotes stays a String.
     */
    private fun fromJson(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> if (element.isString) element.content
            else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        is JsonObject -> element.mapValues { fromJson(it.value) }
        is JsonArray -> element.map { fromJson(it) }
    }
}
