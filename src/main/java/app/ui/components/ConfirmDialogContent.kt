/*
 * Draws the body of a two-button confirmation dialog: a banner image sits behind a padded column
 * that stacks a centred title and message above a row of dismiss and confirm buttons. The caller
 * supplies every string and both callbacks, and the composable keeps no state, so whether the
 * dialog opens or closes depends entirely on what the caller does in those callbacks. Tapping
 * dismiss calls onDismiss with false, and tapping confirm calls onConfirm.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import app.resources.DrawableResources
import app.tracking.AppFonts

/**
 * onDismiss takes a Boolean, but this composable only ever passes false; nothing here closes the
 * dialog, so each callback has to do that itself if needed.
 */
@Composable
fun ConfirmDialogContent(
    title: String,
    message: String,
    onDismiss: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    dismissText: String,
    confirmText: String
) {
    // The Box sizes itself to its largest child, and later children draw on top, so the Column
    // declared after the Image overlays the banner instead of sitting below it.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Background banner, centered over the full dialog width
        Image(
                painter = painterResource(DrawableResources.confirmDialogBanner),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()
        )

        // Content
        Column(
                modifier = Modifier.padding(start = 19.dp, top = 28.dp, end = 19.dp, bottom = 28.dp),
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // fillMaxWidth makes this column span the padded width so the centred text wraps
            // across the whole line; spacedBy puts 12dp only between title and message, not above
            // or below them.
            Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                        text = title,
                        style =
                                TextStyle(
                                        color = Color.White,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                                ),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                )
                // The colour literal is ARGB, so the leading FF makes the grey fully opaque; long
                // messages wrap and stay centred because of TextAlign.Center with full width.
                Text(
                        text = message,
                        style =
                                TextStyle(
                                        color = Color(0xFF8A9099),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = AppFonts.getAlibabaPuHuiTi()
                                ),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                )
            }

            // Fixed 26dp gap between the text block and the buttons; the outer Column's padding
            // only adds space around its edges, not between children.
            Spacer(modifier = Modifier.height(26.dp))

            // Both buttons use weight 1f, so they split the remaining width equally. Example: a
            // 360dp-wide dialog leaves 322dp after the 19dp side paddings, 290dp after this row's
            // 16dp paddings and 282dp after the 8dp gap, so each button is 141dp wide.
            Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
            ) {
                // background and clickable both follow height in the chain, so the whole 46dp
                // rounded box is the tap target, not just the label.
                Box(
                        modifier =
                                Modifier.weight(1f)
                                        .height(46.dp)
                                        .background(
                                                color = Color(0xFF32304A),
                                                shape = RoundedCornerShape(12.dp)
                                        )
                                        .clickable { onDismiss(false) },
                        contentAlignment = Alignment.Center
                ) {
                    // The label takes only its own width, and the enclosing Box's Alignment.Center
                    // centres it both horizontally and vertically.
                    Text(
                            text = dismissText,
                            style =
                                    TextStyle(
                                            color = Color(0xFF88818F),
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                    )
                    )
                }
                // horizontalGradient runs from the first colour at the box's left edge to the
                // second at its right edge, inside the same 12dp rounded shape as the dismiss
                // button.
                Box(
                        modifier =
                                Modifier.weight(1f)
                                        .height(46.dp)
                                        .background(
                                                brush =
                                                        Brush.horizontalGradient(
                                                                colors =
                                                                        listOf(
                                                                                Color(0xFFA963FF),
                                                                                Color(0xFFD07CFF)
                                                                        )
                                                        ),
                                                shape = RoundedCornerShape(12.dp)
                                        )
                                        .clickable { onConfirm() },
                        contentAlignment = Alignment.Center
                ) {
                    // Same style as the dismiss label except for white text, so the two buttons
                    // differ only in fill and label colour.
                    Text(
                            text = confirmText,
                            style =
                                    TextStyle(
                                            color = Color.White,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Normal,
                                            fontFamily = AppFonts.getAlibabaPuHuiTi()
                                    )
                    )
                }
            }
        }
    }
}
