/*
 * Startup routine that turns off tracking, loads the stored events, stops any audio, then
 * navigates based on the stored access token. Without a token it goes to the login destination.
 * With a token, a stored kids-mode flag sends it to settings on the first controller; otherwise it
 * goes to the "MY" route on the second controller.
 */
package app.ui.components

import androidx.navigation.NavController
import app.membership.AppPreferences
import app.membership.AudioPlayerActions
import app.tracking.TrackManager
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.navigation.SettingDestination
import network.TtsApiClient

class StartupNavigationAction(
    private val sessionStore: TtsApiClient,
    private val navController: NavController,
    private val preferenceStore: AppPreferences,
    private val myNavController: NavController
) {
    suspend operator fun invoke() {
        // 关闭埋点统计
        TrackManager.enabled = false
        TrackManager.loadEventsBlocking()

        val token = sessionStore.getAccessToken()
        // Both calls are skipped when no player model exists.
        AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
        AudioPlayerActions.audioPlayerModel?.stopPlayback()
        if (token != null) {
            // A missing preference counts as false, so the "MY" route is used.
            val isKidsMode = preferenceStore.getBooleanOrNull("is_teenager_mode") ?: false
            if (isKidsMode) {
                navController.navigate(SettingDestination)
            } else {
                myNavController.navigate("MY") {
                    launchSingleTop = true
                }
            }
        } else {
            // Token为空，跳转到登录页面
            navController.navigate(LoginDestination)
        }
    }
}
