/*
 * Handles a click that opens the home detail screen. It acts only when playingState holds true. In
 * that case it disables tracking, loads the events with a blocking call, and stops audio autoplay
 * and playback. It then navigates to HomeDetailDestination, built from the constructor fields and
 * the view model's current title. Both branches of the when are identical, so actionId does not
 * change the behaviour.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.membership.AudioPlayerActions
import app.tracking.TrackManager
import com.dalmeren.phantombox.navigation.HomeDetailDestination
import com.dalmeren.phantombox.screens.home.HomeViewModel

/**
 * The instance holds everything the destination needs, so invoke takes no arguments.
 */
class HomeDetailClickAction(
    private val navController: androidx.navigation.NavController,
    private val detailId: String,
    private val detailTitle: String,
    private val homeViewModel: HomeViewModel,
    private val detailImage: String,
    private val detailSource: String,
    private val playingState: MutableState<Any?>,
    private val actionId: Int  // 添加一个标识符来区分不同的lambda
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                // The state must hold a Boolean. A null or non-Boolean value makes the cast throw
                // before anything else runs.
                if (playingState.value as Boolean) {
                    // Tracking is switched off before the blocking load, and the audio is stopped
                    // before the navigation call.
                    TrackManager.enabled = false
                    TrackManager.loadEventsBlocking()
                    AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                    AudioPlayerActions.audioPlayerModel?.stopPlayback()
                    // The mapping is as written: detailTitle becomes type, detailSource becomes
                    // themeColor, and source comes from titleState, which must hold a String.
                    navController.navigate(
                        route = HomeDetailDestination(
                            id = detailId,
                            type = detailTitle,
                            source = homeViewModel.titleState.value as String,
                            roleImage = detailImage,
                            themeColor = detailSource
                        )
                    )
                }
            }
            else -> {
                // This is the same sequence as id 0 and applies to every other id.
                if (playingState.value as Boolean) {
                    TrackManager.enabled = false
                    TrackManager.loadEventsBlocking()
                    AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                    AudioPlayerActions.audioPlayerModel?.stopPlayback()
                    navController.navigate(
                        route = HomeDetailDestination(
                            id = detailId,
                            type = detailTitle,
                            source = homeViewModel.titleState.value as String,
                            roleImage = detailImage,
                            themeColor = detailSource
                        )
                    )
                }
            }
        }
    }
}
