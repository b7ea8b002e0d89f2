/*
 * Renders a tappable text label as Box content and remembers its click handler for each
 * NavController.
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.tracking.AppFonts

/**
 * Box content showing a bold white "历史" label. Tapping it runs NavigationAction kind 21 with the
 * screen's NavController.
 */
class HistoryBadgeContent(val navController: NavController) {

    @Composable
    operator fun invoke(boxScope: BoxScope) {
        val white = Color.White
        val size = 14.sp
        val weight = FontWeight(700)
        val family = AppFonts.getAlibabaPuHuiTi()
        // offset shifts the drawn text 6dp left without changing the space it takes in the Box.
        val modifier = Modifier.offset(x = (-6).dp)
        val navigation = navController
        // The handler is rebuilt only when a different NavController instance is passed in.
        val onClick = remember(navigation) { NavigationAction(navigation, 21) }
        Text("历史", modifier.clickable(onClick = onClick), white, size, fontWeight = weight, fontFamily = family)
    }
}
