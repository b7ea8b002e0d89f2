/*
 * Draws a 10dp red circle inside the caller's Box, shifted 8dp right and 4dp up.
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

// Red dot badge, hidden when status is 2
@Composable
fun BoxScope.TopBadgeDot(status: Int) {
    // Unlike OffsetBadgeDot, only status 2 hides the dot; 0, 1 and every other value, negatives
    // included, show it.
    if (status != 2) {
        // The offset shifts drawing only, so the Box still measures this dot as 10 by 10dp.
        Box(
            modifier = Modifier
                .offset(x = 8.dp, y = (-4).dp)
                .width(10.dp)
                .height(10.dp)
                .background(Color(0xFFFF4046), CircleShape)
                .clip(CircleShape)
        )
    }
}
