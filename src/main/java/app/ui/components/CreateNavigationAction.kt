/*
 * Acts as a click action that stops audio auto-play and playback, opens a creation screen and then
 * calls onDone. Variant 0 opens the role screen; any other value opens the story screen.
 */
package app.ui.components

import androidx.navigation.NavController
import app.membership.AudioPlayerActions
import com.dalmeren.phantombox.navigation.CreateRoleDestination
import com.dalmeren.phantombox.navigation.CreateStoryDestination

internal class CreateNavigationAction(
    private val variant: Int,
    private val navController: NavController,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // If audioPlayerModel is null the stop calls are skipped, and navigation still
                // happens.
                AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                AudioPlayerActions.audioPlayerModel?.stopPlayback()
                navController.navigate(CreateRoleDestination())
                // onDone runs only after navigate has been called.
                onDone()
            }

            else -> {
                AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                AudioPlayerActions.audioPlayerModel?.stopPlayback()
                navController.navigate(CreateStoryDestination)
                onDone()
            }
        }
    }
}
