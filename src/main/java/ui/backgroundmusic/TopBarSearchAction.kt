/*
 * Draws a 32.dp search icon with 16.dp side padding. A tap builds a NavigationAction from
 * navController and code 13 and invokes it at once.
 */
package ui.backgroundmusic

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.selectrole.model.NavigationAction
import org.jetbrains.compose.resources.painterResource
import app.resources.AppResources

/**
 * 🎨 顶部栏搜索按钮组件
 */
@Composable
fun TopBarSearchAction(navController: NavController) {
    // Remembered so that the same interaction source survives recomposition; because it is passed
    // with indication = null, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clickable(interactionSource = interactionSource, indication = null) {
                NavigationAction(navController, 13)()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Accessibility services announce the content description 搜索 ("search") for this icon.
        Image(
            painter = painterResource(AppResources.ImageResources2.searchIcon),
            contentDescription = "搜索",
            modifier = Modifier.size(32.dp)
        )
    }
}
