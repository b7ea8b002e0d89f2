/*
 * Shows the Vector drawable as a fixed-size add icon. The object is called like a function through
 * its invoke operator, so composable code writes AddIconSingleton().
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.Vector
import org.jetbrains.compose.resources.painterResource

/**
 * 添加图标
 */
object AddIconSingleton {
    @Composable
    operator fun invoke() {
        // Sized to 36 by 25dp whatever the drawable's own proportions.
        Image(
            painter = painterResource(Res.drawable.Vector),
            contentDescription = "Add",
            modifier = Modifier
                .width(36.dp)
                .height(25.dp)
        )
    }
}
