/*
 * Builds the Compose pieces of a revenue detail view: a reusable title/value row, the screen shell
 * and a card for one progress entry. MyRevenueDetailScreen layers a transparent Scaffold over a
 * full-screen gradient Box, so the gradient shows behind both the top bar and the content, which
 * is a single notice banner. InfoItem and ProgressItem take everything they show through
 * parameters or literals and share no state. All text uses the same font from AppFonts.
 */
package app.ui.my

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.resources.Res
import app.resources.progress_step
import org.jetbrains.compose.resources.painterResource
import app.tracking.AppFonts
import app.resources.copyIcon
import app.resources.infoIcon

/**
 * Draws one row with info.title on the left and info.value on the right, optionally followed by a
 * separator line; valueColor defaults to a muted grey and can be overridden per call.
 */
@Composable
fun InfoItem(info: InfoItemData, hideDivider: Boolean, valueColor: Color = Color(0xFF908F99)) {
    // SpaceBetween places the title at the start and the value group at the end of the full-width
    // row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            info.title,
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = AppFonts.getAlibabaPuHuiTi(),
            fontWeight = FontWeight(500),
            lineHeight = 14.sp,
        )
        // The value text and the copy icon are wrapped in their own Row so they stay together as
        // the single trailing element of SpaceBetween.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                info.value,
                color = valueColor,
                fontSize = 14.sp,
                fontFamily = AppFonts.getAlibabaPuHuiTi(),
                fontWeight = FontWeight(400),
                lineHeight = 14.sp,
            )
            // The copy icon appears only when info.isCopy is true; it has no content description
            // and this row attaches no click handling to it.
            if (info.isCopy) {
                Image(
                    painterResource(copyIcon()),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp).alpha(0.5f),
                )
            }
        }
    }

    // The separator sits outside the Row, so it spans the full width without the row's 16dp
    // vertical padding; passing hideDivider = true omits it.
    if (!hideDivider) {
        // Thin separator line drawn below the row
        Canvas(modifier = Modifier.fillMaxWidth().height(1.dp)) {
            // The line runs along y = 0 of a 1dp-high canvas at 10% white, across the canvas's
            // full measured width.
            drawLine(
                color = Color.White.copy(alpha = 0.1f),
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = 1.dp.toPx(),
            )
        }
    }
}

/**
 * The NavController is used only to build the top bar content.
 */
@Composable
fun MyRevenueDetailScreen(navController: NavController) {
    // Brush.linearGradient with no explicit offsets runs from the top-left corner to the
    // bottom-right, blending the two dark colours diagonally across the screen.
    Box(
        modifier = Modifier.fillMaxSize().background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF0C0B11),
                    Color(0xFF191826)
                )
            )
        ), contentAlignment = Alignment.TopStart
    ) {
        // The transparent containerColor keeps the parent gradient visible. The content applies
        // the Scaffold padding first so the banner sits below the top bar. Because the background
        // comes after the inner 14dp/8dp padding, the tinted strip is inset: a 40dp row minus 8dp
        // at the top and bottom leaves a 24dp-tall strip with rounded top corners.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                MyRevenueDetailTopBarContent(navController)(currentComposer, 0)
            },
            modifier = Modifier.fillMaxSize(),
            content = { padding ->

                Row(
                    Modifier.padding(padding).fillMaxWidth().height(40.dp).padding(horizontal = 14.dp, vertical = 8.dp)
                        .background(
                            color = Color(0xFF1B0C00),
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Image(
                        painterResource(infoIcon()),
                        contentDescription = "图标",
                        modifier = Modifier.size(12.dp)
                    )
                    Spacer(Modifier.width(4.dp))
                    // The banner text is fixed and says the withdrawal is under review and
                    // expected to arrive within 24 hours.
                    Text(
                        "提现审核中，预计24h内到账",
                        fontSize = 12.sp,
                        color = Color.White,
                        lineHeight = 12.sp,
                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                    )
                }
            }
        )
    }

}

/**
 * Renders one progress entry card: a step icon beside a timestamp and a label, with a divider
 * below unless step equals 3.
 */
@Composable
fun ProgressItem(step: Int) {
    // The 12dp rounded background covers the whole column, so the divider is drawn inside the
    // card.
    Column(Modifier.fillMaxWidth().background(Color(0xFF1C1B2F), RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        // The 18dp vertical padding sets the row height around the 16dp icon; with no horizontal
        // padding, the icon sits at the card's start edge.
        Row(Modifier.fillMaxWidth().padding(vertical = 18.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(Res.drawable.progress_step),
                contentDescription = "image description",
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The timestamp and the label ("submit for review") are literal strings, and step
                // affects only the divider; alpha 0.5 dims the timestamp relative to the label.
                Text("25/07/19 16:11",
                    modifier = Modifier.alpha(0.5f).padding(bottom = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    fontWeight = FontWeight(700),
                    lineHeight = 12.sp,)
                Text("提交审核",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.getAlibabaPuHuiTi(),
                    fontWeight = FontWeight(700),
                    lineHeight = 14.sp,)
            }
        }
        // Only step 3 drops the divider; every other value, including zero or negatives, keeps it.
        if(step != 3){
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF343352)
            )
        }

    }
}
