/*
 * The mode code picks one of four lifecycle actions on TrackManager's shared queue: send pending
 * events, reload saved events, or log termination or relaunch with the user id. Any other code
 * returns a network check result instead.
 */
package app.tracking

import app.tracking.TrackManager.loadEvents
import app.tracking.TrackManager.pendingEvents
import app.tracking.TrackManager.sendEvents
import app.tracking.TrackManager.storage
import com.dalmeren.phantombox.utils.PermissionUtils

internal const val APP_LIFECYCLE_NETWORK_CHECK = 0

internal const val APP_LIFECYCLE_NETWORK_RECOVER = 1

internal const val APP_LIFECYCLE_APP_TERMINATE = 2

internal const val APP_LIFECYCLE_APP_RELAUNCH = 3

/**
 * The value of mode fixes the branch; codes outside 0 to 3 fall through to the network check.
 */
class AppLifecycleCoroutine(private val mode: Int) {

    /**
     * Returns Unit for the four known modes; for example, mode 7 returns whatever
     * checkNetworkConnection gives.
     */
    suspend fun run(): Any? {
        when (mode) {
            APP_LIFECYCLE_NETWORK_CHECK -> {
                if (pendingEvents.isNotEmpty()) {
                    sendEvents()
                }
            }
            APP_LIFECYCLE_NETWORK_RECOVER -> {
                // Reloads events only; nothing is sent in this branch.
                loadEvents()
            }
            APP_LIFECYCLE_APP_TERMINATE -> {
                // Empty string when storage or the stored id is null.
                val userId = storage?.getString("userId") ?: ""
                // 记录App被销毁的埋点
                println("埋点: App被销毁 - userId: $userId")
            }
            APP_LIFECYCLE_APP_RELAUNCH -> {
                // 记录前台相关埋点
                val userId = storage?.getString("userId") ?: ""
                println("埋点: App被销毁后重新打开 - userId: $userId")
            }
            else -> {
                // 其他模式返回网络检查的结果
                return PermissionUtils.checkNetworkConnection()
            }
        }
        return Unit
    }
}
