/*
 * Closes the previous exposure and opens a new one for this content. Under `sendMutex`, the newest
 * queued `track_exposure` without an `endTime` is replaced by a copy whose `endTime` is this
 * call's start time, and the queue is saved. Then `enabled` and `eventProperties` are set, so
 * `TrackAppLaunch` can later re-queue this content. A new exposure is added with the same
 * timestamp as its start.
 */
package app.tracking

import com.dalmeren.phantombox.util.TrackApp.TrackEvent
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

/**
 * 曝光打点逻辑
 */
class TrackExposure(
    private val contentId: String,
    private val contentType: String,
    private val reason: String
) {
    suspend fun run() {
        val userId = TrackManager.storage?.getString("userId") ?: ""
        val appVersion = "${TrackManager.appVersionName}-${TrackManager.appBuildNumber}"
        val startTime = Clock.System.now().toEpochMilliseconds().toString()

        TrackManager.sendMutex.withLock {
            val lastExposureEvent = TrackManager.pendingEvents
                .findLast { it.eventType == "track_exposure" }

            if (lastExposureEvent != null) {
                if (lastExposureEvent.data.containsKey("endTime")) {
                    println("上一条track_exposure事件已有endTime，无需更新")
                } else {
                    // The event is replaced at its index with a copy, not edited in place; its map
                    // is copied with `toMutableMap`.
                    val idx = TrackManager.pendingEvents.lastIndexOf(lastExposureEvent)
                    val mutableEvent = lastExposureEvent.data.toMutableMap().apply {
                        this["endTime"] = startTime
                    }
                    TrackManager.pendingEvents[idx] = TrackEvent(
                        lastExposureEvent.eventType,
                        mutableEvent
                    )
                    println("更新上一条track_exposure事件的endTime: $startTime")
                    TrackManager.saveEvents()
                }
            }
        }

        // This is set even when some fields are empty. A later launch then reads these properties
        // but skips the re-queue, because of its own emptiness check.
        TrackManager.enabled = true
        TrackManager.eventProperties = mapOf(
            "contentID" to contentId,
            "contentType" to contentType,
            "reason" to reason
        )

        // With any empty field, the previous exposure is still closed but no new one is opened.
        if (contentId.isNotEmpty() && contentType.isNotEmpty() && reason.isNotEmpty()) {
            TrackManager.addEvent("track_exposure", mapOf(
                "userID" to userId,
                "contentID" to contentId,
                "contentType" to contentType,
                "reason" to reason,
                "startTime" to startTime,
                "appVersion" to appVersion
            ))
        }
    }
}
