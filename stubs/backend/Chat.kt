/*
 * Stands in for the app's servers, which can't be had here: the chat sessions and their history (ChatJsonRpcApi,
 * FindChatHistoryBySessionId) and the agent endpoint POST /api/v1/agent. No language model runs here: each reply is
 * composed from the role (its name, setting, introduction and opening line) and what was sent, and goes into the
 * session's history; polishing rewrites the fields sent, and image generation answers with a picture this server serves.
 * Inspire, rewrite and genImage each take one use of the member's right of that name (Battery.kt).
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json

/** The member's id as a session stores it ("" when signed out). */
fun memberKey(member: Row?) = member?.text("id").orEmpty()

/** The member's latest session on the work, or null. */
fun sessionOf(member: Row?, workId: Any?) =
    Store.table("sessions").lastOrNull { it["memberId"] == memberKey(member) && it["workId"] == workId }

/** The role as the session knows it: the work's fields when the session began or last took the author's update. */
fun preset(work: Row) = work.filterKeys { it in listOf("name", "setting", "description", "openingRemarks", "headImg") }.toMutableMap()

/** A new session on the work, its history opening with the role's opening line. */
fun newSession(member: Row?, work: Row): Row {
    val session = Store.insert("sessions", mutableMapOf("memberId" to memberKey(member), "workId" to work["id"],
        "createTime" to now(), "lastTime" to now(), "needUpdatePrompt" to false, "preset" to preset(work), "messages" to mutableListOf<Row>()))
    if (work.text("openingRemarks").isNotBlank()) addMessage(session, "assistant", work.text("openingRemarks"), opening = true)
    return session
}

@Suppress("UNCHECKED_CAST")
fun Row.presetOf() = this["preset"] as Row

@Suppress("UNCHECKED_CAST")
fun Row.messages() = this["messages"] as MutableList<Row>

fun addMessage(session: Row, role: String, content: String, multi: Any? = null, opening: Boolean = false): Row {
    val message = mutableMapOf("id" to Store.nextId(), "role" to role, "content" to content,
        "name" to if (role == "user") "" else session.presetOf().text("name"), "isRewrite" to false, "workId" to session["workId"],
        "memberId" to session["memberId"], "userId" to session["memberId"], "sessionId" to session["id"], "createTime" to now(),
        "isOpeningRemarks" to opening, "userInputMultiContent" to multi)
    session.messages().add(message)
    session["lastTime"] = now()
    return message
}

private fun hash(text: String) = text.hashCode() and 0x7fffffff

private fun clip(text: String, length: Int) = text.trim().let { if (it.length > length) it.take(length) + "…" else it }

/** A line without its stage directions (in brackets) and quotation marks, to be quoted again. */
private fun spoken(text: String) = text.replace(Regex("[（(][^）)]*[）)]"), "").replace(Regex("[“”\"「」]"), "").trim()

/** The sentences of the role's setting and introduction (else its opening line, else its name). */
private fun clauses(role: Row) = (role.text("setting") + "。" + role.text("description")).split(Regex("[。！？!?；;\n]+"))
    .map { it.trim().trimEnd('，', ',') }.filter { it.isNotEmpty() }
    .ifEmpty { listOf(role.text("openingRemarks").ifBlank { "我是" + role.text("name") }) }

/** The role's answer to what was said; turn (the history's length, or a retry's count) varies it. */
fun compose(role: Row, said: String, turn: Int): String {
    val name = role.text("name")
    val all = clauses(role)
    val key = hash(said) + turn
    val clause = all[key % all.size]
    val echo = clip(said, 20).ifEmpty { "这张图片" }
    return when (key % 4) {
        0 -> "（${name}听完，沉默了片刻）“$echo”……$clause。你想知道的，我会慢慢告诉你。"
        1 -> "$clause——这就是我。至于你说的“$echo”，我记下了。接下来呢？"
        2 -> "（${name}看向你）你说“$echo”？$clause。那我们就从这里开始吧。"
        else -> "嗯，“$echo”。（${name}轻轻笑了笑）$clause，所以别担心。"
    }
}

/** What the member said: the text, or the text parts of a message with a picture. */
private fun saidIn(message: Map<*, *>?): String = message?.get("content")?.toString()
    ?: (message?.get("userInputMultiContent") as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("text")?.toString() }.joinToString(" ")

