/*
 * Draws a 32 dp search icon inside a row. Tapping it navigates to the search screen with the
 * argument "SelectVoice".
 */
package app.selectvoice.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.resources.ImageResources
import com.dalmeren.phantombox.navigation.SearchDestination
import org.jetbrains.compose.resources.painterResource

/**
 * The navController must be the one that hosts SearchDestination, or navigate fails at runtime.
 */
class SearchIconBar(val navController: NavController) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Passing this together with indication = null removes the visual press feedback while the
        // icon stays clickable.
        val interactionSource = remember { MutableInteractionSource() }
        // The click lambda is keyed on navController, so it is rebuilt only when the controller
        // changes. Each tap calls navigate again.
        val action = remember(navController) { { navController.navigate(SearchDestination("SelectVoice")) } }
        // Padding comes before clickable in the chain, so the 16 dp margins on each side are not
        // part of the tap area.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp).clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = action
            ),
            contentAlignment = Alignment.TopStart
        ) {

            val canvas = ImageResources.search
            // The contentDescription gives screen readers a label for the icon.
            Image(
                painter = painterResource(canvas),
                contentDescription = "搜索",
                modifier = Modifier
                    .size(32.dp)
            )


        }
    }

}
