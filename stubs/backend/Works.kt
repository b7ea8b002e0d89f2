/*
 * Stands in for the app's servers, which can't be had here: roles and works (drafts, release, my works, delete, top,
 * permission, likes), the home feed and a work's detail, the chat modes and the member's settings for a work, and the
 * search over the works. A released role shows in the feed, in its author's works and in search; a draft in drafts.
 */
package stubs.backend

/** A row's value as text ("" when absent). */
fun Row.text(key: String) = this[key]?.toString() ?: ""

@Suppress("UNCHECKED_CAST")
fun Row.rows(key: String) = (this[key] as? List<Row>).orEmpty()

fun Row.texts(key: String) = (this[key] as? List<*>).orEmpty().map { it.toString() }

/** A picture's URL from the {id, path} the app sends and reads. */
fun imagePath(image: Any?) = (image as? Map<*, *>)?.get("path")?.toString() ?: ""

fun works() = Store.table("works")

/** The work's tag names and the names of the preferences it is for. */
fun labels(work: Row) = work.rows("tagList").map { it.text("name") } +
    work.rows("likePreferenceList").mapNotNull { Store.byId("preferences", it["id"])?.text("name") }

/** Seen by the viewer: released and public (permission 20 is 不公开), or the viewer's own. */
fun visible(work: Row, viewer: Row?) =
    work["state"] == "released" && (work.text("isPublic") != "20" || work["authorId"] == viewer?.get("id"))

/** A work the viewer may open: one seen, or their own (a draft too). */
fun readable(work: Row, viewer: Row?) = visible(work, viewer) || work["authorId"] == viewer?.get("id")

/** Released works that the viewer sees, but none by an author the viewer blacked, the latest release first. */
fun feed(viewer: Row?) = works().filter { work -> visible(work, viewer) &&
    Store.table("blacks").none { it["memberId"] == viewer?.get("id") && it["blackedId"] == work["authorId"] } }
    .sortedByDescending { it["releaseTime"] as? Long ?: 0L }

fun author(work: Row) = Store.byId("members", work["authorId"])

fun likeCount(workId: Any?) = Store.table("likes").count { it["workId"] == workId }

/** The member's own settings for a work (SaveMemberAndWorkRelatedInfo), or null. */
fun settingsOf(viewer: Row?, workId: Any?) =
    Store.table("workSettings").firstOrNull { it["memberId"] == viewer?.get("id") && it["workId"] == workId }

fun defaultModeId() = Store.table("chatModes").minByOrNull { it.text("sequence").toDoubleOrNull() ?: 0.0 }?.text("id") ?: ""

/** The work as the app's WorkInfoHome reads it, with the viewer's chat session on it. */
fun workHome(work: Row, viewer: Row?): Map<String, Any?> {
    val session = sessionOf(viewer, work["id"])
    val last = session?.rows("messages")?.lastOrNull { it["role"] != "user" && it["isOpeningRemarks"] != true }
    val settings = settingsOf(viewer, work["id"])
    val toneId = (work["characterTone"] as? Map<*, *>)?.get("id")?.toString().orEmpty()
    return mapOf(
        "workId" to work["id"], "themeColor" to work.text("themeColor"), "sessionId" to (session?.get("id") ?: ""),
        "workType" to "角色", "name" to work["name"], "description" to work.text("description"),
        "openingRemarks" to work.text("openingRemarks"), "headImgUrl" to imagePath(work["headImg"]),
        "backgroundImgUrl" to imagePath(work["backgroundImg"]),
        "backgroundMusicUrl" to musicUrl((work["backgroundMusic"] as? Map<*, *>)?.get("id")),
        "likeCount" to likeCount(work["id"]), "commentCount" to 0,
        "lastMsgContent" to last?.text("content").orEmpty(), "latestMsgContentId" to last?.get("id"),
        "modeId" to (settings?.get("modeId") ?: defaultModeId()), "userSettingName" to settings?.text("userSettingName").orEmpty(),
        "userSettingSex" to settings?.text("userSettingSex").orEmpty(), "userSetting" to settings?.text("userSetting").orEmpty(),
        "authorId" to work.text("authorId"), "authorName" to author(work)?.text("name").orEmpty(),
        "isLike" to Store.table("likes").any { it["workId"] == work["id"] && it["memberId"] == viewer?.get("id") },
        "needUpdatePrompt" to (session?.get("needUpdatePrompt") == true),
        "openingRemarksVoiceUrl" to if (toneId.isEmpty()) "" else audioUrl(toneId, work.text("openingRemarks").length),
        "characterToneId" to toneId,
    )
}

/** The work as the app's WorkInfo (my works, drafts) reads it. */
fun workInfo(work: Row) = mapOf(
    "workId" to work["id"], "name" to work["name"], "participants" to participants(work["id"]), "sex" to work.text("sex"),
    "tagList" to work.rows("tagList").map { it.text("name") }, "cover" to imagePath(work["headImg"]), "workType" to "角色",
    "state" to if (work["state"] == "released") "已发布" else "草稿", "toDetail" to (work["state"] == "released"),
    "moreVisible" to false, "introduction" to work.text("description"), "isTop" to (work["isTop"] == true),
    "isSign" to (work["isSign"] == true),
)

