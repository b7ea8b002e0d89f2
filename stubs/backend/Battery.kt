/*
 * Stands in for the app's servers: members' battery (the app's currency) with its packs, balance and log, and the
 * free uses each member has of a right (genImage, rewrite, inspire). No payment service stands here: a recharge is
 * an order left unpaid, and the balance does not change.
 */
package stubs.backend

/** The member's balance: the sum of the log, income less spending. */
fun batteryBalance(memberId: Any?) = Store.table("batteryLog").filter { it["memberId"] == memberId }
    .sumOf { (it["num"] as Long) * if (it["flowType"] == "支出") -1 else 1 }

/** Uses of the right left to the member: the seed's number less those used (rows of "rightsUsed"). */
fun rightsLeft(memberId: Any?, tag: String?): Long {
    val times = Store.table("rights").firstOrNull { it["tag"] == tag }?.get("times") as Long? ?: 0L
    return maxOf(0L, times - Store.table("rightsUsed").count { it["memberId"] == memberId && it["tag"] == tag })
}

/** Takes one use of the right, or fails when none is left. */
fun useRight(memberId: Any?, tag: String) {
    if (rightsLeft(memberId, tag) == 0L) fail("今日次数已用完")
    Store.insert("rightsUsed", mutableMapOf("memberId" to memberId, "tag" to tag, "time" to now()))
}

private val registered = run {
    method("BatteryJsonRpcApi.FindBatteryPackList") { Store.table("batteryPacks").sortedBy { it["sequence"] as Long } }

    method("BatteryJsonRpcApi.FindMemberBatteryBalance") { batteryBalance(member()["id"]) }

    method("BatteryJsonRpcApi.FindMemberBatteryLog") {
        val me = member()["id"]
        val rows = Store.table("batteryLog").filter { it["memberId"] == me && (str("flowType").isNullOrEmpty() || it["flowType"] == str("flowType")) }
        page(rows.sortedByDescending { it["createTime"] as Long }, int("skip"), int("take", 20))
    }

    method("BatteryJsonRpcApi.OfflineRechargeBattery") {
        Store.insert("batteryOrders", mutableMapOf("memberId" to member()["id"], "num" to long("num"), "state" to "unpaid", "time" to now()))
        fail("订单未支付，充值未到账")
    }

    method("RightsJsonRpcApi.GetMemberRights") { rightsLeft(memberOrNull()?.get("id") ?: return@method 0, str("tag")) }
}
