/*
 * Maps an integer action code to one navigation step, packaged as a no-argument function so it can
 * be handed straight to a click handler. The string argument is passed to the destination being
 * opened or back to the previous screen. Codes 0 and 2 both replace the current screen with voice
 * selection. Any code above 5 also stops tracking and audio before leaving.
 */
package app.ixdarix

import androidx.navigation.NavController
import com.dalmeren.phantombox.navigation.IxdaRixDestination
import com.dalmeren.phantombox.navigation.MySoundDestination
import com.dalmeren.phantombox.navigation.SelectVoiceDestination
import app.membership.AudioPlayerActions
import app.tracking.TrackManager

class NavigationAction(private val navController: NavController, private val argument: String, private val action: Int) : () -> Unit {
    /**
     * Same object with the first two parameters swapped; it only delegates to the primary
     * constructor.
     */
    constructor(argument: String, navController: NavController, action: Int) : this(navController, argument, action)

    override fun invoke() {
        when (action) {
            0 -> {
                navController.popBackStack()
                navController.navigate(SelectVoiceDestination(argument, null))
            }
            1 -> {
                // With an empty argument this code does nothing, so the screen stays where it is.
                if (argument.isNotEmpty()) {
                    navController.popBackStack()
                }
            }
            2 -> {
                navController.popBackStack()
                navController.navigate(SelectVoiceDestination(argument, null))
            }
            3 -> {
                navController.navigate(IxdaRixDestination(argument, null))
            }
            4 -> {
                navController.navigate(MySoundDestination(argument, null))
            }
            5 -> {
                // The value has to be written before popping, because previousBackStackEntry
                // refers to a different entry once the current one is gone.
                navController.previousBackStackEntry?.savedStateHandle?.set("agreementKey", argument)
                navController.popBackStack()
            }
            else -> {
                // When the argument equals this fixed string, nothing happens at all.
                if (argument != "\u9996\u9875") {
                    TrackManager.enabled = false
                    TrackManager.loadEventsBlocking()
                    AudioPlayerActions.audioPlayerModel?.stopAutoPlay()
                    AudioPlayerActions.audioPlayerModel?.stopPlayback()
                    navController.popBackStack()
                }
            }
        }
    }
}
