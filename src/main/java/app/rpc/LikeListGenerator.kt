/*
 * Builds fake received-like entries: generateLikes waits 800 ms, then creates count items with
 * sequential ids from baseId. Each item gets picture URLs seeded by its id, a name chosen by id,
 * and a randomly backdated month/day.
 */
package app.rpc

import app.comment.ui.ReceivedLikeItem
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class LikeListGenerator : LikeSource {
    override
    suspend fun generateLikes(baseId: Int, count: Int): List<ReceivedLikeItem> {
        val list = mutableListOf<ReceivedLikeItem>()
        val users = listOf("小美", "小明", "小红", "系统通知")
        
        delay(800)
        for (i in 0 until count) {
            val id = baseId + i
            // This is a random age of up to 30 days, 23 hours and 59 minutes, in milliseconds. For
            // example, 2 days, 3 hours and 5 minutes gives 172800000 + 10800000 + 300000 =
            // 183900000.
            val timeOffset = (0..30).random() * 24 * 60 * 60 * 1000L + (0..23).random() * 60 * 60 * 1000L + (0..59).random() * 60 * 1000L
            val timestamp = Clock.System.now().toEpochMilliseconds() - timeOffset
            val localDateTime = Instant.fromEpochMilliseconds(timestamp).toLocalDateTime(TimeZone.currentSystemDefault())
            // The date is read in the device time zone and zero-padded, so March 7 becomes
            // "03/07".
            val timeStr = "${localDateTime.monthNumber.toString().padStart(2, '0')}/${localDateTime.dayOfMonth.toString().padStart(2, '0')}"
            
            // The user name is users[id % 3], so id 7 picks index 1.
            list.add(
                ReceivedLikeItem(
                    id = "receivedLike_$id",
                    userHeadImgUrlPath = "https://picsum.photos/224/224?random=$id",
                    userName = users[id % 3],
                    likeTime = timeStr,
                    roleHeadImgUrlPath = "https://picsum.photos/224/224?random=$id"
                )
            )
        }
        return list
    }
}
