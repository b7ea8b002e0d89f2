/*
 * Stands in for the app's servers: members following one another (fans and follow lists) and the black list.
 */
package stubs.backend

/** How the viewer stands to the other member, in the words the app's fans and follow lists compare. */
fun followStatus(viewer: Any?, other: Any?) = when {
    viewer == other -> "自己"
    followed(viewer, other) && followed(other, viewer) -> "互相关注"
    followed(viewer, other) -> "已关注"
    else -> "未关注"
}

/** The member whose list is asked for: params.userId, else the signed-in member. */
private fun Call.listOwner(): Any? = str("userId")?.takeIf { it.isNotEmpty() } ?: member()["id"]

/** The follows rows as the app's FansItem / FollowItem read them, the other member being [who] of each row. */
private fun Call.followItems(rows: List<Row>, who: String): Map<String, Any?> {
    val viewer = memberOrNull()?.get("id")
    val items = rows.sortedByDescending { it["time"] as Long }.mapNotNull { row ->
        Store.byId("members", row[who])?.let {
            mapOf("followTime" to row["time"], "userAvatar" to it["headImgUrlPath"], "introduction" to it["introduction"],
                "followStatus" to followStatus(viewer, it["id"]), "userId" to it["id"], "userName" to it["name"])
        }
    }
    return page(items, int("skip"), int("take", 20))
}

private val registered = run {
    method("UserJsonRpcApi.FollowMember") {
        val me = member()["id"]
        val other = Store.byId("members", str("id"))?.get("id") ?: fail("用户不存在")
        if (other == me) fail("不能关注自己")
        if (!followed(me, other)) Store.insert("follows", mutableMapOf("from" to me, "to" to other, "time" to now()))
        true
    }

    method("UserJsonRpcApi.CancelFollowMember") { member()["id"].let { me -> Store.table("follows").removeIf { it["from"] == me && it["to"] == str("id") } }; true }

    method("MyJsonRpcApi.GetMyFansList") { listOwner().let { owner -> followItems(Store.table("follows").filter { it["to"] == owner }, "from") } }

    method("MyJsonRpcApi.GetMyFollowList") { listOwner().let { owner -> followItems(Store.table("follows").filter { it["from"] == owner }, "to") } }

    // Blacking a member also ends the follows between the two.
    method("UserJsonRpcApi.BlackMember") {
        val me = member()["id"]
        val other = Store.byId("members", str("id"))?.get("id") ?: fail("用户不存在")
        if (Store.table("blacks").none { it["memberId"] == me && it["blackedId"] == other }) {
            Store.insert("blacks", mutableMapOf("memberId" to me, "blackedId" to other, "time" to now()))
        }
        Store.table("follows").removeIf { it["from"] == me && it["to"] == other || it["from"] == other && it["to"] == me }
        true
    }

    method("UserJsonRpcApi.CancelBlackMember") { member()["id"].let { me -> Store.table("blacks").removeIf { it["memberId"] == me && it["blackedId"] == str("id") } }; true }

    method("UserJsonRpcApi.FindBlackListByPage") {
        val me = member()["id"]
        val items = Store.table("blacks").filter { it["memberId"] == me }.mapNotNull { row ->
            Store.byId("members", row["blackedId"])?.let {
                mapOf("id" to row["id"], "blackedId" to it["id"], "blackedName" to it["name"], "blackedImgUrl" to it["headImgUrlPath"], "sex" to it["sex"])
            }
        }
        page(items, int("skip"), int("take", 20))
    }
}
