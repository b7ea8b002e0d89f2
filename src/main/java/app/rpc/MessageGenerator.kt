/*
 * Builds a page of fake message rows after an 800 ms suspend. Each row's position, startIndex plus
 * its loop offset, fixes its sender, text, unread count, pin flag, id and avatar URL. Only the
 * timestamp is random, and it is shown in one of three forms depending on the local calendar day
 * it falls on.
 */
package app.rpc

import app.messages.ui.MessageItem
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.random.Random

class MessageGenerator : MessageProvider {
    override suspend fun generateMessages(startIndex: Int, count: Int): List<MessageItem> {
        // Being delay, this suspends the coroutine rather than blocking a thread.
        delay(800)
        val list = mutableListOf<MessageItem>()

        val names = listOf("小美", "小明", "小红", "系统通知")
        val actions = listOf(
            "点赞了你的作品，真是太棒了！",
            "评论了你的作品: 这个作品太棒了！",
            "关注了你，期待你的更多作品"
        )

        for (i in 0 until count) {
            val index = startIndex + i
            // Sender and text both use position modulo the three actions, so position 4 gives
            // names[1] with actions[1].
            val nameIndex = index % actions.size
            val name = names[nameIndex]
            val action = actions[nameIndex]

            // 生成随机时间
            val now = Clock.System.now().toEpochMilliseconds()
            // Subtracts a random 0–30 days, 0–23 hours and 0–59 minutes; for example, 2 days, 3
            // hours and 15 minutes removes 184,500,000 ms.
            val timeMillis = now - (Random.nextInt(0, 31) * 86400000L) -
                    (Random.nextInt(0, 24) * 3600000L) -
                    (Random.nextInt(0, 60) * 60000L)

            // 今天和昨天的起始时间（按本地时区整天计算）
            val currentMillis = Clock.System.now().toEpochMilliseconds()
            val dayMillis = 86400000L
            // Takes the start of the current calendar day in the system time zone.
            val zone = TimeZone.currentSystemDefault()
            val today = Instant.fromEpochMilliseconds(currentMillis).toLocalDateTime(zone).date
            val todayStart = today.atStartOfDayIn(zone).toEpochMilliseconds()
            // Stepping back one calendar date before taking its start keeps yesterday right on
            // days that are not 24 hours long in the zone.
            val yesterdayStart = today.minus(1, DateTimeUnit.DAY).atStartOfDayIn(zone).toEpochMilliseconds()

            // 生成格式化时间
            val timeStr = when {
                // The branches run newest to oldest and the first match wins, so an offset of zero
                // days whose hours reach past midnight lands in the yesterday branch.
                timeMillis >= todayStart -> {
                    val messageTime =
                        Instant.fromEpochMilliseconds(timeMillis)
                            .toLocalDateTime(TimeZone.currentSystemDefault())
                    "${messageTime.hour.toString().padStart(2, '0')}:${messageTime.minute.toString().padStart(2, '0')}"
                }

                timeMillis >= yesterdayStart -> {
                    val messageTime =
                        Instant.fromEpochMilliseconds(timeMillis)
                            .toLocalDateTime(TimeZone.currentSystemDefault())
                    "昨天 ${messageTime.hour.toString().padStart(2, '0')}:${messageTime.minute.toString().padStart(2, '0')}"
                }

                else -> {
                    val messageTime =
                        Instant.fromEpochMilliseconds(timeMillis)
                            .toLocalDateTime(TimeZone.currentSystemDefault())
                    "${messageTime.year}-${messageTime.monthNumber.toString().padStart(2, '0')}-${messageTime.dayOfMonth.toString().padStart(2, '0')} ${messageTime.hour.toString().padStart(2, '0')}:${messageTime.minute.toString().padStart(2, '0')}"
                }
            }

            // 生成id
            val id = if (nameIndex == 0) 0 else index % 5 + 1

            // 只有第一批才包含系统通知
            if (index == 0 && startIndex == 0) {
                // Only position 0 of a page starting at 0 becomes the system notice, and its
                // unreadCount is 0 because position 0 maps to nameIndex 0.
                list.add(
                    MessageItem(
                        unreadCount = id,
                        id = "message_${index}",
                        type = "system",
                        roleHeadImgUrlPath = "https://picsum.photos/224/224?random=${index}",
                        roleName = "系统通知",
                        content = "系统维护通知：系统将于今晚进行维护",
                        timeString = timeStr,
                        isPinned = false
                    )
                )
            } else {
                // Other rows get unreadCount 0 when position % 3 is 0 and otherwise position % 5 +
                // 1, so position 7 shows 3; positions divisible by 4 are pinned.
                list.add(
                    MessageItem(
                        unreadCount = id,
                        id = "message_${index}",
                        type = "user",
                        roleHeadImgUrlPath = "https://picsum.photos/224/224?random=${index}",
                        roleName = name,
                        content = action,
                        timeString = timeStr,
                        isPinned = index % 4 == 0
                    )
                )
            }
        }

        // Holds exactly count rows; a count of zero or below yields an empty list.
        return list
    }
}
