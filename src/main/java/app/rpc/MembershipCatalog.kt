/*
 * Supplies fixed lists of membership packages and permissions after a one-second suspending wait,
 * with no network access or stored state. Each call builds and returns new lists.
 */
package app.rpc

import com.dalmeren.phantombox.model.MembershipPackage
import com.dalmeren.phantombox.model.MembershipPermission

import kotlinx.coroutines.delay

/**
 * Has no fields, so any instance returns the same data.
 */
class MembershipCatalog {

    /**
     * Returns four packages with ids "1" to "4" in that order, and each one's currentPrice is
     * below its originalPrice (for example 19.99 against 29.99).
     */
    suspend fun getMembershipPackages(): List<MembershipPackage> {
        // delay suspends the coroutine for 1000 ms without blocking its thread, and cancelling the
        // caller during the wait ends the call with CancellationException.
        delay(1000)
        return listOf(
            MembershipPackage(
                id = "1",
                name = "月度会员",
                description = "适合短期使用，按月计费",
                originalPrice = 29.99,
                currentPrice = 19.99
            ),
            MembershipPackage(
                id = "2",
                name = "季度会员",
                description = "适合中长期使用，享受8折优惠",
                originalPrice = 89.97,
                currentPrice = 49.99
            ),
            MembershipPackage(
                id = "3",
                name = "年度会员",
                description = "最优惠选择，享受5折优惠",
                originalPrice = 359.88,
                currentPrice = 99.99
            ),
            MembershipPackage(
                id = "4",
                name = "永久会员",
                description = "一次付费，永久使用",
                originalPrice = 499.99,
                currentPrice = 199.99
            )
        )
    }

    /**
     * Returns five permissions with ids "1" to "5", and icon holds a plain string name for each
     * entry.
     */
    suspend fun getMembershipPermissions(): List<MembershipPermission> {
        delay(1000)
        return listOf(
            MembershipPermission(
                id = "1",
                name = "AI头像生成",
                description = "无限次使用AI头像生成功能，创建个性化头像",
                icon = "ai_avatar_icon"
            ),
            MembershipPermission(
                id = "2",
                name = "高清导出",
                description = "支持导出高清无水印图片，最高支持4K分辨率",
                icon = "hd_export_icon"
            ),
            MembershipPermission(
                id = "3",
                name = "批量处理",
                description = "支持批量处理图片，一次最多处理20张图片",
                icon = "batch_icon"
            ),
            MembershipPermission(
                id = "4",
                name = "优先处理",
                description = "享受服务器优先处理权，减少排队等待时间",
                icon = "priority_icon"
            ),
            MembershipPermission(
                id = "5",
                name = "专属客服",
                description = "提供专属客服支持，7×24小时在线服务",
                icon = "support_icon"
            )
        )
    }
}
