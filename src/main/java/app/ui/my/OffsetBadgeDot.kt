/*
 * Draws a 10dp red circle inside the caller's Box, lifted 7dp above where it would otherwise sit.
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

// Red dot badge, shown only when status is 1
@Composable
fun BoxScope.OffsetBadgeDot(status: Int) {
    // Any status other than 1, including 0 and 2, draws nothing and takes no space.
    if (status == 1) {
        // The offset moves only where the dot is drawn; its measured size stays 10 by 10dp.
        Box(
            modifier = Modifier
                .offset(y = (-7).dp)
                .width(10.dp)
                .height(10.dp)
                .background(Color(0xFFFF4046), CircleShape)
                .clip(CircleShape)
        )
    }
}
