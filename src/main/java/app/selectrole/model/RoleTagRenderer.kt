/*
 * Draws a role's tags as small rounded labels inside a FlowRow. The renderer holds the screen's UI
 * state and reads its current value each time invoke runs in a FlowRowScope. It emits one Text per
 * tag and leaves wrapping to the FlowRow.
 */
package app.selectrole.model

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import app.tracking.AppFonts

class RoleTagRenderer(
    private val roleState: State<SelectRoleDetailUiState>,
) {
    @Composable
    fun FlowRowScope.invoke() {
        // Reading roleState.value inside the composable subscribes to it, so a new state
        // recomposes the tags; a null tags list emits nothing.
        val detail = roleState.value
        detail.tags?.forEachIndexed { index, text ->
            val textColor = when (index % 4) {
                0 -> Color(0xFFB291CB)
                1 -> Color(0xFFEBE2A7)
                2 -> Color(0xFF76C0B9)
                else -> Color(0xFF84B0E5)
            }
            Text(
                text = text,
                style = TextStyle(
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppFonts.getAlibabaPuHuiTi()
                ),
                modifier = Modifier.background(Color(0x33000000), RoundedCornerShape(14.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }
}
