/*
 * Stands in for the app's servers, which can't be had here: the voices (ToneJsonRpcApi: the voice list, the members'
 * own mixed voices and their square, a mix's detail and its saving), speech (MinimaxToneJsonRpcApi.SyncTTS and
 * POST /stream-tts-by-id), background music (types and pages), and the audio they name. No speech engine runs here:
 * each sound is a plain generated tone (a WAV file) whose pitch follows the voice and whose length follows the text.
 */
package stubs.backend

import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/** A seed path ("/audio?…") as a URL of this server; a full URL stays. */
fun served(url: String) = if (url.startsWith("/")) base + url else url

/** A URL of this server that plays the voice's tone for a text of that many characters. */
fun audioUrl(voice: Any?, chars: Int) = "$base/audio?voice=${URLEncoder.encode(voice.toString(), "UTF-8")}&chars=$chars"

fun musicUrl(id: Any?) = Store.byId("music", id)?.let { served(it.text("musicUrl")) } ?: ""

/** A voice of the list (by its voiceId) or a member's saved mix (by its id). */
fun toneById(id: Any?): Row? = Store.table("tones").firstOrNull { it["voiceId"] == id?.toString() } ?: Store.byId("userTones", id)

fun toneAudio(tone: Row) = served(tone.text("audioUrl").ifEmpty { tone.text("voiceURL") }).ifEmpty { audioUrl(tone["voiceId"] ?: tone["id"], 24) }

/** A mono 8 kHz WAV: a sine whose pitch follows the voice, seconds long, faded in and out. */
fun wav(seconds: Double, voice: String): ByteArray {
    val rate = 8000
    val n = (seconds * rate).toInt()
    val pitch = 180.0 + (voice.hashCode() and 0xff) * 1.5
    val out = ByteArrayOutputStream()
    fun le(value: Int, bytes: Int) = repeat(bytes) { out.write(value shr (8 * it) and 0xff) }
    out.write("RIFF".toByteArray()); le(36 + n, 4); out.write("WAVEfmt ".toByteArray())
    le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate, 4); le(1, 2); le(8, 2)
    out.write("data".toByteArray()); le(n, 4)
    for (i in 0 until n) out.write((128 + 60 * min(1.0, min(i, n - i) / 400.0) * sin(2 * PI * pitch * i / rate)).toInt())
    return out.toByteArray()
}

/** A quarter second a character, half a second to half a minute. */
fun speechSeconds(chars: Int) = (chars * 0.25).coerceIn(0.5, 30.0)

/** A member's mix as the app's UserToneItem reads it, tagged with the tags of the voices it mixes. */
private fun userTone(tone: Row): Map<String, Any?> {
    val weights = tone.rows("timbre_weights")
    return mapOf("id" to tone["id"], "characterName" to tone.text("name"), "sequence" to tone["sequence"],
        "tagList" to weights.flatMap { toneById(it["voice_id"])?.texts("tagList").orEmpty() }.distinct(),
        "toneParam" to mapOf("pitch" to (tone["pitch"] as? Number ?: 0).toInt(), "speed" to tone["speed"], "timbre_weights" to weights,
            "voice_id" to (weights.singleOrNull()?.text("voice_id") ?: "")),
        "urlPath" to imageUrl("tone-${tone["id"]}"), "voiceURL" to toneAudio(tone))
}

private fun pageOf(all: List<Any?>, call: Call) = pageRows(all, call.int("skip"), call.int("take")).let { shown ->
    mapOf("list" to shown, "total" to all.size, "hasNext" to (call.int("skip") + shown.size < all.size))
}

