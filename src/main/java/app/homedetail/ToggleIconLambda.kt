/*
 * Shows one of two 14dp toggle icons chosen by a Boolean. invoke extends AnimatedContentScope, so
 * it can serve as the content of an AnimatedContent keyed on that Boolean.
 */
package app.homedetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.AppResources
import org.jetbrains.compose.resources.painterResource

/**
 * AnimatedContent 中按布尔状态切换的图标。
 */
object ToggleIconLambda {
    /**
     * 按 [showOriginal] 渲染对应的 14dp 图标。
     */
    @Composable
    operator fun AnimatedContentScope.invoke(showOriginal: Boolean) {
        // true selects toggleOnIcon and false selects toggleOffIcon.
        val iconRes = if (showOriginal) AppResources.ToggleDrawables.toggleOnIcon.value else AppResources.ToggleDrawables.toggleOffIcon.value
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
    }
}
