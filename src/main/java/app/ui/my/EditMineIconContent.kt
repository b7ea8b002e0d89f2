/*
 * Draws a 14dp edit icon, moved 4dp to the left of where its layout places it.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.ImageResources2
import org.jetbrains.compose.resources.painterResource

@Composable
fun EditMineIconContent() {
    // The offset shifts only where the icon is drawn, so the space it takes up among its
    // neighbours stays the same.
    Image(
        painter = painterResource(ImageResources2.editIcon.value),
        contentDescription = null,
        modifier = Modifier
            .offset(x = (-4).dp)
            .size(14.dp)
    )
}