/** Members who have a chat session on the work. */
fun participants(workId: Any?) = Store.table("sessions").filter { it["workId"] == workId }.map { it["memberId"] }.distinct().size

/** One page of a list: skip and take as the app sends them. */
fun <T> pageRows(all: List<T>, skip: Int, take: Int) = all.drop(skip).take(if (take > 0) take else all.size)

/** The work the member may change: their own. */
fun ownWork(call: Call, id: Any?): Row {
    val work = Store.byId("works", id) ?: fail("作品不存在")
    if (work["authorId"] != call.member()["id"]) fail("无权操作该作品")
    return work
}

/**
 * SaveDraftCharacter and ReleaseCharacter: the role's fields as ReleaseCharacterParams sends them, under its id (a new
 * id when none is given). A release of a role already released flags the sessions on it for the author's update.
 */
fun saveRole(call: Call, release: Boolean): String {
    val member = call.member()
    val id = call.str("id").orEmpty().ifBlank { Store.nextId() }
    val work = Store.byId("works", id)?.also { if (it["authorId"] != member["id"]) fail("无权修改该角色") }
        ?: Store.insert("works", mutableMapOf("id" to id, "authorId" to member["id"], "state" to "draft", "createTime" to now()))
    if (release && call.str("name").isNullOrBlank()) fail("请先填写角色名")
    val fields = listOf("name", "title", "sex", "setting", "openingRemarks", "description", "headImg", "backgroundImg",
        "themeColor", "backgroundMusic", "isSign", "isPublic", "tagList", "likePreferenceList", "characterTone")
    fields.forEach { if (call.param(it) != null) work[it] = call.param(it) }
    // A new picture (sent with an empty id) is kept as a file of its own, under an id that the edit form reads back.
    listOf("headImg", "backgroundImg").mapNotNull { work[it] as? Row }
        .forEach { if (it.text("id").isBlank() && imagePath(it).isNotEmpty()) it["id"] = Store.nextId() }
    work["updateTime"] = now()
    if (release) {
        if (work["state"] == "released") Store.table("sessions").filter { it["workId"] == id }.forEach { it["needUpdatePrompt"] = true }
        work["state"] = "released"
        work["releaseTime"] = now()
    }
    return id
}

