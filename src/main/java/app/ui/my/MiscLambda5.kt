/*
 * Holds a stored composable BoxScope lambda that draws a 10 dp red circular dot, shifted 8 dp left
 * and 2 dp up from where it is placed.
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

object MiscLambda5 {
    /**
     * Offset comes first, so it moves the drawn dot without changing the space the dot takes in
     * layout.
     */
    val lambda: @Composable BoxScope.() -> Unit = {
        Box(modifier = Modifier.run {
            run {
                offset(
                    x = (-8).dp,
                    y = (-2).dp
                )
            }.width(10.dp).height(10.dp)
        }.background(
            color = Color(0xFFFF4046),
            shape = CircleShape
        ).clip(CircleShape))
    }
}
