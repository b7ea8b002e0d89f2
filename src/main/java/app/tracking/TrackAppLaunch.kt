/*
 * Records an app-launch event, then re-queues an exposure for the content named by the last stored
 * exposure properties, using the launch time as its start. It shares `pendingEvents`,
 * `eventProperties`, `enabled` and `sendMutex` with `TrackExposure` and `UserIdBackfill`.
 * `TrackExposure.run` is what sets `eventProperties` and `enabled`.
 */
package app.tracking

import com.dalmeren.phantombox.util.TrackApp.TrackEvent
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock

/**
 * App 启动/返回前台时的打点逻辑
 */
object TrackAppLaunch {
    suspend fun run() {
        // A missing storage or a missing userId gives an empty string, which `UserIdBackfill` can
        // later replace in queued events.
        val userId = TrackManager.storage?.getString("userId") ?: ""
        val appVersion = "${TrackManager.appVersionName}-${TrackManager.appBuildNumber}"
        // Milliseconds since the epoch, kept as a string. The same value stamps both the launch
        // event and the re-queued exposure.
        val launchTime = Clock.System.now().toEpochMilliseconds().toString()

        println("埋点: App进入前台 - userId: $userId , appVersion: $appVersion , launchTime: $launchTime")

        // Called before the lock is taken, so this event is queued through `addEvent` rather than
        // by a direct list add.
        TrackManager.addEvent("track_app_launch", mapOf(
            "userID" to userId,
            "appVersion" to appVersion,
            "launchTime" to launchTime,
            "deviceId" to ""
        ))

        TrackManager.sendMutex.withLock {
            val prev = TrackManager.eventProperties
            // Both conditions are needed; a null `eventProperties` or a false `enabled` takes the
            // else branch and queues nothing.
            if (prev != null && TrackManager.enabled) {
                val contentId = prev["contentID"]?.toString() ?: ""
                val contentType = prev["contentType"]?.toString() ?: ""
                val reason = prev["reason"]?.toString() ?: ""

                println("埋点: 使用上一次曝光数据 - workID: $contentId, workType: $contentType, reason: $reason")

                // If any of the three values is empty, nothing is queued and nothing is saved.
                if (contentId.isNotEmpty() && contentType.isNotEmpty() && reason.isNotEmpty()) {
                    TrackManager.pendingEvents.add(TrackEvent("track_exposure", mapOf(
                        "userID" to userId,
                        "contentID" to contentId,
                        "contentType" to contentType,
                        "reason" to reason,
                        "startTime" to launchTime,
                        "appVersion" to appVersion
                    )))
                    println("添加埋点事件: ${TrackManager.pendingEvents}")

                    // The queue is persisted, then at 20 or more queued events the batch is sent
                    // (a successful send saves the shorter queue itself).
                    TrackManager.saveEvents()
                    // For example, 19 queued events before this add make 20, which triggers a
                    // send.
                    if (TrackManager.pendingEvents.size >= 20) {
                        TrackManager.sendEvents()
                    }
                }
            } else {
                println("埋点: 没有上一次曝光数据")
            }
        }
    }
}
