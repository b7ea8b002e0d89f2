/*
 * Shows a 16dp selection mark, swapping between the selected and unselected drawable by flag; as
 * an AnimatedContentScope extension, it is called inside an AnimatedContent block.
 */
package app.selectrole.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.DrawableResources
import org.jetbrains.compose.resources.painterResource

object SelectRoleIconLambda {
    @Composable
    fun AnimatedContentScope.Content(selected: Boolean) {
        Image(
            painter = painterResource(if (selected) DrawableResources.selectedIcon.value else DrawableResources.unselectedIcon.value),
            contentDescription = "选择图标",
            modifier = Modifier.size(16.dp)
        )
    }
}
