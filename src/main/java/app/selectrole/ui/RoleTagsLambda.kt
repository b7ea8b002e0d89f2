/*
 * Emits one grey text chip per role tag into the caller's FlowRow, which decides wrapping and
 * spacing.
 */
package app.selectrole.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme

class RoleTagsLambda(
    val role: SelectRoleData,
) {
    @Composable
    fun FlowRowScope.Content() {
        // An empty tag list emits nothing, and duplicates each get a chip. Clip comes before
        // background, so the fill takes the rounded corners, and the Float corner size is in
        // pixels. Padding comes last, so it sits inside the coloured area.
        role.tags.forEach { tag ->
            Text(
                text = tag,
                style = TextStyle(
                    color = Color(0xFF8A9099),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi()
                ),
                modifier = Modifier
                    .clip(RoundedCornerShape(6f))
                    .background(Color(0xFF2C2B45))
                    .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
            )
        }
    }
}
