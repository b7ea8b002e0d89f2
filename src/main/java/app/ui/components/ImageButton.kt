/*
 * Builds a clickable image button. A transparent Surface fills the space given by the modifier and
 * draws ImageButtonContent with the painter, an animated alpha and optional row content. When the
 * button is disabled, Surface ignores clicks and the image fades to half opacity.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ImageButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    bgPainter: Painter,
    contentDescription: String = "",
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // For example, switching enabled from true to false animates alpha from 1f down to 0.5f.
    val targetAlpha = if (enabled) 1f else 0.5f
    // 动画触发的透明度
    val alpha = animateFloatAsState(
        targetValue = targetAlpha,
        label = "alpha"
    )
    // The alpha State itself is passed, not its value. Null content becomes an empty lambda.
    // ImageButtonContent returns a composable that is invoked at once.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxSize(),
        enabled = enabled,
        color = Color.Transparent,
        content = { ImageButtonContent(
            alpha,
            bgPainter,
            content ?: {}
        )() }
    )
}