/** A chat reply as the app's AgentMessageResponseContent / ChatContinueResponseData read it. */
private fun replyData(session: Row, message: Row) = mapOf(
    "dialogueList" to listOf(mapOf("id" to message["id"], "speaker" to message["name"], "text" to message["content"])),
    "originalMsg" to message, "sessionID" to session["id"],
)

/** Polishes one field of the role from what the create page sent (CharacterPolishParams). */
private fun polish(p: Map<*, *>): String {
    fun f(key: String) = p[key]?.toString().orEmpty().trim()
    val name = f("name").ifEmpty { "TA" }
    val who = listOf(name, f("sex")).filter { it.isNotEmpty() }.joinToString("，")
    fun sentences(text: String) = text.split(Regex("[。！？!?\n]+")).map { it.trim() }.filter { it.isNotEmpty() }.joinToString("。") { it }
    return when (f("polishType")) {
        "角色开场白" -> "（${name}抬起头）" + sentences(f("openingRemarks").ifEmpty { f("setting") }).ifEmpty { "你来了" } + "。"
        "角色介绍" -> "$name：" + sentences(f("description").ifEmpty { f("setting") }).ifEmpty { "一个等你认识的角色" } + "。"
        "角色形象" -> "$who。" + sentences(f("appearance")).ifEmpty { "样貌温和" } + "，神情生动，细节清晰。"
        else -> "$who。" + listOf(f("setting"), f("description")).map(::sentences).filter { it.isNotEmpty() }.joinToString("。") + "。"
    }
}

/** Makes a picture for genImage (GenImgParams), recorded under the role's id for GetCharacterGenerateImgStatus. */
private fun generateImage(p: Map<*, *>): String {
    val roleId = p["id"]?.toString().orEmpty()
    val made = Store.table("generatedImages").count { it["roleId"] == roleId }
    val url = imageUrl("gen-" + hash(listOf("sex", "styleID", "userPrompt", "userImgURL").joinToString("|") { p[it].toString() }).toString(16) + "-$made")
    Store.insert("generatedImages", mutableMapOf("genWorkId" to Store.nextId(), "roleId" to roleId, "createTime" to now(), "state" to "success", "imgUrl" to url))
    Store.byId("works", roleId)?.putAll(mapOf("genImgPrompt" to p["userPrompt"], "genImgStyleId" to p["styleID"], "genImgUrl" to url))
    return url
}

/** One agent request, by its kind (toolModeParams.operationType; a chat message has none). */
private fun agentAnswer(body: Map<*, *>, member: Row?): Any? {
    val common = body["commonParams"] as? Map<*, *> ?: emptyMap<String, Any?>()
    val chat = body["chatModeParams"] as? Map<*, *>
    val tool = body["toolModeParams"] as? Map<*, *>
    val operation = tool?.get("operationType")?.toString() ?: "chat"
    when (operation) {
        "polish" -> return polish(tool?.get("characterPolishParams") as? Map<*, *> ?: fail("缺少润色内容"))
        "genImage" -> {
            val params = tool?.get("genImgParams") as? Map<*, *> ?: fail("缺少生图参数")
            useRight(member?.get("id"), operation)
            return generateImage(params)
        }
    }
    val work = Store.byId("works", chat?.get("workId")) ?: fail("角色不存在")
    // The bound session (sessionId), else the one the feed gave (systemModeId), else the member's latest on the work.
    val session = listOf("sessionId", "systemModeId").firstNotNullOfOrNull { key ->
        Store.byId("sessions", common[key])?.takeIf { it["workId"] == work["id"] && it["memberId"] == memberKey(member) }
    } ?: sessionOf(member, work["id"]) ?: newSession(member, work)
    val role = session.presetOf()
    val history = session.messages()
    val first = (chat?.get("messages") as? List<*>)?.firstOrNull() as? Map<*, *>
    val at = history.indexOfFirst { it["id"] == first?.get("id")?.toString() }
    return when (operation) {
        "chat" -> {
            addMessage(session, "user", saidIn(first), first?.get("userInputMultiContent"))
            replyData(session, addMessage(session, "assistant", compose(role, saidIn(first), history.size)))
        }
        "continue" -> {
            val last = spoken(history.lastOrNull { it["role"] != "user" }?.text("content").orEmpty())
            val clause = clauses(role).let { it[(hash(last) + history.size) % it.size] }
            val more = "（${role.text("name")}顿了顿，又接着说）$clause。刚才那句“${clip(last, 12)}”，其实还没说完。"
            replyData(session, addMessage(session, "assistant", more))
        }
        // Answers again the member's line before the message given, which goes with all after it.
        "regenerate" -> {
            val from = if (at >= 0 && history[at]["role"] != "user") at else if (at >= 0) at + 1 else history.indexOfLast { it["role"] != "user" }
            val cut = if (from < 0) history.size else from
            val said = history.take(cut).lastOrNull { it["role"] == "user" }?.let { saidIn(it) }.orEmpty()
            val retries = (session["retries"] as? Int ?: 0) + 1
            session["retries"] = retries
            history.subList(cut, history.size).clear()
            replyData(session, addMessage(session, "assistant", compose(role, said, cut + retries)))
        }
        // Back to the message given: what came after it goes.
        "rollback" -> { if (at >= 0) history.subList(at + 1, history.size).clear(); null }
        "rewrite" -> {
            useRight(member?.get("id"), operation)
            if (at >= 0) history[at].putAll(mapOf("content" to first?.get("content")?.toString().orEmpty(), "isRewrite" to true))
            null
        }
        "restart" -> {
            history.clear()
            if (role.text("openingRemarks").isNotBlank()) addMessage(session, "assistant", role.text("openingRemarks"), opening = true)
            null
        }
        // Three lines the member might say next, from the role's last line.
        "inspire" -> {
            useRight(member?.get("id"), operation)
            val last = spoken(history.lastOrNull { it["role"] != "user" }?.text("content").orEmpty())
            val clause = clauses(role).let { it[hash(last) % it.size] }
            val speaker = member?.text("name").orEmpty().ifEmpty { "我" }
            listOf("${role.text("name")}，你说的“${clip(last, 10).ifEmpty { "这些" }}”是什么意思？", "听说${clip(clause, 16)}，是真的吗？",
                "（走近${role.text("name")}）那我们接下来做什么？").map { mapOf("speaker" to speaker, "text" to it) }
        }
        else -> fail("不支持的操作：$operation")
    }
}

