/*
 * Fills a row with a button label flanked by the same icon on both sides, the right copy mirrored,
 * so the decoration is symmetric around the text.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.Res
import app.resources.neon_glow_capsule_icon
import app.tracking.AppFonts

/**
 * As a RowScope extension it emits three children in order (icon, text, icon) into the caller's
 * Row, which decides their arrangement and alignment.
 */
@Composable
fun RowScope.NeonGlowCapsuleButtonContent(text: String) {
    // FillBounds stretches the drawable to exactly 21×20dp regardless of its own aspect ratio; the
    // mirrored copy below uses the same size so both sides match.
    Image(
        painter = painterResource(Res.drawable.neon_glow_capsule_icon),
        contentDescription = "",
        modifier = Modifier.width(21.dp).height(20.dp),
        contentScale = ContentScale.FillBounds
    )
    // The 10dp horizontal padding separates the label from each icon.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 10.dp),
        color = Color(0xFFFFFFFF),
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        fontFamily = AppFonts.getAlibabaPuHuiTi(),
        letterSpacing = 0.38.sp,
        lineHeight = 20.sp
    )
    // 右侧图标水平镜像
    Image(
        painter = painterResource(Res.drawable.neon_glow_capsule_icon),
        contentDescription = "",
        modifier = Modifier.width(21.dp).height(20.dp).scale(-1.0f, 1.0f),
        contentScale = ContentScale.FillBounds
    )
}
