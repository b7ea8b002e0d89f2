/*
 * Draws a tool button's content as a 28.dp icon stacked 8.dp above a centred white 12.sp label,
 * all centred inside a box. Size, background and click handling come only through the caller's
 * modifier on the outer box.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tracking.AppTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun ToolIconButtonContent(modifier: Modifier, icon: DrawableResource, label: String) {
    // The caller's modifier goes on the box rather than the column. Sizing and any click area
    // therefore cover the whole button, while the column wraps its content and stays centred.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // A null contentDescription leaves the label text as the only accessible description.
            Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(28.dp))
            // No lineHeight is set here, unlike the batch chip, so line spacing follows the font's
            // defaults. Centre alignment matters when a long label wraps onto several lines.
            Text(text = label, style = TextStyle(color = Color(0xFFFFFFFF), fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = AppTheme.AppFonts.getAlibabaPuHuiTi(), textAlign = TextAlign.Center))
        }
    }
}
