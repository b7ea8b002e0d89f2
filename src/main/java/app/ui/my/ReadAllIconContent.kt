/*
 * Shows the mark-all-read icon in a fixed 22dp square, with a content description that
 * accessibility services can announce.
 */
package app.ui.my

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.read_all_icon
import org.jetbrains.compose.resources.painterResource

@Composable
fun ReadAllIconContent() {
    Image(
        painter = painterResource(Res.drawable.read_all_icon),
        contentDescription = "一键已读",
        modifier = Modifier
            .size(22.dp)
    )
}
