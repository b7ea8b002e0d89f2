/*
 * Lays out the withdraw capsule button inside a full-width column with 12dp side insets and a 24dp
 * gap below it.
 */
package app.ui.my

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.NeonGlowCapsuleButton

@Composable
fun WithdrawButtonContent() {
    // The top padding is zero, so the button sits directly under the preceding content. The
    // button's height is fixed at 53dp, and its width is left to the button itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button runs ClickAction(4), which does nothing.
        NeonGlowCapsuleButton(
            text = "立即提现",
            onClick = { },
            modifier = Modifier.height(53.dp)
        )
    }
}
