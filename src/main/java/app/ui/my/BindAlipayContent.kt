/*
 * Renders a full-width column, padded 12dp at each side and 24dp below, holding a single 53dp-high
 * capsule button labelled "同意并绑定".
 */
package app.ui.my

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.components.NeonGlowCapsuleButton

/**
 * The whole padded column navigates through NavigationAction 4. The button's own action (ClickAction(0))
 * returns Unit and does nothing else.
 */
class BindAlipayContent(val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.fillMaxWidth()
        val modifier1 = modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 24.dp)
        // Because clickable is applied after padding, only the area inside the padding responds to
        // taps, so taps in the side and bottom margins do not navigate.
        val modifier2 = modifier1.clickable(onClick = NavigationAction(navController, 4))
        Column(modifier = modifier2, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Only the height is fixed here, so the button's width is left to
            // NeonGlowCapsuleButton.
            val modifier4 = Modifier.height(53.dp)
            NeonGlowCapsuleButton({ }, "同意并绑定", modifier4, true)
        }
    }
}
