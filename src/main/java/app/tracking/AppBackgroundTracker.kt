/*
 * When the app goes to the background, this stamps the close time as endTime on the newest pending
 * track_app_launch event and the newest pending track_exposure event. It saves after each change.
 * If anything is still queued, it then calls sendEvents. The queue, storage and mutex all belong
 * to TrackManager.
 */
package app.tracking

import app.tracking.TrackManager.pendingEvents
import app.tracking.TrackManager.saveEvents
import app.tracking.TrackManager.sendEvents
import app.tracking.TrackManager.sendMutex
import app.tracking.TrackManager.storage
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

class AppBackgroundTracker {

    suspend fun run() {
        // Falls back to an empty string when storage or the stored value is null; the id is only
        // logged.
        val userId = storage?.getString("userId") ?: ""
        // Epoch milliseconds as text; for example, 1700000000000 becomes "1700000000000", and both
        // endTime fields get this same value.
        val closeTime = Clock.System.now().toEpochMilliseconds().toString()
        println("埋点: App进入后台 - userId: $userId, closeTime: $closeTime")
        // 更新未结束的事件
        sendMutex.withLock {
            // 更新track_app_launch事件
            val lastLaunchEvent = pendingEvents.findLast { it.eventType == "track_app_launch" }
            if (lastLaunchEvent != null) {
                // Builds a new map rather than mutating the event's data, and overwrites any
                // endTime already present.
                val updatedData = lastLaunchEvent.data.toMutableMap().apply {
                    put("endTime", closeTime)
                }
                // lastIndexOf matches by equality, and any later equal event would also pass the
                // findLast test, so this lands on the found event.
                val index = pendingEvents.lastIndexOf(lastLaunchEvent)
                pendingEvents[index] = lastLaunchEvent.copy(data = updatedData)
                println("更新track_app_launch事件的endTime: $closeTime")
                // Saving happens once per edited event, so a call can save zero, one or two times.
                saveEvents()
            }
            // 更新track_exposure事件
            val lastExposureEvent = pendingEvents.findLast { it.eventType == "track_exposure" }
            if (lastExposureEvent != null) {
                val updatedData = lastExposureEvent.data.toMutableMap().apply {
                    put("endTime", closeTime)
                }
                val index = pendingEvents.lastIndexOf(lastExposureEvent)
                pendingEvents[index] = lastExposureEvent.copy(data = updatedData)
                println("更新track_exposure事件的endTime: $closeTime")
                saveEvents()
            }
        }
        // 统一触发发送事件
        if (pendingEvents.isNotEmpty()) {
            // Runs after the mutex is released, and the emptiness check is made outside the lock.
            sendEvents()
        }
    }
}
