/*
 * Turns an integer action code into one navigation step, so an instance can be passed wherever a
 * no-argument callback is expected. Invoking it runs the branch for actionId. Most branches pop
 * the back stack, plainly or through popBackStacksDebounced, or push a search, background-music or
 * select-role destination. Some first leave a flag in the previous entry's saved state. Code 20
 * and every unlisted code also turn off TrackManager, run its blocking event load and stop the
 * shared audio player before leaving.
 */
package app.selectrole.model

import androidx.navigation.NavController
import app.membership.AudioPlayerActions
import app.tracking.TrackManager
import app.ui.components.popBackStacksDebounced
import com.dalmeren.phantombox.navigation.BackgroundMusicDestination
import com.dalmeren.phantombox.navigation.HomeSearchDestination
import com.dalmeren.phantombox.navigation.SearchDestination
import com.dalmeren.phantombox.navigation.SelectRoleDestination

/**
 * actionId is fixed at construction, so the same instance performs the same step on every call.
 */
class NavigationAction(private val navController: NavController, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> navController.popBackStack()
            1 -> navController.popBackStacksDebounced()
            2 -> navController.navigate(SearchDestination("SelectVoice"))
            3 -> navController.popBackStack() // the back icon of the Alipay binding page
            4 -> navController.popBackStack()
            5 -> navController.popBackStacksDebounced()
            6 -> navController.popBackStack()
            7 -> navController.popBackStacksDebounced()
            8 -> navController.popBackStacksDebounced()
            9 -> {
                // 设置Agreement按键处理标识并返回
                navController.previousBackStackEntry?.savedStateHandle?.set("agreementKey", "realNameVerified")
                navController.popBackStack()
            }
            10 -> {
                // 设置标识并返回
                navController.previousBackStackEntry?.savedStateHandle?.set("clear_norveno_state", true)
                navController.popBackStacksDebounced()
            }
            11 -> {
                // 设置标识并返回
                navController.previousBackStackEntry?.savedStateHandle?.set("clear_norveno_state", true)
                navController.popBackStack()
            }
            12 -> navController.popBackStacksDebounced()
            13 -> navController.navigate(SearchDestination("BackgroundMusic"))
            14 -> navController.navigate(BackgroundMusicDestination)
            15 -> {
                // 设置标识并返回
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "return_from_create",
                    true
                )
                navController.popBackStack()
            }
            16 -> {
                // 设置标识并返回
                navController.previousBackStackEntry?.savedStateHandle?.set("return_from_create", true)
                navController.popBackStacksDebounced()
            }
            17 -> navController.navigate(SelectRoleDestination)
            18 -> navController.popBackStack()
            19 -> navController.popBackStack()
            20 -> {
                // Tracking is switched off before the blocking load, and playback stops before
                // navigating. If audioPlayerModel is null, both stop calls are skipped.
                TrackManager.enabled = false

                TrackManager.loadEventsBlocking()

                // 停止自动播放和播放
                AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                AudioPlayerActions.audioPlayerModel?.stopPlayback()

                navController.navigate(HomeSearchDestination)
            }
            else -> {
                // Any code not matched above, including negative ones, lands here. It does the
                // same teardown as code 20 but ends with a debounced pop instead of opening home
                // search.
                TrackManager.enabled = false

                TrackManager.loadEventsBlocking()

                // 停止自动播放和播放
                AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                AudioPlayerActions.audioPlayerModel?.stopPlayback()

                navController.popBackStacksDebounced()
            }
        }
    }
}
