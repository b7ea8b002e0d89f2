/*
 * Stamps the most recent pending "track_exposure" event with an endTime and then persists the
 * queue. It holds TrackManager.sendMutex throughout, so it cannot interleave with other code that
 * locks the same mutex. An event that already has an endTime is left untouched, and any exception
 * is printed and swallowed.
 */
package app.tracking

import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

/**
 * 更新最新缓存项的曝光事件的结束时间
 */
suspend fun updateExposureEndTimeAction() {
    TrackManager.sendMutex.withLock {
        try {
            // 查找最新的曝光事件
            val latestExposureEvent = TrackManager.pendingEvents.findLast { 
                it.eventType == "track_exposure" 
            }
            
            if (latestExposureEvent != null) {
                val data = latestExposureEvent.data
                // 检查曝光事件是否已经有endTime
                if (data.containsKey("endTime")) {
                    println("埋点：最新的曝光事件已有endTime，无需更新")
                    // This return leaves the whole function from inside the inline withLock, and
                    // the lock is still released.
                    return
                }
                
                val endTime = Clock.System
                    .now()
                    .toEpochMilliseconds()
                    .toString() // 毫秒级UTC时间戳
                
                // 更新曝光事件的结束时间
                val updatedEvent = latestExposureEvent.copy(
                    data = data.toMutableMap().apply { 
                        this["endTime"] = endTime 
                    }
                )
                
                // 替换列表中的事件
                val eventIndex = TrackManager.pendingEvents.lastIndexOf(latestExposureEvent)
                // The event is replaced by a modified copy rather than changed in place;
                // lastIndexOf finds the same last position that findLast matched.
                TrackManager.pendingEvents[eventIndex] = updatedEvent
                
                println("埋点：更新最新曝光事件的endTime: $endTime")
                
                // 更新持久化存储
                TrackManager.saveEvents()
            } else {
                println("埋点：未找到曝光事件")
            }
        } catch (e: Exception) {
            println("埋点：添加曝光事件endTime失败: ${e.message}")
        }
    }
}
