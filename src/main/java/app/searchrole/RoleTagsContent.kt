/*
 * Renders a role's tags inside a flow row, one small rounded label per tag, so the row wraps the
 * labels onto new lines as space runs out.
 */
package app.searchrole

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppFonts

/**
 * Tags are drawn in list order with no filtering, so an empty list adds nothing and a duplicate
 * tag appears twice; the background comes before the padding, so the fill covers the padded area
 * too.
 */
internal fun RoleTagsContent(role: SearchRoleData): @Composable FlowRowScope.() -> Unit = {
    role.tags.forEach { tag ->
        Text(
            text = tag,
            modifier = Modifier
                .background(Color(0xFF2C2B45), RoundedCornerShape(6.dp))
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = TextStyle(
                color = Color(0xFF8A9099),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = AppFonts.getAlibabaPuHuiTi()
            )
        )
    }
}
