/*
 * Writes the stored userId into queued events that lack one. Under `sendMutex`, each pending event
 * whose `userID` is missing or empty is replaced by a copy carrying the stored id. The queue is
 * saved only when at least one event changed.
 */
package app.tracking

import com.dalmeren.phantombox.util.TrackApp.TrackEvent
import kotlinx.coroutines.sync.withLock

/**
 * 用户ID回填工具
 */
object UserIdBackfill {
    suspend fun run() {
        val userId = TrackManager.storage?.getString("userId") ?: ""
        // With no stored id there is nothing to fill, so the lock is never taken.
        if (userId.isEmpty()) {
            println("当前userID为空，跳过更新空userID字段")
            return
        }

        TrackManager.sendMutex.withLock {
            var updatedCount = 0
            for (i in TrackManager.pendingEvents.indices) {
                val event = TrackManager.pendingEvents[i]
                // A missing key and an empty string are treated alike.
                val eventUserId = event.data["userID"]?.toString() ?: ""
                if (eventUserId.isEmpty()) {
                    val mutableEvent = event.data.toMutableMap().apply {
                        this["userID"] = userId
                    }
                    TrackManager.pendingEvents[i] = TrackEvent(
                        event.eventType,
                        mutableEvent
                    )
                    updatedCount++
                }
            }

            // For example, if 2 of 5 events lacked an id, `updatedCount` is 2 and the queue is
            // saved once after the loop.
            if (updatedCount > 0) {
                TrackManager.saveEvents()
                println("已更新 $updatedCount 个事件的userID字段")
            } else {
                println("没有需要更新userID的事件")
            }
        }
    }
}
