/*
 * Packs three unrelated actions behind one no-argument function, chosen by kind, with target and
 * extra cast to the types that branch needs. Kind 0 submits the form through the view model. Kind
 * 1 picks a voice screen from a CreateRoleUiState. Any other kind returns a one-element list
 * pairing a fetcher factory with a class. A cast to the wrong type throws ClassCastException when
 * invoke runs, not when the runner is built.
 */
package app.norveno.screen

import androidx.navigation.NavController
import coil3.fetch.Fetcher
import app.selectrole.model.NavigationAction
import app.tracking.Base64Cache
import com.dalmeren.phantombox.navigation.NorvenoFailDestination
import com.dalmeren.phantombox.navigation.IxdaRixDestination
import com.dalmeren.phantombox.navigation.MySoundDestination
import com.dalmeren.phantombox.navigation.SelectVoiceDestination
import com.dalmeren.phantombox.screens.norveno.NorvenoViewModel
import com.dalmeren.phantombox.screens.createRole.CreateRoleUiState
import kotlin.reflect.KClass

internal class NorvenoActionRunner(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val viewModel = target as NorvenoViewModel
                val navController = extra as NavController
                viewModel.submitForm(
                    onSuccess = NavigationAction(navController, 9),
                    // NavigationLambda kind 3's step (app.ui.my, out): the failure page.
                    onError = { navController.navigate(NorvenoFailDestination) }
                )
                Unit
            }

            1 -> {
                val uiState = target as CreateRoleUiState
                val navController = extra as NavController
                val voiceSource = uiState.voiceSource
                val voice = uiState.voice
                val localPath = uiState.voicePin
                val voiceId = uiState.id
                // Both a matching source and a non-null voicePin are required; with a matching
                // source but a null voicePin, the next check fails too and SelectVoiceDestination
                // opens.
                if (voiceSource == "捏声音" && localPath != null) {
                    // Only this key travels in the destination, while the path itself waits in
                    // Base64Cache under a key that changes with each millisecond.
                    val pathKey = "ixdaRix_${System.currentTimeMillis()}"
                    Base64Cache.put(pathKey, localPath)
                    navController.navigate(IxdaRixDestination(voiceId, pathKey))
                } else if (uiState.voiceSource == "我的音色") {
                    navController.navigate(MySoundDestination(voiceId, voice?.id))
                } else {
                    navController.navigate(SelectVoiceDestination(voiceId, voice?.id))
                }
                Unit
            }

            else -> {
                listOf((target as Fetcher.Factory<*>) to (extra as KClass<*>))
            }
        }
    }

}
