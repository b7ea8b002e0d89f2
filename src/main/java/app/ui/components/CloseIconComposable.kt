/*
 * Draws the close icon from the shared drawable resources as a fixed 18 dp square, with a text
 * label for accessibility services.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.ic_close

@Composable
fun CloseIconComposable() {
    Image(
        painter = painterResource(Res.drawable.ic_close),
        contentDescription = "关闭",
        modifier = Modifier.size(18.dp)
    )
}