/** POST /api/v1/agent: {code, message, data}; the member is the token's (header or commonParams), else commonParams.userId. */
private fun agent(exchange: HttpExchange) {
    val body = plain(Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString())) as Map<*, *>
    val common = body["commonParams"] as? Map<*, *>
    val token = exchange.requestHeaders.getFirst("token") ?: common?.get("token")?.toString().orEmpty()
    val member = Call("agent", null, token).memberOrNull() ?: Store.byId("members", common?.get("userId"))
    val reply = try {
        mapOf("code" to 0, "message" to "success", "data" to agentAnswer(body, member))
    } catch (e: RpcError) {
        mapOf("code" to 1, "message" to e.message)
    }
    exchange.reply(json(reply).toString().toByteArray())
}

/** The session's owner may read and change it. */
private fun ownSession(call: Call) = Store.byId("sessions", call.str("sessionId"))?.takeIf { it["memberId"] == memberKey(call.memberOrNull()) }

private val registered = run {
    route("/api/v1/agent", ::agent)

    method("ChatJsonRpcApi.GetChat") {
        val viewer = memberOrNull()
        workHome(Store.byId("works", str("workId"))?.takeIf { readable(it, viewer) } ?: fail("作品不存在"), viewer)
    }

    // The session's history (null for no such session of the member's).
    method("ProductJsonRpcApi.FindChatHistoryBySessionId") {
        ownSession(this)?.let { session ->
            val role = session.presetOf()
            mapOf("sessionId" to session["id"], "workId" to session["workId"], "memberId" to session["memberId"],
                "createTime" to session["createTime"], "lastTime" to session["lastTime"], "name" to role.text("name"),
                "description" to role.text("description"), "setting" to role.text("setting"),
                "openingRemarks" to role.text("openingRemarks"), "headImgUrl" to imagePath(role["headImg"]),
                "messageList" to session.messages().map { m -> m.filterValues { it != null } })
        }
    }

    // The author updated the role: keep the session's version, or take the update.
    method("ChatJsonRpcApi.UpdateSessionNeedUpdatePrompt") {
        (ownSession(this) ?: fail("会话不存在"))["needUpdatePrompt"] = false
        "OK"
    }
    method("ChatJsonRpcApi.UpdateSessionWithLatestCharacterPreset") {
        val session = ownSession(this) ?: fail("会话不存在")
        session["preset"] = preset(Store.byId("works", session["workId"]) ?: fail("作品不存在"))
        session["needUpdatePrompt"] = false
        "OK"
    }
}
