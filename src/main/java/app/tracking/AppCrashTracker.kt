/*
 * A crash report logs the given stack trace with the user id and crash time. Under sendMutex, the
 * crash time becomes endTime on the latest pending track_app_launch and track_exposure events,
 * with a save after each edit. Once the lock is released, any events still queued are handed to
 * sendEvents right away.
 */
package app.tracking

import app.tracking.TrackManager.pendingEvents
import app.tracking.TrackManager.saveEvents
import app.tracking.TrackManager.sendEvents
import app.tracking.TrackManager.sendMutex
import app.tracking.TrackManager.storage
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

/**
 * stackTrace appears only in the log line and is never attached to an event.
 */
class AppCrashTracker(private val stackTrace: String) {

    suspend fun run() {
        // 上报崩溃错误
        val userId = storage?.getString("userId") ?: ""
        // Milliseconds since the epoch as a string, reused for both endTime updates.
        val crashTime = Clock.System.now().toEpochMilliseconds().toString()
        println("埋点: App崩溃 - $stackTrace - userId: $userId, crashTime: $crashTime")
        // 更新未结束的事件
        sendMutex.withLock {
            // 更新track_app_launch事件
            val lastLaunchEvent = pendingEvents.findLast { it.eventType == "track_app_launch" }
            if (lastLaunchEvent != null) {
                // The copied map keeps the old event unchanged; put replaces an earlier endTime if
                // one exists.
                val updatedData = lastLaunchEvent.data.toMutableMap().apply {
                    put("endTime", crashTime)
                }
                // Equality search, so the index points at the same position findLast chose.
                val index = pendingEvents.lastIndexOf(lastLaunchEvent)
                pendingEvents[index] = lastLaunchEvent.copy(data = updatedData)
                println("更新track_app_launch事件的endTime: $crashTime")
                saveEvents()
            }
            // 更新track_exposure事件
            val lastExposureEvent = pendingEvents.findLast { it.eventType == "track_exposure" }
            if (lastExposureEvent != null) {
                val updatedData = lastExposureEvent.data.toMutableMap().apply {
                    put("endTime", crashTime)
                }
                val index = pendingEvents.lastIndexOf(lastExposureEvent)
                pendingEvents[index] = lastExposureEvent.copy(data = updatedData)
                println("更新track_exposure事件的endTime: $crashTime")
                saveEvents()
            }
        }
        // 立即发送所有事件
        if (pendingEvents.isNotEmpty()) {
            // Skipped when the queue is empty, so no send is attempted with nothing pending.
            sendEvents()
        }
    }
}
