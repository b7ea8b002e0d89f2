/*
 * Returns a composable content lambda that uses an integer state to pick one of three role panels
 * drawn on the given host.
 */
package app.homedetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.dalmeren.phantombox.screens.homeDetail.HomeDetailViewModel

internal fun AnimatedContentScope.RoleModuleContent(
    host: HomeDetailUiState,
    viewModel: HomeDetailViewModel,
    navController: NavController,
    characterId: Long
): @Composable (Int) -> Unit = { state ->
        when (state) {
            0 -> host.aboutRole(viewModel, navController)
            1 -> host.ControlSettings(viewModel, characterId)
            2 -> host.ChatMode(viewModel, navController)
        }
    }
