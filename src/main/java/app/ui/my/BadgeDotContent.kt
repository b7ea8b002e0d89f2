/*
 * Draws a filled 10 by 10 dp circle inside a BoxScope, shifted 8 dp right and 4 dp up from where
 * the enclosing box would place it, in a fixed colour.
 */
package app.ui.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Offset is applied before the size, so the dot moves without changing its 10 dp footprint in the
 * layout.
 */
internal val BadgeDotContent: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier.offset(8.dp, (-4).dp).width(10.dp).height(10.dp).background(
            Color(4294918214L),
            CircleShape
        ).clip(CircleShape)
    )
}
