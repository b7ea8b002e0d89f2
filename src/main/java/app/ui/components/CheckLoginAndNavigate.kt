/*
 * Gates entry to the role-creation screen in three cases. If the teenager-mode preference is true,
 * only a short centered toast is shown. If there is no access token, it navigates to login.
 * Otherwise it stops any audio playback, disables TrackManager, loads its events, calls
 * trackCreationClick, then navigates to CreateRoleDestination.
 */
package app.ui.components

import androidx.navigation.NavController
import app.membership.AppPreferences
import app.membership.AudioPlayerActions
import app.tracking.TrackManager
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.LoginDestination
import com.dalmeren.phantombox.utils.NativeToast
import com.dalmeren.phantombox.utils.ToastDuration
import com.dalmeren.phantombox.utils.ToastGravity
import network.TtsApiClient

suspend fun CheckLoginAndNavigate(
    repository: AppPreferences,
    session: TtsApiClient,
    navController: NavController,
) {
    val is_teenager_mode = repository.getBooleanOrNull("is_teenager_mode")
    // Only an explicit true blocks; false or a missing key (null) falls through to the token
    // check.
    if (is_teenager_mode == true) {
        // 青少年模式不允许使用该功能
        NativeToast.show(
            "青少年模式下无法使用此功能", ToastDuration.SHORT, ToastGravity.CENTER
        )
    } else {
        val token = session.getAccessToken()
        if (token == null) {
            navController.navigate(LoginDestination)
        } else {
            // The safe calls make both stops no-ops when no player model exists.
            AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
            AudioPlayerActions.audioPlayerModel?.stopPlayback()
            TrackManager.enabled = false
            TrackManager.loadEventsBlocking()
            TrackManager.trackCreationClick("导航")
            navController.navigate(CreateRoleDestination())
        }
    }
}