private val registered = run {
    method("CharacterJsonRpcApi.SaveDraftCharacter") { saveRole(this, release = false) }
    method("CharacterJsonRpcApi.ReleaseCharacter") { saveRole(this, release = true) }

    method("CharacterJsonRpcApi.GetCharacterByIdForEdit") {
        val work = ownWork(this, str("id"))
        val tone = (work["characterTone"] as? Map<*, *>)?.get("id")?.let { toneById(it) }
        work.filterKeys { it != "generatedImages" } + mapOf(
            "hasRelease" to (work["releaseTime"] != null),
            "tagList" to work.rows("tagList").map { it + ("isSystem" to it.text("id").isNotEmpty()) },
            "characterVoice" to tone?.let { mapOf("id" to (it["voiceId"] ?: it["id"]), "name" to (it["title"] ?: it["name"]), "audioUrl" to toneAudio(it)) },
        )
    }

    // The images that genImage made for the role (the agent endpoint records them).
    method("CharacterJsonRpcApi.GetCharacterGenerateImgStatus") {
        Store.table("generatedImages").filter { it["roleId"] == str("id") }.sortedByDescending { it["createTime"] as Long }
    }

    method("MyJsonRpcApi.GetDraftPage") {
        val drafts = works().filter { it["authorId"] == member()["id"] && it["state"] != "released" }
            .sortedByDescending { it["updateTime"] as? Long ?: 0L }
        val shown = pageRows(drafts, int("skip"), int("take"))
        mapOf("list" to shown.map(::workInfo), "total" to drafts.size, "hasNext" to (int("skip") + shown.size < drafts.size))
    }

    // A member's released works (id, or the caller's own): the author sees all of theirs and their drafts' count.
    method("MyJsonRpcApi.GetMyWorks") {
        val viewer = memberOrNull()
        val owner = str("id")?.takeIf { it.isNotBlank() } ?: member()["id"]
        val all = works().filter { it["authorId"] == owner && visible(it, viewer) }
            .sortedWith(compareByDescending<Row> { it["isTop"] == true }.thenByDescending { it["releaseTime"] as? Long ?: 0L })
        val shown = pageRows(all, int("skip"), int("take"))
        val drafts = if (owner == viewer?.get("id")) works().count { it["authorId"] == owner && it["state"] != "released" } else 0
        mapOf("list" to shown.map(::workInfo), "total" to all.size, "hasNext" to (int("skip") + shown.size < all.size), "draftCount" to drafts)
    }

    method("MyJsonRpcApi.DeleteMyWorks") {
        val work = ownWork(this, str("workId"))
        works().remove(work)
        Store.table("sessions").removeIf { it["workId"] == work["id"] }
        Store.table("likes").removeIf { it["workId"] == work["id"] }
        true
    }

    // The feed pages by skip and take; lastScore and lastWorkID tell where the page ended.
    method("HomeJsonRpc.GetHomeWorkListV2") {
        val viewer = memberOrNull()
        val shown = pageRows(feed(viewer), int("skip"), int("take"))
        mapOf("lastScore" to (int("skip") + shown.size).toDouble(), "lastWorkID" to (shown.lastOrNull()?.get("id") ?: ""),
            "workList" to shown.map { workHome(it, viewer) })
    }

    method("HomeJsonRpc.GetHomeWorkDetail") {
        val viewer = memberOrNull()
        val work = Store.byId("works", str("workId"))?.takeIf { readable(it, viewer) } ?: fail("作品不存在")
        val author = author(work)
        val home = workHome(work, viewer)
        home + mapOf(
            "isTop" to (work["isTop"] == true), "workUID" to work["id"], "authorHeadImgUrl" to author?.text("headImgUrlPath").orEmpty(),
            "authorDescription" to author?.text("introduction").orEmpty(), "isFollowAuthor" to followed(viewer?.get("id"), work["authorId"]),
            "authorFansCount" to Store.table("follows").count { it["to"] == work["authorId"] },
            "authorFollowCount" to Store.table("follows").count { it["from"] == work["authorId"] },
            "authorLikeCount" to Store.table("likes").count { it["authorId"] == work["authorId"] },
        )
    }

    method("HomeJsonRpc.GetChatModeList") { Store.table("chatModes").sortedBy { it.text("sequence").toDoubleOrNull() ?: 0.0 } }

    // The member's name, sex and setting for the chat and the chat mode; a field not sent stays as it was.
    method("HomeJsonRpc.SaveMemberAndWorkRelatedInfo") {
        val member = member()
        val workId = str("workId") ?: fail("作品不存在")
        val settings = settingsOf(member, workId) ?: Store.insert("workSettings", mutableMapOf("memberId" to member["id"], "workId" to workId))
        listOf("userSettingName", "userSettingSex", "userSetting", "modeId").forEach { key -> str(key)?.let { settings[key] = it } }
        true
    }

    method("HomeJsonRpc.SetWorkTop") { ownWork(this, str("workId"))["isTop"] = param("isTop") == true; true }
    method("HomeJsonRpc.UpdateCharacterPermission") { ownWork(this, str("id"))["isPublic"] = int("isPublic"); true }

    method("HomeJsonRpc.LikeWork") {
        val member = member()
        val work = Store.byId("works", str("workId")) ?: fail("作品不存在")
        if (Store.table("likes").none { it["workId"] == work["id"] && it["memberId"] == member["id"] })
            Store.insert("likes", mutableMapOf("memberId" to member["id"], "workId" to work["id"], "authorId" to work["authorId"], "time" to now()))
        true
    }
    method("HomeJsonRpc.CancelLikeWork") {
        val member = member()
        Store.table("likes").removeIf { it["workId"] == str("workId") && it["memberId"] == member["id"] }
        true
    }

    // Search: the keyword in a released work's name, introduction, setting, tags, preferences or author's name.
    method("SearchJsonRpcApi.FindProductWorkPageByKeyword") {
        val keyword = str("keyword").orEmpty().trim()
        val found = feed(memberOrNull()).filter { work ->
            (listOf(work.text("name"), work.text("description"), work.text("setting"), author(work)?.text("name").orEmpty()) +
                labels(work)).any { it.contains(keyword, ignoreCase = true) }
        }
        val shown = pageRows(found, int("skip"), int("take"))
        mapOf("hasNext" to (int("skip") + shown.size < found.size), "total" to found.size, "list" to shown.map { work ->
            mapOf("workId" to work["id"], "name" to work["name"], "cover" to imagePath(work["headImg"]), "sex" to work.text("sex"),
                "participants" to participants(work["id"]), "tagList" to work.rows("tagList").map { mapOf("name" to it["name"]) })
        })
    }

    // The most seen works (exposures reported through /exposure, then chats), ten at most.
    method("SearchJsonRpcApi.GetHotSearchWorks") {
        val seen = Store.table("exposures").groupingBy { it["workID"]?.toString() }.eachCount()
        feed(memberOrNull()).sortedByDescending { (seen[it["id"]] ?: 0) + participants(it["id"]) }.take(10).map { work ->
            mapOf("workId" to work["id"], "exposureCount" to (seen[work["id"]] ?: 0) + participants(work["id"]),
                "workName" to work["name"], "authorName" to author(work)?.text("name").orEmpty(), "workImgUrl" to imagePath(work["headImg"]))
        }
    }

    // Guesses: the tags and preferences most used by the released works, then their names.
    method("SearchJsonRpcApi.GetGuessKeywords") {
        val works = feed(memberOrNull())
        val tags = works.flatMap(::labels).filter { it.isNotBlank() }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }
        val list = (tags + works.map { it.text("name") }).distinct().take(8)
        mapOf("count" to list.size, "list" to list)
    }
}