private val registered = run {
    // GET /audio?voice=…&chars=… (or seconds=…): the tone as audio/wav.
    route("/audio") {
        val q = it.query()
        it.reply(wav(q["seconds"]?.toDoubleOrNull() ?: speechSeconds(q["chars"]?.toIntOrNull() ?: 8), q["voice"].orEmpty()), "audio/wav")
    }

    // The reply read aloud: {text, id (the page's chat mode), workId} in, the TTS JSON with the audio in hex out,
    // in the voice of the work's character (else one that follows the id).
    route("/stream-tts-by-id") {
        val body = plain(kotlinx.serialization.json.Json.parseToJsonElement(it.requestBody.readBytes().decodeToString())) as Map<*, *>
        val text = body["text"]?.toString().orEmpty()
        val tone = (Store.byId("works", body["workId"])?.get("characterTone") as? Map<*, *>)?.get("id")
        val audio = wav(speechSeconds(text.length), (tone ?: body["id"] ?: body["workId"]).toString())
        val reply = mapOf("data" to mapOf("audio" to audio.joinToString("") { b -> "%02x".format(b) }, "status" to 2),
            "extra_info" to mapOf("audio_length" to (speechSeconds(text.length) * 1000).toInt(), "audio_sample_rate" to 8000,
                "audio_size" to audio.size, "bitrate" to 64000, "word_count" to text.length, "invisible_character_ratio" to 0,
                "usage_characters" to text.length, "audio_format" to "wav", "audio_channel" to 1),
            "trace_id" to Store.nextId(), "base_resp" to mapOf("status_code" to 0, "status_msg" to "success"))
        it.reply(json(reply).toString().toByteArray())
    }

    // The voice list by tag (推荐: all).
    method("ToneJsonRpcApi.FindTonePage") {
        val tag = str("tag").orEmpty()
        val all = Store.table("tones").filter { tag == "推荐" || tag.isEmpty() || tag in it.texts("tagList") }
            .sortedBy { it.text("sequence").toDoubleOrNull() ?: 0.0 }
        pageOf(all.map { it + ("audioUrl" to toneAudio(it)) }, this)
    }

    method("ToneJsonRpcApi.FindUserPersonalTonePage") {
        pageOf(Store.table("userTones").filter { it["memberId"] == member()["id"] }.sortedByDescending { it["createTime"] as Long }.map(::userTone), this)
    }

    // Every member's mixes, by name and tag (全部性别: all). The voice square sends its tab (男声, 女声, 全部性别) as
    // characterName with an empty tag; the search sends it as tag, with the name typed.
    method("ToneJsonRpcApi.FindUserToneSquarePage") {
        val tabs = listOf("男声", "女声", "全部性别")
        val name = str("characterName").orEmpty().takeIf { it !in tabs }.orEmpty()
        val tag = str("tag")?.takeIf { it.isNotEmpty() } ?: str("characterName").orEmpty().takeIf { it in tabs }.orEmpty()
        val all = Store.table("userTones").filter { it.text("name").contains(name, ignoreCase = true) }
            .sortedByDescending { it["createTime"] as Long }.map(::userTone)
            .filter { tag.isEmpty() || tag == "全部性别" || tag in (it["tagList"] as List<*>) }
        pageOf(all, this)
    }

    // A mix's detail, or a listed voice as a mix of itself alone.
    method("ToneJsonRpcApi.GetToneConfigDetail") {
        val tone = toneById(str("id")) ?: fail("音色不存在")
        if (tone["voiceId"] != null) return@method mapOf("name" to tone["title"], "pitch" to 0, "speed" to 1.0, "voice_id" to tone["voiceId"])
        val weights = tone.rows("timbre_weights")
        mapOf("name" to tone["name"], "pitch" to tone["pitch"], "speed" to tone["speed"],
            "voice_id" to (weights.singleOrNull()?.text("voice_id") ?: ""),
            "timbre_weights" to weights.map { w -> w + ("name" to toneById(w["voice_id"])?.text("title").orEmpty()) })
    }

    // A member's mix for a role (the name comes in voice_id, as the app sends it); its id back.
    method("ToneJsonRpcApi.SaveToneConfig") {
        val member = member()
        Store.insert("userTones", mutableMapOf("memberId" to member["id"], "characterId" to str("characterId"), "name" to str("voice_id"),
            "voiceURL" to str("voiceURL"), "timbre_weights" to param("timbre_weights"), "speed" to param("speed"), "pitch" to param("pitch"),
            "sequence" to Store.table("userTones").count { it["memberId"] == member["id"] } + 1, "createTime" to now()))["id"]
    }

    // The text spoken by the voice (or the mix): a URL of its audio.
    method("MinimaxToneJsonRpcApi.SyncTTS") {
        val voice = str("voice_id")?.takeIf { it.isNotEmpty() } ?: (param("timbre_weights") as? List<*>).orEmpty()
            .joinToString("+") { w -> (w as Map<*, *>).let { "${it["voice_id"]}*${it["weight"]}" } }
        val chars = str("text").orEmpty().length / ((param("speed") as? Number)?.toDouble()?.takeIf { it > 0 } ?: 1.0)
        audioUrl("$voice@${param("pitch")}", chars.toInt())
    }

    method("ProductJsonRpcApi.FindBackgroundMusicTypeList") { Store.table("musicTypes").sortedBy { it.text("sequence").toDoubleOrNull() ?: 0.0 } }

    // A type's tracks (every type's when none is given), by name.
    method("ProductJsonRpcApi.FindBackgroundMusicPageByType") {
        val type = str("musicTypeID").orEmpty()
        val all = Store.table("music").filter { (type.isEmpty() || it["typeId"] == type) && it.text("name").contains(str("name").orEmpty()) }
            .sortedBy { it.text("sequence").toDoubleOrNull() ?: 0.0 }
        pageRows(all, int("skip"), int("take")).map { it + ("musicUrl" to served(it.text("musicUrl"))) }
            .let { mapOf("list" to it, "total" to all.size) }
    }
}
